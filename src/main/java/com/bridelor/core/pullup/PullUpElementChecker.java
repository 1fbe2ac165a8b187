/*
 * Single test deciding whether a given pull-up element passes some condition.
 */
package com.bridelor.core.pullup;

public interface PullUpElementChecker {
	
	boolean check(PullUpElement element);

}
