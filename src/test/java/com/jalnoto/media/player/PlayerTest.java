/*
 * Runs the shared playback tests on Player with clip.mp4, and also checks that playing binds the
 * player to VideoView01's surface holder.
 */
package com.jalnoto.media.player;

import static org.junit.Assert.assertSame;

import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends PlaybackTest {
	public PlayerTest() {
		super(Player.class, "clip.mp4", "clip.mp4");
	}

	@Test
	public void playShowsThePictureOnVideoView01() {
		press(R.id.play);
		SurfaceView picture = activity.findViewById(R.id.VideoView01);
		// Reads the holder stored in the player's private field and checks it by identity.
		assertSame(picture.getHolder(), ReflectionHelpers.getField(player, "mSurfaceHolder"));
	}
}
