/*
 * Preset for a wallpaper roll size in two dimensions, described as length x height.
 */
package com.bridelor.constrcalc.core.template;

import com.bridelor.constrcalc.core.value.ValueSize2d;

/**
 * Рулон обоев
 */
public class TemplateWallpaperRollSize extends TemplateAbstract {

    private static final long serialVersionUID = 1L;

    private ValueSize2d mSize;

    /**
     * Builds an empty USER preset with a fresh size and null locale, id and name, to be filled in
     * through setters.
     */
    public TemplateWallpaperRollSize() {
        super(TemplateType.WALLPAPER_ROLL_ZIE, TemplateKind.USER, null, null, null);
        mSize = new ValueSize2d();
    }

    /**
     * System presets get SYSTEM kind and RU locale and keep a reference to the given size.
     */
    public TemplateWallpaperRollSize(String strId, String name, ValueSize2d size) {
        super(TemplateType.WALLPAPER_ROLL_ZIE, TemplateKind.SYSTEM, TemplateLocale.RU, strId, name);
        mSize = size;
    }

    public ValueSize2d getSize() {
        return mSize;
    }

    public void setSize(ValueSize2d size) {
        mSize = size;
    }

    @Override
    public String getDescription() {
        // Needs a non-null size whose length and height are both non-null.
        StringBuffer buf = new StringBuffer();
        buf.append(getSize().getLength().toString());
        buf.append(" x ");
        buf.append(getSize().getHeight().toString());
        return buf.toString();
    }
}
