/*
 * Pull-up element shown as a yes/no alert dialog on an Activity: title, text and both button
 * labels come from the manager's locale, each button may run its own action, and a cancelable
 * element adds a "don't show again" checkbox that makes either button call manager.cancelElement
 * with this element's id. When the context is not an Activity, execute does nothing.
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

public class PullUpElementQuestion extends PullUpElement {

	// The title/text of the question
	private PullUpLocalizedString mTitle;
	private PullUpLocalizedString mText;

	// The yes button
	private PullUpLocalizedString mButtonYes;
	private String mActionYes;

	// The no button
	private PullUpLocalizedString mButtonNo;
	private String mActionNo;

	public PullUpElementQuestion() {
		super();
		mTitle = new PullUpLocalizedString();
		mText = new PullUpLocalizedString();
		mButtonYes = new PullUpLocalizedString();
		mActionYes = null;
		mButtonNo = new PullUpLocalizedString();
		mActionNo = null;
	}

	@Override
	public PullUpElementType getType() {
		return PullUpElementType.QUESTION;
	}

	public PullUpLocalizedString getTitle() {
		return mTitle;
	}

	public PullUpLocalizedString getText() {
		return mText;
	}

	public PullUpLocalizedString getButtonYes() {
		return mButtonYes;
	}

	public String getActionYes() {
		return mActionYes;
	}

	public void setActionYes(String actionYes) {
		this.mActionYes = actionYes;
	}

	public PullUpLocalizedString getButtonNo() {
		return mButtonNo;
	}

	public String getActionNo() {
		return mActionNo;
	}

	public void setActionNo(String actionNo) {
		this.mActionNo = actionNo;
	}

	@Override
	public boolean isValid() {
		// Needs some title or text and at least one non-blank action: a title with no actions is
		// invalid, while a text with only a No action is valid.
		return !(getTitle().isEmpty() && getText().isEmpty()) && (StringUtils.isNonBlank(getActionYes()) || StringUtils.isNonBlank(getActionNo()));
	}

	@SuppressLint("InflateParams") 
	@Override
	public void execute(final PullUpManager manager) {
		if (manager.getContext() instanceof Activity) {
			Activity activity = (Activity) manager.getContext();
			final DialogInterface.OnClickListener onYes;
			if (StringUtils.isNonBlank(getActionYes())) {
				// Listeners exist only for non-blank actions; a null listener leaves its button
				// just dismissing the dialog.
				onYes = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Tools.executeAction(manager.getContext(), getActionYes());
					}
				};
			} else
				onYes = null;
			final DialogInterface.OnClickListener onNo;
			if (StringUtils.isNonBlank(getActionNo())) {
				onNo = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Tools.executeAction(manager.getContext(), getActionNo());
					}
				};
			} else
				onNo = null;
			String buttonYes = getButtonYes().getTranslate(manager.getLocale());
			if (StringUtils.isBlank(buttonYes)) {
				// Blank translations fall back to the built-in Yes and No labels.
				buttonYes = manager.getContext().getString(R.string.button_dialog_yes);
			}
			String buttonNo = getButtonNo().getTranslate(manager.getLocale());
			if (StringUtils.isBlank(buttonNo)) {
				buttonNo = manager.getContext().getString(R.string.button_dialog_no);
			}
			final AlertDialog.Builder builder = new AlertDialog.Builder(manager.getContext());
			// Back or outside touches close the dialog, running no action and not cancelling the
			// element.
			builder.setTitle(getTitle().getTranslate(manager.getLocale())).setMessage(getText().getTranslate(manager.getLocale())).setCancelable(true);
			final CheckBox dontShowAgian;
			if (isCancelable()) {
				final LayoutInflater inflater = LayoutInflater.from(manager.getContext());
				View dontShowAgainLayout = inflater.inflate(R.layout.dialog_dont_show_again, null);
				dontShowAgian = (CheckBox) dontShowAgainLayout.findViewById(R.id.dialog_dont_show_again_checkbox);
				builder.setView(dontShowAgainLayout);
			} else
				dontShowAgian = null;
			builder.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// Checked before the action, so the element is cancelled even when the Yes
					// action then fails.
					if (isCancelable() && dontShowAgian != null && dontShowAgian.isChecked())
						manager.cancelElement(PullUpElementQuestion.this.getStrId());
					if (onYes != null)
						onYes.onClick(dialog, id);
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// No mirrors Yes: cancel if checked, then the No action, then dismiss.
					if (isCancelable() && dontShowAgian != null && dontShowAgian.isChecked())
						manager.cancelElement(PullUpElementQuestion.this.getStrId());
					if (onNo != null)
						onNo.onClick(dialog, id);
					dialog.dismiss();
				}
			});
			// Only creating and showing the dialog is posted to the activity's UI thread;
			// everything above runs on the caller's thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			});
		}
	}

}
