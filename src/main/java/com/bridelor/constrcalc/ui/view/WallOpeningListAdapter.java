/*
 * Lists wall openings, one row each showing the size as text and the count; getView inflates a new
 * row on every call and fills it from getItem(position).
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueWallOpening;

import java.util.List;

public class WallOpeningListAdapter extends ArrayAdapter<ValueWallOpening> {

	public WallOpeningListAdapter(Context context, List<ValueWallOpening> objects) {
		super(context, R.layout.list_item_wall_opening, objects);
	}

	/**
	 * convertView is ignored, and the annotation silences the lint check that reports this.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View item = inflater.inflate(R.layout.list_item_wall_opening, parent, false);
		TextView tvSize = (TextView)item.findViewById(R.id.list_item_wall_opening_textview_size);
		TextView tvCount = (TextView)item.findViewById(R.id.list_item_wall_opening_textview_count);
		tvSize.setText(getItem(position).getSize().toString());
		ValueAmount count = getItem(position).getCount();
		// Scale 0 is set before toString, so the count prints at scale zero; this acts on the
		// object that getCount returned.
		count.setScale(0);
		tvCount.setText(count.toString());
		return item;
	}
	
}
