/*
 * Turns coordinates into a one-line street address and reports back through a Handler, so the
 * caller's thread never waits on the geocoder.
 */
package com.sollador.squad.Constants;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Locale;

public class LocationAddress {

    /**
     * Reverse-geocodes off the main thread, then sends the handler a Message: what 1 with the
     * address line under "address", or what 0 when no address was found.
     */
    public void getAddressFromLocation(final double latitude, final double longitude,
                                       final Context context, final Handler handler) {
        new Thread(() -> {
            String result = null;
            try {
                // Asks for at most one match, and only its first address line is used.
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    result = addresses.get(0).getAddressLine(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Message message = Message.obtain(handler, result == null ? 0 : 1);
            Bundle bundle = new Bundle();
            bundle.putString("address", result);
            message.setData(bundle);
            // The message is handled on the thread of the handler's looper, so a main-thread
            // handler can update views.
            message.sendToTarget();
        }).start();
    }
}
