/*
 * Checks whether Google Play services are usable on the device and, when they are not, leads the
 * user through dialogs that end with closing the application. Every failure path ends in
 * exitApplicationAfterGooglePlayServicesUnavailable, which shows an info dialog and exits when it
 * is confirmed. The resolution flows use one request code, so the host activity must pass its
 * results to onActivityResult here for the return from those flows to reach the exit dialog.
 */
package com.bridelor.core.gms;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bridelor.core.R;
import com.bridelor.core.app.Application;
import com.bridelor.core.ui.Dialogs;

public class GooglePlayServicesSupport {

	private final static String TAG = GooglePlayServicesSupport.class.getSimpleName();

	/**
	 * Request code shared by the library error dialog and both store intents; onActivityResult
	 * matches only this value.
	 */
	private static final int GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Returns true only for ConnectionResult.SUCCESS. A false return means an exit flow has
	 * already started: through the library dialog for user-resolvable errors, or directly
	 * otherwise.
	 */
	public static boolean checkGooglePlayServicesAvailable(final Activity activity) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		final int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
		if (status != ConnectionResult.SUCCESS) {
			if (googleApiAvailability.isUserResolvableError(status)) {
				Dialog dialog = null;
				// Any failure while building the dialog is swallowed, leaving dialog null so the
				// code falls back to the exit dialog.
				try {
					dialog = googleApiAvailability.getErrorDialog(activity, status, GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST);
				} catch (Throwable ignored) {
				}
				if (dialog != null) {
					// The exit flow is tied to dismissal, so every way the error dialog closes
					// leads to it.
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							exitApplicationAfterGooglePlayServicesUnavailable(activity);
						}
					});
					dialog.show();
				} else {
					exitApplicationAfterGooglePlayServicesUnavailable(activity);
				}
			} else {
				exitApplicationAfterGooglePlayServicesUnavailable(activity);
			}
			return false;
		}
		return true;
	}

	/**
	 * Does not separate resolvable from unresolvable errors; any status other than SUCCESS goes to
	 * the store-redirect prompt.
	 */
	public static boolean checkGooglePlayServicesAvailableAndTryDownloadIt(final Activity activity) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		final int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
		if (status != ConnectionResult.SUCCESS) {
			confirmRedirectToDownloadGooglePlayServices(activity);
			return false;
		}
		return true;
	}

	/**
	 * Returns true when the request code belongs to this class, so the caller can stop its own
	 * handling. The result code and data are not read; every return from the resolution flow
	 * starts the exit dialog.
	 */
	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST:
			exitApplicationAfterGooglePlayServicesUnavailable(activity);
			return true;
		default:
			return false;
		}
	}

	private static void exitApplicationAfterGooglePlayServicesUnavailable(final Activity activity) {
		// The Runnable runs when the info dialog is confirmed and asks the application singleton
		// to exit from this activity.
		Dialogs.info(activity, R.string.dialog_application_will_be_closed_title, R.string.dialog_application_will_be_closed_message, new Runnable() {
			@Override
			public void run() {
				Application.getInstance().exit(activity);
			}
		});
	}

	/**
	 * The positive button tries the Play Store app link, then the web link, and only when both
	 * fail to start shows a short toast and the exit dialog. The negative button goes straight to
	 * the exit dialog.
	 */
	public static void confirmRedirectToDownloadGooglePlayServices(final Activity activity) {
		Dialogs.confirm(activity, R.string.dialog_go_to_google_play_services_title, R.string.dialog_go_to_google_play_services_message,
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setData(Uri.parse("market://details?id=com.google.android.gms"));
				// A false return is read as failure to start the store app, which leads to trying
				// the same intent with the https web address.
				if (!Application.getInstance().tryStartActivityForResult(activity, i, GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST)) {
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
					if (!Application.getInstance().tryStartActivityForResult(activity, i, GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST)) {
						Toast.makeText(activity, activity.getResources().getString(R.string.message_error_open_play_market), Toast.LENGTH_SHORT).show();
						exitApplicationAfterGooglePlayServicesUnavailable(activity);
					}
				}
			}
		},
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitApplicationAfterGooglePlayServicesUnavailable(activity);
			}
		}, 0, 0);
	}

}
