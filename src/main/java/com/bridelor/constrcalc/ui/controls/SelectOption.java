/*
 * Shows a labelled button that displays an Option value and lets the user pick a new one. Layout
 * attributes supply a label, a read-only flag and an option type string. The type string is
 * resolved through OptionRegistry into the option class used for picking and into a starting
 * value. Pressing the button opens an OptionSelector for that class, and its callback stores the
 * choice, refreshes the button text and notifies the OnChangeListener. setOption changes the value
 * without notifying anyone.
 */
package com.bridelor.constrcalc.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.option.Option;
import com.bridelor.constrcalc.misc.OptionRegistry;
import com.bridelor.constrcalc.misc.OptionSelector;
import com.bridelor.constrcalc.ui.OnChangeListener;
import com.bridelor.core.common.StringUtils;

public class SelectOption extends RelativeLayout implements
        View.OnClickListener {
    private String mOptionLabel;
    private TextView mTvOptionLabel;
    private Button mBtnSelect;
    private Class<? extends Option> mOptionClass;
    private Option mOption;
    private OnChangeListener mOnChangeListener;
    private boolean mOptionReadOnly;
    private String mOptionType;

    public SelectOption(Context context) {
        super(context);
        init(context, null);
    }

    public SelectOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SelectOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the layout into this view first, so that the findViewById calls below can find the
     * label and button. With no attributes (the one-argument constructor), the label and type read
     * as null and read-only reads as false.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.select_option, this);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SelectOption, 0, 0);

        try {
            mOptionLabel = a.getString(R.styleable.SelectOption_optionLabel);
            mOptionReadOnly = a.getBoolean(R.styleable.SelectOption_optionReadOnly, false);
            mOptionType = a.getString(R.styleable.SelectOption_optionType);
        } finally {
            a.recycle();
        }

        // Class and value come from the same type string, so the shown value starts as the
        // registry's default for that type.
        mOptionClass = OptionRegistry.getInstance().getOptionClass(mOptionType);
        mOption = OptionRegistry.getInstance().getOptionDefValue(mOptionType);

        mTvOptionLabel = (TextView) findViewById(R.id.select_option_textview_label);
        mTvOptionLabel.setText(mOptionLabel);
        // A blank label hides the label view entirely instead of leaving an empty row.
        mTvOptionLabel.setVisibility(StringUtils.isBlank(mOptionLabel)
                ? GONE : VISIBLE);

        mBtnSelect = (Button) findViewById(R.id.select_option_button_select);
        // When read-only, the button is disabled, so onClick never fires and the value changes
        // only through setOption.
        mBtnSelect.setEnabled(!mOptionReadOnly);
        mBtnSelect.setOnClickListener(this);

        updateTexts();
    }

    /**
     * The button text is the registry's designation of the current option, recomputed after every
     * change of mOption.
     */
    private void updateTexts() {
        mBtnSelect.setText(OptionRegistry.getInstance()
                .getOptionDesignation(getContext(),mOption));
    }

    public String getLabel() {
        return mOptionLabel;
    }

    public void setLabel(String label) {
        mOptionLabel = label;
        mTvOptionLabel.setText(label);
        mTvOptionLabel.setVisibility(StringUtils.isBlank(mOptionLabel)
                ? GONE : VISIBLE);
    }

    public OnChangeListener getOnChangeListener() {
        return mOnChangeListener;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    /**
     * The raw Class cast lets the wildcard option class fit the selector's generic parameter. The
     * chosen option arrives later through the callback, not as a return value.
     */
    private void onChangeOption() {
        new OptionSelector<>(getContext(), (Class)mOptionClass, new OptionSelector.OptionSelectorListener<Option>() {
            @Override
            public void onSelectOption(Option option) {
                SelectOption.this.onChangeOption(option);
            }
        }).run();
    }

    /**
     * Stores the value and refreshes the text before notifying, so a listener that calls getOption
     * already sees the new choice.
     */
    private void onChangeOption(final Option option) {
        mOption = option;
        updateTexts();
        onChangeOptionAction();
    }

    private void onChangeOptionAction() {
        if (mOnChangeListener != null) {
            // User-driven changes always pass true as the second argument.
            mOnChangeListener.onChange(this, true);
        }
    }

    /**
     * Unchecked cast: the caller picks T, and a wrong pick fails with ClassCastException where the
     * result is assigned.
     */
    public <T extends Option> T getOption() {
        return (T) mOption;
    }

    /**
     * Programmatic update: refreshes the button text but does not call the OnChangeListener.
     */
    public void setOption(Option option) {
        mOption = option;
        updateTexts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_option_button_select:
                onChangeOption();
                break;
            default:
                break;
        }
    }
}
