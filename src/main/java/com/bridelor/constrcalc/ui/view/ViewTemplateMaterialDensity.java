/*
 * Edits a material density with one unit-aware control: initTemplate shows the template's density,
 * and updateTemplate writes back a new density built from the control's current unit and number.
 * The control is bound in init, which every constructor runs after super.
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.TemplateMaterialDensity;
import com.bridelor.constrcalc.core.unit.UnitDensity;
import com.bridelor.constrcalc.core.value.ValueDensity;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * 
 * View for editing material density.
 *
 */
public class ViewTemplateMaterialDensity extends ViewTemplateEdit<TemplateMaterialDensity> {

	private EditValueUnited mEvuDensity;

	public ViewTemplateMaterialDensity(Context context) {
	    super(context);
	    init(context,null);
	}

	public ViewTemplateMaterialDensity(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewTemplateMaterialDensity(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Inflating with this as root attaches the layout's children to this view, which is why
		// findViewById on this view finds the control.
		inflate(getContext(), R.layout.view_template_material_density, this);	    
	    mEvuDensity = (EditValueUnited) findViewById(R.id.view_template_material_density_value_density);
	}

	public void initTemplate(TemplateMaterialDensity template) {
		mEvuDensity.setValue(template.getDensity(), true);
	}

	public void updateTemplate(TemplateMaterialDensity template) {
		// The cast throws ClassCastException if the control's unit is not a UnitDensity.
		template.setDensity(new ValueDensity((UnitDensity)mEvuDensity.getUnit(),mEvuDensity.getValue()));
	}
}
