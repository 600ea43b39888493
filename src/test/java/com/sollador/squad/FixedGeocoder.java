package com.sollador.squad;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoder for tests: every instance the app makes answers with the addresses set here, and
 * remembers the position it was asked about.
 */
@Implements(Geocoder.class)
public class FixedGeocoder {

    static List<Address> addresses = new ArrayList<>();
    static double askedLatitude, askedLongitude;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        askedLatitude = latitude;
        askedLongitude = longitude;
        return addresses;
    }
}
