/*
 * Shows each key and value of a String map as a two-text list row, reusing inflated rows through a
 * ViewHolder kept in each view's tag.
 */
package com.dalbenia.k12admissions.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.k12admissions.R;

import java.util.HashMap;

public class FacilitiesItemAdapter extends BaseAdapter
{

	private Context context;
	private HashMap<String, String> map;
	private Object array[];
	LayoutInflater inflater = null;

	public FacilitiesItemAdapter(Context context, HashMap<String, String> map) {
		this.context = context;
		this.map = map;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Fixes the key order once, from the HashMap's key set, whose order is unspecified.
		// getView reads keys by position from this array and their values from the map.
		array = map.keySet().toArray();
	}

	@Override
	public int getCount() {
		return map.size();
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		ViewHolder holder;

		// A new row is inflated and its two text views are cached in the tag; a recycled row gets
		// its holder back from that tag.
		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.facilities_list_item, null);
			holder = new ViewHolder();

			holder.key = (TextView) vi.findViewById(R.id.key_head);
			holder.value = (TextView) vi.findViewById(R.id.keyValue);

			vi.setTag(holder);

		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		holder.key.setText(String.valueOf(array[position]));
		holder.value.setText(map.get(array[position]));

		return vi;
	}

	public class ViewHolder
	{
		private TextView key;
		private TextView value;

	}

}
