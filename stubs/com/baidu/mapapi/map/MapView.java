// Stand-in for the Baidu Map SDK (no map renderer here): a view that draws nothing
// and holds the one BaiduMap whose state the code sets.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        map.tap();
        return true;
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This and showScaleControl do nothing; the SDK shows or hides those controls.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    public static void setMapCustomEnable(boolean enable) {
    }
}
