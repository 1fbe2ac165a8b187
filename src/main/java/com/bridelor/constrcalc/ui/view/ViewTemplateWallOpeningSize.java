/*
 * Edits a wall opening size with length and height controls. initTemplate fills them from the
 * template's size, and updateTemplate replaces that size with a new two-dimensional value built
 * from each control's current unit and number. The controls are bound in init, which each
 * constructor runs after super.
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.TemplateWallOpeningSize;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * 
 * View for editing wall opening size.
 *
 */
public class ViewTemplateWallOpeningSize extends ViewTemplateEdit<TemplateWallOpeningSize> {

	private EditValueUnited mEvuLength;
	private EditValueUnited mEvuHeight;

	public ViewTemplateWallOpeningSize(Context context) {
	    super(context);
	    init(context,null);
	}

	public ViewTemplateWallOpeningSize(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewTemplateWallOpeningSize(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	/**
	 * attrs is unused; the layout's children attach directly to this view, so the ids below must
	 * exist in that layout or the fields stay null.
	 */
	private void init(Context context, AttributeSet attrs) {
		inflate(getContext(), R.layout.view_template_wall_opening_size, this);	    
	    mEvuLength = (EditValueUnited) findViewById(R.id.view_template_wall_opening_size_value_length);
	    mEvuHeight = (EditValueUnited) findViewById(R.id.view_template_wall_opening_size_value_height);
	}

	public void initTemplate(TemplateWallOpeningSize template) {
		mEvuLength.setValue(template.getSize().getLength(), true);
		mEvuHeight.setValue(template.getSize().getHeight(), true);
	}

	public void updateTemplate(TemplateWallOpeningSize template) {
		// Length goes first and height second, mirroring initTemplate; a unit in either control
		// that is not a UnitDistance makes the cast throw ClassCastException.
		template.setSize(new ValueSize2d(new ValueDistance((UnitDistance)mEvuLength.getUnit(),mEvuLength.getValue()),new ValueDistance((UnitDistance)mEvuHeight.getUnit(),mEvuHeight.getValue())));
	}
}
