/*
 * Looks up a cached location for one named provider without starting any updates, so the result
 * can be stale, or null even when permitted.
 */
package com.sollador.squad.Constants;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public class AppLocationService {

    private final Context context;

    public AppLocationService(Context context) {
        this.context = context;
    }

    /**
     * The provider's last known location, or null when it is off or location is not permitted.
     */
    public Location getLocation(String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Coarse permission alone is not enough: fine permission is checked first, then whether
        // the provider is switched on.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || !manager.isProviderEnabled(provider)) {
            return null;
        }
        return manager.getLastKnownLocation(provider);
    }
}
