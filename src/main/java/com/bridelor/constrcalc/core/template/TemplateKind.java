package com.bridelor.constrcalc.core.template;

/**
 * Вид шаблона
 */
public enum TemplateKind {

    /**
     * Системный шаблон
     */
    SYSTEM,

    /**
     * Пользовательский шаблон
     */
    USER

}
