/*
 * Common contract for presets, each holding a type, a kind and a locale with no setters, a
 * visibility flag, an editable string id and name, and a read-only description.
 */
package com.bridelor.constrcalc.core.template;

import java.io.Serializable;

/**
 * Шаблон
 */
public interface Template extends Serializable {
    public TemplateType getType();
    public TemplateKind getKind();
    public boolean isVisible();
    public void setVisible(boolean visible);
    public String getStrId();
    public void setStrId(String id);
    public TemplateLocale getLocale();
    public String getName();
    public void setName(String name);
    public String getDescription();
}
