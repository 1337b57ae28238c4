// Stand-in for the Baidu Map SDK (no map renderer here): an icon named by its resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Does nothing here; the SDK frees the bitmap it holds.
     */
    public void recycle() {
    }
}
