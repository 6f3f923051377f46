/*
 * Handles the Yes button of BibleActivity's animation dialog. It flips the global
 * HolyBible.animationOff flag and makes every flame view match it: turning animation off hides
 * them, turning it on shows them. The dialog is dismissed afterwards.
 */
package com.welvator.app.nivholybible;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

class AnimationToggleListener implements OnClickListener {

	final BibleActivity activity;
	
	AnimationToggleListener(BibleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!HolyBible.animationOff) {
			HolyBible.animationOff = true;
			for (int i = 0; i < activity.flameViews.length; i++) {
				activity.flameViews[i].setVisibility(View.GONE);
			}
		} else {
			HolyBible.animationOff = false;
			for (int i = 0; i < activity.flameViews.length; i++) {
				activity.flameViews[i].setVisibility(View.VISIBLE);
			}
		}
		dialog.dismiss();
	}
}
