/*
 * Plain holder for one snapshot of SIM and line identifiers; SIMManager.getCurrentSIMInfo fills
 * every field from TelephonyManager, and nothing here validates the values, so any of them may be
 * null.
 */
package com.bridelor.core.phone.sim;

public class SIMInfo {
	private String mPhoneNumber;
	/**
	 * Filled from the device id, not from the SIM.
	 */
	private String mPhoneId;
	private String mSubscriberId;
	private String mSIMSerial;
	private String mCountryCode;
	/**
	 * Filled from getSimOperator, the numeric operator code of the SIM.
	 */
	private String mOperatorCode;
	private String mOperatorName;
	public String getPhoneNumber() {
		return mPhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.mPhoneNumber = phoneNumber;
	}
	public String getPhoneId() {
		return mPhoneId;
	}
	public void setPhoneId(String phone) {
		this.mPhoneId = phone;
	}
	public String getSubscriberId() {
		return mSubscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.mSubscriberId = subscriberId;
	}
	public String getSIMSerial() {
		return mSIMSerial;
	}
	public void setSIMSerial(String sim) {
		this.mSIMSerial = sim;
	}
	public String getCountryCode() {
		return mCountryCode;
	}
	public void setCountryCode(String countryCode) {
		this.mCountryCode = countryCode;
	}
	public String getOperatorCode() {
		return mOperatorCode;
	}
	public void setOperatorCode(String operatorCode) {
		this.mOperatorCode = operatorCode;
	}
	public String getOperatorName() {
		return mOperatorName;
	}
	public void setOperatorName(String operatorName) {
		this.mOperatorName = operatorName;
	}
}
