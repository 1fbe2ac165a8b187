/*
 * Wraps the language code of a preset's name, with RU and EN as shared instances.
 */
package com.bridelor.constrcalc.core.template;

import java.io.Serializable;
import java.util.Locale;

/**
 * Локаль названия шаблона
 */
public class TemplateLocale implements Serializable {

    private static final long serialVersionUID = 1L;

    public static TemplateLocale RU = new TemplateLocale("ru");

    public static TemplateLocale EN = new TemplateLocale("en");

    private String mStringCode;

    public TemplateLocale(String stringCode) {
        mStringCode = stringCode;
    }

    public String getStringCode() {
        // The code is lowercased with the JVM default locale on each read, so a code stored as
        // "RU" reads back as "ru".
        return mStringCode.toLowerCase(Locale.getDefault());
    }
}
