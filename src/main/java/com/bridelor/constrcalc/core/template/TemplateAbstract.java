/*
 * Shared base for the presets that stores their identity fields and leaves only getDescription to
 * subclasses. Type, kind and locale are fixed once the constructor runs, while visibility, string
 * id and name can be changed later through setters.
 */
package com.bridelor.constrcalc.core.template;

public abstract class TemplateAbstract implements Template {

    private static final long serialVersionUID = 1L;

    private final TemplateType mType;

    private final TemplateKind mKind;

    private boolean mVisible;

    private final TemplateLocale mLocale;

    private String mStrId;

    private String mName;

    /**
     * Every new preset starts visible. The subclasses in this package pass null for locale, id and
     * name when they build a user preset, and fill them in when they build a system one.
     */
    protected TemplateAbstract(TemplateType type, TemplateKind kind, TemplateLocale locale, String strId, String name) {
        mType = type;
        mKind = kind;
        mVisible = true;
        mLocale = locale;
        mStrId = strId;
        mName = name;
    }

    @Override
    public TemplateType getType() {
        return mType;
    }

    @Override
    public TemplateKind getKind() {
        return mKind;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(boolean visible) {
        // This flag is only stored here; nothing in this class reads it.
        mVisible = visible;
    }

    @Override
    public TemplateLocale getLocale() {
        return mLocale;
    }

    @Override
    public String getStrId() {
        return mStrId;
    }

    @Override
    public void setStrId(String strId) {
        mStrId = strId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        mName = name;
    }
}
