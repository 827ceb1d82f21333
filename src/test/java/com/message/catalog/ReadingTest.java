/*
 * Opens home row 1, a two-message category, and checks its list, the long-press menu and the
 * pager. Menu items 0, 1 and 2 copy, share and bookmark; the pager has arrows plus favourite, copy
 * and share buttons. Results are read from the clipboard, the next started intent, the latest
 * toast, the favourite button's drawable and the bookmark table.
 */
package com.message.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.message.catalog.database.MsgDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reading: a category's list, its context menu, the pager and the pager's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	private static final String FLIRT_1 = "Are you a magician? Whenever I look at you, everyone else disappears.";
	private static final String FLIRT_2 = "Is your name Wi-Fi?\nBecause I am feeling a connection.";

	private MainActivity activity = Start.launch();

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String clipboard() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	/**
	 * Share must start an ACTION_SEND intent of type text/plain with the message as EXTRA_TEXT.
	 * Reading it here takes it off the shadow's queue of started activities.
	 */
	private String shared() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}

	private int favIcon() {
		ImageButton fav = (ImageButton) activity.findViewById(R.id.item_fav1);
		// Identifies the icon by the resource it was created from: like when the shown message is
		// not bookmarked, dislike5 when it is.
		return shadowOf(fav.getDrawable()).getCreatedFromResId();
	}

	private int bookmarks() {
		return MsgDatabase.getInstance(activity).fetchMsgDetail().size();
	}

	@Test
	public void openingACategoryListsItsMessages() {
		Start.clickRow(activity, 1);

		assertEquals("Flirt Messages", text(R.id.toolbar_text));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		assertEquals(2, list.getCount());
		assertEquals(FLIRT_1, ((TextView) list.getChildAt(0)).getText().toString());
	}

	@Test
	public void contextMenuCopiesSharesAndBookmarks() {
		Start.clickRow(activity, 1);

		Start.contextMenu(activity, 1, 0);
		assertEquals(FLIRT_2, clipboard());
		Start.contextMenu(activity, 0, 1);
		assertEquals(FLIRT_1, shared());
		// Bookmarking the same message twice must still leave a single row.
		Start.contextMenu(activity, 0, 2);
		Start.contextMenu(activity, 0, 2);
		assertEquals(1, bookmarks());
		assertEquals(FLIRT_1, MsgDatabase.getInstance(activity).fetchMsgDetail().get(0).getMessageText());
	}

	@Test
	public void pagerOpensOnTheMessageAndArrowsMoveWithTheFavoriteIcon() {
		Start.clickRow(activity, 1);
		// Bookmarks the second message and then opens the first in the pager, so moving right must
		// switch the icon to the bookmarked one and moving left must switch it back.
		Start.contextMenu(activity, 1, 2);
		Start.clickRow(activity, 0);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.message_viewpager);

		assertEquals("Flirt Messages", text(R.id.toolbar_text));
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.like, favIcon());
		Start.tap(activity, R.id.rarrow);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.dislike5, favIcon());
		Start.tap(activity, R.id.larrow);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.like, favIcon());
	}

	@Test
	public void pagerButtonsBookmarkCopyAndShareTheShownMessage() {
		Start.clickRow(activity, 1);
		// Opens the second message, so the copy and share checks show that the buttons act on the
		// page shown and not on the first page.
		Start.clickRow(activity, 1);

		Start.tap(activity, R.id.item_fav1);
		assertEquals("Marked as favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.dislike5, favIcon());
		assertEquals(1, bookmarks());
		// A second tap toggles back: the row is deleted and the like icon returns.
		Start.tap(activity, R.id.item_fav1);
		assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.like, favIcon());
		assertEquals(0, bookmarks());
		Start.tap(activity, R.id.item_copy);
		assertEquals("Message is Copied", ShadowToast.getTextOfLatestToast());
		assertEquals(FLIRT_2, clipboard());
		Start.tap(activity, R.id.item_share1);
		assertEquals(FLIRT_2, shared());
	}
}
