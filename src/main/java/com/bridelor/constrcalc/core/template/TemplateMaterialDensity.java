/*
 * Preset that holds a material density, and whose description is the density's own text form.
 */
package com.bridelor.constrcalc.core.template;

import com.bridelor.constrcalc.core.value.ValueDensity;

/**
 * Плотность материала
 */
public class TemplateMaterialDensity extends TemplateAbstract {

    private static final long serialVersionUID = 1L;

    private ValueDensity mDensity;

    /**
     * Builds an empty USER preset with a fresh density value and null locale, id and name.
     */
    public TemplateMaterialDensity() {
        super(TemplateType.MATERIAL_DENSITY, TemplateKind.USER, null, null, null);
        mDensity = new ValueDensity();
    }

    /**
     * System preset with RU locale that keeps a reference to the given density.
     */
    public TemplateMaterialDensity(String strId, String name, ValueDensity density) {
        super(TemplateType.MATERIAL_DENSITY, TemplateKind.SYSTEM, TemplateLocale.RU, strId, name);
        mDensity = density;
    }

    public ValueDensity getDensity() {
        return mDensity;
    }

    public void setDensity(ValueDensity density) {
        mDensity = density;
    }

    @Override
    public String getDescription() {
        StringBuffer buf = new StringBuffer();
        // The text comes entirely from the density's toString, so a null density fails here.
        buf.append(getDensity().toString());
        return buf.toString();
    }

}
