package com.message.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.message.catalog.database.MsgDatabase;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app through MainActivity and prints the catalog home; run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static PausedExecutorService executor;

	/** Starts MainActivity and lets its background load finish; the tests start the app the same way. */
	static MainActivity launch() {
		try {
			// MsgDatabase keeps one instance for the process; each test's app gets its own database.
			Field instance = MsgDatabase.class.getDeclaredField("sInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/** Runs the background tasks started so far and lets the screen changes end. */
	static void settle() {
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps a row of the list on screen. */
	static void clickRow(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		list.performItemClick(list.getChildAt(position), position, position);
		settle();
	}

	/** Long-presses a row of the list on screen and picks an item of its context menu. */
	static void contextMenu(MainActivity activity, int position, int item) {
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		list.getChildAt(position).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		settle();
	}

	/** Taps a view of the pager screen, then plays the pager's frame once its scroll time is over. */
	static void tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
		((ViewPager) activity.findViewById(R.id.message_viewpager)).computeScroll();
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
