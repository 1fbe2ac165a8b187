/*
 * Preset for a brick, block or slab size in three dimensions, described as length x height x
 * width.
 */
package com.bridelor.constrcalc.core.template;

import com.bridelor.constrcalc.core.value.ValueSize3d;

/**
 * Кирпич/блок/плита
 */
public class TemplateBrickMaterialSize extends TemplateAbstract {

    private static final long serialVersionUID = 1L;

    private ValueSize3d mSize;

    /**
     * Builds an empty USER preset with a fresh size and null locale, id and name, ready to be
     * filled through setters.
     */
    public TemplateBrickMaterialSize() {
        super(TemplateType.BRICK_MATERIAL_SIZE, TemplateKind.USER, null, null, null);
        mSize = new ValueSize3d();
    }

    /**
     * Named presets are marked SYSTEM with the RU locale and keep a reference to the given size
     * object.
     */
    public TemplateBrickMaterialSize(String strId, String name, ValueSize3d size) {
        super(TemplateType.BRICK_MATERIAL_SIZE, TemplateKind.SYSTEM, TemplateLocale.RU, strId, name);
        mSize = size;
    }

    public ValueSize3d getSize() {
        return mSize;
    }

    public void setSize(ValueSize3d size) {
        mSize = size;
    }

    @Override
    public String getDescription() {
        // Prints length, height, width in that order, so it needs a non-null size whose three
        // dimensions are all non-null.
        StringBuffer buf = new StringBuffer();
        buf.append(getSize().getLength().toString());
        buf.append(" x ");
        buf.append(getSize().getHeight().toString());
        buf.append(" x ");
        buf.append(getSize().getWidth().toString());
        return buf.toString();
    }

}
