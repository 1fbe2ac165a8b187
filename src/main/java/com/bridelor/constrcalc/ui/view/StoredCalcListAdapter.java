/*
 * Shows stored calculations in a list, one row per item with its name and its last update time as
 * text; ArrayAdapter holds the list, and getView builds each row from getItem(position).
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
import com.bridelor.constrcalc.db.StoredCalc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StoredCalcListAdapter extends ArrayAdapter<StoredCalc> {

	public StoredCalcListAdapter(Context context, List<StoredCalc> objects) {
		super(context, R.layout.list_item_stored_calc, objects);
	}

	/**
	 * Every call inflates a new row and ignores convertView, and the annotation silences the lint
	 * check that reports this.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View item = inflater.inflate(R.layout.list_item_stored_calc, parent, false);
		TextView tvName = (TextView)item.findViewById(R.id.list_item_stored_calc_textview_name);
		TextView tvDate = (TextView)item.findViewById(R.id.list_item_stored_calc_textview_date);
		StoredCalc c = getItem(position);
		tvName.setText(c.getName());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);
		// The stored value is read as milliseconds since the epoch and printed in the device time
		// zone; HH gives 24-hour time, so 3:05 PM shows as 15:05.
		String sdate = sdf.format(new Date(c.getLastUpdateDate()));
		tvDate.setText(sdate);
		return item;
	}
}
