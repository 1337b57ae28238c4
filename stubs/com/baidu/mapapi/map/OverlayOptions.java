// Stand-in for the Baidu Map SDK (no map renderer here): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
