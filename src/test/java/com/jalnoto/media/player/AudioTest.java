/*
 * Runs the shared playback tests on Audio, whose shown title adds newline and tab.
 */
package com.jalnoto.media.player;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioTest extends PlaybackTest {
	public AudioTest() {
		super(Audio.class, "song.mp3", "song.mp3\n\t");
	}
}
