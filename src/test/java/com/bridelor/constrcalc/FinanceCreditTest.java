/*
 * Drives the credit calculator screen by typing into its sum, term and rate fields and reading the
 * result fields back as displayed text. One test uses the calculator object directly instead. Each
 * test opens a new activity in openScreen. The fields recalculate as text is typed, so the
 * assertions follow the type calls with no explicit trigger.
 */
package com.bridelor.constrcalc;

import static com.bridelor.constrcalc.CalcScreensTest.value;
import static com.bridelor.constrcalc.Fields.pick;
import static com.bridelor.constrcalc.Fields.shown;
import static com.bridelor.constrcalc.Fields.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bridelor.constrcalc.core.calc.CalcFinanceCredit;
import com.bridelor.constrcalc.core.unit.UnitPeriod;
import com.bridelor.constrcalc.core.value.ValuePeriod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinanceCreditTest {

    private Activity mActivity;

    @Before
    public void openScreen() {
        mActivity = Robolectric.buildActivity(ActivityCalcFinanceCredit.class).setup().get();
    }

    @Test
    public void sumTermAndRateGivePayments() {
        type(mActivity, R.id.activity_calc_finance_credit_value_source_sum, "200000");
        type(mActivity, R.id.activity_calc_finance_credit_value_source_period, "24");
        type(mActivity, R.id.activity_calc_finance_credit_value_source_stavka, "12");

        // The payment is the annuity figure at 1% a month: 200000·0.01/(1−1.01^−24) ≈ 9414.69. The
        // total is 24 unrounded payments, giving 225952.67 rather than 24·9414.69 = 225952.56. The
        // overpayment is total minus 200000, and 12.98 is that overpayment as a percent of the
        // sum.
        assertEquals("9 414.69", shown(mActivity, R.id.activity_calc_finance_credit_value_result_month_payment));
        assertEquals("225 952.67", shown(mActivity, R.id.activity_calc_finance_credit_value_result_total_payment));
        assertEquals("25 952.67", shown(mActivity, R.id.activity_calc_finance_credit_value_result_over_payment));
        assertEquals("12.98", shown(mActivity, R.id.activity_calc_finance_credit_value_result_total_percent));
    }

    @Test
    public void termInYearsCountsTwelveMonthsEach() {
        // Opens the term's unit list, where row 1 must be the unit that makes "2" mean 24 months.
        // Only the term is typed, so the payment rests on the screen's default sum and rate.
        mActivity.findViewById(R.id.activity_calc_finance_credit_value_source_period)
                .findViewById(R.id.edit_value_united_button_unit).performClick();
        pick(1);
        type(mActivity, R.id.activity_calc_finance_credit_value_source_period, "2");

        assertEquals("4 614.49", shown(mActivity, R.id.activity_calc_finance_credit_value_result_month_payment));
    }

    @Test
    public void termOfOneAndAHalfYearsIsEighteenMonths() {
        // the screen's field takes whole years; the calculator takes any term
        CalcFinanceCredit calc = new CalcFinanceCredit();
        calc.setSourcePeriod(new ValuePeriod(UnitPeriod.YEAR, 1.5));
        calc.calc();
        // Sum and rate are the calculator's defaults; a tolerance of half a cent requires the
        // payment to round to 6005.71.
        assertEquals(6005.71, calc.getResultMonthPayment().doubleValue(), 0.005);
    }

    @Test
    public void interestFreeLoanSplitsTheSumOverTheTerm() {
        type(mActivity, R.id.activity_calc_finance_credit_value_source_sum, "120000");
        type(mActivity, R.id.activity_calc_finance_credit_value_source_period, "12");
        type(mActivity, R.id.activity_calc_finance_credit_value_source_stavka, "0");

        // At 0% the annuity formula would be 0/0, so this checks a plain split: 120000 / 12 =
        // 10000 a month, with nothing over.
        assertEquals(10000, value(mActivity, R.id.activity_calc_finance_credit_value_result_month_payment), 1e-6);
        assertEquals(120000, value(mActivity, R.id.activity_calc_finance_credit_value_result_total_payment), 1e-6);
        assertEquals(0, value(mActivity, R.id.activity_calc_finance_credit_value_result_over_payment), 1e-6);
    }
}
