/*
 * Drives the real activities under Robolectric to check the user-visible flow. The flow runs from
 * the welcome menu to the chapter list and the reader, and covers bookmarks, sharing, rating,
 * mail, the flame animation and the interstitial. Helpers click a view, idle the main looper and
 * read back the next started Intent. The test then rebuilds the target activity from that Intent,
 * so screen-to-screen wiring is checked through real extras. HolyBible.animationOff is static and
 * shared by every activity, so each test resets it first.
 */
package com.welvator.app.nivholybible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvator.bible.core.BiblePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	static final String STORE = "https://play.google.com/store/apps/details?id=com.welvator.app.nivholybible";

	@Before
	public void animationOn() {
		// Two tests set this static flag to true. Without this reset the value would leak into
		// later tests and hide the flames there.
		HolyBible.animationOff = false;
	}

	static WelcomeActivity menu() {
		// setup() takes the activity through create, start, resume and visible, so listeners and
		// start-up work such as loading the ad have already run.
		return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
	}

	static BibleActivity read(Intent intent) {
		return Robolectric.buildActivity(BibleActivity.class, intent).setup().get();
	}

	static BibleActivity read(int chapter, int line) {
		// Both extras are zero-based indices: read(0, 0) shows Genesis 1:1 and read(2, 1) shows
		// Genesis 3:2.
		return read(new Intent(RuntimeEnvironment.getApplication(), BibleActivity.class)
				.putExtra("topic", chapter).putExtra("line", line));
	}

	/** Clicks the view and returns the activity that this started, if any. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs any work that the click posted to the main looper before the started Intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity also removes the Intent it returns, and gives null when the click
		// started nothing; the resume test relies on that null.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String verse(Activity activity) {
		return text(activity, R.id.main_quotes_tv);
	}

	static int icon(Activity activity, int id) {
		// getCreatedFromResId tells which drawable resource the icon shows, so the tests can tell
		// the plain bookmark icon from the saved one.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static Intent shared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual ACTION_SEND Intent in EXTRA_INTENT; both the menu share
		// and the verse long-press are unwrapped here.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("NIV Holy Bible", send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	@Test
	public void menuTurnsLightAndShowsResumeIconByBookmark() {
		WelcomeActivity menu = menu();
		assertNotNull(menu.findViewById(R.id.menu_light_IV).getAnimation());
		assertEquals(R.drawable.menu_bookmark, icon(menu, R.id.menu_resume_IV));
		BiblePrefs.setChapter(menu, 0);
		// A fresh menu is built because the test expects the resume icon to reflect the bookmark
		// as it was when the menu was created.
		assertEquals(R.drawable.menu_bookmark_saved, icon(menu(), R.id.menu_resume_IV));
	}

	@Test
	public void startListsTheChapters() {
		Intent intent = click(menu(), R.id.menu_start_IV);
		assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
		ListView list = Robolectric.buildActivity(TopicActivity.class, intent).setup().get().getListView();
		// The adapter must hold every title in the same order, since a list position becomes the
		// chapter index passed to the reader.
		assertEquals(Topics.titles.length, list.getAdapter().getCount());
		for (int i = 0; i < Topics.titles.length; i++)
			assertEquals(Topics.titles[i], list.getAdapter().getItem(i));
	}

	@Test
	public void pickedChapterShowsItsTitleAndFirstLine() {
		TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
		// Position 1 picks the second title, so the reader must open Genesis 2 at line index 0.
		topics.getListView().performItemClick(null, 1, 1);
		BibleActivity bible = read(shadowOf(topics).getNextStartedActivity());
		assertEquals("Genesis 2", text(bible, R.id.main_titleTV));
		assertEquals("Genesis 2:1 - sample text of this verse", verse(bible));
	}

	@Test
	public void linesMoveOneAndStopAtTheEnds() {
		BibleActivity bible = read(0, 0);
		// Going back from the first line leaves the reader on Genesis 1:1. Four steps forward
		// reach only 1:4, not 1:5, so the test data has four lines here and the reader stops at
		// the last one.
		click(bible, R.id.main_prev_lineIV);
		assertTrue(verse(bible).startsWith("Genesis 1:1 "));
		for (int i = 0; i < 4; i++)
			click(bible, R.id.main_next_lineIV);
		assertTrue(verse(bible).startsWith("Genesis 1:4 "));
		click(bible, R.id.main_prev_lineIV);
		assertTrue(verse(bible).startsWith("Genesis 1:3 "));
	}

	@Test
	public void chaptersStartAtTheirFirstLineAndStopAtTheEnds() {
		BibleActivity bible = read(0, 2);
		// On the first chapter, going to the previous chapter changes nothing, not even the line:
		// the reader stays on 1:3 instead of jumping to 1:1.
		click(bible, R.id.main_prev_chapterIV);
		assertTrue(verse(bible).startsWith("Genesis 1:3 "));
		click(bible, R.id.main_next_chapterIV);
		assertEquals("Genesis 2", text(bible, R.id.main_titleTV));
		assertTrue(verse(bible).startsWith("Genesis 2:1 "));
		click(bible, R.id.main_next_chapterIV);
		click(bible, R.id.main_next_lineIV);
		click(bible, R.id.main_next_chapterIV);
		assertEquals("Genesis 3", text(bible, R.id.main_titleTV));
		assertTrue(verse(bible).startsWith("Genesis 3:2 "));
		click(bible, R.id.main_prev_chapterIV);
		assertTrue(verse(bible).startsWith("Genesis 2:1 "));
	}

	@Test
	public void bookmarkIsStoredAndMarksItsLineOnly() {
		BibleActivity bible = read(1, 1);
		assertEquals(R.drawable.bookmark, icon(bible, R.id.main_bookmarkIV));
		click(bible, R.id.main_bookmarkIV);
		assertEquals("Bookmark is set!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, BiblePrefs.getChapter(bible));
		assertEquals(1, BiblePrefs.getLine(bible));
		assertEquals(R.drawable.bookmark_saved, icon(bible, R.id.main_bookmarkIV));
		click(bible, R.id.main_prev_lineIV);
		assertEquals(R.drawable.bookmark, icon(bible, R.id.main_bookmarkIV));
		click(bible, R.id.main_next_chapterIV);
		click(bible, R.id.main_next_lineIV);
		assertEquals(R.drawable.bookmark, icon(bible, R.id.main_bookmarkIV));
	}

	@Test
	public void resumeOpensTheBookmarkOrSaysThereIsNone() {
		WelcomeActivity menu = menu();
		// A null Intent means no activity started; Robolectric runs each test with fresh
		// preferences, so there is no bookmark yet.
		assertNull(click(menu, R.id.menu_resume_IV));
		assertEquals("You have not set any bookmark.", ShadowToast.getTextOfLatestToast());
		BiblePrefs.setChapter(menu, 2);
		BiblePrefs.setLine(menu, 1);
		// The saved indices (2, 1) must reach the reader through the started Intent and show
		// Genesis 3:2.
		BibleActivity bible = read(click(menu, R.id.menu_resume_IV));
		assertEquals("Genesis 3", text(bible, R.id.main_titleTV));
		assertTrue(verse(bible).startsWith("Genesis 3:2 "));
	}

	@Test
	public void helpShowsTheHelpText() {
		click(menu(), R.id.menu_help_IV);
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The help dialog's content view holds the help text as its first child.
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("Bookmark"));
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent intent = click(menu(), R.id.menu_rateus_IV);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().endsWith("details?id=com.welvator.app.nivholybible"));
	}

	@Test
	public void shareSendsTheStoreLink() {
		assertEquals(STORE, shared(click(menu(), R.id.menu_share_IV)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mailGoesToTheFeedbackAddress() {
		Intent intent = click(menu(), R.id.menu_gmail_IV);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:feedback@mail.example", intent.getDataString());
		assertEquals("NIV Holy Bible", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void longPressSharesTheVerse() {
		BibleActivity bible = read(0, 1);
		// performLongClick returns true only when a long-click listener handled the event.
		assertTrue(bible.findViewById(R.id.main_quotes_tv).performLongClick());
		assertEquals(verse(bible), shared(shadowOf(bible).getNextStartedActivity())
				.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void flamesFallAndHideUnlessAnimationIsOff() {
		BibleActivity bible = read(0, 0);
		assertEquals(View.VISIBLE, bible.flameViews[4].getVisibility());
		// The looper, once idle, runs a started animation to its end: look before that.
		bible.findViewById(R.id.main_quotes_tv).performClick();
		// The animation is checked before the looper idles, because idling would run it to its
		// end.
		assertNotNull(bible.flameViews[4].getAnimation());
		assertEquals(View.GONE, bible.flameViews[4].getVisibility());

		HolyBible.animationOff = true;
		bible = read(0, 0);
		// With animation off, the flames are hidden as soon as the reader opens, and moving to
		// another line starts no animation.
		assertEquals(View.GONE, bible.flameViews[0].getVisibility());
		bible.findViewById(R.id.main_next_lineIV).performClick();
		assertNull(bible.flameViews[0].getAnimation());
	}

	/**
	 * Opens the title dialog, presses one button and returns the dialog's title, so each call
	 * checks which question was asked for the state at that moment.
	 */
	static String askAndAnswer(BibleActivity bible, int button) {
		click(bible, R.id.main_titleTV);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void titleDialogNoKeepsAndYesFlipsTheAnimation() {
		BibleActivity bible = read(0, 0);
		// The question names the opposite of the current state. The negative button leaves the
		// flag and the flames as they were, while the positive button flips the flag and the flame
		// visibility together.
		assertEquals("Do you want to stop animation?", askAndAnswer(bible, AlertDialog.BUTTON_NEGATIVE));
		assertFalse(HolyBible.animationOff);
		assertEquals(View.VISIBLE, bible.flameViews[2].getVisibility());
		askAndAnswer(bible, AlertDialog.BUTTON_POSITIVE);
		assertTrue(HolyBible.animationOff);
		assertEquals(View.GONE, bible.flameViews[2].getVisibility());
		assertEquals("Do you want to start animation?", askAndAnswer(bible, AlertDialog.BUTTON_POSITIVE));
		assertFalse(HolyBible.animationOff);
		assertEquals(View.VISIBLE, bible.flameViews[2].getVisibility());
	}

	@Test
	public void menuLoadsAndShowsTheInterstitialOnce() {
		menu();
		// The stub interstitial writes one "Ads" log line each time it is shown. Exactly one line
		// means the menu shows the ad once, with the unit id that the menu passes.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("ca-app-pub-0000000000000000/0000000000"));
		// The log is cleared so that the next check sees only what opening the reader logs; the
		// reader must show no ad.
		ShadowLog.clear();
		read(0, 0);
		assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
	}
}
