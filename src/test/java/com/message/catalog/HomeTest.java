/*
 * Launches the app and checks the home screen. The title shows, the back button is hidden, and
 * nine category rows appear, each with a name, a bracketed count and a tagline.
 */
package com.message.catalog;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startShowsEveryCategoryOfTheThreeAssets() {
		MainActivity activity = Start.launch();

		assertEquals("Love Messages", ((TextView) activity.findViewById(R.id.toolbar_text)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.back_button).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		assertEquals(9, list.getCount());
		// Rows are built straight from the adapter with getView, so rows below the visible area
		// can be checked too; index 8 is the last of the nine.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Love Messages", ((TextView) first.findViewById(R.id.message_text)).getText().toString());
		assertEquals("(3)", ((TextView) first.findViewById(R.id.number)).getText().toString());
		assertEquals("Without you I am nothing.", ((TextView) first.findViewById(R.id.message_text_line)).getText().toString());
		View last = list.getAdapter().getView(8, null, list);
		assertEquals("Friendship Message", ((TextView) last.findViewById(R.id.message_text)).getText().toString());
		assertEquals("(3)", ((TextView) last.findViewById(R.id.number)).getText().toString());
	}
}
