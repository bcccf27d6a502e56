// Stand-in for Google Play services' LocationServices (Play services is not served here and needs the Play services app): the fused location is the platform LocationManager's GPS and network providers; the settings check succeeds.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }

    public static class FusedLocationProviderApi {
        private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        private final Map<LocationListener, List<android.location.LocationListener>> registered = new HashMap<>();

        /** The last known fix of the GPS provider, else of the network provider, else null. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = manager(client);
            for (String provider : providers(manager)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
            return null;
        }

        /**
         * Registers with each provider on the main looper and passes every fix to the listener
         * while the client is connected.
         */
        public synchronized void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            removeLocationUpdates(client, listener);
            LocationManager manager = manager(client);
            List<android.location.LocationListener> platformListeners = new ArrayList<>();
            for (String provider : providers(manager)) {
                android.location.LocationListener platformListener = new android.location.LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (client.isConnected()) {
                            listener.onLocationChanged(location);
                        }
                    }
                };
                // The request's priority and interval are not used here: each provider gets only
                // the fastest interval as its minimum time, whereas the real fused provider uses
                // the priority to choose accuracy and power and the interval as its target rate.
                manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, platformListener, Looper.getMainLooper());
                platformListeners.add(platformListener);
            }
            registered.put(listener, platformListeners);
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            List<android.location.LocationListener> platformListeners = registered.remove(listener);
            if (platformListeners != null) {
                for (android.location.LocationListener platformListener : platformListeners) {
                    manager(client).removeUpdates(platformListener);
                }
            }
        }

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        private static List<String> providers(LocationManager manager) {
            List<String> present = new ArrayList<>();
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    present.add(provider);
                }
            }
            return present;
        }
    }

    public static class SettingsApi {
        /**
         * Neither the request nor the device's settings are looked at, so the result is always
         * SUCCESS, where the real check can answer RESOLUTION_REQUIRED or
         * SETTINGS_CHANGE_UNAVAILABLE.
         */
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return new PendingResult<>(new LocationSettingsResult(
                    new Status(LocationSettingsStatusCodes.SUCCESS), new LocationSettingsStates()));
        }
    }
}
