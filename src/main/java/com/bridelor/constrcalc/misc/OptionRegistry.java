/*
 * Keeps two lookups: one from an option type's name to its class, and one from each option value
 * to a string resource id. It uses them to turn option values into display text. init fills both
 * maps in a fixed order, and each class is registered before its values because value registration
 * reads the per-class table the class registration creates. getInstance builds the registry and
 * runs init once. The public methods then resolve a name to its class or default value, or a value
 * to its localized label.
 */
package com.bridelor.constrcalc.misc;

import android.content.Context;

import com.bridelor.constrcalc.R;
import com.bridelor.constrcalc.core.option.Option;
import com.bridelor.constrcalc.core.option.OptionCircuitCosPhi;
import com.bridelor.constrcalc.core.option.OptionCircuitKI;
import com.bridelor.constrcalc.core.option.OptionCircuitType;
import com.bridelor.constrcalc.core.option.OptionGradeOfCement;
import com.bridelor.constrcalc.core.option.OptionGradeOfCementMortar;
import com.bridelor.constrcalc.core.option.OptionGradeOfConcrete;
import com.bridelor.constrcalc.core.option.OptionMasonryThickness;
import com.bridelor.constrcalc.core.option.OptionTools;
import com.bridelor.constrcalc.core.option.OptionWireConductorCount;
import com.bridelor.constrcalc.core.option.OptionWireLaying;
import com.bridelor.constrcalc.core.option.OptionWireMaterial;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionRegistry {

    private static OptionRegistry gInstance;

    /**
     * Keyed by the name OptionTools derives from each class; a second class with the same name
     * would replace the first.
     */
    private Map<String, Class<? extends Option>> mClasses = new HashMap<>();
    /**
     * For each option class, maps each registered value to its string resource id; the inner map
     * exists as soon as the class itself is registered.
     */
    private Map<Class<? extends Option>, Map<Option, Integer>> mDesignations = new HashMap<>();

    /**
     * Each class must be registered before its values, because register(Option, int) fetches the
     * inner map created by register(Class) and throws NullPointerException if it is absent. Values
     * not listed here still display, using their name.
     */
    private void init() {

        register(OptionMasonryThickness.class);
        register(OptionMasonryThickness.ONE, R.string.option_masonry_thickness_one);
        register(OptionMasonryThickness.TWO, R.string.option_masonry_thickness_two);
        register(OptionMasonryThickness.THREE, R.string.option_masonry_thickness_three);
        register(OptionMasonryThickness.FOUR, R.string.option_masonry_thickness_four);

        register(OptionGradeOfCement.class);
        register(OptionGradeOfCement.SCPC300, R.string.option_grade_of_cement_scpc300);
        register(OptionGradeOfCement.PC400D20, R.string.option_grade_of_cement_pc400d20);
        register(OptionGradeOfCement.PC500D20, R.string.option_grade_of_cement_pc500d20);
        register(OptionGradeOfCement.PC550D0, R.string.option_grade_of_cement_pc550d0);
        register(OptionGradeOfCement.PC600D0, R.string.option_grade_of_cement_pc600d0);

        register(OptionGradeOfCementMortar.class);
        register(OptionGradeOfCementMortar.M25, R.string.option_grade_of_cement_mortar_m25);
        register(OptionGradeOfCementMortar.M50, R.string.option_grade_of_cement_mortar_m50);
        register(OptionGradeOfCementMortar.M75, R.string.option_grade_of_cement_mortar_m75);
        register(OptionGradeOfCementMortar.M100, R.string.option_grade_of_cement_mortar_m100);
        register(OptionGradeOfCementMortar.M150, R.string.option_grade_of_cement_mortar_m150);
        register(OptionGradeOfCementMortar.M200, R.string.option_grade_of_cement_mortar_m200);

        register(OptionGradeOfConcrete.class);
        register(OptionGradeOfConcrete.M100, R.string.option_grade_of_concrete_m100);
        register(OptionGradeOfConcrete.M150, R.string.option_grade_of_concrete_m150);
        register(OptionGradeOfConcrete.M200, R.string.option_grade_of_concrete_m200);
        register(OptionGradeOfConcrete.M250, R.string.option_grade_of_concrete_m250);
        register(OptionGradeOfConcrete.M300, R.string.option_grade_of_concrete_m300);
        register(OptionGradeOfConcrete.M350, R.string.option_grade_of_concrete_m350);
        register(OptionGradeOfConcrete.M400, R.string.option_grade_of_concrete_m400);
        register(OptionGradeOfConcrete.M450, R.string.option_grade_of_concrete_m450);
        register(OptionGradeOfConcrete.M500, R.string.option_grade_of_concrete_m500);

        register(OptionWireMaterial.class);
        register(OptionWireMaterial.CU, R.string.option_wire_material_cu);
        register(OptionWireMaterial.AL, R.string.option_wire_material_al);

        register(OptionWireLaying.class);
        register(OptionWireLaying.ON_AIR, R.string.option_wire_laying_on_air);
        register(OptionWireLaying.IN_EARTH, R.string.option_wire_laying_in_earth);

        register(OptionWireConductorCount.class);
        register(OptionWireConductorCount.SINGLECORE, R.string.option_wire_conductor_count_singlecore);
        register(OptionWireConductorCount.MULTICORE, R.string.option_wire_conductor_count_multicore);

        register(OptionCircuitType.class);
        register(OptionCircuitType.ONE_PHASE_220, R.string.option_circuit_type_one_phase_200v);
        register(OptionCircuitType.THREE_PHASE_380, R.string.option_circuit_type_three_phase_380v);

        register(OptionCircuitKI.class);
        register(OptionCircuitKI.KI075, R.string.option_circuit_ki_075);

        register(OptionCircuitCosPhi.class);
        register(OptionCircuitCosPhi.COSPHI1, R.string.option_circuit_cos_phi_1);

    }

    /**
     * Registering a class again replaces its inner map with an empty one, dropping any
     * designations already added for it.
     */
    private void register(Class<? extends Option> clazz) {
        String name = OptionTools.getOptionName(clazz);
        mClasses.put(name, clazz);
        mDesignations.put(clazz, new HashMap<Option, Integer>());
    }

    /**
     * Returns every value OptionTools reports for the class, without filtering, unlike
     * OptionSelector, which keeps only values used for selection; Arrays.asList gives a fixed-size
     * list backed by the array.
     */
    public <T extends Option> List<T> getValues(Class<T> optionClass) {
        return Arrays.asList(OptionTools.getValues(optionClass));
    }

    /**
     * The lookup is keyed by the value's runtime class, which must already be registered;
     * otherwise the map is null and put throws.
     */
    private void register(Option value, int designation) {
        Map<Option, Integer> designations = mDesignations.get(value.getClass());
        designations.put(value, designation);
    }

    /**
     * Resolves the name through mClasses, then lets OptionTools pick the default value of that
     * class.
     */
    public <T extends Option> T getOptionDefValue(String optionName) {
        Class<T> clazz = getOptionClass(optionName);
        return OptionTools.getOptionDefValue(clazz);
    }

    /**
     * Unchecked cast: the caller chooses T, and a mismatch shows up only where the result is used.
     * Returns null for a name that was never registered.
     */
    public <T extends Option> Class<T> getOptionClass(String optionName) {
        return (Class<T>) mClasses.get(optionName);
    }

    /**
     * Uses context.getString when the value's class and the value itself are registered with a
     * nonzero id, and otherwise returns value.name(). Example: OptionWireMaterial.CU yields the
     * text of R.string.option_wire_material_cu, while a value of an unregistered class yields its
     * name.
     */
    public String getOptionDesignation(Context context, Option value) {
        Map<Option, Integer> designations = mDesignations.get(value.getClass());
        if (designations != null) {
            Integer d = designations.get(value);
            // Zero is never a valid Android resource id, so it is treated as no designation.
            if (d != null && d != 0) return context.getString(d);
        }
        return value.name();
    }

    /**
     * On the first call, creates the registry and fills it through init inside the lock, using the
     * same double null check as CalcManager.
     */
    public static OptionRegistry getInstance() {
        if (gInstance == null) {
            synchronized (OptionRegistry.class) {
                if (gInstance == null) {
                    gInstance = new OptionRegistry();
                    gInstance.init();
                }
            }
        }
        return gInstance;
    }

}
