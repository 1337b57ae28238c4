// Stand-in for the Baidu Map SDK (no map renderer here): a map status (zoom level, centre).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    final float zoom;
    public final LatLng target;

    MapStatus(float zoom) {
        this(zoom, null);
    }

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    /**
     * Takes only the zoom; the SDK's builder also sets target, rotate and overlook.
     */
    public static class Builder {
        private float zoom = 12;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom);
        }
    }
}
