package com.bridelor.core.pullup;

/**
 * Base for pull-up items: scheduling, priority, version range and repeat settings shared by every
 * type.
 */
public abstract class PullUpElement {
	
	// The id of the pull-up item
	private String mStrId;
	
	// The locale of the item
	private String mLocale;
	
	// The time of the item
	private long mTime;
	
	// The priority of the item
	private PullUpElementPriority mPriority;

	// The delay after launch
	private long mFirstRunDelay;

	// The repeat mode
	private PullUpElementRepeat mRepeat;
	
	// The delay between executions
	private long mRunDelay;

	// Whether the user can stop the pull-up from showing again
	private boolean mCancelable;
	
	// The minimum version
	private long mMinVersion;

	// The maximum version
	private long mMaxVersion;	
	
	// Default Values
	public PullUpElement() {
		// Defaults: normal priority, shown once, no delays, not cancelable, version range 0 to 0.
		mStrId=null;
		mLocale=null;
		mTime=0;
		mPriority=PullUpElementPriority.NORMAL;
		mFirstRunDelay=0;
		mRepeat=PullUpElementRepeat.ONCE;
		mRunDelay=0;
		mCancelable=false;
		mMinVersion=0;
		mMaxVersion=0;
	}
	
	// Getter and Setter
	public String getStrId() {
		return mStrId;
	}
	public void setStrId(String strId) {
		this.mStrId = strId;
	}
	public String getLocale() {
		return mLocale;
	}
	public void setLocale(String locale) {
		this.mLocale = locale;
	}
	public long getTime() {
		return mTime;
	}
	public void setTime(long time) {
		this.mTime = time;
	}
	public PullUpElementPriority getPriority() {
		return mPriority;
	}
	public void setPriority(PullUpElementPriority priority) {
		this.mPriority = priority;
	}
	public long getFirstRunDelay() {
		return mFirstRunDelay;
	}
	public void setFirstRunDelay(long firstRunDelay) {
		this.mFirstRunDelay = firstRunDelay;
	}
	public PullUpElementRepeat getRepeat() {
		return mRepeat;
	}
	public void setRepeat(PullUpElementRepeat repeat) {
		this.mRepeat = repeat;
	}
	public long getRunDelay() {
		return mRunDelay;
	}
	public void setRunDelay(long runDelay) {
		this.mRunDelay = runDelay;
	}
	public boolean isCancelable() {
		return mCancelable;
	}
	public void setCancelable(boolean cancelable) {
		this.mCancelable = cancelable;
	}	
	/**
	 * Sets min and max together so the item targets exactly one version.
	 */
	public void setVersion(long version) {
		setMinVersion(version);
		setMaxVersion(version);
	}	
	public long getMinVersion() {
		return mMinVersion;
	}
	public void setMinVersion(long minVersion) {
		this.mMinVersion = minVersion;
	}
	public long getMaxVersion() {
		return mMaxVersion;
	}
	public void setMaxVersion(long maxVersion) {
		this.mMaxVersion = maxVersion;
	}
	
	// Abstract functions
	public abstract PullUpElementType getType();
	/**
	 * Tells whether the item carries enough content to be shown.
	 */
	public abstract boolean isValid();
	/**
	 * Performs the item using the manager's context and locale.
	 */
	public abstract void execute(PullUpManager manager);
	
}
