/*
 * Edits the size of a wallpaper roll: two unit-aware controls hold length and height, initTemplate
 * copies the template's size into them, and updateTemplate writes back a freshly built
 * two-dimensional size from their current units and numbers. init binds the controls and is called
 * by every constructor after super, so both methods can rely on them.
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.template.TemplateWallpaperRollSize;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * 
 * View for editing wallpaper roll size.
 *
 */
public class ViewTemplateWallpaperRollSize extends ViewTemplateEdit<TemplateWallpaperRollSize> {

	private EditValueUnited mEvuLength;
	private EditValueUnited mEvuHeight;

	public ViewTemplateWallpaperRollSize(Context context) {
	    super(context);
	    init(context,null);
	}

	public ViewTemplateWallpaperRollSize(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewTemplateWallpaperRollSize(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	/**
	 * attrs is not read; the layout's children attach to this view, so the lookups below find
	 * them.
	 */
	private void init(Context context, AttributeSet attrs) {
		inflate(getContext(), R.layout.view_template_wallpaper_roll_size, this);	    
	    mEvuLength = (EditValueUnited) findViewById(R.id.view_template_wallpaper_roll_size_value_length);
	    mEvuHeight = (EditValueUnited) findViewById(R.id.view_template_wallpaper_roll_size_value_height);
	}

	public void initTemplate(TemplateWallpaperRollSize template) {
		mEvuLength.setValue(template.getSize().getLength(), true);
		mEvuHeight.setValue(template.getSize().getHeight(), true);
	}

	public void updateTemplate(TemplateWallpaperRollSize template) {
		// Length comes before height, as initTemplate reads them; the cast throws
		// ClassCastException if a control's unit is not a UnitDistance.
		template.setSize(new ValueSize2d(new ValueDistance((UnitDistance)mEvuLength.getUnit(),mEvuLength.getValue()),new ValueDistance((UnitDistance)mEvuHeight.getUnit(),mEvuHeight.getValue())));
	}
}
