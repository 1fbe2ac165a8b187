/*
 * Shows its localized text as a short toast, and counts as valid only while at least one
 * translation is non-blank.
 */
package com.bridelor.core.pullup;

import android.app.Activity;
import android.widget.Toast;

public class PullUpElementToast extends PullUpElement {
	
	private PullUpLocalizedString mText;
	
	public PullUpElementToast() {
		super();
		mText = new PullUpLocalizedString();
	}
	
	@Override
	public PullUpElementType getType() {
		return PullUpElementType.TOAST;
	}
	
	public PullUpLocalizedString getText() {
		return mText;
	}
	
	@Override
	public boolean isValid() {
		return !getText().isEmpty();
	}
	
	@Override
	public void execute(final PullUpManager manager) {
		// Nothing is shown when the manager's context is not an Activity; the toast is posted to
		// the UI thread because PullUpManager calls execute from its background task.
		if (!getText().isEmpty() && manager.getContext() instanceof Activity) {
			final Activity activity = (Activity) manager.getContext();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(activity, getText().getTranslate(manager.getLocale()), Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}
	}
	
}
