/*
 * Holds one public string constant, LOG_TAG_APP, for package-wide use.
 */
package com.bridelor.core.common;

public class CoreConstants {

	public static final String LOG_TAG_APP = "com.bridelor.core";

}
