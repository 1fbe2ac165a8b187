/*
 * Serializable history of seen elements, stored in a file by PullUpManager, holding per element id
 * when it was first loaded, when it was last shown and whether it was canceled.
 */
package com.bridelor.core.pullup;

import java.io.Serializable;
import java.util.ArrayList;

public class PullUpLoadedInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<PullUpLoadedInfoElement> elements;
	
	public ArrayList<PullUpLoadedInfoElement> getElements() {
		// The list is created on first access, so callers never receive null and can add records
		// to it directly.
		if (elements == null) {
			elements = new ArrayList<PullUpLoadedInfoElement>();
		}
		return elements;
	}
	
	/**
	 * Returns the first record whose id equals strId, or null; strId itself must not be null.
	 */
	public PullUpLoadedInfoElement find(String strId) {
		for (PullUpLoadedInfoElement element: getElements()) {
			if (strId.equals(element.getElementStrId())) {
				return element;
			}
		}
		return null;
	}
	
	public static class PullUpLoadedInfoElement implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		private String mElementStrId = null;
		private long mLoadedTime = 0;
		/**
		 * Zero means the element has never been shown, which PullUpManager uses to apply the
		 * first-run delay instead of the repeat rule.
		 */
		private long mLastUsedTime = 0;
		private boolean mCanceled = false;
		
		public String getElementStrId() {
			return mElementStrId;
		}
		
		public void setElementStrId(String elementStrId) {
			mElementStrId = elementStrId;
		}
		
		public long getLoadedTime() {
			return mLoadedTime;
		}
		
		public void setLoadedTime(long loadedTime) {
			mLoadedTime = loadedTime;
		}
		
		public long getLastUsedTime() {
			return mLastUsedTime;
		}
		
		public void setLastUsedTime(long lastUsedTime) {
			mLastUsedTime = lastUsedTime;
		}
		
		public boolean isCanceled() {
			return mCanceled;
		}
		
		public void setCanceled(boolean canceled) {
			mCanceled = canceled;
		}
		
	}
	
}
