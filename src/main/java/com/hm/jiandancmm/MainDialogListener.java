/*
 * Listener for the main screen's notice dialog button; clicking takes no action beyond the dialog
 * closing.
 */
package com.hm.jiandancmm;

import android.content.DialogInterface;

class MainDialogListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	MainDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
