/*
 * Keeps display data for units: a serialized name for each unit class, the maximum number of
 * fractional digits for each class, and an Android string resource for each unit value.
 * getInstance builds one shared instance on first use and fills both maps through init before
 * returning it. Classes must be registered before their values, because the value overload reads
 * the class's info record. Lookups fall back when nothing is registered: the designation falls
 * back to the unit's own designation, and the scale falls back to 4.
 */
package com.bridelor.constrcalc.misc;

import android.content.Context;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.unit.Unit;
import com.bridelor.constrcalc.core.unit.UnitAmount;
import com.bridelor.constrcalc.core.unit.UnitArea;
import com.bridelor.constrcalc.core.unit.UnitCurrent;
import com.bridelor.constrcalc.core.unit.UnitDensity;
import com.bridelor.constrcalc.core.unit.UnitDistance;
import com.bridelor.constrcalc.core.unit.UnitMoney;
import com.bridelor.constrcalc.core.unit.UnitPercent;
import com.bridelor.constrcalc.core.unit.UnitPeriod;
import com.bridelor.constrcalc.core.unit.UnitPower;
import com.bridelor.constrcalc.core.unit.UnitPrice;
import com.bridelor.constrcalc.core.unit.UnitPriceFor;
import com.bridelor.constrcalc.core.unit.UnitTools;
import com.bridelor.constrcalc.core.unit.UnitVolume;
import com.bridelor.constrcalc.core.unit.UnitWeight;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitRegistry {

    /**
     * The fractional-digit limit for most physical quantities, and the result of getUnitMaxScale
     * for any class that was never registered.
     */
    private static final int UNIT_MAX_SCALE_DEFAULT = 4;

    /**
     * Created by the first call to getInstance.
     */
    private static UnitRegistry gInstance;

    /**
     * The record for one unit class: its digit limit, and a map from each registered value of that
     * class to its string resource id.
     */
    private static class UnitInfo {
        int mMaxScale;
        Map<Unit, Integer> mDesignations;
    }

    /**
     * Maps the name given by UnitTools.getUnitName to its class. If two classes give the same
     * name, the later registration replaces the earlier one.
     */
    private Map<String, Class<? extends Unit>> mClasses = new HashMap<>();
    /**
     * Keyed by exact runtime class, so lookups by value.getClass() only match a value whose class
     * is the registered one.
     */
    private Map<Class<? extends Unit>, UnitInfo> mInfos = new HashMap<>();


    /**
     * Counts (pieces, periods) get 0 digits; money, prices and percent get 2; the other quantities
     * get the default of 4.
     */
    private void init() {
        // Класс единицы должен быть зарегистрирован до её значений

        // distance
        register(UnitDistance.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitDistance.KILOMETER, R.string.unit_distance_kilometer);
        register(UnitDistance.METER, R.string.unit_distance_meter);
        register(UnitDistance.DECIMETER, R.string.unit_distance_decimeter);
        register(UnitDistance.CENTIMETER, R.string.unit_distance_centimeter);
        register(UnitDistance.MILLIMETER, R.string.unit_distance_milimeter);

        // area
        register(UnitArea.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitArea.METER2, R.string.unit_area_meter_2);
        register(UnitArea.DECIMETER2, R.string.unit_area_decimeter_2);
        register(UnitArea.CENTIMETER2, R.string.unit_area_centimeter_2);
        register(UnitArea.MILLIMETER2, R.string.unit_area_millimeter_2);

        // volume
        register(UnitVolume.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitVolume.METER3, R.string.unit_volume_meter_3);
        register(UnitVolume.DECIMETER3, R.string.unit_volume_decimeter_3);
        register(UnitVolume.CENTIMETER3, R.string.unit_volume_centimeter_3);
        register(UnitVolume.MILLIMETER3, R.string.unit_volume_millimeter_3);

        // weight
        register(UnitWeight.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitWeight.TON, R.string.unit_weight_ton);
        register(UnitWeight.KILOGRAMM, R.string.unit_weight_kilogramm);
        register(UnitWeight.GRAMM, R.string.unit_weight_gramm);

        // density
        register(UnitDensity.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitDensity.KG_M3, R.string.unit_density_kg_m3);
        register(UnitDensity.G_CM3, R.string.unit_density_g_cm3);
        register(UnitDensity.OZ_IN3, R.string.unit_density_oz_in3);

        // amount
        register(UnitAmount.class, 0);
        // PIECE belongs to a class registered with scale 0, so piece counts are shown as whole
        // numbers.
        register(UnitAmount.PIECE, R.string.unit_amount_piece);

        // price
        register(UnitPrice.class, 2);
        register(UnitPrice.RUB, R.string.unit_price_rub);

        // price for
        register(UnitPriceFor.class, 2);
        register(UnitPriceFor.RUB_FOR_M3, R.string.unit_price_for_rub_for_m3);
        register(UnitPriceFor.RUB_FOR_PCS, R.string.unit_price_for_rub_for_pcs);

        // percent
        register(UnitPercent.class, 2);
        register(UnitPercent.PERCENT, R.string.unit_percent_percent);

        // current
        register(UnitCurrent.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitCurrent.AMPER, R.string.unit_current_amper);
        register(UnitCurrent.MILLIAMPER, R.string.unit_current_milliamper);

        // power
        register(UnitPower.class, UNIT_MAX_SCALE_DEFAULT);
        register(UnitPower.WATT, R.string.unit_power_watt);
        register(UnitPower.KILOWATT, R.string.unit_power_kilowatt);

        // period
        register(UnitPeriod.class, 0);
        register(UnitPeriod.DAY, R.string.unit_period_day);
        register(UnitPeriod.MONTH, R.string.unit_period_month);
        register(UnitPeriod.YEAR, R.string.unit_period_year);

        // money
        register(UnitMoney.class, 2);
        register(UnitMoney.RUB, R.string.unit_money_rub);
    }

    /**
     * Registering the same class again replaces its record, which drops any designations already
     * added for it.
     */
    private void register(Class<? extends Unit> clazz, int maxScale) {
        String name = UnitTools.getUnitName(clazz);
        mClasses.put(name, clazz);
        UnitInfo info = new UnitInfo();
        info.mDesignations = new HashMap<>();
        info.mMaxScale = maxScale;
        mInfos.put(clazz, info);
    }

    /**
     * If the value's class has not been registered yet, info is null and the put throws a
     * NullPointerException. Registering the same value again overwrites its resource id.
     */
    private void register(Unit value, int designation) {
        UnitInfo info = mInfos.get(value.getClass());
        info.mDesignations.put(value, designation);
    }

    /**
     * Возвращает список значений дл данной единицы измерения
     * @param unitClass класс единицы
     * @param <T> Класс единицы
     * @return список значений дл данной единицы измерения
     */
    public <T extends Unit> List<T> getValues(Class<T> unitClass) {
        // Passes a null filter to UnitTools and does not consult the maps here.
        return UnitTools.getValues(unitClass, null);
    }

    /***
     * Получить значение единицы "по умолчанию"
     * @param unitName имя единицы
     * @return значение единицы "по умолчанию"
     */
    public <T extends Unit> T getUnitDefValue(String unitName) {
        // The name is resolved through mClasses, so only names registered in init map to a class.
        Class<T> clazz = getUnitClass(unitName);
        return UnitTools.getUnitDefValue(clazz);
    }

    /**
     * Возвращает класс единицы по сериализованному имени
     * @param unitName имя единицы
     * @param <T> Класс единицы
     * @return класс единицы
     */
    public <T extends Unit> Class<T> getUnitClass(String unitName) {
        // The cast is unchecked, so the caller's T is not verified. A mismatch only shows up later
        // as a ClassCastException where a value is used. An unknown name returns null.
        return (Class<T>) mClasses.get(unitName);
    }

    /**
     * Возвращает размерность единицы
     * @param context контекст
     * @param value объект единицы
     * @return размерность единицы или обозначение самой единицы, если не найдена
     */
    public String getUnitDesignation(Context context, Unit value) {
        UnitInfo info = mInfos.get(value.getClass());
        // A value whose class is not registered gets its built-in designation.
        if (info == null || info.mDesignations == null) {
            return value.getDesignation();
        }

        Integer d = info.mDesignations.get(value);
        // 0 is treated as "no resource", because Android never issues resource id 0.
        if (d == null || d == 0) {
            return value.getDesignation();
        }

        // The string is resolved in the locale of the given context.
        return context.getString(d);
    }

    /**
     * Возвращает максимальное количество десятичных знаков в дробной части результата
     * @param value объект единицы
     * @return максимальное количество десятичных знаков в дробной части результата
     */
    public int getUnitMaxScale(Unit value) {
        UnitInfo info = mInfos.get(value.getClass());
        // For example, any UnitAmount value gives 0, and an unregistered class gives 4.
        return info != null ? info.mMaxScale : UNIT_MAX_SCALE_DEFAULT;
    }

    public static UnitRegistry getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (gInstance == null) {
            synchronized (UnitRegistry.class) {
                if (gInstance == null) {
                    gInstance = new UnitRegistry();
                    gInstance.init();
                }
            }
        }
        return gInstance;
    }

}
