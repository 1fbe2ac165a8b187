package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bridelor.constrcalc.core.template.Template;

/**
 * 
 * Views for editing subclasses of Template must implement this.
 *
 */
public abstract class ViewTemplateEdit<T extends Template> extends LinearLayout {

	/**
	 * Each subclass constructor must call init after this so its own layout is inflated.
	 */
	public ViewTemplateEdit(Context ctx) {
	    super(ctx);
	}

	public ViewTemplateEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This constructor relies on the Honeycomb LinearLayout constructor with a style argument.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewTemplateEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Initialize view.
	 * 
	 * @param template - Template for initialization
	 */
	abstract public void initTemplate(T template);

	/**
	 * Update template from view.
	 * 
	 * @param template - Template for updating
	 */
	abstract public void updateTemplate(T template);

}
