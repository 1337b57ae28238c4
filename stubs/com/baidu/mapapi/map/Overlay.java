// Stand-in for the Baidu Map SDK (no map renderer here): an overlay added to a map.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
