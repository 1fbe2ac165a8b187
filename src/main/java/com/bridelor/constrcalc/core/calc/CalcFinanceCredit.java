/*
 * Computes an annuity loan from a sum, a term and a yearly percentage rate. It returns the monthly
 * payment, the total paid, the overpayment, and that overpayment as a percent of the sum. reset
 * sets default inputs (sum 100000, period 12, rate 10) and empty results. calc reads the three
 * inputs, converts the term to whole months, and replaces all four results with new values labeled
 * in RUB and percent.
 */
package com.bridelor.constrcalc.core.calc;

import com.bridelor.constrcalc.core.unit.UnitMoney;
import com.bridelor.constrcalc.core.unit.UnitPercent;
import com.bridelor.constrcalc.core.unit.UnitPeriod;
import com.bridelor.constrcalc.core.value.ValueMoney;
import com.bridelor.constrcalc.core.value.ValuePercent;
import com.bridelor.constrcalc.core.value.ValuePeriod;

import java.math.BigDecimal;

public class CalcFinanceCredit extends CalcAbstract
{

	private static final long serialVersionUID = 1L;

	private ValueMoney mSourceSum;
	private ValuePeriod mSourcePeriod;
	private ValuePercent mSourceStavka;

	private ValueMoney mResultMonthPayment;
	private ValueMoney mResultTotalPayment;
	private ValuePercent mResultTotalPercent;
	private ValueMoney mResultOverPayment;

	public CalcFinanceCredit()
	{
		super( CalcType.FINANCE_CREDIT );
		reset();
	}

	@Override
	public void reset()
	{
		mSourceSum = new ValueMoney( 100000D );
		mSourcePeriod = new ValuePeriod( 12D );
		mSourceStavka = new ValuePercent( 10D );
		mResultMonthPayment = new ValueMoney();
		mResultTotalPayment = new ValueMoney();
		mResultTotalPercent = new ValuePercent();
		mResultOverPayment = new ValueMoney();
	}

	@Override
	public void calc()
	{
		final double S = mSourceSum.doubleValue();
		// A term given in years becomes months before it is truncated to a whole number, so 1.5
		// years becomes 18 months.
		final int T = ( mSourcePeriod.getUnit() == UnitPeriod.YEAR ? mSourcePeriod.decimalValue().multiply( BigDecimal.valueOf( 12 ) ).intValue()
				: mSourcePeriod.decimalValue().intValue() );
		// The rate is taken as a yearly percentage, so 10 means 10 % per year.
		final double r = mSourceStavka.doubleValue();

		// This formula divides by zero when the term is 0 months, and the results then become NaN
		// or infinite. At a rate of 0 % the payment is the sum divided by the term.
		final double P = T;
		// monthly rate from the yearly percentage
		final double i = r / 1200D;
		// annuity payment coefficient
		final double kA = i == 0D ? 1D / P : Math.pow( 1D + i, P ) * i / ( Math.pow( 1D + i, P ) - 1D );
		// With sum 100000, a 12-month term and 10 %, i ≈ 0.0083333, (1+i)^12 ≈ 1.104713 and kA ≈
		// 0.087916. This gives a payment A ≈ 8791.59, a total S2 ≈ 105499.06 and an overpayment ≈
		// 5499.06, about 5.50 % of the sum.
		final double A = kA * S;
		final double S2 = P * A;

		final double mp = A;
		final double tp = S2;
		// A sum of 0 makes A and S2 zero, so this is 0/0 and gives NaN.
		final double tpp = 100D * ( S2 - S ) / S;
		final double op = S2 - S;

		// New value objects replace the old results, so objects fetched through the getters before
		// calc keep the old figures.
		mResultMonthPayment = new ValueMoney( UnitMoney.RUB, mp );
		mResultTotalPayment = new ValueMoney( UnitMoney.RUB, tp );
		mResultTotalPercent = new ValuePercent( UnitPercent.PERCENT, tpp );
		mResultOverPayment = new ValueMoney( UnitMoney.RUB, op );
	}

	public ValueMoney getSourceSum()
	{
		return mSourceSum;
	}

	public void setSourceSum( ValueMoney sourceSum )
	{
		this.mSourceSum = sourceSum;
	}

	public ValuePeriod getSourcePeriod()
	{
		return mSourcePeriod;
	}

	public void setSourcePeriod( ValuePeriod sourcePeriod )
	{
		this.mSourcePeriod = sourcePeriod;
	}

	public ValuePercent getSourceStavka()
	{
		return mSourceStavka;
	}

	public void setSourceStavka( ValuePercent sourceStavka )
	{
		this.mSourceStavka = sourceStavka;
	}

	public ValueMoney getResultMonthPayment()
	{
		return mResultMonthPayment;
	}

	/**
	 * Result setters let callers overwrite results, but the next calc replaces all four.
	 */
	public void setResultMonthPayment( ValueMoney resultMonthPayment )
	{
		this.mResultMonthPayment = resultMonthPayment;
	}

	public ValueMoney getResultTotalPayment()
	{
		return mResultTotalPayment;
	}

	public void setResultTotalPayment( ValueMoney resultTotalPayment )
	{
		this.mResultTotalPayment = resultTotalPayment;
	}

	public ValuePercent getResultTotalPercent()
	{
		return mResultTotalPercent;
	}

	public void setResultTotalPercent( ValuePercent resultTotalPercent )
	{
		this.mResultTotalPercent = resultTotalPercent;
	}

	public ValueMoney getResultOverPayment()
	{
		return mResultOverPayment;
	}

	public void setResultOverPayment( ValueMoney resultOverPayment )
	{
		this.mResultOverPayment = resultOverPayment;
	}

}
