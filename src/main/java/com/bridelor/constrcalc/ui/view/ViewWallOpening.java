/*
 * Edits one wall opening: length and height, an optional elevation and a count, each in a
 * unit-aware control. setValue copies a ValueWallOpening into the controls, and updateValue writes
 * them back through getSize, getElevationValue and getCount, each of which builds new value
 * objects from a control's current unit and number. An image button opens a template picker, and
 * the chosen wall opening size replaces only the length and height. Whether the elevation control
 * shows is held in mUseElevation and changed by setUseElevation.
 */
package com.bridelor.constrcalc.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.core.option.Option;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.core.template.TemplateWallOpeningSize;
import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.value.ValueAmount;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.misc.TemplateSelector;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

/**
 * 
 * View for editing wall opening.
 *
 */
public class ViewWallOpening extends LinearLayout implements View.OnClickListener {

	private EditValueUnited mValueSizeLength;
	private EditValueUnited mValueSizeHeight;
	private EditValueUnited mValueElevation;
	private EditValueUnited mValueCount;
	private ImageButton mBtnTemplateSizeLoad;
	/**
	 * Starts false in init, so the elevation control stays hidden until setUseElevation(true) is
	 * called.
	 */
	private boolean mUseElevation;

	public ViewWallOpening(Context context) {
	    super(context);
	    init(context,null);
	}

	public ViewWallOpening(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewWallOpening(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		inflate(getContext(), R.layout.view_wall_opening, this );	    
	    mBtnTemplateSizeLoad = (ImageButton) findViewById(R.id.view_wall_opening_button_template_size_load);
		mValueSizeLength = (EditValueUnited) findViewById(R.id.view_wall_opening_value_size_length);
		mValueSizeHeight = (EditValueUnited) findViewById(R.id.view_wall_opening_value_size_height);
		mValueElevation = (EditValueUnited) findViewById(R.id.view_wall_opening_value_elevation);
		mValueCount = (EditValueUnited) findViewById(R.id.view_wall_opening_value_count);
		mUseElevation = false;
		// This view handles the button's clicks itself, dispatching them by id in onClick.
		mBtnTemplateSizeLoad.setOnClickListener(this);
		// An application-wide setting, read once here, decides whether the button is shown; GONE
		// removes it from the layout entirely.
		mBtnTemplateSizeLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons()?VISIBLE:GONE);
		// Must come after the lookups above, because updateElevation reads mValueElevation.
		updateElevation();
		updateTexts();
	}

	public boolean isUseElevation() {
		return mUseElevation;
	}

	public void setUseElevation(boolean useElevation) {
		mUseElevation = useElevation;
		updateElevation();
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden elevation control leaves no gap.
	 */
	private void updateElevation() {
		mValueElevation.setVisibility(mUseElevation?VISIBLE:GONE);
	}

	private void updateTexts() {
	}

	public void setOption(Option option) {
		updateTexts();
	}

	/**
	 * The value's own elevation flag is not read here; visibility still follows setUseElevation.
	 */
	public void setValue(ValueWallOpening value) {
		mValueSizeLength.setValue(value.getSize().getLength(), true);
		mValueSizeHeight.setValue(value.getSize().getHeight(), true);
		mValueElevation.setValue(value.getElevation(), true);
		mValueCount.setValue(value.getCount(), true);
	}

	/**
	 * The elevation value is written even when elevation is off, together with the flag, so the
	 * receiving value gets both.
	 */
	public void updateValue(ValueWallOpening value) {
		value.setSize(getSize());
		value.setUseElevation(isUseElevation());
		value.setElevation(getElevationValue());
		value.setCount(getCount());
	}

	public ValueSize2d getSize() {
		return new ValueSize2d(new ValueDistance((UnitDistance)mValueSizeLength.getUnit(),mValueSizeLength.getValue()),new ValueDistance((UnitDistance)mValueSizeHeight.getUnit(),mValueSizeHeight.getValue()));
	}

	public ValueDistance getElevationValue() {
		return new ValueDistance((UnitDistance)mValueElevation.getUnit(),mValueElevation.getValue());
	}

	public ValueAmount getCount() {
		return new ValueAmount((UnitAmount)mValueCount.getUnit(),mValueCount.getValue());
	}
	
	private void onClickTemplateSizeLoad() {
		// The picker is limited to WALL_OPENING_SIZE templates, and its listener forwards the
		// selected template to onTemplateSizeLoad.
		new TemplateSelector<TemplateWallOpeningSize>(getContext(),TemplateType.WALL_OPENING_SIZE, new TemplateSelector.TemplateSelectorListener<TemplateWallOpeningSize>() {
			@Override
			public void onSelectTemplate(TemplateWallOpeningSize t) {
				onTemplateSizeLoad(t);
			}
		}).run();
	}

	/**
	 * Only length and height change; elevation and count keep whatever the user entered.
	 */
	private void onTemplateSizeLoad(TemplateWallOpeningSize t) {
		mValueSizeLength.setValue(t.getSize().getLength(), true);
		mValueSizeHeight.setValue(t.getSize().getHeight(), true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) { 
			// Clicks from any other view using this listener do nothing.
			case R.id.view_wall_opening_button_template_size_load: {
				onClickTemplateSizeLoad();
				break;
			}
		}
	}
	
}
