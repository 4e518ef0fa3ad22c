/*
 * Confirm-button listener for the help screen's notice dialog; clicking takes no action beyond the
 * dialog closing.
 */
package com.hm.jiandancmm;

import android.content.DialogInterface;

class Activity2DialogListener implements DialogInterface.OnClickListener {
	private final activity2 activity;
	
	Activity2DialogListener(activity2 activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}

	
}
