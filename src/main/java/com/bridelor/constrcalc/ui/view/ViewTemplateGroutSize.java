/*
 * Edits a grout size with two unit-aware controls, horizontal and vertical. initTemplate copies
 * the template's size into them, and updateTemplate builds a new two-dimensional size from their
 * current units and numbers, replacing the template's size. Both methods need the controls bound
 * by init, which each constructor runs after super.
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.TemplateGroutSize;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * 
 * View for editing grout size.
 *
 */
public class ViewTemplateGroutSize extends ViewTemplateEdit<TemplateGroutSize> {

	private EditValueUnited mEvuHorizontal;
	private EditValueUnited mEvuVertical;

	public ViewTemplateGroutSize(Context context) {
	    super(context);
	    init(context,null);
	}

	public ViewTemplateGroutSize(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewTemplateGroutSize(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		inflate(getContext(), R.layout.view_template_grout_size, this );	    
	    mEvuHorizontal = (EditValueUnited) findViewById(R.id.view_template_grout_size_value_horizontal);
	    mEvuVertical = (EditValueUnited) findViewById(R.id.view_template_grout_size_value_vertical);
	}

	/**
	 * The horizontal control maps to the size's length and the vertical control to its height.
	 */
	public void initTemplate(TemplateGroutSize template) {
		mEvuHorizontal.setValue(template.getSize().getLength(), true);
		mEvuVertical.setValue(template.getSize().getHeight(), true);
	}

	public void updateTemplate(TemplateGroutSize template) {
		// The same mapping in reverse: horizontal becomes the first distance and vertical the
		// second; a unit that is not a UnitDistance makes the cast throw ClassCastException.
		template.setSize(new ValueSize2d(new ValueDistance((UnitDistance)mEvuHorizontal.getUnit(),mEvuHorizontal.getValue()),new ValueDistance((UnitDistance)mEvuVertical.getUnit(),mEvuVertical.getValue())));
	}
}
