/*
 * Works out a credit from a sum, a period in months or years, and a percentage taken from
 * mSourceStavka, and shows the monthly payment, total payment, total percent and overpayment.
 * onCreate binds the views, limits the period units, makes the activity listener for the three
 * inputs, and calls calcReset. calcResetUI shows the calculator's stored inputs and results, then
 * runs calc, which rebuilds the inputs as value objects, recomputes, and shows the four results or
 * marks all unknown.
 */
package com.bridelor.constrcalc;

import android.os.Bundle;
import android.view.View;

import com.bridelor.constrcalc.core.calc.CalcFinanceCredit;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitFilter;
import com.bridelor.constrcalc.core.unit.UnitMoney;
import com.bridelor.constrcalc.core.unit.UnitPercent;
import com.bridelor.constrcalc.core.unit.UnitPeriod;
import com.bridelor.constrcalc.core.value.ValueMoney;
import com.bridelor.constrcalc.core.value.ValuePercent;
import com.bridelor.constrcalc.core.value.ValuePeriod;
import com.bridelor.constrcalc.misc.CalcManager;
import com.bridelor.constrcalc.ui.controls.EditValueUnited;

public class ActivityCalcFinanceCredit extends ActivityCalcAbstract<CalcFinanceCredit> {

    /**
     * Inputs: a money sum, a period, and mSourceStavka read as a ValuePercent.
     */
    private EditValueUnited mSourceSum;
    private EditValueUnited mSourcePeriod;
    private EditValueUnited mSourceStavka;
    /**
     * Four results, none registered for changes.
     */
    private EditValueUnited mResultMonthPayment;
    private EditValueUnited mResultTotalPayment;
    private EditValueUnited mResultTotalPercent;
    private EditValueUnited mResultOverPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_finance_credit);

        mSourceSum = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_source_sum);
        mSourcePeriod = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_source_period);
        mSourceStavka = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_source_stavka);
        mResultMonthPayment = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_result_month_payment);
        mResultTotalPayment = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_result_total_payment);
        mResultTotalPercent = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_result_total_percent);
        mResultOverPayment = (EditValueUnited) findViewById(R.id.activity_calc_finance_credit_value_result_over_payment);

        // Only MONTH and YEAR pass, so the period field offers just those two units; unlike the
        // other calculator screens, this filter is set once here rather than on each reset.
        mSourcePeriod.setUnitFilter(new UnitFilter() {
            @Override
            public boolean isUnitAvailable(Unit unit) {
                return unit == UnitPeriod.MONTH || unit == UnitPeriod.YEAR;
            }
        });

        // Only the three inputs feed calculation; results are never listened to.
        mSourceSum.setOnChangeListener(this);
        mSourcePeriod.setOnChangeListener(this);
        mSourceStavka.setOnChangeListener(this);

        // Runs after the filter is installed, so the period shown on reset already uses the
        // restricted unit list.
        calcReset();
    }

    @Override
    protected CalcFinanceCredit getCalc() {
        return CalcManager.getInstance().getCalcFinanceCredit();
    }

    @Override
    protected void calcResetUI() {
        CalcFinanceCredit calc = getCalc();

        // Stored inputs go into the fields first, so calc below reads them back unchanged.
        mSourceSum.setValue(calc.getSourceSum());
        mSourcePeriod.setValue(calc.getSourcePeriod());
        mSourceStavka.setValue(calc.getSourceStavka());

        // Stored results are shown before calc overwrites them; if calc fails, the catch replaces
        // them with unknown anyway.
        mResultMonthPayment.setValue(calc.getResultMonthPayment());
        mResultTotalPayment.setValue(calc.getResultTotalPayment());
        mResultTotalPercent.setValue(calc.getResultTotalPercent());
        mResultOverPayment.setValue(calc.getResultOverPayment());

        calc();
    }

    @Override
    protected void calc() {
        // Any Throwable, such as a unit not of the cast type or an error inside calc.calc(),
        // blanks all four results.
        try {
            CalcFinanceCredit calc = getCalc();

            // All three inputs are set before calc.calc(), each built from the field's current
            // unit and number.
            calc.setSourceSum(new ValueMoney((UnitMoney) mSourceSum.getUnit(), mSourceSum.getValue()));
            calc.setSourcePeriod(new ValuePeriod((UnitPeriod) mSourcePeriod.getUnit(), mSourcePeriod.getValue()));
            calc.setSourceStavka(new ValuePercent((UnitPercent) mSourceStavka.getUnit(), mSourceStavka.getValue()));

            calc.calc();

            // Written only after a successful calc.calc(); if a later getter throws, earlier
            // results already shown are reset to unknown.
            mResultMonthPayment.setValue(calc.getResultMonthPayment());
            mResultTotalPayment.setValue(calc.getResultTotalPayment());
            mResultTotalPercent.setValue(calc.getResultTotalPercent());
            mResultOverPayment.setValue(calc.getResultOverPayment());
        } catch (Throwable t) {
            mResultMonthPayment.setValueUnknown();
            mResultTotalPayment.setValueUnknown();
            mResultTotalPercent.setValueUnknown();
            mResultOverPayment.setValueUnknown();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
