// Stand-in for Google Play services' AutocompletePrediction (Places is not served here): one predicted place; the primary text is its full text up to the first ", ", the secondary text the rest.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final String placeId;
    private final String fullText;

    public AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The style for the matched text is not applied: the texts are plain. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? fullText : fullText.substring(0, comma);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? "" : fullText.substring(comma + 2);
    }
}
