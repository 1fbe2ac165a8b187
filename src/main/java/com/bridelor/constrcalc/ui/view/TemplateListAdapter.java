/*
 * Lists templates, one row each with a kind icon, a name and a description; ArrayAdapter keeps the
 * list, and getView fills a newly inflated row from getItem(position).
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.Template;
import com.bridelor.constrcalc.core.template.TemplateKind;

import java.util.List;

public class TemplateListAdapter extends ArrayAdapter<Template> {

	public TemplateListAdapter(Context context, List<Template> objects) {
		super(context, R.layout.list_item_template, objects);
	}

	/**
	 * No row is recycled: convertView is ignored, and the annotation silences the lint check that
	 * reports this.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing the parent with false applies the row layout's parameters against the list
		// without attaching the row, which is returned instead.
		View item = inflater.inflate(R.layout.list_item_template, parent, false);
		ImageView ivKind = (ImageView)item.findViewById(R.id.list_item_template_imageview_kind);
		TextView tvName = (TextView)item.findViewById(R.id.list_item_template_textview_name);
		TextView tvDescription = (TextView)item.findViewById(R.id.list_item_template_textview_description);
		Template t = getItem(position);
		// Only SYSTEM templates get the system icon; every other kind gets the user icon.
		ivKind.setImageResource(t.getKind() == TemplateKind.SYSTEM ? R.drawable.ic_template_system : R.drawable.ic_template_user );
		tvName.setText(t.getName());
		tvDescription.setText(t.getDescription());
		return item;
	}
	
}
