/*
 * Shows one chapter a verse at a time, starting from the chapter and verse indexes passed as
 * intent extras. loadChapter reads the chapter's asset file into a list of Verse objects. onClick
 * moves through verses or chapters, then redraws the verse and the bookmark icon. Tapping the
 * verse plays a falling animation on five flame images unless HolyBible.animationOff is set, and a
 * long press shares the verse. Tapping the title opens a dialog that toggles that flag, and the
 * bookmark button stores the position through BiblePrefs.
 */
package com.welvator.app.nivholybible;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvator.bible.core.AdManager;
import com.welvator.bible.core.AppUtils;
import com.welvator.bible.core.BiblePrefs;
import com.welvator.bible.core.Verse;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.LinkedList;

/**
 * Once user starts a Bible chapter
 * 
 * */
public class BibleActivity extends Activity implements OnClickListener,
		OnLongClickListener {

	private BufferedReader reader;
	private TextView quoteView;
	private ScrollView scrollView;
	private TextView titleView;

	private ImageView prevChapterButton;
	private ImageView nextChapterButton;
	private ImageView prevLineButton;
	private ImageView nextLineButton;
	private ImageView bookmarkButton;

	private String currentLine = "";

	/**
	 * These are parallel arrays: index i of flameAnimations, flameIds, fallingAnimIds and
	 * flameViews all refer to the same flame, so all four need five entries.
	 */
	private Animation[] flameAnimations = new Animation[5];

	/**
	 * chapterIndex indexes Topics.titles. lineIndex indexes lines and is reset to 0 whenever the
	 * chapter changes.
	 */
	private int chapterIndex = 0;
	private int lineIndex = 0;
	private LinkedList<Verse> lines;

	private int[] flameIds = { R.id.main_f1_IV, R.id.main_f2_IV,
			R.id.main_f3_IV, R.id.main_f4_IV, R.id.main_f5_IV };

	private int[] fallingAnimIds = { R.anim.falling, R.anim.falling,
			R.anim.falling, R.anim.falling, R.anim.falling };

	/**
	 * Package-visible so AnimationToggleListener can show or hide the flames.
	 */
	ImageView[] flameViews = new ImageView[5];

	private AdManager adManager;

	/**
	 * Loads a Chapter depending on [chapterIndex] variable
	 * */
	private void loadChapter() {
		// An out-of-range chapter leaves the current list and text untouched.
		if (chapterIndex < 0 || chapterIndex >= Topics.titles.length)
			return;
		// Each line of the asset file becomes one Verse, so verse n is line n of niv/<title>.txt,
		// counting from 0.
		lines = new LinkedList<Verse>();
		try {
			if (chapterIndex > -1 && chapterIndex < Topics.titles.length) {
				reader = AppUtils.openAsset(this, "niv/"
						+ Topics.titles[chapterIndex] + ".txt");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			currentLine = reader.readLine();
			while (currentLine != null) {
				lines.add(new Verse(currentLine));
				currentLine = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Needs lineIndex to be below the number of lines read. Callers reset it to 0 on a chapter
		// change, while onCreate takes it from the intent.
		quoteView.setText(lines.get(lineIndex).getText());
		titleView.setText(Topics.titles[chapterIndex]);
	}

	/**
	 * Starts the falling animation on every flame, then hides the flames
	 * */
	private void animateFlames() {
		if (HolyBible.animationOff) {
			return;
		}
		// The verse's click listener is detached while the animations start and restored
		// afterwards. Each flame is set GONE right after its animation starts, and the flames stay
		// hidden until onCreate or the animation dialog makes them visible again.
		quoteView.setOnClickListener(null);
		for (int i = 0; i < fallingAnimIds.length; i++) {
			flameViews[i].startAnimation(flameAnimations[i]);
		}

		for (int i = 0; i < fallingAnimIds.length; i++) {
			flameViews[i].setVisibility(View.GONE);
		}

		quoteView.setOnClickListener(this);
	}

	void showAnimationDialog() {
		AlertDialog.Builder builder = new Builder(this);

		// The question depends on the current flag, and the Yes button flips it through
		// AnimationToggleListener.
		String startOrStop = "Do you want to start animation?";
		if (!HolyBible.animationOff) {
			startOrStop = "Do you want to stop animation?";
		}
		builder.setTitle(startOrStop).setCancelable(true)
				.setIcon(R.drawable.ic_launcher)
				.setPositiveButton("Yes", new AnimationToggleListener(this))
				.setNegativeButton("No", new DismissListener(this)).show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// Clicks that arrive before onCreate has built the flames and loaded a chapter are
		// ignored.
		if (flameViews[0] == null)
			return;
		if (lines == null)
			return;

		switch (v.getId()) {
		case R.id.main_quotes_tv:
			animateFlames();
			break;
		case R.id.main_prev_lineIV:
			// The bounds checks return before the shared refresh below, so a tap at the first or
			// last verse changes nothing. For example, with five verses, lineIndex 4 blocks next.
			if (lineIndex <= 0)
				return;
			lineIndex--;
			animateFlames();
			scrollView.scrollTo(0, 0);
			break;
		case R.id.main_next_lineIV:
			if (lineIndex >= lines.size() - 1)
				return;
			lineIndex++;
			animateFlames();
			scrollView.scrollTo(0, 0);
			break;
		case R.id.main_next_chapterIV:
			if (chapterIndex >= Topics.titles.length - 1)
				return;
			chapterIndex++;
			// A new chapter always starts at its first verse, which keeps the index valid for
			// loadChapter.
			lineIndex = 0;
			loadChapter();
			scrollView.scrollTo(0, 0);
			break;
		case R.id.main_prev_chapterIV:
			if (chapterIndex <= 0)
				return;
			chapterIndex--;
			lineIndex = 0;
			loadChapter();
			scrollView.scrollTo(0, 0);
			break;
		case R.id.main_titleTV:
			showAnimationDialog();
			break;
		case R.id.main_bookmarkIV:
			// The bookmark is saved as two separate preference writes, chapter first and then
			// line.
			BiblePrefs.setChapter(this, chapterIndex);
			BiblePrefs.setLine(this, lineIndex);
			Toast.makeText(this, "Bookmark is set!", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		
		// After any handled click, this resets the scroll and shows the verse at lineIndex. It
		// shows the saved bookmark icon only when both stored values equal the current position.
		quoteView.setScrollY(0);
		
		if (lineIndex > -1 && lineIndex < lines.size())
			quoteView.setText(lines.get(lineIndex).getText());
		
		if (BiblePrefs.getLine(this) == lineIndex &&
				BiblePrefs.getChapter(this) == chapterIndex) {
			bookmarkButton.setImageResource(R.drawable.bookmark_saved);
		} else {
			bookmarkButton.setImageResource(R.drawable.bookmark);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.initWindow(this);
		AppUtils.initAds(this);
		AppUtils.initTracking(this);
		setContentView(R.layout.main);

		nextChapterButton = findViewById(R.id.main_next_chapterIV);
		nextChapterButton.setOnClickListener(this);

		prevChapterButton = findViewById(R.id.main_prev_chapterIV);
		prevChapterButton.setOnClickListener(this);

		titleView = findViewById(R.id.main_titleTV);
		titleView.setTypeface(Typeface.createFromAsset(getAssets(),
				"ftltlt.ttf"));
		titleView.setOnClickListener(this);

		bookmarkButton = findViewById(R.id.main_bookmarkIV);
		bookmarkButton.setOnClickListener(this);

		// Missing extras default to chapter 0, verse 0.
		chapterIndex = getIntent().getIntExtra("topic", 0);
		lineIndex = getIntent().getIntExtra("line", 0);

		// flames
		for (int i = 0; i < fallingAnimIds.length; i++) {
			flameAnimations[i] = AnimationUtils.loadAnimation(this,
					fallingAnimIds[i]);
			flameViews[i] = AppUtils.findImageView(this, flameIds[i]);
			if (HolyBible.animationOff) {
				flameViews[i].setVisibility(View.GONE);
			} else {
				flameViews[i].setVisibility(View.VISIBLE);
			}
		}

		// quoteView and titleView must be found before loadChapter, which writes to both.
		// scrollView is only used by later clicks, so it is found afterwards.
		quoteView = findViewById(R.id.main_quotes_tv);
		quoteView.setTypeface(Typeface.createFromAsset(getAssets(),
				"ftltlt.ttf"));
		quoteView.setOnClickListener(this);
		quoteView.setOnLongClickListener(this);

		prevLineButton = findViewById(R.id.main_prev_lineIV);
		nextLineButton = findViewById(R.id.main_next_lineIV);

		prevLineButton.setOnClickListener(this);
		nextLineButton.setOnClickListener(this);

		loadChapter();

		scrollView = findViewById(R.id.main_quote_SV);

		// This is the same bookmark icon check that ends onClick.
		if (BiblePrefs.getLine(this) == lineIndex &&
				BiblePrefs.getChapter(this) == chapterIndex) {
			bookmarkButton.setImageResource(R.drawable.bookmark_saved);
		} else {
			bookmarkButton.setImageResource(R.drawable.bookmark);
		}

		// adman
		adManager = new AdManager(this);
		adManager.init("ca-app-pub-0000000000000000/0000000000");
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, and the verse's current text is what gets
		// shared.
		if (v.getId() == R.id.main_quotes_tv) {
			AppUtils.share(this, "NIV Holy Bible", quoteView.getText().toString());
			return true;
		}
		return false;
	}
}
