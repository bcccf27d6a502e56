/*
 * Feeds a ListView-style list with one row per nearby area. Each row shows the area location and
 * its distance, rounded to at most two decimals and followed by " Kms". The constructor keeps the
 * caller's list and gets a layout inflater from the context. getView then builds a new row view or
 * reuses an old one, and fills in both texts.
 */
package com.dalbenia.k12admissions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.k12admissions.R;
import com.dalbenia.k12admissions.model.NearbyAreas;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NighbourhoodListItemAdapter extends BaseAdapter {

    private static final String TAG = NighbourhoodListItemAdapter.class.getName();
    private Context context;
    LayoutInflater inflater = null;
    ArrayList<NearbyAreas> nearbyAreasArrayList = null;

    public NighbourhoodListItemAdapter(Context context, ArrayList<NearbyAreas> nearbyAreasArrayList){
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.nearbyAreasArrayList = nearbyAreasArrayList;
    }

    @Override
    public int getCount() {
        return nearbyAreasArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its two TextViews are looked up once; a reused convertView
        // brings its holder back through the view tag, so lookups are skipped.
        View v = null;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.neighbourhood_list_item, null);
            viewHolder.key = (TextView) v.findViewById(R.id.key_head);
            viewHolder.value = (TextView) v.findViewById(R.id.keyValue);
            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bind the row on both fresh and recycled views
        viewHolder.key.setText(nearbyAreasArrayList.get(position).getAreaLocation());
        // "#.##" rounds to two places and drops trailing zeros, e.g. 3.456 shows as "3.46 Kms" and
        // 2.0 as "2 Kms".
        viewHolder.value.setText(new DecimalFormat("#.##").format(nearbyAreasArrayList.get(position).getDistance()) + " Kms");
        return v;
    }

    /**
     * Holds the row's two TextViews, stored as the row view's tag so recycled rows can be bound
     * without searching the layout again.
     */
    public class ViewHolder {
        private TextView key;
        private TextView value;
    }
}
