package com.talvator.smart.base;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Base for screens that want the device's location (with its address) from the AMap location
 * SDK. A subclass sets locationListener, calls initLocation() and then locationClient
 * .startLocation(); updates keep coming until the screen is destroyed.
 */
public abstract class BaseAMapActivity extends BasePhotoActivity {

    /**
     * Milliseconds between location updates.
     */
    private static final long LOCATION_INTERVAL = 2000;

    protected AMapLocationClient locationClient;
    protected AMapLocationListener locationListener;

    /**
     * Makes the location client (high accuracy, with address) and hands its results to
     * locationListener, which must be set before.
     */
    protected void initLocation() {
        // The application context keeps the long-lived client from holding on to the activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(LOCATION_INTERVAL);
        locationClient.setLocationOption(option);
        // The listener is handed over here. Setting locationListener after this call does not
        // reach the client.
        locationClient.setLocationListener(locationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once initLocation has run.
        if (locationClient != null) {
            // Stopped before it is destroyed. It is then nulled so a later call cannot use or
            // destroy it again.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
