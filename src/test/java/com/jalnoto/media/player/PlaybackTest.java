/*
 * Shared playback tests that the Audio and Player test classes run on their own activity type.
 * Before each test, the media file is made, its duration is registered with ShadowMediaPlayer, and
 * a create listener is set to catch the MediaPlayer the activity makes. The activity is then
 * opened from the intent the browser starts for the tapped file. Controls are clicked by id and
 * the main looper is idled, so posted work runs before the checks. After each test the activity is
 * taken down unless it is already destroyed.
 */
package com.jalnoto.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The jobs that Audio and Player share, run on the activity that the browser opens for a tapped
 * file. ShadowMediaPlayer's media info stands in for the device's decoder.
 */
public abstract class PlaybackTest {
	/**
	 * Length in milliseconds; the first test expects TextView02 to read "2.45" and the seek bar's
	 * maximum to equal this value.
	 */
	static final int DURATION = 245000;

	final Class<? extends Activity> type;
	final String fileName;
	/**
	 * Title expected in TextView04, which may differ from fileName.
	 */
	final String shownName;
	/**
	 * player and media are set by the create listener when the activity makes its MediaPlayer;
	 * they stay null if it makes none.
	 */
	MediaPlayer player;
	ShadowMediaPlayer media;
	/**
	 * Kept so that tests and leave() can drive the activity's later lifecycle steps.
	 */
	ActivityController<? extends Activity> controller;
	Activity activity;

	PlaybackTest(Class<? extends Activity> type, String fileName, String shownName) {
		this.type = type;
		this.fileName = fileName;
		this.shownName = shownName;
	}

	@Before
	public void openFromBrowser() throws Exception {
		File file = AppFlow.make(fileName);
		// Info registered for this exact path lets the shadow prepare the file with this duration;
		// the 0 is its preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(DURATION, 0));
		// Set before the activity is built, so the player it creates is caught; a later create
		// overwrites both fields.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			this.player = player;
			media = shadow;
		});
		SDCard browser = AppFlow.browse();
		AppFlow.tap(browser.getListView(), fileName);
		// setup() runs create, start and resume, so the controls are ready to press.
		controller = Robolectric.buildActivity(type, AppFlow.next(browser)).setup();
		activity = controller.get();
	}

	/** Closing the activity nulls its player, which ends the progress thread. */
	@After
	public void leave() {
		// Tests that already destroyed the activity, such as the closing test, are skipped here so
		// destroy does not run twice.
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Clicks a control and lets the main looper run what it posted, such as a seek. */
	void press(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	int playIcon() {
		// Reads which drawable resource the play button's image came from, to tell play from
		// pause.
		return shadowOf(((ImageView) activity.findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsFileThenPlaysAndPauses() {
		assertEquals(shownName, ((TextView) activity.findViewById(R.id.TextView04)).getText().toString());
		assertEquals("2.45", ((TextView) activity.findViewById(R.id.TextView02)).getText().toString());
		assertEquals(R.drawable.play, playIcon());
		// The first press starts playback and shows the pause icon; a second press pauses and
		// shows play again.
		press(R.id.play);
		assertEquals(State.STARTED, media.getState());
		assertEquals(R.drawable.pause, playIcon());
		assertEquals(DURATION, ((SeekBar) activity.findViewById(R.id.SeekBar01)).getMax());
		press(R.id.play);
		assertEquals(State.PAUSED, media.getState());
		assertEquals(R.drawable.play, playIcon());
	}

	@Test
	public void seeksThreeSecondsOnlyPastTheStart() {
		press(R.id.play);
		// At position 0, forward then rewind must end at 0, not below it.
		press(R.id.forwardicon);
		press(R.id.rewindicon);
		assertEquals(0, player.getCurrentPosition());
		// Advancing the looper clock 10 s moves the playback position to 10000, so forward gives
		// 13000 and rewind returns to 10000.
		ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
		press(R.id.forwardicon);
		assertEquals(13000, player.getCurrentPosition());
		press(R.id.rewindicon);
		assertEquals(10000, player.getCurrentPosition());
	}

	@Test
	public void stepsVolumeFromSevenWithinZeroAndFifteen() {
		// Volume starts at 7, so one increase gives 8, which is applied to the player as 8f.
		press(R.id.volincicon);
		assertEquals("Vol : 8", ShadowToast.getTextOfLatestToast());
		assertEquals(8f, media.getLeftVolume(), 0f);
		// Eight presses take 8 down to 0 and the ninth shows no toast, so the 1 earlier toast plus
		// 8 gives 9.
		for (int i = 0; i < 9; i++) {
			press(R.id.voldecicon);
		}
		// The expected text at 0 has no space after the colon, unlike the other levels.
		assertEquals("Vol :0", ShadowToast.getTextOfLatestToast());
		assertEquals(0f, media.getRightVolume(), 0f);
		assertEquals(9, ShadowToast.shownToastCount());
		// Fifteen presses reach 15 and the sixteenth shows no toast, so 9 plus 15 gives 24.
		for (int i = 0; i < 16; i++) {
			press(R.id.volincicon);
		}
		assertEquals("Vol : 15", ShadowToast.getTextOfLatestToast());
		assertEquals(15f, media.getLeftVolume(), 0f);
		assertEquals(24, ShadowToast.shownToastCount());
	}

	@Test
	public void homeKeepsTheControlsAndClosingReleasesAndOpensMain() {
		press(R.id.play);
		// Going to the background and back starts nothing, and the play button still pauses.
		controller.pause().stop().restart().resume();
		assertNull(AppFlow.next(activity));
		press(R.id.play);
		assertEquals(State.PAUSED, media.getState());
		// Destroying ends the player and starts Main.
		controller.pause().stop().destroy();
		assertEquals(State.END, media.getState());
		assertEquals(Main.class.getName(), AppFlow.next(activity).getComponent().getClassName());
	}

	@Test
	public void unreadableFileSaysSoAndCloses() throws Exception {
		// Keeps the extension so the browser sends the file to the same activity type; for
		// example, song.mp3 gives bad.mp3.
		String bad = "bad" + fileName.substring(fileName.lastIndexOf('.'));
		// The shadow throws IOException when the player is given this path.
		ShadowMediaPlayer.addException(DataSource.toDataSource(AppFlow.make(bad).getAbsolutePath()), new IOException());
		SDCard browser = AppFlow.browse();
		AppFlow.tap(browser.getListView(), bad);
		Activity failed = Robolectric.buildActivity(type, AppFlow.next(browser)).setup().get();
		assertEquals("Cannot play this file", ShadowToast.getTextOfLatestToast());
		assertTrue(failed.isFinishing());
	}
}
