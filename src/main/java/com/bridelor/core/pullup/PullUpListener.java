/*
 * Callback that PullUpManager calls once for each element it selects, before that element
 * executes.
 */
package com.bridelor.core.pullup;

public interface PullUpListener {
	
	public void onPullUpReceive(PullUpElement element);
	
}
