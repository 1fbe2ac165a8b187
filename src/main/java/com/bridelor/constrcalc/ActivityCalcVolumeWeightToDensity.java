/*
 * Computes a material's density from its weight and a volume, where the volume is entered directly
 * or derived from brick dimensions or from a cylinder's length and diameters. The mode in
 * mCurrentCalc decides which input block is shown, whether the volume field can be edited, and
 * which calculator from the CalcManager singleton is used. Each calculation copies the visible
 * fields into that calculator, runs it, and writes the volume (in the size modes) and the density
 * back. A reset loads the calculator's stored inputs into the fields and recalculates. Changing
 * the mode in a dialog refreshes the layout and then resets.
 */
package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.bridelor.constrcalc.app.ConstrCalcApplication;
import com.bridelor.constrcalc.core.calc.CalcAbstract;
import com.bridelor.constrcalc.core.calc.CalcBrickSizeWeightToDensity;
import com.bridelor.constrcalc.core.calc.CalcCylinderSizeWeight2Density;
import com.bridelor.constrcalc.core.calc.CalcVolumeWeightToDensity;
import com.bridelor.constrcalc.core.calc.CalcWeightToDensityAbstract;
import com.bridelor.constrcalc.core.template.TemplateBrickMaterialSize;
import com.bridelor.constrcalc.core.template.TemplateType;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitVolume;
import com.bridelor.constrcalc.core.unit.UnitWeight;
import com.bridelor.constrcalc.core.value.ValueDistance;
import com.bridelor.constrcalc.core.value.ValueSize3d;
import com.bridelor.constrcalc.core.value.ValueVolume;
import com.bridelor.constrcalc.core.value.ValueWeight;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.misc.TemplateSelector;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect;

public class ActivityCalcVolumeWeightToDensity extends ActivityCalcAbstract<CalcAbstract> {
	
	/**
	 * Each constant holds the string resource shown on the mode button and in the mode dialog;
	 * onClickCalcType maps a dialog position straight to values()[iPos], so the dialog relies on
	 * this declaration order.
	 */
	public enum Vw2dCalcType {
		BRICK_SIZE(R.string.activity_calc_volume_weight_to_density_button_calc_type_from_brick_size),
		CYLINDER_SIZE(R.string.activity_calc_volume_weight_to_density_button_calc_type_from_cylinder_size),
		VOLUME(R.string.activity_calc_volume_weight_to_density_button_calc_type_from_volume);
		
		public final int mDesc;
		private Vw2dCalcType(int eDesc) {
			mDesc = eDesc;
		}
	}
	
	/**
	 * Set to BRICK_SIZE on every onCreate; nothing in this class reads it from the saved state
	 * bundle.
	 */
	private Vw2dCalcType mCurrentCalc;
	
	private Button mBtnCalcType;
	private View mBlkCalcFromBrickSize;
	private View mBlkCalcFromCylinderSize;
	private View mBlkCalcFromVolume;
	private ImageButton mBtnTemplateSizeLoad;
	private EditValueUnited mSourceBrickSizeLength;
	private EditValueUnited mSourceBrickSizeHeight;
	private EditValueUnited mSourceBrickSizeWidth;
	private EditValueUnited mSourceCylinderSizeLength;
	private EditValueUnited mSourceCylinderSizeDiameterOuter;
	private EditValueUnited mSourceCylinderSizeDiameterInner;
	private EditValueUnited mSourceVolume;
	private EditValueUnited mSourceWeight;
	private EditValueUnited mResultDensity;
	
	@Override
	protected void onCreate(Bundle eSavedInstanceState) {
		super.onCreate(eSavedInstanceState);
		
		setContentView(R.layout.activity_calc_volume_weight_to_density);
		
		mCurrentCalc = Vw2dCalcType.BRICK_SIZE;
		
		mBtnCalcType = (Button)findViewById(R.id.activity_calc_volume_weight_to_density_button_calc_type);
		mBlkCalcFromBrickSize = findViewById(R.id.activity_calc_volume_weight_to_density_block_calc_from_brick_size);
		mBlkCalcFromCylinderSize = findViewById(R.id.activity_calc_volume_weight_to_density_block_calc_from_cylinder_size);
		mBlkCalcFromVolume = findViewById(R.id.activity_calc_volume_weight_to_density_block_calc_from_volume);
		mBtnTemplateSizeLoad = (ImageButton)findViewById(R.id.activity_calc_volume_weight_to_density_button_template_material_brick_size_load);
		mSourceBrickSizeLength = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_brick_size_length);
		mSourceBrickSizeHeight = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_brick_size_height);
		mSourceBrickSizeWidth = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_brick_size_width);
		mSourceCylinderSizeLength = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_cylinder_size_length);
		mSourceCylinderSizeDiameterOuter = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_cylinder_size_diameter_outer);
		mSourceCylinderSizeDiameterInner = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_cylinder_size_diameter_inner);
		mSourceVolume = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_volume);
		mSourceWeight = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_source_weight);
		mResultDensity = (EditValueUnited)findViewById(R.id.activity_calc_volume_weight_to_density_value_result_density);
		
		// The activity itself handles the two button clicks and every input change; the result
		// density field gets no change listener.
		mBtnCalcType.setOnClickListener(this);
		mBtnTemplateSizeLoad.setOnClickListener(this);
		mSourceBrickSizeLength.setOnChangeListener(this);
		mSourceBrickSizeHeight.setOnChangeListener(this);
		mSourceBrickSizeWidth.setOnChangeListener(this);
		mSourceCylinderSizeLength.setOnChangeListener(this);
		mSourceCylinderSizeDiameterOuter.setOnChangeListener(this);
		mSourceCylinderSizeDiameterInner.setOnChangeListener(this);
		mSourceVolume.setOnChangeListener(this);
		mSourceWeight.setOnChangeListener(this);
		
		// The template button is shown or removed according to an application-wide setting.
		mBtnTemplateSizeLoad.setVisibility(ConstrCalcApplication.getInstance().isShowTemplateLoadButtons() ? View.VISIBLE : View.GONE);
		
		// Visibility, the volume field's read-only flag and its scale are set for the current mode
		// before the inherited calcReset runs.
		showHideElements();
		calcReset();
	}


	/**
	 * The volume block stays visible in every mode: in BRICK_SIZE and CYLINDER_SIZE it shows the
	 * derived volume and is read-only with scale -1, while in VOLUME it is the editable input with
	 * scale 2.
	 */
	private void showHideElements() {
		mBlkCalcFromBrickSize.setVisibility(mCurrentCalc == Vw2dCalcType.BRICK_SIZE ? View.VISIBLE : View.GONE);
		mBlkCalcFromCylinderSize.setVisibility(mCurrentCalc == Vw2dCalcType.CYLINDER_SIZE ? View.VISIBLE : View.GONE);
		mBlkCalcFromVolume.setVisibility(View.VISIBLE);
		
		mSourceVolume.setValueReadOnly(mCurrentCalc != Vw2dCalcType.VOLUME);
		mSourceVolume.setValueScale(mCurrentCalc != Vw2dCalcType.VOLUME ? -1 : 2);
		
		mBtnCalcType.setText(mCurrentCalc.mDesc);
	}
	
	
	/**
	 * Returns the calculator for the current mode from CalcManager, so the same mode always gets
	 * the same calculator and its last inputs.
	 */
	@Override
	protected CalcAbstract getCalc() {
		CalcWeightToDensityAbstract eResult = null;
		switch (mCurrentCalc) {
			case BRICK_SIZE:
				eResult = CalcManager.getInstance().getCalcBrickSizeWeightToDensity();
				break;
			case CYLINDER_SIZE:
				eResult = CalcManager.getInstance().getCalcCylinderSizeWeightToDensity();
				break;
			case VOLUME:
				eResult = CalcManager.getInstance().getmCalcVolumeWeightToDensity();
				break;
				
			default:
				eResult = null;
				break;
		}
		return eResult;
	}

	
	/**
	 * The weight field is shared by all three modes, so each reset method overwrites it with the
	 * weight stored in that mode's own calculator before recalculating.
	 */
	private void calcResetCalcFromBrickSize() {
		CalcBrickSizeWeightToDensity aCalc = CalcManager.getInstance().getCalcBrickSizeWeightToDensity();
		mSourceBrickSizeLength.setValue(aCalc.getSourceSize().getLength());
		mSourceBrickSizeHeight.setValue(aCalc.getSourceSize().getHeight());
		mSourceBrickSizeWidth.setValue(aCalc.getSourceSize().getWidth());
		mSourceWeight.setValue(aCalc.getSourceWeight());
		calc();
	}


	private void calcResetCalcFromCylinderSize() {
		CalcCylinderSizeWeight2Density aCalc = CalcManager.getInstance().getCalcCylinderSizeWeightToDensity();
		mSourceCylinderSizeLength.setValue(aCalc.getSourceLength());
		mSourceCylinderSizeDiameterOuter.setValue(aCalc.getSourceOuterDiameter());
		mSourceCylinderSizeDiameterInner.setValue(aCalc.getSourceInnerDiameter());
		mSourceWeight.setValue(aCalc.getSourceWeight());
		calc();
	}	

	
	private void calcResetCalcFromVolume() {
		CalcVolumeWeightToDensity aCalc = CalcManager.getInstance().getmCalcVolumeWeightToDensity();
		mSourceVolume.setValue(aCalc.getSourceVolume());
		mSourceWeight.setValue(aCalc.getSourceWeight());
		calc();
	}	
	
	
	/**
	 * Dispatches on mCurrentCalc, so only the fields of the active mode are reloaded; the other
	 * blocks keep whatever they last showed.
	 */
	@Override
	protected void calcResetUI() {
		switch (mCurrentCalc) {
			case BRICK_SIZE:
				calcResetCalcFromBrickSize();
				break;
			case CYLINDER_SIZE:
				calcResetCalcFromCylinderSize();
				break;
			case VOLUME:
				calcResetCalcFromVolume();
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * Builds the 3D size in the order length, height, width, and each dimension keeps the unit
	 * chosen in its own field. Any Throwable, such as an invalid entry, a failed unit cast or an
	 * error inside the calculator, marks only the density as unknown; the volume field keeps its
	 * previous value.
	 */
	private void calcFromBrickSize() {
		try {
			CalcBrickSizeWeightToDensity aCalc = CalcManager.getInstance().getCalcBrickSizeWeightToDensity();
			aCalc.setSourceSize(new ValueSize3d(
					new ValueDistance((UnitDistance)mSourceBrickSizeLength.getUnit(), mSourceBrickSizeLength.getValue()),
					new ValueDistance((UnitDistance)mSourceBrickSizeHeight.getUnit(), mSourceBrickSizeHeight.getValue()),
					new ValueDistance((UnitDistance)mSourceBrickSizeWidth.getUnit(), mSourceBrickSizeWidth.getValue())
			));
			aCalc.setSourceWeight(new ValueWeight((UnitWeight)mSourceWeight.getUnit(), mSourceWeight.getValue()));
			aCalc.calc();
			// The derived volume is written back so the read-only volume field shows what the
			// density was computed from.
			mSourceVolume.setValue(aCalc.getCalculatedVolume(), false);
			mResultDensity.setValue(aCalc.getResultDensity(), false);
		} catch(Throwable t) {
			mResultDensity.setValueUnknown();
		}
	}
	
	
	
	/**
	 * Same pattern as the brick mode, but the volume comes from the length and the outer and inner
	 * diameters; each diameter is passed with its own unit.
	 */
	private void calcFromCylinderSize() {
		try {
			CalcCylinderSizeWeight2Density aCalc = CalcManager.getInstance().getCalcCylinderSizeWeightToDensity();
			aCalc.setSourceLength(new ValueDistance((UnitDistance)mSourceCylinderSizeLength.getUnit(), mSourceCylinderSizeLength.getValue()));
			aCalc.setSourceOuterDiameter(new ValueDistance((UnitDistance)mSourceCylinderSizeDiameterOuter.getUnit(), mSourceCylinderSizeDiameterOuter.getValue()));
			aCalc.setSourceInnerDiameter(new ValueDistance((UnitDistance)mSourceCylinderSizeDiameterInner.getUnit(), mSourceCylinderSizeDiameterInner.getValue()));
			aCalc.setSourceWeight(new ValueWeight((UnitWeight)mSourceWeight.getUnit(), mSourceWeight.getValue()));
			aCalc.calc();
			mSourceVolume.setValue(aCalc.getCalculatedVolume(), false);
			mResultDensity.setValue(aCalc.getResultDensity(), false);
		} catch(Throwable t) {
			mResultDensity.setValueUnknown();
		}
	}

	
	/**
	 * In this mode the volume field is the input, so it is read but never written back; only the
	 * density is updated.
	 */
	private void calcFromVolume() {
		try {
			CalcVolumeWeightToDensity aCalc = CalcManager.getInstance().getmCalcVolumeWeightToDensity();
			aCalc.setSourceVolume(new ValueVolume((UnitVolume)mSourceVolume.getUnit(), mSourceVolume.getValue()));
			aCalc.setSourceWeight(new ValueWeight((UnitWeight)mSourceWeight.getUnit(), mSourceWeight.getValue()));
			aCalc.calc();
			mResultDensity.setValue(aCalc.getResultDensity(), false);
		} catch(Throwable t) {
			mResultDensity.setValueUnknown();
		}
	}
	
	
	/**
	 * Runs for every change in a source field, because onCreate registers this activity as their
	 * change listener, and also after a reset or a template load.
	 */
	@Override
	protected void calc() {
		switch (mCurrentCalc) {
			case BRICK_SIZE:
				calcFromBrickSize();
				break;
			case CYLINDER_SIZE:
				calcFromCylinderSize();
				break;
			case VOLUME:
				calcFromVolume();
				break;
			default:
				break;
		}
	}


	/**
	 * Opens a selector limited to brick material size templates; the chosen template is handed to
	 * the overload below.
	 */
	private void onTemplateSizeLoad() {
		TemplateSelector<TemplateBrickMaterialSize> TS = new TemplateSelector<>(this, TemplateType.BRICK_MATERIAL_SIZE, new TemplateSelector.TemplateSelectorListener<TemplateBrickMaterialSize>() {
			@Override
			public void onSelectTemplate(TemplateBrickMaterialSize aTemplate) {
				onTemplateSizeLoad(aTemplate);
			}
		});
		TS.run();
	}
	
	
	/**
	 * Copies the template's length, height and width into the brick fields and recalculates for
	 * whatever mode is current; the weight is left unchanged.
	 */
	private void onTemplateSizeLoad(TemplateBrickMaterialSize aTemplate) {
		mSourceBrickSizeLength.setValue(aTemplate.getSize().getLength(), true);
		mSourceBrickSizeHeight.setValue(aTemplate.getSize().getHeight(), true);
		mSourceBrickSizeWidth.setValue(aTemplate.getSize().getWidth(), true);
		calc();
	}


	/**
	 * Dispatches clicks by view id; any other view is ignored.
	 */
	@Override
	public void onClick(View eV) {
		switch (eV.getId()) {
			case R.id.activity_calc_volume_weight_to_density_button_calc_type:
				onClickCalcType();
				break;
			case R.id.activity_calc_volume_weight_to_density_button_template_material_brick_size_load:
				onTemplateSizeLoad();
				break;
				
			default:
				break;
		}
	}

	
	/**
	 * Lists every mode through its string resource. Picking a row sets mCurrentCalc from the row
	 * index, updates the layout and resets, which loads that mode's stored inputs. For example,
	 * the third row gives iPos 2, which is VOLUME, so the volume field becomes editable and the
	 * brick and cylinder blocks are hidden.
	 */
	private void onClickCalcType() {
		DialogListSelect.DialogListSelectListModel aModel = DialogListSelect.createModel(Vw2dCalcType.values(), new DialogListSelect.DialogListSelectObjectToText<Vw2dCalcType>() {
			@Override
			public String getTextForObject(Vw2dCalcType eObject) {
				return getResources().getString(eObject.mDesc);
			}
		});
		DialogListSelect eD = new DialogListSelect(this, aModel, new DialogListSelect.DialogListSelectListener() {
			@Override
			public void onAction(DialogListSelect eDialog, int iPos, DialogListSelect.DialogListSelectItemModel eSelected) {
				mCurrentCalc = Vw2dCalcType.values()[iPos];
				showHideElements();
				calcReset();
			}
		});
		eD.show();
	}
	
	
}
