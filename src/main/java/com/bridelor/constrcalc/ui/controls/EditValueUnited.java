/*
 * A compound Android view that edits one decimal number together with its unit: a label, a text
 * field, a unit button, and plus, minus and preset buttons. The number is kept twice: as a
 * BigDecimal, and as an ungrouped edit string. Both are kept in step by setValueRaw. Text the user
 * types is filtered by skipInvalidChars, parsed, and reported to the listener as unfinished; when
 * the field loses focus it is reformatted with space grouping and reported as finished. Two flags
 * mark the text changes this code makes itself, so the TextWatcher does not treat them as user
 * input. Buttons, unit choices and the public setters all store a value, redraw through
 * updateEditTextValue, and then notify the listener.
 */
package com.bridelor.constrcalc.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitTools;
import com.bridelor.constrcalc.core.value.Value;
import com.bridelor.constrcalc.core.value.ValueUnited;
import com.bridelor.constrcalc.misc.UnitRegistry;
import com.bridelor.constrcalc.misc.UnitSelector;
import com.bridelor.constrcalc.ui.OnChangeListener;
import com.bridelor.constrcalc.ui.dialog.DialogListSelect;
import com.bridelor.core.common.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Arrays;

@SuppressWarnings("deprecation")
public class EditValueUnited extends RelativeLayout implements View.OnClickListener {

    /**
     * VALUE shows the number; in the other three states updateEditTextValue clears the value and
     * shows a string resource in the field instead.
     */
    public enum State {
        VALUE,
        NOT_USED,
        ERROR,
        UNKNOWN
    }

    private static class CONSTS {

        private static final char fractialDelimeter = '.';
        private static final char zero = '0';
        /**
         * Must stay in ascending order, because skipInvalidChars tests membership with
         * Arrays.binarySearch.
         */
        private static final char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
    }

    private String mValueLabel;

    /**
     * Both DecimalFormats read this only when they are first built, and init already builds the
     * edited one. A later setValueScale therefore changes the rounding in updateEditTextValue but
     * not those formats.
     */
    private int mValueScale;
    /**
     * When true, choosing a new unit converts the number into that unit; when false the same
     * number is kept under the new unit.
     */
    private boolean mValueAutoScale;

    private TextView mTvLabel;
    private EditText mEtValue;
    private Button mBtnUnit;
    private ImageButton mBtnMinus;
    private ImageButton mBtnPlus;
    private ImageButton mBtnMore;

    /**
     * Null when the field is empty or unparsable, or when the state is not VALUE.
     */
    private BigDecimal mValue;
    /**
     * The edited-format text of mValue, with no grouping, or "" when mValue is null; it is what
     * the field shows while focused.
     */
    private String mValueS;

    private Unit mUnit;

    private DecimalFormat mDfForEditedValue = null;
    private DecimalFormat mDfForOutputValue = null;

    private State mValueState;

    private Class<? extends Unit> mUnitClass;

    private boolean mValueReadOnly;
    private boolean mUnitReadOnly;

    private UnitFilter mUnitFilter;

    private String mUnitType;

    private OnChangeListener mOnChangeListener;

    /**
     * Set while afterTextChanged rewrites the Editable, so the rewrite does not re-enter the
     * watcher.
     */
    private boolean mFormattingFlag = false;
    /**
     * Set while this code writes the field itself, so the watcher does not parse that text back or
     * fire the listener.
     */
    private boolean mUpdateValueFlag = false;

    public EditValueUnited(Context context) {
        super(context);
        init(context, null);
    }

    public EditValueUnited(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public EditValueUnited(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read before setValueRaw, because the edited format is built there from
     * mValueScale. mUnit must be set before updateEditTextValue reads its max scale.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.edit_value_united, this);

        // A scale of -1 means there is no fixed scale.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditValueUnited, 0, 0);
        try {
            mValueLabel = ta.getString(R.styleable.EditValueUnited_valueLabel);

            mValueScale = ta.getInt(R.styleable.EditValueUnited_valueScale, -1);

            mValueAutoScale = ta.getBoolean(R.styleable.EditValueUnited_valueAutoScale, false);

            mValueReadOnly = ta.getBoolean(R.styleable.EditValueUnited_valueReadOnly, false);

            boolean valueNotUsedState = ta.getBoolean(R.styleable.EditValueUnited_valueNotUsed, false);
            mValueState = valueNotUsedState ? State.NOT_USED : State.VALUE;

            mUnitType = ta.getString(R.styleable.EditValueUnited_unitType);
            mUnitReadOnly = ta.getBoolean(R.styleable.EditValueUnited_unitReadOnly, false);

            // The class is passed to UnitSelector to limit the choice to units of this type.
            mUnitClass = UnitRegistry.getInstance().getUnitClass(mUnitType);
        } finally {
            ta.recycle();
        }

        setValueRaw(BigDecimal.ZERO);
        mUnit = UnitRegistry.getInstance().getUnitDefValue(getUnitTypeName());

        mTvLabel = (TextView) findViewById(R.id.edit_value_united_textview_label);
        setLabel(mValueLabel);

        mEtValue = (EditText) findViewById(R.id.edit_value_united_edittext_value);
        mEtValue.setEnabled(!mValueReadOnly);
        mEtValue.setTextColor(Color.BLACK);

        mEtValue.setSelectAllOnFocus(true);
        // The listeners are not attached yet, so this write triggers nothing; the text is replaced
        // again by updateEditTextValue(true) at the end.
        setEditTextValue(formatNumber(mValue));

        mEtValue.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the field shows the plain edited form, with no grouping spaces. mValueS
                // is normalized last so a leading or trailing '.' is not shown.
                if (hasFocus) {
                    executeUpdateValueAction(new Runnable() {
                        @Override public void run() {
                            // skipInvalidChars also records the fraction length in
                            // mActualFractialSize, which the output format uses later.
                            mValueS = normalizeStringNumber(skipInvalidChars(mValueS));
                        }
                    });
                    // Written under the update flag, so the watcher does not reparse the text.
                    setEditTextValue(mValueS);
                    InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(mEtValue, InputMethodManager.SHOW_FORCED);
                    ((EditText) v).selectAll();
                } else {
                    // Grouping spaces from the output format are dropped here as non-digits, so "1
                    // 234.50" becomes "1234.50". The fraction length of 2 then makes the output
                    // keep "1 234.50" rather than "1 234.5".
                    mValueS = skipInvalidChars(mEtValue.getText().toString());
                    mValue = parseNumber(mValueS);
                    setEditTextValue(formatNumber(mValue));
                    // Focus loss counts as a finished edit.
                    onChangeValueAction(true);
                }
            }
        });

        mEtValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public synchronized void afterTextChanged(final Editable s) {
                // Without this check, the clear and insert below would call this method again, and
                // so would every programmatic setText.
                if (mFormattingFlag || mUpdateValueFlag) {
                    return;
                }

                executeFormattingValueAction(new Runnable() {
                    @Override
                    public void run() {
                        // With a unit max scale of 2, "01a.234" becomes "1.23": the leading zero,
                        // the letter and the third fraction digit are dropped.
                        String v = skipInvalidChars(s.toString());
                        s.clear();
                        s.insert(0, v);
                        setValueRaw(parseNumber(v));
                        // False tells the listener the user is still typing.
                        onChangeValueAction(false);
                    }
                });
            }
        });

        mBtnMore = (ImageButton) findViewById(R.id.edit_value_united_button_more);
        mBtnMinus = (ImageButton) findViewById(R.id.edit_value_united_button_minus);
        mBtnPlus = (ImageButton) findViewById(R.id.edit_value_united_button_plus);

        mBtnUnit = (Button) findViewById(R.id.edit_value_united_button_unit);

        mBtnMore.setOnClickListener(this);
        mBtnMinus.setOnClickListener(this);
        mBtnPlus.setOnClickListener(this);
        mBtnUnit.setOnClickListener(this);

        updateButtonStates();
        // True makes the initial zero show as an empty field.
        updateEditTextValue(true);
    }

    /**
     * The number of fraction digits in the last filtered string, or -1 when it had no delimiter;
     * getDfForOutputValue uses it as the minimum fraction digit count.
     */
    private int mActualFractialSize = 0;

    /**
     * Keeps digits and at most one '.', and only keeps the '.' when the current unit's max scale
     * is not 0. A negative max scale allows any number of fraction digits; otherwise fraction
     * digits beyond the max are dropped.
     */
    private String skipInvalidChars(String s) {
        StringBuffer sb = new StringBuffer();

        int maxScale = UnitRegistry.getInstance().getUnitMaxScale(mUnit);
        boolean useFractialDelimeter = (maxScale != 0);
        boolean numberBegin = false;
        int fractialSize = -1;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);

            // Leading zeros before the delimiter are dropped until the first non-zero digit. A lone
            // "0" is kept because the check needs a string longer than one character. For "007" the
            // result is "7", but for "0.05" it is ".05", which normalizeStringNumber later turns back
            // into "0.05".
            if (!numberBegin && fractialSize < 0 && ch == CONSTS.zero && s.length() > 1) {
                continue;
            }

            boolean isDigit = Arrays.binarySearch(CONSTS.digits, ch) >= 0;

            if (ch == CONSTS.fractialDelimeter) {
                // Only the first delimiter is kept; any later ones are skipped.
                if (fractialSize < 0 && useFractialDelimeter) {
                    fractialSize = 0;
                    sb.append(ch);
                }

                continue;
            }

            if (!isDigit) {
                continue;
            }

            numberBegin = true;

            if (fractialSize < 0) {
                sb.append(ch);
                continue;
            }

            // For a max scale of 2, the third fraction digit fails 2 > 2 and is dropped.
            if (maxScale < 0 || maxScale > fractialSize) {
                fractialSize++;
                sb.append(ch);
            }
        }

        mActualFractialSize = fractialSize;

        return sb.toString();
    }

    /**
     * The flag is cleared in finally even if the action throws; the assert, checked only when
     * assertions are enabled, rejects nesting.
     */
    void executeUpdateValueAction(Runnable action) {
        assert !mUpdateValueFlag;

        try {
            mUpdateValueFlag = true;

            action.run();

        } finally {
            mUpdateValueFlag = false;
        }
    }

    /**
     * Same pattern as executeUpdateValueAction, but for the flag that guards the watcher's own
     * rewrite.
     */
    void executeFormattingValueAction(Runnable action) {
        assert !mFormattingFlag;

        try {
            mFormattingFlag = true;

            action.run();

        } finally {
            mFormattingFlag = false;
        }
    }

    /**
     * ".5" becomes "0.5", "12." becomes "12", and "" is returned unchanged.
     */
    private String normalizeStringNumber(String s) {
        if (s.length() > 0 && s.charAt(0) == CONSTS.fractialDelimeter) {
            s = CONSTS.zero + s;
        }

        if (s.length() > 0 && s.charAt(s.length() - 1) == CONSTS.fractialDelimeter) {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

    /**
     * A read-only value hides the three value buttons with INVISIBLE, so they keep their layout
     * space; the unit button is only disabled.
     */
    private void updateButtonStates() {
        mBtnMore.setEnabled(!mValueReadOnly);
        mBtnMore.setVisibility(mValueReadOnly ? View.INVISIBLE : View.VISIBLE);

        mBtnMinus.setEnabled(!mValueReadOnly);
        mBtnMinus.setVisibility(mValueReadOnly ? View.INVISIBLE : View.VISIBLE);

        mBtnPlus.setEnabled(!mValueReadOnly);
        mBtnPlus.setVisibility(mValueReadOnly ? View.INVISIBLE : View.VISIBLE);

        mBtnUnit.setEnabled(!mUnitReadOnly);
    }

    /**
     * Built once under double-checked locking. With a fixed scale above 0 the separator is always
     * shown, so 3 formats as "3."; this is why the focus handler normalizes mValueS.
     */
    private DecimalFormat getDfForEditedValue() {
        if (mDfForEditedValue == null) {
            synchronized (this) {
                if (mDfForEditedValue == null) {
                    mDfForEditedValue = new DecimalFormat();
                    mDfForEditedValue.setMinimumIntegerDigits(1);
                    if (mValueScale < 0) {
                        mDfForEditedValue.setMinimumFractionDigits(0);
                        mDfForEditedValue.setMaximumFractionDigits(999);
                        mDfForEditedValue.setDecimalSeparatorAlwaysShown(false);

                    } else {
                        mDfForEditedValue.setMinimumFractionDigits(0);
                        mDfForEditedValue.setMaximumFractionDigits(mValueScale);
                        mDfForEditedValue.setDecimalSeparatorAlwaysShown(mValueScale > 0);
                    }
                    mDfForEditedValue.setGroupingUsed(false);

                    DecimalFormatSymbols symb = mDfForEditedValue.getDecimalFormatSymbols();
                    // Forcing '.' whatever the locale keeps the text in line with
                    // CONSTS.fractialDelimeter and skipInvalidChars.
                    symb.setDecimalSeparator('.');
                    mDfForEditedValue.setDecimalFormatSymbols(symb);
                }
            }
        }
        return mDfForEditedValue;
    }

    /**
     * Groups by three with a space: 1234567.5 with one typed fraction digit formats as "1 234
     * 567.5".
     */
    private DecimalFormat getDfForOutputValue() {
        if (mDfForOutputValue == null) {
            synchronized (this) {
                if (mDfForOutputValue == null) {
                    mDfForOutputValue = new DecimalFormat();
                    mDfForOutputValue.setMinimumIntegerDigits(1);
                    if (mValueScale < 0) {
                        mDfForOutputValue.setMinimumFractionDigits(0);
                        mDfForOutputValue.setMaximumFractionDigits(999);
                        mDfForOutputValue.setDecimalSeparatorAlwaysShown(false);

                    } else {
                        mDfForOutputValue.setMinimumFractionDigits(mValueScale);
                        mDfForOutputValue.setMaximumFractionDigits(mValueScale);
                        mDfForOutputValue.setDecimalSeparatorAlwaysShown(mValueScale > 0);
                    }
                    mDfForOutputValue.setGroupingUsed(true);
                    mDfForOutputValue.setGroupingSize(3);

                    DecimalFormatSymbols symb = mDfForOutputValue.getDecimalFormatSymbols();
                    symb.setDecimalSeparator('.');
                    symb.setGroupingSeparator(' ');
                    mDfForOutputValue.setDecimalFormatSymbols(symb);
                }
            }
        }

        // Runs on every call and overrides the fixed-scale minimum set above, so the padding
        // follows the fraction length last filtered.
        mDfForOutputValue.setMinimumFractionDigits(mActualFractialSize);

        return mDfForOutputValue;
    }

    private String formatNumber(BigDecimal value) {
        return value == null ? "" : getDfForOutputValue().format(value);
    }

    /**
     * Returns null for null or unparsable text, "" included. The number passes through a double,
     * so digits beyond double precision are lost.
     */
    private BigDecimal parseNumber(String s) {
        BigDecimal result = null;
        try {
            if (s != null) {
                Number value = getDfForEditedValue().parse(s);
                result = BigDecimal.valueOf(value.doubleValue());
            }
        } catch (ParseException e) {
        }

        return result;
    }

    private void updateEditTextValue() {
        updateEditTextValue(false);
    }

    /**
     * In VALUE state the number is rounded HALF_UP to mValueScale if one is fixed, else to the
     * unit's max scale, else to the unit's default output scale. With no fixed scale and a max
     * scale of 2, 1.235 becomes 1.24.
     */
    private void updateEditTextValue(boolean emptyForZero) {
        String val;
        String unit;

        switch (mValueState) {
            case VALUE:
                int maxScale = UnitRegistry.getInstance().getUnitMaxScale(mUnit);
                int actualScale = mValueScale >= 0 ? mValueScale : (maxScale >= 0 ? maxScale : mUnit.getDefaultScaleForOutput());
                if (actualScale >= 0 && mValue != null) {
                    // Goes through setValueRaw so mValueS matches the rounded number.
                    setValueRaw(mValue.setScale(actualScale, RoundingMode.HALF_UP));
                }

                // Only init and setValue(double, false) pass true, so a silently set zero shows as
                // a blank field.
                if (emptyForZero && mValue.compareTo(BigDecimal.ZERO) == 0) {
                    val = "";
                } else {
                    val = formatNumber(mValue);
                }
                break;
            case NOT_USED:
                setValueRaw(null);
                val = getContext().getString(R.string.edit_value_united_value_not_used);
                break;
            case ERROR:
                setValueRaw(null);
                val = getContext().getString(R.string.edit_value_united_value_error);
                break;
            default:
                setValueRaw(null);
                val = getContext().getString(R.string.edit_value_united_value_unknown);
                break;
        }

        setEditTextValue(val);

        unit = UnitRegistry.getInstance().getUnitDesignation(getContext(), mUnit);
        mBtnUnit.setText(unit);
    }

    /**
     * Wrapped in the update flag so the watcher ignores this write.
     */
    private void setEditTextValue(final String t) {
        executeUpdateValueAction(new Runnable() {
            @Override public void run() {
                mEtValue.setText(t);
            }
        });
    }

    public String getLabel() {
        return mValueLabel;
    }

    public void setLabel(String label) {
        mTvLabel.setText(label);
        // GONE removes the label from the layout when it is blank.
        mTvLabel.setVisibility(StringUtils.isBlank(label) ? View.GONE : View.VISIBLE);
    }

    public BigDecimal getValue() {
        return mValue;
    }

    public void setValueScale(int valueScale) {
        mValueScale = valueScale;
    }

    public int getValueScale() {
        return mValueScale;
    }

    public boolean isValueAutoScale() {
        return mValueAutoScale;
    }

    public void setValueAutoScale(boolean valueAutoScale) {
        mValueAutoScale = valueAutoScale;
    }

    @SuppressWarnings("unchecked")
    public <T extends Unit> T getUnit() {
        return (T) mUnit;
    }

    /**
     * The number is not converted; it is only redrawn, and rounded to the new unit's scale. The
     * listener is not called.
     */
    public void setUnit(Unit unit) {
        mUnit = unit;
        updateEditTextValue();
    }

    public boolean isValueNotUsed() {
        return mValueState == State.NOT_USED;
    }

    /**
     * Stays in this state until a setValue overload sets VALUE again.
     */
    public void setValueNotUsed() {
        mValueState = State.NOT_USED;
        updateEditTextValue();
    }

    public boolean isValueError() {
        return mValueState == State.ERROR;
    }

    public void setValueError() {
        mValueState = State.ERROR;
        updateEditTextValue();
    }

    public void setValueUnknown() {
        mValueState = State.UNKNOWN;
        updateEditTextValue();
    }

    public boolean isValueReadOnly() {
        return mValueReadOnly;
    }

    public void setValueReadOnly(boolean valueReadOnly) {
        mValueReadOnly = valueReadOnly;
        mEtValue.setEnabled(!valueReadOnly);
        updateButtonStates();
    }

    public boolean isUnitReadOnly() {
        return mUnitReadOnly;
    }

    public void setUnitReadOnly(boolean unitReadOnly) {
        mUnitReadOnly = unitReadOnly;
        updateButtonStates();
    }

    public String getUnitTypeName() {
        return mUnitType;
    }

    public <T extends Unit> void setValue(Value<T> value) {
        setValue(value, true);
    }

    public <T extends Unit> void setValue(ValueUnited<T> value) {
        setValue(value, true);
    }

    public <T extends Unit> void setValue(Value<T> value, boolean updateScale) {
        setValue(value, updateScale, true);
    }

    public <T extends Unit> void setValue(ValueUnited<T> value, boolean updateScale) {
        setValue(value, updateScale, true);
    }

    /**
     * value.getValue() must be a BigDecimal, or the cast fails. With updateScale false the number
     * is taken in the current unit; with true the unit resets to the type's default.
     */
    public <T extends Unit> void setValue(Value<T> value, boolean updateScale, boolean onChange) {
        mValueState = State.VALUE;

        if (!updateScale) {
            setValueRaw((BigDecimal) value.getValue());

        } else {
            setValueRaw((BigDecimal) value.getValue());
            // A plain value has no unit of its own, so it is taken in the unit type's default
            // unit.
            mUnit = UnitRegistry.getInstance().getUnitDefValue(mUnitType);
        }

        updateEditTextValue();

        if (onChange) {
            onChangeValueAction(true);
        }
    }

    /**
     * With updateScale false the number is converted from the value's unit into the current one;
     * as in the other scaleValue calls, the target unit comes first. With true the value's own
     * unit is adopted.
     */
    public <T extends Unit> void setValue(ValueUnited<T> value, boolean updateScale, boolean onChange) {
        mValueState = State.VALUE;

        if (!updateScale) {
            T unit = value.getUnit();
            setValueRaw(UnitTools.scaleValue(getUnit(), unit, value.getValue()));

        } else {
            setValueRaw(value.getValue());
            mUnit = value.getUnit();
        }

        updateEditTextValue();

        if (onChange) {
            onChangeValueAction(true);
        }
    }

    /**
     * Sets a value given in the default unit of the unit type, converted to the current unit
     */
    public void setValue(double value) {
        setValue(value, true);
    }

    /**
     * setValue(0, false) leaves the field blank, while setValue(0) shows "0" and notifies.
     */
    public void setValue(double value, boolean onChange) {
        mValueState = State.VALUE;

        setValueRaw(UnitTools.scaleValue(getUnit(), UnitRegistry.getInstance().getUnitDefValue(mUnitType), BigDecimal.valueOf(value)));
        updateEditTextValue(!onChange);

        if (onChange) {
            onChangeValueAction(true);
        }
    }


    public void setValueRaw(BigDecimal v) {
        setValueRaw(v, false);
    }

    /**
     * Stores the number without redrawing or notifying. Null clears mValueS, unless forceZero is
     * set, in which case zero is stored instead.
     */
    public void setValueRaw(BigDecimal v, boolean forceZero) {
        mValue = v;
        if (mValue == null) {
            if (!forceZero) {
                mValueS = "";
                return;

            } else {
                mValue = BigDecimal.ZERO;
            }
        }

        mValueS = getDfForEditedValue().format(mValue);
    }

    public OnChangeListener getOnChangeListener() {
        return mOnChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public UnitFilter getUnitFilter() {
        return mUnitFilter;
    }

    public void setUnitFilter(UnitFilter unitFilter) {
        mUnitFilter = unitFilter;
    }

    private void onChangeUnit() {

        UnitSelector.UnitSelectorListener<Unit> listener = new UnitSelector.UnitSelectorListener<Unit>() {
            @Override
            public void onSelectUnit(Unit unit) {
                onChangeUnit(unit);
            }
        };

        // The raw Class cast lets the wildcard-typed mUnitClass fit UnitSelector's type parameter.
        UnitSelector<Unit> selector = new UnitSelector<>(getContext(), (Class)mUnitClass, mUnitFilter, listener);

        selector.run();
    }

    /**
     * The conversion must read the old mUnit before it is replaced below.
     */
    private void onChangeUnit(Unit unit) {
        if (mValueAutoScale) {
            setValueRaw(UnitTools.scaleValue(unit, mUnit, mValue));
        }

        mUnit = unit;
        updateEditTextValue();
        onChangeValueAction(true);
    }

    private void onMore() {
        // The chosen preset replaces the current value; it is not added to it.
        DialogListSelect d = new DialogListSelect(getContext(), DialogListSelect.createModel(new String[]{"0", "1", "5", "10", "50", "100", "500", "1000"}), new DialogListSelect.DialogListSelectListener() {
            @Override
            public void onAction(DialogListSelect dialog, int index, DialogListSelect.DialogListSelectItemModel item) {
                onMore(BigDecimal.valueOf(Double.valueOf(item.getText())));
            }
        });

        d.show();
    }

    private void onMore(BigDecimal v) {
        setValueRaw(v);
        updateEditTextValue();
        onChangeValueAction(true);
    }

    /**
     * Not called when the value is read-only or no listener is set. finish is false only from
     * typing, and true for focus loss, buttons, unit changes and the setValue overloads.
     */
    private void onChangeValueAction(boolean finish) {
        if (mValueReadOnly || mOnChangeListener == null) {
            return;
        }

        mOnChangeListener.onChange(this, finish);
    }

    /**
     * The value steps by 1 and is clamped at zero, so it never goes negative. An emptied field
     * (mValue null) steps from zero.
     */
    private void onPlusMinus(boolean plus) {
        BigDecimal v = mValue != null ? mValue : BigDecimal.ZERO;

        if (plus) {
            v = v.add(BigDecimal.ONE);
        } else {
            v = v.subtract(BigDecimal.ONE);
        }

        // Stepping 0.5 down gives -0.5, which is clamped to 0.
        if (v.signum() < 0) {
            v = BigDecimal.ZERO;
        }

        setValueRaw(v);
        updateEditTextValue();
        onChangeValueAction(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_value_united_button_more:
                onMore();
                break;
            case R.id.edit_value_united_button_plus:
            case R.id.edit_value_united_button_minus:
                // Plus and minus share one branch; the clicked id selects the direction.
                onPlusMinus(v.getId() == R.id.edit_value_united_button_plus);
                break;
            case R.id.edit_value_united_button_unit:
                onChangeUnit();
                break;
        }
    }

}
