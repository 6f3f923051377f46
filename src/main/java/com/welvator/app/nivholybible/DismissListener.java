/*
 * Dialog button handler that closes the dialog and changes nothing else; it serves as the No
 * choice of BibleActivity's animation dialog.
 */
package com.welvator.app.nivholybible;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissListener implements OnClickListener {

	final BibleActivity activity;
	
	DismissListener(BibleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
