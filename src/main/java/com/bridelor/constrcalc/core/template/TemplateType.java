/*
 * Lists the preset categories and links each one to the class that implements it, so code that
 * holds only a type can reach the matching template class.
 */
package com.bridelor.constrcalc.core.template;

/**
 * Тип шаблона
 */
public enum TemplateType {

    /**
     * Кирпич/блок/плита
     */
    BRICK_MATERIAL_SIZE(TemplateBrickMaterialSize.class),

    /**
     * Проем
     */
    WALL_OPENING_SIZE(TemplateWallOpeningSize.class),

    /**
     * Плотность материала
     */
    MATERIAL_DENSITY(TemplateMaterialDensity.class),

    /**
     * Затирка
     */
    GROUT_SIZE(TemplateGroutSize.class),

    /**
     * Рулон обоев
     */
    WALLPAPER_ROLL_ZIE(TemplateWallpaperRollSize.class);

    /**
     * Each subclass passes its own constant to the base constructor, so this class matches the one
     * whose getType returns the constant.
     */
    private final Class<? extends Template> mClass;

    private TemplateType(Class<? extends Template> clazz) {
        mClass = clazz;
    }

    public Class<? extends Template> getTemplateClass() {
        return mClass;
    }

}
