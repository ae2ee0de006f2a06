package com.jalnoto.media.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Walks the app as a user does: Main's menu, then the storage browser, then a tapped row. */
final class AppFlow {
	private AppFlow() {
	}

	static Main startMain() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Opens the browser from Main's "External Storage" entry. */
	static SDCard browse() {
		Main main = startMain();
		tap(main.findViewById(R.id.listView1), "External Storage");
		return Robolectric.buildActivity(SDCard.class, next(main)).setup().get();
	}

	static List<String> labels(ListView list) {
		ListAdapter adapter = list.getAdapter();
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			labels.add((String) adapter.getItem(i));
		}
		return labels;
	}

	static void tap(ListView list, String label) {
		int position = labels(list).indexOf(label);
		list.performItemClick(null, position, position);
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Makes an empty file, and its folders, in external storage. */
	static File make(String path) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}
}
