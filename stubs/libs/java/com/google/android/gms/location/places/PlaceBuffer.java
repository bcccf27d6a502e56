// Stand-in for Google Play services' PlaceBuffer (Places is not served here): the places found for a getPlaceById call.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class PlaceBuffer extends DataBuffer<Place> {
    public PlaceBuffer(Status status, List<Place> places) {
        super(status, places);
    }
}
