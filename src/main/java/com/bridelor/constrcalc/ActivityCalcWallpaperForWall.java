/*
 * Computes how many wallpaper rolls a wall needs, with their cost and the covered area, from the
 * wall size, the roll size, the pattern repeat distance, the lapping and a price per piece. The
 * wall openings are edited in a separate activity. One calculator from CalcManager holds every
 * input: calcResetUI copies its stored values into the fields, and calc writes the fields back,
 * runs it and shows the results. After each calculation the openings button is relabelled with the
 * total opening count.
 */
package com.bridelor.constrcalc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.core.calc.CalcWallpaperForWall;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.core.template.TemplateWallpaperRollSize;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValuePriceFor;
import com.bridelor.constrcalc.core.value.ValueSize2d;
import com.bridelor.constrcalc.core.value.ValueWallOpening;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.misc.TemplateSelector;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

public class ActivityCalcWallpaperForWall extends ActivityCalcAbstract<CalcWallpaperForWall> {

	private EditValueUnited mSourceWallSizeLength;
	private EditValueUnited mSourceWallSizeHeight;
	private Button mBtnSourceWallOpenings;
	private ImageButton mBtnTemplateRollSizeLoad;
	private EditValueUnited mSourceRollSizeLength;
	private EditValueUnited mSourceRollSizeHeight;
	private EditValueUnited mSourceRollImageDistance;
	private EditValueUnited mSourceLapping;
	private EditValueUnited mSourcePrice;
	private EditValueUnited mResultRollCount;
	private EditValueUnited mResultCost;
	private EditValueUnited mResultArea;
	private EditValueUnited mResultWasteArea;
	
	
	@Override
	protected void onCreate(Bundle eSavedInstanceState) {
		super.onCreate(eSavedInstanceState);
		
		setContentView(R.layout.activity_calc_wallpaper_for_wall);
		
		mSourceWallSizeLength = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_length);
		mSourceWallSizeHeight = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_wall_size_height);
		mBtnSourceWallOpenings = (Button)findViewById(R.id.activity_calc_wallpaper_for_wall_button_source_wall_opening_list);
		mBtnTemplateRollSizeLoad = (ImageButton)findViewById(R.id.activity_calc_wallpaper_for_wall_button_template_roll_size_load);
		mSourceRollSizeLength = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_roll_size_length);
		mSourceRollSizeHeight = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_roll_size_height);
		mSourceRollImageDistance = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_roll_image_distance);
		mSourceLapping = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_lapping);
		mSourcePrice = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_source_price);
		mResultRollCount = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_result_roll_count);
		mResultCost = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_result_cost);
		mResultArea = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_result_area);
		mResultWasteArea = (EditValueUnited)findViewById(R.id.activity_calc_wallpaper_for_wall_value_result_waste_area);
		
		mSourceWallSizeLength.setOnChangeListener(this);
		mSourceWallSizeHeight.setOnChangeListener(this);
		mBtnSourceWallOpenings.setOnClickListener(this);
		mBtnTemplateRollSizeLoad.setOnClickListener(this);
		mSourceRollSizeLength.setOnChangeListener(this);
		mSourceRollSizeHeight.setOnChangeListener(this);
		mSourceRollImageDistance.setOnChangeListener(this);
		mSourceLapping.setOnChangeListener(this);
		mSourcePrice.setOnChangeListener(this);

		mBtnTemplateRollSizeLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons() ? View.VISIBLE : View.GONE);
		// The waste area result is hidden, yet calc still computes it and writes it into this
		// field.
		mResultWasteArea.setVisibility(View.GONE);
		
		calcReset();
	}
	
	@Override
	protected CalcWallpaperForWall getCalc() {
		return CalcManager.getInstance().getCalcWallpaperForWall();
	}


	/**
	 * The price field is limited to the single RUB_FOR_PCS unit before the stored price is loaded;
	 * calc later casts the price unit to UnitPriceFor.
	 */
	@Override
	protected void calcResetUI() {
		CalcWallpaperForWall aCW = getCalc();
		
		mSourcePrice.setUnitFilter(new UnitFilter() {
			@Override
			public boolean isUnitAvailable(Unit eUnit) {
				return eUnit == UnitPriceFor.RUB_FOR_PCS;
			}
		});
		
		mSourceWallSizeLength.setValue(aCW.getSourceWallSize().getLength());
		mSourceWallSizeHeight.setValue(aCW.getSourceWallSize().getHeight());
		mSourceRollSizeLength.setValue(aCW.getSourceRollSize().getLength());
		mSourceRollSizeHeight.setValue(aCW.getSourceRollSize().getHeight());
		mSourceRollImageDistance.setValue(aCW.getSourceRollImageDistance());
		mSourceLapping.setValue(aCW.getSourceLapping());
		mSourcePrice.setValue(aCW.getSourcePrice());
		
		calc();
	}

	/**
	 * Every input is rebuilt from the fields on each call, so the calculator always mirrors the
	 * screen. If anything throws, all four results, including the hidden waste area, are marked
	 * unknown.
	 */
	@Override
	protected void calc() {
		try {
			CalcWallpaperForWall aCW = getCalc();
			
			// Each 2D size is built as length then height, and each part keeps the unit of its own
			// field.
			aCW.setSourceWallSize(new ValueSize2d(new ValueDistance((UnitDistance)mSourceWallSizeLength.getUnit(), mSourceWallSizeLength.getValue()), new ValueDistance((UnitDistance)mSourceWallSizeHeight.getUnit(), mSourceWallSizeHeight.getValue())));
			aCW.setSourceRollSize(new ValueSize2d(new ValueDistance((UnitDistance)mSourceRollSizeLength.getUnit(), mSourceRollSizeLength.getValue()), new ValueDistance((UnitDistance)mSourceRollSizeHeight.getUnit(), mSourceRollSizeHeight.getValue())));
			aCW.setSourceRollImageDistance(new ValueDistance((UnitDistance)mSourceRollImageDistance.getUnit(), mSourceRollImageDistance.getValue()));
			aCW.setSourceLapping(new ValueDistance((UnitDistance)mSourceLapping.getUnit(), mSourceLapping.getValue()));
			aCW.setSourcePrice(new ValuePriceFor((UnitPriceFor)mSourcePrice.getUnit(), mSourcePrice.getValue()));
			
			aCW.calc();

			mResultRollCount.setValue(aCW.getResultRollCount(), false);
			mResultCost.setValue(aCW.getResultCost(), false);
			mResultArea.setValue(aCW.getResultArea(), false);
			mResultWasteArea.setValue(aCW.getResultWasteArea(), false);
		} catch(Throwable t) {
			mResultRollCount.setValueUnknown();
			mResultCost.setValueUnknown();
			mResultArea.setValueUnknown();
			mResultWasteArea.setValueUnknown();
		}
		// Runs on both the success path and the failure path, so the openings label is refreshed
		// even when the results are unknown.
		updateTexts();
	}
	
	
	private void onTemplateRollSizeLoad() {
		TemplateSelector<TemplateWallpaperRollSize> TS = new TemplateSelector<>(this, TemplateType.WALLPAPER_ROLL_ZIE, new TemplateSelector.TemplateSelectorListener<TemplateWallpaperRollSize>() {
			@Override
			public void onSelectTemplate(TemplateWallpaperRollSize aTemplate) {
				onTemplateRollSizeLoad(aTemplate);
			}
		});
		TS.run();
	}
	
	
	/**
	 * Only the roll length and height come from the template; the image distance, lapping and
	 * price are left as entered.
	 */
	private void onTemplateRollSizeLoad(TemplateWallpaperRollSize aTemplate) {
		mSourceRollSizeLength.setValue(aTemplate.getSize().getLength(), true);
		mSourceRollSizeHeight.setValue(aTemplate.getSize().getHeight(), true);
		calc();
	}

	@Override
	public void onClick(View eV) {
		switch (eV.getId()) {
			case R.id.activity_calc_wallpaper_for_wall_button_source_wall_opening_list:
				onClickWallOpeningList();
				break;
			case R.id.activity_calc_wallpaper_for_wall_button_template_roll_size_load:
				onTemplateRollSizeLoad();
				break;
				
			default:
				break;
		}
	}
	

	/**
	 * Passes the key calcWallpaperForWall as EXTRA_LIST_SOURCE and starts the list without waiting
	 * for a result; the button label changes only when calc runs again.
	 */
	private void onClickWallOpeningList() {
		Intent i = new Intent(this, ActivityWallOpeningList.class);
		i.putExtra(ActivityWallOpeningList.EXTRA_LIST_SOURCE, "calcWallpaperForWall");
		startActivity(i);
	}
	
	
	/**
	 * Adds up the count of each opening: the count is normalized and its decimal value is cut to
	 * an int. For example, openings with counts 2 and 1 give a label with 3, and an empty list
	 * gives 0.
	 */
	private void updateTexts() {
		int iOpCount = 0;
		for (ValueWallOpening aWO : CalcManager.getInstance().getCalcWallpaperForWall().getSourceOpeningList()) {
			iOpCount += aWO.getCount().norm().decimalValue().intValue();
		}
		mBtnSourceWallOpenings.setText(getString(R.string.activity_calc_wallpaper_for_wall_button_source_wall_opening_list, iOpCount));
	}
	
	
}
