// Stand-in for Google Play services' Places (Places is not served here and needs Google's servers): predictions come from the platform Geocoder (a run fills it with a Geocoder shadow), place details from the prediction's id.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Places {
    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final Api PLACE_DETECTION_API = new Api("Places.PLACE_DETECTION_API");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }

    /**
     * A prediction's place id is "latitude,longitude|full text", so getPlaceById rebuilds the place
     * without asking the geocoder again.
     */
    public static class GeoDataApi {
        /**
         * The geocoder's addresses for the text (at most 5) whose full text (address lines joined
         * with ", ", else the feature name) contains the text, ignoring case. Bounds and filter
         * (the app passes null) are not used. Blocks: call it off the main thread.
         */
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query, Object bounds, Object filter) {
            final List<Address> addresses = new ArrayList<>();
            final CountDownLatch done = new CountDownLatch(1);
            final boolean[] failed = {false};
            // The listener form, as Robolectric answers it at once; the blocking form waits for a
            // geocoding service that a run does not have.
            new Geocoder(client.getContext(), Locale.getDefault()).getFromLocationName(query, 5, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    addresses.addAll(found);
                    done.countDown();
                }

                @Override
                public void onError(String message) {
                    failed[0] = true;
                    done.countDown();
                }
            });
            try {
                failed[0] |= !done.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                failed[0] = true;
            }
            if (failed[0]) {
                return new PendingResult<>(new AutocompletePredictionBuffer(new Status(Status.NETWORK_ERROR),
                        Collections.<AutocompletePrediction>emptyList()));
            }
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : addresses) {
                String fullText = fullText(address);
                if (fullText != null && fullText.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    predictions.add(new AutocompletePrediction(
                            address.getLatitude() + "," + address.getLongitude() + "|" + fullText, fullText));
                }
            }
            return new PendingResult<>(new AutocompletePredictionBuffer(new Status(Status.SUCCESS), predictions));
        }

        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            List<Place> places = new ArrayList<>();
            try {
                for (String id : placeIds) {
                    String[] latLng = id.substring(0, id.indexOf('|')).split(",");
                    places.add(new Place(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]))));
                }
            } catch (RuntimeException e) {
                return new PendingResult<>(new PlaceBuffer(new Status(Status.ERROR), Collections.<Place>emptyList()));
            }
            return new PendingResult<>(new PlaceBuffer(new Status(Status.SUCCESS), places));
        }

        private static String fullText(Address address) {
            if (address.getMaxAddressLineIndex() < 0) {
                return address.getFeatureName();
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i) != null) {
                    sb.append(sb.length() > 0 ? ", " : "").append(address.getAddressLine(i));
                }
            }
            return sb.toString();
        }
    }
}
