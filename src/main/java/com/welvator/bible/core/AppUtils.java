package com.welvator.bible.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Helpers shared by the screens
 */
public class AppUtils {

	/**
	 * Opens a text asset, read as UTF-8
	 * */
	public static BufferedReader openAsset(Context context, String path)
			throws IOException {
		return new BufferedReader(new InputStreamReader(context.getAssets()
				.open(path), StandardCharsets.UTF_8));
	}

	/**
	 * No title bar and full screen; must run before setContentView
	 * */
	public static void initWindow(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * The screens show no ad view; the interstitial is AdManager's
	 * */
	public static void initAds(Activity activity) {
	}

	/**
	 * The app names no tracker to start
	 * */
	public static void initTracking(Activity activity) {
	}

	public static ImageView findImageView(Activity activity, int id) {
		return activity.findViewById(id);
	}

	public static void share(Context context, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, subject));
	}

	/**
	 * Opens this app's page in the store
	 * */
	public static void rateApp(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + context.getPackageName())));
	}

	public static void sendEmail(Context context, String to, String subject,
			String body) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
				+ to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		context.startActivity(intent);
	}
}
