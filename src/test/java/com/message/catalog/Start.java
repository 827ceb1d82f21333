package com.message.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app through MainActivity and prints the catalog home; run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Starts MainActivity and lets its background load finish; the tests start the app the same way. */
	static MainActivity launch() {
		PausedExecutorService executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() {
		MainActivity activity = launch();
		System.out.println(((TextView) activity.findViewById(R.id.toolbar_text)).getText());
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.message_text)).getText()
					+ " " + ((TextView) row.findViewById(R.id.number)).getText()
					+ " - " + ((TextView) row.findViewById(R.id.message_text_line)).getText());
		}
	}
}
