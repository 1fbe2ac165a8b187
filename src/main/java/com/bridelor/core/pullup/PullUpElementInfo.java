/*
 * Pull-up element shown as a one-button alert dialog: title, text and button label are looked up
 * in the manager's locale, an optional action runs on OK, and when the element is cancelable a
 * "don't show again" checkbox lets OK call manager.cancelElement with this element's id. Nothing
 * happens unless the manager's context is an Activity.
 */
package com.bridelor.core.pullup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.bridelor.core.R;
import com.bridelor.core.common.StringUtils;
import com.bridelor.core.common.Tools;

public class PullUpElementInfo extends PullUpElement {

	// The title/text of the dialog
	private PullUpLocalizedString mTitle;
	private PullUpLocalizedString mText;
	
	// The ok button
	private PullUpLocalizedString mButtonOk;
	private String mActionOk;
	
	public PullUpElementInfo() {
		super();
		mTitle=new PullUpLocalizedString();
		mText=new PullUpLocalizedString();
		mButtonOk=new PullUpLocalizedString();
		mActionOk=null;
	}
	
	@Override
	public PullUpElementType getType() {
		return PullUpElementType.INFO;
	}
	
	public PullUpLocalizedString getTitle() {
		return mTitle;
	}

	public PullUpLocalizedString getText() {
		return mText;
	}

	public PullUpLocalizedString getButtonOk() {
		return mButtonOk;
	}

	public String getActionOk() {
		return mActionOk;
	}

	public void setActionOk(String actionOk) {
		this.mActionOk = actionOk;
	}

	@Override
	public boolean isValid() {
		// Valid when title or text has content; the button label and action are optional.
		return !getTitle().isEmpty() || !getText().isEmpty();
	}

	@SuppressLint("InflateParams") 
	@Override
	public void execute(final PullUpManager manager) {
		if(manager.getContext() instanceof Activity) {
			Activity activity=(Activity)manager.getContext();
			final Runnable onOK;
			if(StringUtils.isNonBlank(getActionOk())) {
				onOK = new Runnable() {
					@Override
					public void run() {
						Tools.executeAction(manager.getContext(), getActionOk());
					}			
				};
			}else onOK=null;
			String buttonOk=getButtonOk().getTranslate(manager.getLocale());
			// A blank translation falls back to the built-in OK label.
			if(StringUtils.isBlank(buttonOk)) buttonOk=manager.getContext().getString(R.string.button_dialog_ok);
			final AlertDialog.Builder builder=new AlertDialog.Builder(manager.getContext());
			builder.setTitle(getTitle().getTranslate(manager.getLocale()))
				.setMessage(getText().getTranslate(manager.getLocale()))
				.setCancelable(true);
			final CheckBox dontShowAgian;
			if(isCancelable()) {
				final LayoutInflater inflater = LayoutInflater.from(manager.getContext());
				View dontShowAgainLayout = inflater.inflate(R.layout.dialog_dont_show_again, null);
				dontShowAgian = (CheckBox) dontShowAgainLayout.findViewById(R.id.dialog_dont_show_again_checkbox);
				builder.setView(dontShowAgainLayout);
			}else dontShowAgian=null;
			builder.setPositiveButton(buttonOk, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Cancelling comes before the action, so the element is marked even if the
					// action then throws.
					if(isCancelable() && dontShowAgian!=null && dontShowAgian.isChecked()) manager.cancelElement(PullUpElementInfo.this.getStrId());
					if(onOK!=null) onOK.run();
					dialog.dismiss();
				}
			});
			// Creating and showing the dialog is posted to the activity's UI thread, as window
			// operations require.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog dialog=builder.create();
					dialog.show();
				}
			});
		}
	}

}
