/*
 * Picks the template locale from the device's default language: RU when RU's string code equals
 * that language, and EN for any other language.
 */
package com.bridelor.constrcalc.misc;

import com.bridelor.constrcalc.core.template.TemplateLocale;

import java.util.Locale;

public class TemplateLocaleTools {
    public static TemplateLocale getCurrent() {
        String lang = Locale.getDefault().getLanguage();
        return TemplateLocale.RU.getStringCode().equals(lang) ? TemplateLocale.RU : TemplateLocale.EN;
    }
}
