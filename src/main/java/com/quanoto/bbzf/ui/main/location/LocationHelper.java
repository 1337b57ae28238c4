package com.quanoto.bbzf.ui.main.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quanoto.bbzf.BibiApp;
import com.quanoto.bbzf.ui.main.location.bean.LocationModel;

/**
 * Builds a Baidu location client for the list screens' "nearby" filter; the caller starts and stops it.
 */
public class LocationHelper {

    public static LocationClient getLocationClient(BDAbstractLocationListener listener) {
        LocationClient client = new LocationClient(BibiApp.getAppContext());
        // Nothing is set on the option, so the location SDK's default settings apply.
        LocationClientOption option = new LocationClientOption();
        client.setLocOption(option);
        // The client is returned registered but not started. The caller starts it and must stop
        // it.
        client.registerLocationListener(listener);
        return client;
    }

    public interface LocationResult {
        void onResult(LocationModel locationModel);
    }

    /** Hands each fix to the result as a LocationModel; a GPS or network fix counts as a success. */
    public static class MyLocationListener extends BDAbstractLocationListener {

        private final LocationResult result;

        public MyLocationListener(LocationResult result) {
            this.result = result;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS and network fixes count as success. A null location or any other result
            // type is reported as a failure.
            boolean success = location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation);
            // A failed fix carries 0,0, which is a real point on the map, so read
            // isLocationSuccess before using the coordinates.
            result.onResult(new LocationModel(success, success ? location.getLatitude() : 0,
                    success ? location.getLongitude() : 0));
        }
    }
}
