/*
 * Lets an implementing type expose a String through getStringValue.
 */
package com.bridelor.core.common;

public interface StringValueEnum {

	public String getStringValue();
	
}
