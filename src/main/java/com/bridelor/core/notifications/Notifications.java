/*
 * Posts auto-cancelling notifications with default sound, vibration and lights through the system
 * NotificationManager, giving each one the next integer id of this instance and keeping the built
 * Notification in a map under that id.
 */
package com.bridelor.core.notifications;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class Notifications {

	private final Context mContext;
	private final NotificationManager mManager;
	/**
	 * Next id to hand out; counts up from 0 separately in each instance.
	 */
	private int mLastId;
	private final HashMap<Integer, Notification> mNotifications;

	public Notifications(Context context) {
		mContext = context;
		mManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		mLastId=0;
		mNotifications=new HashMap<Integer, Notification>();
	}

	public int info(int icon, String ticket, String title, String text, String action) {
		Intent intent = null;
		if(action!=null) intent = new Intent(action);		
		NotificationCompat.Builder nb = new NotificationCompat.Builder(mContext)
			 .setSmallIcon(icon)
			 .setAutoCancel(true)
			 .setTicker(title)
			 .setContentTitle(title)
			 .setContentText(text)
			 .setWhen(System.currentTimeMillis())
			 .setDefaults(Notification.DEFAULT_ALL);
		// Tapping starts an activity for the action in a new task; without an action the
		// notification has no tap target.
		if(intent!=null) nb.setContentIntent(PendingIntent.getActivity(mContext, 0, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0));
		Notification notification = nb.build();
		mNotifications.put(mLastId, notification);
		mManager.notify(mLastId, notification);
		// Returns the id just used, then advances it.
		return mLastId++;
	}
	
}
