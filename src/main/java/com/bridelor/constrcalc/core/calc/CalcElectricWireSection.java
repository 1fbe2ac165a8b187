/*
 * Picks a wire cross-section for a given load. calc turns the source power into a current through
 * the circuit type option, using the KI and cos phi options, and stores that current. It then
 * chooses one of eight section/current table pairs by material, conductor count and laying, and
 * takes the first row whose allowed current is strictly above the computed one. The results are
 * the computed current, the chosen row's allowed current, and the section in mm². calc throws
 * IllegalArgumentException when no table matches the options or when the current exceeds every
 * row.
 */
package com.bridelor.constrcalc.core.calc;

import android.util.Pair;

import com.bridelor.constrcalc.core.option.OptionCircuitCosPhi;
import com.bridelor.constrcalc.core.option.OptionCircuitKI;
import com.bridelor.constrcalc.core.option.OptionCircuitType;
import com.bridelor.constrcalc.core.option.OptionWireConductorCount;
import com.bridelor.constrcalc.core.option.OptionWireLaying;
import com.bridelor.constrcalc.core.option.OptionWireMaterial;
import com.bridelor.constrcalc.core.unit.UnitArea;
import com.bridelor.constrcalc.core.unit.UnitCurrent;
import com.bridelor.constrcalc.core.unit.UnitPower;
import com.bridelor.constrcalc.core.value.ValueArea;
import com.bridelor.constrcalc.core.value.ValueCurrent;
import com.bridelor.constrcalc.core.value.ValuePower;

public class CalcElectricWireSection extends CalcAbstract
{

	private static final long serialVersionUID = 1L;

	/**
	 * These three options choose the table, while the circuit options and power below feed only
	 * the current.
	 */
	private OptionWireConductorCount mSourceWireConductorCount;
	private OptionWireMaterial mSourceWireMaterial;
	private OptionWireLaying mSourceWireLaying;
	private OptionCircuitType mSourceCircuitType;
	private OptionCircuitKI mSourceCircuitKI;
	private OptionCircuitCosPhi mSourceCircuitCosPhi;
	private ValuePower mSourcePower;

	/**
	 * The three results are replaced by new objects on each successful calc. They are not mutated
	 * in place.
	 */
	private ValueCurrent mResultCurrent;
	private ValueCurrent mResultCurrentTableValue;
	private ValueArea mResultSection;

	public CalcElectricWireSection()
	{
		super( CalcType.ELECTRIC_WIRE_SELECTION );
		reset();
	}

	public OptionWireConductorCount getSourceWireConductorCount()
	{
		return mSourceWireConductorCount;
	}

	public void setSourceWireConductorCount( OptionWireConductorCount sourceWireConductorCount )
	{
		this.mSourceWireConductorCount = sourceWireConductorCount;
	}

	public OptionWireMaterial getSourceWireMaterial()
	{
		return mSourceWireMaterial;
	}

	public void setSourceWireMaterial( OptionWireMaterial sourceWireMaterial )
	{
		this.mSourceWireMaterial = sourceWireMaterial;
	}

	public OptionWireLaying getSourceWireLaying()
	{
		return mSourceWireLaying;
	}

	public void setSourceWireLaying( OptionWireLaying sourceWireLaying )
	{
		this.mSourceWireLaying = sourceWireLaying;
	}

	public OptionCircuitType getSourceCircuitType()
	{
		return mSourceCircuitType;
	}

	public void setSourceCircuitType( OptionCircuitType sourceCircuitType )
	{
		this.mSourceCircuitType = sourceCircuitType;
	}

	public OptionCircuitKI getSourceCircuitKI()
	{
		return mSourceCircuitKI;
	}

	public void setSourceCircuitKI( OptionCircuitKI sourceCircuitKI )
	{
		this.mSourceCircuitKI = sourceCircuitKI;
	}

	public OptionCircuitCosPhi getSourceCircuitCosPhi()
	{
		return mSourceCircuitCosPhi;
	}

	public void setSourceCircuitCosPhi( OptionCircuitCosPhi sourceCircuitCosPhi )
	{
		this.mSourceCircuitCosPhi = sourceCircuitCosPhi;
	}

	public ValuePower getSourcePower()
	{
		return mSourcePower;
	}

	public void setSourcePower( ValuePower sourcePower )
	{
		this.mSourcePower = sourcePower;
	}

	public ValueCurrent getResultCurrent()
	{
		return mResultCurrent;
	}

	public ValueCurrent getResultCurrentTableValue()
	{
		return mResultCurrentTableValue;
	}

	public ValueArea getResultSection()
	{
		return mResultSection;
	}

	@Override
	public void reset()
	{
		// Each option falls back to its own default and the power starts at 0 kW, so calc can run
		// right after construction.
		mSourceWireConductorCount = OptionWireConductorCount.getDefault();
		mSourceWireMaterial = OptionWireMaterial.getDefault();
		mSourceWireLaying = OptionWireLaying.getDefault();
		mSourceCircuitType = OptionCircuitType.getDefault();
		mSourceCircuitKI = OptionCircuitKI.getDefault();
		mSourceCircuitCosPhi = OptionCircuitCosPhi.getDefault();
		mSourcePower = new ValuePower( UnitPower.KILOWATT, 0D );
		mResultCurrent = new ValueCurrent();
		mResultCurrentTableValue = new ValueCurrent();
		mResultSection = new ValueArea( UnitArea.MILLIMETER2, 0D );
	}

	// first table entry whose allowed current exceeds the given one, as (section, current)
	private Pair< Double, Double > findMin( double current, double[] sectionList, double[] currentList )
	{
		// This relies on sectionList and currentList being parallel and on currentList rising, so
		// the first hit is the smallest section. The strict < pushes an exact match to the next
		// row, so 30 A in the copper single-core on-air table skips 2.5 mm² (30 A) and gives 4 mm²
		// (39 A).
		for ( int i = 0; i < currentList.length; i++ )
		{
			if ( current < currentList[ i ] )
			{
				return new Pair<>( sectionList[ i ], currentList[ i ] );
			}
		}
		// This happens when the current is at or above the last entry, for example ≥ 431 A for
		// copper single-core on air, or when it is NaN, since NaN compares false.
		return null;
	}

	@Override
	public void calc()
	{
		// The current is stored before any table lookup, so it keeps its new value even if calc
		// later throws.
		mResultCurrent = new ValueCurrent( UnitCurrent.AMPER, mSourceCircuitType.calcCurrent( mSourcePower,
				mSourceCircuitKI, mSourceCircuitCosPhi ) );
		// Copper has 14 sections starting at 1.5 mm², and each copper current array also has 14
		// entries. Aluminium has 13 sections starting at 2.5 mm², and each aluminium current array
		// also has 13 entries. Any edit must keep each pair the same length and ascending.
		final double[] SECTION_CU = new double[] { 1.5D, 2.5D, 4D, 6D, 10D, 16D, 25D, 35D, 50D, 70D, 95D, 120D, 150D,
				185D };
		final double[] CURRENT_CU_SINGLECORE_ONAIR = new double[] { 22D, 30D, 39D, 50D, 68D, 89D, 121D, 147D, 179D,
				226D, 280D, 326D, 373D, 431D };
		final double[] CURRENT_CU_SINGLECORE_INEARTH = new double[] { 30D, 39D, 50D, 62D, 83D, 107D, 137D, 163D, 194D,
				237D, 285D, 324D, 364D, 412D };
		final double[] CURRENT_CU_MULTICORE_ONAIR = new double[] { 21D, 27D, 36D, 46D, 63D, 84D, 112D, 137D, 167D,
				211D, 261D, 302D, 346D, 397D };
		final double[] CURRENT_CU_MULTICORE_INEARTH = new double[] { 27D, 36D, 47D, 59D, 79D, 102D, 133D, 158D, 187D,
				231D, 279D, 317D, 358D, 405D };
		final double[] SECTION_AL = new double[] { 2.5D, 4D, 6D, 10D, 16D, 25D, 35D, 50D, 70D, 95D, 120D, 150D, 185D };
		final double[] CURRENT_AL_SINGLECORE_ONAIR = new double[] { 22D, 30D, 37D, 50D, 68D, 92D, 113D, 139D, 176D,
				217D, 253D, 290D, 336D };
		final double[] CURRENT_AL_SINGLECORE_INEARTH = new double[] { 30D, 39D, 48D, 63D, 82D, 106D, 127D, 150D, 184D,
				221D, 252D, 283D, 321D };
		final double[] CURRENT_AL_MULTICORE_ONAIR = new double[] { 21D, 29D, 37D, 50D, 67D, 87D, 106D, 126D, 161D,
				197D, 229D, 261D, 302D };
		final double[] CURRENT_AL_MULTICORE_INEARTH = new double[] { 28D, 37D, 44D, 59D, 77D, 102D, 123D, 143D, 178D,
				214D, 244D, 274D, 312D };

		// These stay null when an option value matches no case and falls to a default branch, and
		// that leads to the exception below.
		double[] sectionList = null;
		double[] currentList = null;
		switch ( mSourceWireMaterial )
		{
		case CU:
			sectionList = SECTION_CU;
			switch ( mSourceWireConductorCount )
			{
			case SINGLECORE:
				switch ( mSourceWireLaying )
				{
				case ON_AIR:
					currentList = CURRENT_CU_SINGLECORE_ONAIR;
					break;
				case IN_EARTH:
					currentList = CURRENT_CU_SINGLECORE_INEARTH;
					break;
				default:
					break;
				}
				break;
			case MULTICORE:
				switch ( mSourceWireLaying )
				{
				case ON_AIR:
					currentList = CURRENT_CU_MULTICORE_ONAIR;
					break;
				case IN_EARTH:
					currentList = CURRENT_CU_MULTICORE_INEARTH;
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		case AL:
			sectionList = SECTION_AL;
			switch ( mSourceWireConductorCount )
			{
			case SINGLECORE:
				switch ( mSourceWireLaying )
				{
				case ON_AIR:
					currentList = CURRENT_AL_SINGLECORE_ONAIR;
					break;
				case IN_EARTH:
					currentList = CURRENT_AL_SINGLECORE_INEARTH;
					break;
				default:
					break;
				}
				break;
			case MULTICORE:
				switch ( mSourceWireLaying )
				{
				case ON_AIR:
					currentList = CURRENT_AL_MULTICORE_ONAIR;
					break;
				case IN_EARTH:
					currentList = CURRENT_AL_MULTICORE_INEARTH;
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		Pair< Double, Double > res = null;
		if ( sectionList != null && currentList != null )
		{
			// For 45 A on copper multi-core in air, 21, 27 and 36 are not above 45, but 46 is,
			// which gives row 3: 6 mm² at 46 A.
			res = findMin( mResultCurrent.doubleValue(), sectionList, currentList );
		}
		if ( res == null )
		{
			// This is thrown without a message both for an unmatched option combination and for a
			// current too large for the table. When it is thrown, the table value and section keep
			// their previous values.
			throw new IllegalArgumentException();
		}
		// In the pair, second is the allowed current and first is the section.
		mResultCurrentTableValue = new ValueCurrent( UnitCurrent.AMPER, res.second );
		mResultSection = new ValueArea( UnitArea.MILLIMETER2, res.first );
	}

}
