// Stand-in for the Baidu Map SDK (no map renderer here): a point of interest tapped on the map.
package com.baidu.mapapi.map;

/**
 * Has no name or position, unlike the SDK's MapPoi.
 */
public class MapPoi {
}
