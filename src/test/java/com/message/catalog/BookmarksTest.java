/*
 * Drives the app through Start's helpers on a freshly launched MainActivity, then checks the
 * toolbar title, the list on screen and the bookmark table. Each user step is followed by settle,
 * so background loads and fragment changes finish before anything is asserted. The tests cover the
 * bookmark screen grouped by category, the empty bookmark screen, Home, Back, and the back stack
 * across recreation.
 */
package com.message.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.message.catalog.data.Category;
import com.message.catalog.data.Subcategory;
import com.message.catalog.data.TextCollection;
import com.message.catalog.database.MsgDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bookmarks, Home, Back and recreation, and the grouping of bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	/**
	 * JUnit makes a new instance for each test, so every test starts from a new activity and a
	 * reset database singleton.
	 */
	private MainActivity activity = Start.launch();

	private String title() {
		return ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString();
	}

	private int rows() {
		return ((ListView) activity.findViewById(R.id.message_listview)).getCount();
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		Start.settle();
	}

	private void back() {
		activity.onBackPressed();
		Start.settle();
	}

	@Test
	public void bookmarksAreGroupedByCategoryAndCanBeRemoved() {
		// Bookmarks the first message of category row 1 through context-menu item 2. It then
		// bookmarks two messages of category row 2, giving three bookmark rows across two
		// categories.
		Start.clickRow(activity, 1);
		Start.contextMenu(activity, 0, 2);
		back();
		Start.clickRow(activity, 2);
		Start.contextMenu(activity, 0, 2);
		Start.contextMenu(activity, 1, 2);
		menu(R.id.menu_item_fav);

		assertEquals("Bookmarks", title());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		// The second row is the category bookmarked twice, so its count reads (2) while its
		// tagline is still shown.
		View row = list.getChildAt(1);
		assertEquals("Love-Sad Messages", ((TextView) row.findViewById(R.id.message_text)).getText().toString());
		assertEquals("(2)", ((TextView) row.findViewById(R.id.number)).getText().toString());
		assertEquals("I want to see you happy!", ((TextView) row.findViewById(R.id.message_text_line)).getText().toString());
		assertEquals(2, rows());
		Start.clickRow(activity, 1);
		assertEquals("Love-Sad  ..Bookmarks", title());
		assertEquals(2, rows());
		// Opens the second bookmark in the pager, and the favourite button removes it, leaving two
		// of the three rows in the table.
		Start.clickRow(activity, 1);
		Start.tap(activity, R.id.item_fav1);
		assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(2, MsgDatabase.getInstance(activity).fetchMsgDetail().size());
	}

	@Test
	public void noBookmarksShowsTheEmptyScreen() {
		// With an empty table, the bookmarks menu puts EmptyViewMainActivityFragment in the
		// container instead of a list.
		menu(R.id.menu_item_fav);

		assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof EmptyViewMainActivityFragment);
		assertEquals("Bookmarks", title());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());
	}

	@Test
	public void homeBringsBackTheCatalog() {
		// Goes two screens deep, into a category and then its first message, before Home shows the
		// nine-row catalog again.
		Start.clickRow(activity, 1);
		Start.clickRow(activity, 0);
		menu(R.id.menu_item_home);

		assertEquals("Love Messages", title());
		assertEquals(9, rows());
	}

	@Test
	public void backPopsOneScreenAndFinishesOnTheHome() {
		Start.clickRow(activity, 1);
		Start.clickRow(activity, 0);

		// The toolbar back button and onBackPressed each pop one screen; only Back from the home
		// screen finishes the activity.
		activity.findViewById(R.id.back_button).performClick();
		Start.settle();
		assertEquals("Flirt Messages", title());
		assertEquals(2, rows());
		back();
		assertEquals("Love Messages", title());
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void recreationBringsBackTheHomeAndKeepsTheBackStack() {
		// A recreation on the home screen must load the catalog again, which settle lets finish.
		activity = Start.recreate();
		Start.settle();
		assertEquals(9, rows());

		Start.clickRow(activity, 1);
		Start.clickRow(activity, 1);
		activity = Start.recreate();
		// Until the catalog is loaded again, the rebuilt pager is shown and its buttons work.
		activity.findViewById(R.id.item_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Is your name Wi-Fi?\nBecause I am feeling a connection.",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Start.settle();
		assertEquals("Love Messages", title());
		assertEquals(9, rows());

		// After another recreation two screens deep followed by Home, the rebuilt activity must
		// still show the full catalog.
		Start.clickRow(activity, 0);
		Start.clickRow(activity, 0);
		menu(R.id.menu_item_home);
		activity = Start.recreate();
		Start.settle();
		assertEquals(9, rows());
	}

	/** Bookmarks the given category/message pairs and describes the groups of the bookmark screen. */
	private String groups(int... pairs) {
		// Pairs are read two at a time as category id then message id, so the argument count must
		// be even. Each text is "category/id", so the output shows where every bookmark landed.
		for (int i = 0; i < pairs.length; i += 2) {
			MsgDatabase.getInstance(activity).insertFavDetail(
					Start.message(pairs[i], pairs[i + 1], pairs[i] + "/" + pairs[i + 1]));
		}
		menu(R.id.menu_item_fav);
		// The groups are read from the "total" TextCollection in the fragment's arguments rather
		// than from the views, so groups that would be off screen are seen too.
		TextCollection shown = activity.getFragmentManager().findFragmentById(R.id.container)
				.getArguments().getParcelable("total");
		List<String> groups = new ArrayList<>();
		for (Category category : shown.getCategory()) {
			List<String> messages = new ArrayList<>();
			for (Subcategory message : category.getSubcategory()) {
				messages.add(message.getMessageText());
			}
			groups.add(category.getTextCategory() + " " + messages);
		}
		// Back leaves the bookmark screen so the next call opens it afresh, while the stored rows
		// accumulate across calls within one test.
		back();
		return groups.toString();
	}

	@Test
	public void groupingOfBookmarks() {
		// Each call adds to the rows already stored, so the expected strings grow. For example,
		// after 200/1 and 200/2, adding 205/1 keeps Love's two messages together and adds a second
		// group for Flirt.
		assertEquals("[Love Messages [200/1]]", groups(200, 1));
		assertEquals("[Love Messages [200/1, 200/2]]", groups(200, 2));
		assertEquals("[Love Messages [200/1, 200/2], Flirt Messages [205/1]]", groups(205, 1));
		assertEquals("[Love Messages [200/1, 200/2], Flirt Messages [205/1], Love-Sad Messages [211/1, 211/2]]",
				groups(211, 1, 211, 2));
	}
}
