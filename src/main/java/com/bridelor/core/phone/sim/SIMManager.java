/*
 * Reads the current SIM and line details from TelephonyManager into a new SIMInfo; each call is a
 * fresh snapshot, and later SIM changes do not reach earlier results.
 */
package com.bridelor.core.phone.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMManager {

	public static SIMInfo getCurrentSIMInfo(Context context) {
		TelephonyManager tel = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		SIMInfo info = new SIMInfo();
		info.setPhoneNumber(tel.getLine1Number());
		info.setPhoneId(tel.getDeviceId());
		info.setSubscriberId(tel.getSubscriberId());
		info.setSIMSerial(tel.getSimSerialNumber());
		info.setCountryCode(tel.getSimCountryIso());
		info.setOperatorCode(tel.getSimOperator());
		info.setOperatorName(tel.getSimOperatorName());		
		return info;
	}
	
}
