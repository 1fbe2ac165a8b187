package com.bridelor.constrcalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FinanceCreditTest {

    private Activity mActivity;

    @Before
    public void openScreen() {
        mActivity = Robolectric.buildActivity(ActivityCalcFinanceCredit.class).setup().get();
    }

    private EditText field(int id) {
        return (EditText) mActivity.findViewById(id).findViewById(R.id.edit_value_united_edittext_value);
    }

    private String shown(int id) {
        return field(id).getText().toString();
    }

    @Test
    public void sumTermAndRateGivePayments() {
        field(R.id.activity_calc_finance_credit_value_source_sum).setText("200000");
        field(R.id.activity_calc_finance_credit_value_source_period).setText("24");
        field(R.id.activity_calc_finance_credit_value_source_stavka).setText("12");

        assertEquals("9 414.69", shown(R.id.activity_calc_finance_credit_value_result_month_payment));
        assertEquals("225 952.67", shown(R.id.activity_calc_finance_credit_value_result_total_payment));
        assertEquals("25 952.67", shown(R.id.activity_calc_finance_credit_value_result_over_payment));
        assertEquals("12.98", shown(R.id.activity_calc_finance_credit_value_result_total_percent));
    }

    @Test
    public void termInYearsCountsTwelveMonthsEach() {
        mActivity.findViewById(R.id.activity_calc_finance_credit_value_source_period)
                .findViewById(R.id.edit_value_united_button_unit).performClick();
        ListView units = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_select_list);
        shadowOf(units).performItemClick(1);
        field(R.id.activity_calc_finance_credit_value_source_period).setText("2");

        assertEquals("4 614.49", shown(R.id.activity_calc_finance_credit_value_result_month_payment));
    }
}
