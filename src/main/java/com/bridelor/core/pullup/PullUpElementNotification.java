/*
 * Pull-up element delivered as a system notification: ticket, title and text are translated to the
 * manager's locale and passed with the raw action string to Notifications.info, using the
 * manager's notification icon.
 */
package com.bridelor.core.pullup;

import com.bridelor.core.notifications.Notifications;

public class PullUpElementNotification extends PullUpElement {

	private PullUpLocalizedString mTicket;
	private PullUpLocalizedString mTitle;
	private PullUpLocalizedString mText;
	private String mAction;

	public PullUpElementNotification() {
		super();
		mTicket = new PullUpLocalizedString();
		mTitle = new PullUpLocalizedString();
		mText = new PullUpLocalizedString();
		mAction = null;
	}

	@Override
	public PullUpElementType getType() {
		return PullUpElementType.NOTIFICATION;
	}

	public PullUpLocalizedString getTicket() {
		return mTicket;
	}

	public PullUpLocalizedString getTitle() {
		return mTitle;
	}

	public PullUpLocalizedString getText() {
		return mText;
	}

	public String getAction() {
		return mAction;
	}

	public void setAction(String action) {
		this.mAction = action;
	}

	@Override
	public boolean isValid() {
		// Only the text is required; an empty title or ticket still posts.
		return !getText().isEmpty();
	}

	@Override
	public void execute(PullUpManager manager) {
		// Works with any Context, unlike the dialog elements, which need an Activity.
		Notifications notifications = new Notifications(manager.getContext());
		int smallIcon = manager.getNotificationIcon();
		notifications.info(smallIcon, getTicket().getTranslate(manager.getLocale()), getTitle().getTranslate(manager.getLocale()), getText().getTranslate(
				manager.getLocale()), getAction());
	}

}
