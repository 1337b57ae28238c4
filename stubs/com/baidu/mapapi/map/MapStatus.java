// Stand-in for the Baidu Map SDK (no map renderer here): a map status (zoom level).
package com.baidu.mapapi.map;

public class MapStatus {
    final float zoom;

    MapStatus(float zoom) {
        this.zoom = zoom;
    }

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
