/*
 * Feeds a filterable autocomplete view with place suggestions from the Google Places GeoDataApi.
 * The adapter shares two lists with its caller, results for display text and placeIds for the
 * matching ids, and keeps them index-aligned. The filter fetches predictions through
 * getAutocomplete on the filter's worker thread. publishResults then refills both lists on the UI
 * thread and tells the view to redraw. getCount and getItem read the display list, so the caller
 * can find the place id of a chosen row at the same index.
 */
package com.dalbenia.k12admissions.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable
{
    private static final String TAG = null;
    /**
     * The constructor replaces both lists with the caller's own instances. publishResults clears
     * and refills them in place, so the caller sees every update.
     */
    ArrayList<String> results = new ArrayList<String>();
    ArrayList<String> placeIds = new ArrayList<String>();
    Context mContext;
    private GoogleApiClient mGoogleApiClient;
    private ArrayList<AutocompletePrediction> resultList;
    /**
     * Passed to getPrimaryText and getSecondaryText so the parts matching the typed text are
     * styled bold.
     */
    private final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);

    public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId, GoogleApiClient googleApiClient, ArrayList<String> placeIds, ArrayList<String> results) {
        super(context, textViewResourceId);
        mContext = context;
        mGoogleApiClient = googleApiClient;
        this.placeIds = placeIds;
        this.results = results;
    }

    @Override
    public int getCount()
    {
        return results.size();
    }

    @Override
    public String getItem(int position)
    {
        // An empty list yields an empty string instead of an indexed read.
        if(results.size() > 0)
            return results.get(position);
        else
            return "";
    }

    @Override
    public Filter getFilter()
    {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns empty results with count 0, which invalidates the
                // list. This runs off the UI thread, so it only fetches the predictions;
                // publishResults refills the lists that getCount and getItem read.
                if (constraint != null) {
                    ArrayList<AutocompletePrediction> predictions = getAutocomplete(constraint.toString());
                    filterResults.values = predictions;
                    filterResults.count = predictions != null ? predictions.size() : 0;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults)
            {
                if (constraint != null) {
                    // Both lists are cleared together and filled in the same loop, so index i in
                    // results and in placeIds belongs to the same prediction.
                    resultList = (ArrayList<AutocompletePrediction>) filterResults.values;
                    results.clear();
                    placeIds.clear();
                    if (resultList != null) {
                        for(int i=0; i<resultList.size(); i++){
                            // Concatenating with a String turns the styled texts into plain
                            // strings, so primary "Main Road" and secondary "Springfield" are
                            // stored as "Main Road, Springfield" without the bold spans.
                            results.add(resultList.get(i).getPrimaryText(STYLE_BOLD) + ", "+resultList.get(i).getSecondaryText(STYLE_BOLD));
                            placeIds.add(resultList.get(i).getPlaceId());
                        }
                    }
                }
                // A count above zero refreshes the rows. No predictions, a null constraint or a
                // failed query invalidate the list.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
                Log.e("Result", filterResults.toString());
            }

            @Override
            public CharSequence convertResultToString(Object resultValue)
            {
                Log.e("ResultObject", resultValue.toString());
                if (resultValue instanceof AutocompletePrediction) {
                    // getFullText(null) returns the whole prediction text with no style applied to
                    // the matched parts.
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                }else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * Returns the predictions as a frozen list, or null when the client is not connected or the
     * query status is not a success. It blocks its thread for up to 60 seconds waiting for the
     * reply, and it is called only from performFiltering, which runs off the UI thread.
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        if (mGoogleApiClient.isConnected())
        {
            Log.i(TAG, "Starting autocomplete query for: " + constraint);

            final List<Integer> filterTypes = new ArrayList<>();
            filterTypes.add(1007);
            filterTypes.add(1005);

            // Submit the query to the autocomplete API
            PendingResult<AutocompletePredictionBuffer> result =
                    Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                            null, null);

            // Wait for predictions, with a timeout
            AutocompletePredictionBuffer autocompletePredictions = result.await(60, TimeUnit.SECONDS);
            Log.e("AutoCompleteResult", String.valueOf(autocompletePredictions.getStatus()));

            final Status status = autocompletePredictions.getStatus();
            // On failure the buffer is released before returning null, because the buffer's data
            // has to be freed explicitly.
            if (!status.isSuccess()) {
                Log.e(TAG, "Error getting autocomplete prediction API call: " + status.toString());
                autocompletePredictions.release();
                return null;
            }

            Log.i(TAG, "Query completed. Received " + autocompletePredictions.getCount()
                    + " predictions.");

            // Freeze the results into an immutable list and release the buffer
            return DataBufferUtils.freezeAndClose(autocompletePredictions);
        }

        Log.e(TAG, "Google API client is not connected for autocomplete query.");
        return null;
    }


}
