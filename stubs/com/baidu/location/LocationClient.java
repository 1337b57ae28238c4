// Stand-in for the Baidu Location SDK (no GPS here): start() delivers one fix to each
// listener on the main thread, read from the system property "bbzf.location" = "lat,lng,city"
// (e.g. -Dbbzf.location=30.27,120.15,杭州市). Without it the fix has locType TypeCriteriaException
// (no location), as the SDK gives without permission or network.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "bbzf.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        // One fix per start() and the option is ignored; the SDK repeats every scanSpan ms when
        // that is 1000 or more.
        final BDLocation location = read(System.getProperty(LOCATION_PROPERTY));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    static BDLocation read(String setting) {
        BDLocation location = new BDLocation();
        if (setting == null) {
            return location;
        }
        String[] parts = setting.split(",", 3);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
            location.city = parts.length > 2 ? parts[2].trim() : null;
            location.locType = BDLocation.TypeNetWorkLocation;
        } catch (RuntimeException e) {
            location.locType = BDLocation.TypeCriteriaException;
        }
        return location;
    }
}
