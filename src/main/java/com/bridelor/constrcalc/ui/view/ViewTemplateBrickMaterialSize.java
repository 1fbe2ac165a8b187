/*
 * Edits a brick material size through three unit-aware input controls for length, height and
 * width. initTemplate copies a template's size into the controls, and updateTemplate reads them
 * back into a new three-dimensional size that replaces the template's own. The controls are bound
 * in init, which every constructor calls after super, so both methods rely on a fully constructed
 * view.
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.TemplateBrickMaterialSize;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * 
 * View for editing material size.
 *
 */
public class ViewTemplateBrickMaterialSize extends ViewTemplateEdit<TemplateBrickMaterialSize> {

	private EditValueUnited	mEvuLength;
	private EditValueUnited	mEvuHeight;
	private EditValueUnited	mEvuWidth;

	
	public ViewTemplateBrickMaterialSize(Context context) {
		super(context);
		init(context,null);
	}

	public ViewTemplateBrickMaterialSize(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewTemplateBrickMaterialSize(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	/**
	 * attrs is not read; inflating with this as root attaches the layout's children to this
	 * LinearLayout, so findViewById on this view reaches them.
	 */
	private void init(Context context, AttributeSet attrs) {
		inflate(getContext(), R.layout.view_template_brick_material_size, this );	    
	    mEvuLength = (EditValueUnited) findViewById(R.id.view_template_brick_material_size_value_length);
	    mEvuHeight = (EditValueUnited) findViewById(R.id.view_template_brick_material_size_value_height);
	    mEvuWidth = (EditValueUnited) findViewById(R.id.view_template_brick_material_size_value_width);
	}

	public void initTemplate(TemplateBrickMaterialSize template) {
		mEvuLength.setValue(template.getSize().getLength(), true);
		mEvuHeight.setValue(template.getSize().getHeight(), true);
		mEvuWidth.setValue(template.getSize().getWidth(), true);
	}

	public void updateTemplate(TemplateBrickMaterialSize template) {
		// Arguments go in the order length, height, width, matching the getters initTemplate
		// reads; the cast throws ClassCastException if a control's unit is not a UnitDistance.
		template.setSize(new ValueSize3d(new ValueDistance((UnitDistance)mEvuLength.getUnit(),mEvuLength.getValue()),new ValueDistance((UnitDistance)mEvuHeight.getUnit(),mEvuHeight.getValue()),new ValueDistance((UnitDistance)mEvuWidth.getUnit(),mEvuWidth.getValue())));
	}
}
