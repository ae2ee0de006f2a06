/*
 * Checks Main's launcher screen under Robolectric: the menu's three labels in order, the banner's
 * first child, and what each menu entry starts or ends. Each result is read from the shadow's next
 * started intent or from the activity finishing.
 */
package com.jalnoto.media.player;

import static com.jalnoto.media.player.AppFlow.labels;
import static com.jalnoto.media.player.AppFlow.next;
import static com.jalnoto.media.player.AppFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startsWithMenuAndBanner() {
		Main main = AppFlow.startMain();
		assertEquals(Arrays.asList("External Storage", "Settings", "Exit"),
				labels(main.findViewById(R.id.listView1)));
		RelativeLayout banner = main.findViewById(R.id.rl_adMob1);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void menuOpensBrowserAndSettingsAndExits() {
		Main main = AppFlow.startMain();
		ListView menu = main.findViewById(R.id.listView1);
		// Each next() call takes the intent started by the tap just before it, so taps and checks
		// alternate; Exit comes last because it finishes the activity.
		tap(menu, "External Storage");
		assertEquals(SDCard.class.getName(), next(main).getComponent().getClassName());
		tap(menu, "Settings");
		assertEquals(Settings.ACTION_SETTINGS, next(main).getAction());
		tap(menu, "Exit");
		assertTrue(main.isFinishing());
	}
}
