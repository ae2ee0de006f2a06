/*
 * Tests the storage browser SDCard, opened from Main's menu, against files made in Robolectric's
 * external storage. It covers listing at the root and inside folders, the empty-folder alert,
 * which activity and extra each extension opens, and the two buttons of the invalid-format alert.
 * Each tap's result is read from the next started intent or from the latest alert dialog.
 */
package com.jalnoto.media.player;

import static com.jalnoto.media.player.AppFlow.browse;
import static com.jalnoto.media.player.AppFlow.labels;
import static com.jalnoto.media.player.AppFlow.make;
import static com.jalnoto.media.player.AppFlow.next;
import static com.jalnoto.media.player.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SDCardTest {
	@Test
	public void listsExternalStorage() throws Exception {
		make("song.mp3");
		make("music/inner.mp3");
		SDCard browser = browse();
		// Compared as sets, so row order is not checked; the folder shows by its name, not by its
		// contents.
		assertEquals(new HashSet<String>(Arrays.asList("song.mp3", "music")),
				new HashSet<String>(labels(browser.getListView())));
	}

	@Test
	public void folderListsItsOwnFilesAndEmptyFolderSaysSo() throws Exception {
		File inner = make("music/inner.mp3");
		make("other.mp3");
		// The grandparent of inner is the storage root, so empty sits beside music.
		new File(inner.getParentFile().getParentFile(), "empty").mkdirs();
		SDCard browser = browse();
		// Tapping a folder relists the same browser in place with only that folder's entries, so
		// other.mp3 is left out.
		tap(browser.getListView(), "music");
		assertEquals(Collections.singletonList("inner.mp3"), labels(browser.getListView()));
		tap(browser.getListView(), "inner.mp3");
		// Audio paths travel under extra "j".
		assertEquals(inner.getAbsolutePath(), next(browser).getStringExtra("j"));

		// A fresh browser is opened so that the tap starts from the root again.
		tap(browse().getListView(), "empty");
		assertEquals("Selected Folder Is Empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void mp3OpensAudioAndVideoOpensPlayer() throws Exception {
		File song = make("song.mp3");
		// Each of mp4, 3gp, avi and flv is tried in both cases, plus MPG in capitals; every one
		// goes to Player with its path under extra "k".
		String[] videos = {"a.mp4", "b.MP4", "c.3gp", "d.3GP", "e.avi", "f.AVI", "g.flv", "h.FLV", "i.MPG"};
		for (String video : videos) {
			make(video);
		}
		SDCard browser = browse();
		tap(browser.getListView(), "song.mp3");
		Intent audio = next(browser);
		assertEquals(Audio.class.getName(), audio.getComponent().getClassName());
		assertEquals(song.getAbsolutePath(), audio.getStringExtra("j"));
		for (String video : videos) {
			tap(browser.getListView(), video);
			Intent player = next(browser);
			assertEquals(Player.class.getName(), player.getComponent().getClassName());
			// The expected path is built from song's folder, which is the storage root.
			assertEquals(new File(song.getParentFile(), video).getAbsolutePath(), player.getStringExtra("k"));
		}
	}

	@Test
	public void otherFilesAlertWithOkReopeningAndCancelClosing() throws Exception {
		// .mpeg is not accepted even though .MPG is, and a name with no extension gets the same
		// alert.
		make("clip.mpeg");
		make("readme");
		SDCard browser = browse();
		tap(browser.getListView(), "clip.mpeg");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Invalid Format ! Choose a Valid Format", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Button clicks are delivered through the main looper, so it is idled before checking the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		// OK starts SDCard again.
		assertEquals(SDCard.class.getName(), next(browser).getComponent().getClassName());

		tap(browser.getListView(), "readme");
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Invalid Format ! Choose a Valid Format", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		// Cancel only closes the alert and starts nothing.
		assertNull(next(browser));
	}
}
