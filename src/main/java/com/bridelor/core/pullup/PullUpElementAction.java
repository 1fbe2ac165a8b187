/*
 * Pull-up element whose whole effect is to run one action string through Tools.executeAction with
 * the manager's context.
 */
package com.bridelor.core.pullup;

import com.bridelor.core.common.StringUtils;
import com.bridelor.core.common.Tools;

public class PullUpElementAction extends PullUpElement {
	private String mAction;
	
	public PullUpElementAction() {
		mAction=null;
	}
	
	@Override
	public PullUpElementType getType() {
		return PullUpElementType.ACTION;
	}

	public String getAction() {
		return mAction;
	}

	public void setAction(String action) {
		this.mAction = action;
	}

	@Override
	public boolean isValid() {
		// A blank or null action makes the element invalid.
		return StringUtils.isNonBlank(getAction());
	}

	@Override
	public void execute(PullUpManager manager) {
		// Checked again, so a blank action does nothing even if execute is reached.
		if(StringUtils.isNonBlank(getAction())) {
			Tools.executeAction(manager.getContext(), getAction());
		}
	}

}
