package com.bridelor.core.phone.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends text messages, optionally retrying on failure and reporting the final result to listeners.
 */
public class SMSManager {
	
	public static interface SMSSendOKListener {
		void onSMSSendOK();
	}

	public static interface SMSSendFailListener {
		/**
		 * lastErrorCode is the broadcast result code, or -1 or -2 when sending threw;
		 * lastException is null for broadcast failures.
		 */
		void onSMSSendFail(int lastErrorCode, Throwable lastException);
	}

	private static final String INTENT_SMS_SENT = "SMS_SENT";
	private static final String INTENT_SMS_DELIVERED = "SMS_DELIVERED"; 

	/** Numbers the calls; each call's number in its actions keeps other calls' broadcasts away. */
	private static final AtomicInteger sCallCount = new AtomicInteger();

	public static void sendSMS(Context context, String phoneNumber, String message) {
		sendSMS(context,phoneNumber,message,null,null,1,0);
	}

	public static void sendSMS(Context context, String phoneNumber, String message, SMSSendOKListener onOK) {
		sendSMS(context,phoneNumber,message,onOK,null,1,0);
	}

	public static void sendSMS(Context context, String phoneNumber, String message, SMSSendOKListener onOK, SMSSendFailListener onFail) {
		sendSMS(context,phoneNumber,message,onOK,onFail,1,0);
	}
	
	/**
	 * retryCount is the total number of attempts, so 1 means no retry; retryDelay is in
	 * milliseconds. Every call registers two new receivers on the context and unregisters them once
	 * the sent result of every part is in, or sending threw.
	 */
	public static void sendSMS(Context context, String phoneNumber, String message, SMSSendOKListener onOK, SMSSendFailListener onFail, int retryCount, int retryDelay) {
		// Both the single and the multipart paths share these pending intents.
		final String call = "." + sCallCount.incrementAndGet();
		final PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(INTENT_SMS_SENT + call), 0);
		final PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(INTENT_SMS_DELIVERED + call), 0);
		final SMSSendFailListener runRetry = new SMSSendFailListener() {
			@Override
			public void onSMSSendFail(final int lastErrorCode, final Throwable lastException) {
				// With retryCount 3 a failure schedules attempts with 2 and then 1 left; only the
				// failure of the last attempt reaches onFail.
				if(retryCount>1) {
					new Timer().schedule(new TimerTask() {
						@Override
						public void run() {
							sendSMS(context, phoneNumber, message, onOK, onFail, retryCount-1, retryDelay);
						}
					}, retryDelay);
				}else if(onFail!=null) {
					onFail.onSMSSendFail(lastErrorCode, lastException);
				}
			}
		};
		final SMSSendOKListener runOK = new SMSSendOKListener() {
			@Override
			public void onSMSSendOK() {
				if(onOK!=null) {
					onOK.onSMSSendOK();
				}
			}
		};
		// sent results still awaited, one per part, and the last failure's code
		final AtomicInteger sentPending = new AtomicInteger(1);
		final int[] sentFailCode = {Activity.RESULT_OK};
		final BroadcastReceiver deliveredReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				switch(getResultCode()) {
				}
			}
		};
		final BroadcastReceiver sentReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context content, Intent intent) {
				boolean error;
				// Any result other than RESULT_OK counts as a failure and is passed to the retry
				// logic.
				switch(getResultCode()) {
					case Activity.RESULT_OK:
						error=false;
						break;
					default:
						error=true;
				}
				if(error) {
					sentFailCode[0]=getResultCode();
				}
				// the message is sent or failed once, when its last part reports
				if(sentPending.decrementAndGet()>0) {
					return;
				}
				context.unregisterReceiver(this);
				context.unregisterReceiver(deliveredReceiver);
				if(sentFailCode[0]==Activity.RESULT_OK) {
					runOK.onSMSSendOK();
				}else{
					runRetry.onSMSSendFail(sentFailCode[0], null);
				}
			}
		};
		context.registerReceiver(sentReceiver, new IntentFilter(INTENT_SMS_SENT + call));
		context.registerReceiver(deliveredReceiver, new IntentFilter(INTENT_SMS_DELIVERED + call));
		// Text that does not fit one message (160 characters, or 70 if any is not in the GSM
		// alphabet) is split and every part gets the same sent and delivered intents, so each part
		// raises its own sent broadcast.
		if(SmsMessage.calculateLength(message, false)[0]>1) {
			SmsManager sms = SmsManager.getDefault();
			ArrayList<String> parts = sms.divideMessage(message);
			ArrayList<PendingIntent> sentArrayIntents = new ArrayList<PendingIntent>();
			ArrayList<PendingIntent> deliveryArrayIntents = new ArrayList<PendingIntent>();
			sentPending.set(parts.size());
			for (int i = 0; i < parts.size(); i++) {
				sentArrayIntents.add(sentPI);
				deliveryArrayIntents.add(deliveredPI);
			}
			try {
				sms.sendMultipartTextMessage(phoneNumber, null, parts, sentArrayIntents, deliveryArrayIntents);
			}catch(Throwable e) {
				// A thrown exception goes through the same retry path as a failed broadcast.
				context.unregisterReceiver(sentReceiver);
				context.unregisterReceiver(deliveredReceiver);
				runRetry.onSMSSendFail(-1, e);
			}
		}else {
			SmsManager sms = SmsManager.getDefault();
			try {
				sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
			}catch(Throwable e) {
				context.unregisterReceiver(sentReceiver);
				context.unregisterReceiver(deliveredReceiver);
				runRetry.onSMSSendFail(-2, e);
			}
		}
	}

}
