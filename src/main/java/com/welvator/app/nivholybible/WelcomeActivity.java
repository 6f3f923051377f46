/*
 * Runs the start menu, with every button routed through onClick. The buttons open the chapter
 * list, resume the bookmarked position in BibleActivity, show a help dialog, or pass rating,
 * sharing and feedback email to AppUtils. onCreate wires the buttons and loads an ad. onResume
 * restarts the spinning light animation and updates the resume icon each time the menu returns to
 * the front, so a bookmark set while reading shows on return.
 */
package com.welvator.app.nivholybible;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvator.bible.core.AdManager;
import com.welvator.bible.core.AppUtils;
import com.welvator.bible.core.BiblePrefs;

/**
 * Displays a menu when the app starts
 * 
 * */
public class WelcomeActivity extends Activity implements OnClickListener {

	private ImageView shareButton;
	private ImageView startButton;
	private ImageView resumeButton;
	private ImageView helpButton;
	private ImageView gmailButton;
	private ImageView rateButton;
	private ImageView lightView;

	private Animation rotateAnim;

	private AdManager adManager;

	/**
	 * Open a list of chapters
	 * */
	private void openTopics() {
		Intent intent = new Intent(this, TopicActivity.class);
		startActivity(intent);
	}

	/**
	 * Show a help dialog
	 * */
	private void showHelp() {
		Dialog helpDialog = new Dialog(this);
		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With no title and a transparent window background, the help layout draws its own frame.
		helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		helpDialog.setContentView(R.layout.help);
		helpDialog.show();
	}

	/**
	 * Opens the bookmarked chapter and line
	 * */
	private void resumeBible() {
		Intent intent = new Intent(this, BibleActivity.class);
		// The stored bookmark becomes the topic and line extras that BibleActivity reads in
		// onCreate.
		intent.putExtra("topic", BiblePrefs.getChapter(this));
		intent.putExtra("line", BiblePrefs.getLine(this));
		startActivity(intent);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_start_IV:
			openTopics();
			break;
		case R.id.menu_resume_IV:
			// BiblePrefs returns -1 for a chapter that was never saved, which means no bookmark
			// exists.
			if (BiblePrefs.getChapter(this) == -1) {
				Toast.makeText(this, "You have not set any bookmark.",
						Toast.LENGTH_LONG).show();
			} else {
				resumeBible();
			}
			break;
		case R.id.menu_help_IV:
			showHelp();
			break;
		case R.id.menu_rateus_IV:
			AppUtils.rateApp(this);
			break;
		case R.id.menu_share_IV:
			AppUtils.share(this, "NIV Holy Bible", "https://play.google.com/store/apps/details?id=" + getPackageName());
			break;
		case R.id.menu_gmail_IV:
			AppUtils.sendEmail(this, "feedback@mail.example", "NIV Holy Bible", "");
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.initWindow(this);
		AppUtils.initAds(this);
		AppUtils.initTracking(this);

		setContentView(R.layout.menu);

		lightView = findViewById(R.id.menu_light_IV);

		startButton = findViewById(R.id.menu_start_IV);
		startButton.setOnClickListener(this);

		resumeButton = findViewById(R.id.menu_resume_IV);
		resumeButton.setOnClickListener(this);

		helpButton = findViewById(R.id.menu_help_IV);
		helpButton.setOnClickListener(this);

		shareButton = findViewById(R.id.menu_share_IV);
		shareButton.setOnClickListener(this);
		
		gmailButton = findViewById(R.id.menu_gmail_IV);
		gmailButton.setOnClickListener(this);
		
		rateButton = findViewById(R.id.menu_rateus_IV);
		rateButton.setOnClickListener(this);
		
		adManager = new AdManager(this);
		adManager.init("ca-app-pub-0000000000000000/0000000000");
		// loadAd sends a request only because init has just created the ad object.
		adManager.loadAd();
	}

	protected void onDestroy() {
		super.onDestroy();
		// rotateAnim is the animation created by the most recent onResume.
		rotateAnim.cancel();
		lightView.clearAnimation();
	}

	protected void onResume() {
		super.onResume();
		rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		lightView.setAnimation(rotateAnim);

		if (BiblePrefs.getLine(this) == 0 && BiblePrefs.getChapter(this) == -1) {
			resumeButton.setImageResource(R.drawable.menu_bookmark);
		} else {
			resumeButton.setImageResource(R.drawable.menu_bookmark_saved);
		}
	}
}
