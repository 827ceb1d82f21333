package com.message.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.MatrixCursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.message.catalog.data.Subcategory;
import com.message.catalog.database.FavViewedTable;
import com.message.catalog.database.MsgDatabase;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app through MainActivity and prints the catalog home; run by the README's start command.
 * Its helpers drive the app the way a user does for the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static PausedExecutorService executor;
	private static ActivityController<MainActivity> controller;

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
		// Background tasks queue on a paused executor and run only in settle(), so a test can look
		// at the screen before the load ends.
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		return controller.get();
	}

	/** Recreates the activity, as a rotation does; its catalog load is left to settle(). */
	static MainActivity recreate() {
		controller.recreate();
		// Only the main looper idles here; the queued catalog load waits for settle().
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Runs the background tasks started so far and lets the screen changes end. */
	static void settle() {
		executor.runAll();
		// Advancing the clock by a second lets delayed posts and fragment transitions finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Taps a row of the list on screen. */
	static void clickRow(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		// Uses the child on screen, so only visible rows have a view to pass.
		list.performItemClick(list.getChildAt(position), position, position);
		settle();
	}

	/** Long-presses a row of the list on screen and picks an item of its context menu. */
	static void contextMenu(MainActivity activity, int position, int item) {
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		list.getChildAt(position).performLongClick();
		// The latest dialog must be the context menu's AlertDialog; item counts from its top.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		settle();
	}

	/** Taps a view of the pager screen, then plays the pager's frame once its scroll time is over. */
	static void tap(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
		((ViewPager) activity.findViewById(R.id.message_viewpager)).computeScroll();
	}

	/** A message as the bookmark table hands it back. */
	static Subcategory message(int categoryId, int id, String text) {
		MatrixCursor cursor = new MatrixCursor(new String[] {FavViewedTable.COL_CATEGORY_ID,
				FavViewedTable.COL_SUBCATEGORY_ID, FavViewedTable.COL_SUBCATEGORY_NAME});
		cursor.addRow(new Object[] {categoryId, id, text});
		// A new cursor sits before its first row, so the reads need this move first.
		cursor.moveToFirst();
		return new Subcategory(cursor);
	}

	@Test
	public void start() {
		// Prints the home title and, for each category, its name, count and tagline.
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
