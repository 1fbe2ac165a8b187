/*
 * Lets an implementing type expose an int through getPersistentValue.
 */
package com.bridelor.core.common;

public interface PersistentEnum {

	public int getPersistentValue();
	
}
