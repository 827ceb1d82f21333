/*
 * Checks the preview that a ListViewMessageListViewAdapter row shows for a message text, and the
 * bookmark table's insert, exist, delete and fetch.
 */
package com.message.catalog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.message.catalog.data.Subcategory;
import com.message.catalog.database.MsgDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that reading and bookmarking rest on: the message previews and the bookmark table. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private MainActivity activity = Start.launch();

	private String preview(String text) {
		// A one-message adapter over a message in the table's own form, so getView hands back the
		// bare preview TextView.
		ListViewMessageListViewAdapter adapter = new ListViewMessageListViewAdapter(activity,
				activity.getFragmentManager(), Arrays.asList(Start.message(200, 1, text)));
		return ((TextView) adapter.getView(0, null, null)).getText().toString();
	}

	@Test
	public void previewRules() {
		String exactly75 = "Seventy five characters fill this line exactly, no more and no less, right.";
		assertEquals(75, exactly75.length());
		// Exactly 75 characters come back whole, while one more ends in " ....". The remaining
		// cases pin how texts with line breaks, or a long line after a break, are cut.
		assertEquals(exactly75, preview(exactly75));
		assertEquals("Seventy five characters fill this line exactly, no more and no less, ....",
				preview(exactly75 + "!"));
		assertEquals("Roses are red,\nviolets are ....", preview("Roses are red,\nviolets are blue,\nsweet"));
		assertEquals("One break,\nshort.", preview("One break,\nshort."));
		assertEquals("Hi!\n ....", preview("Hi!\nYou\nthere"));
		assertEquals(" ....", preview("\nA\nB"));
		assertEquals("One break,\nthen a long line that runs on and on until it passes the limit ....",
				preview("One break,\nthen a long line that runs on and on until it passes the limit of seventy five."));
	}

	@Test
	public void bookmarkTable() {
		MsgDatabase database = MsgDatabase.getInstance(activity);
		Subcategory love = Start.message(200, 1, "love");
		// exist returns a count: 0 before any insert and 1 afterwards, even though love is
		// inserted twice.
		assertEquals(0, database.exist(love));
		database.insertFavDetail(Start.message(215, 1, "friend"));
		database.insertFavDetail(love);
		database.insertFavDetail(love);
		database.insertFavDetail(Start.message(205, 1, "flirt"));
		database.insertFavDetail(Start.message(200, 2, "love too"));
		assertEquals(1, database.exist(love));

		// deleteItem takes the category id and the message id as strings.
		database.deleteItem("200", "1");
		assertEquals(0, database.exist(love));
		List<Integer> order = new ArrayList<>();
		for (Subcategory row : database.fetchMsgDetail()) {
			// Encodes each row as parentId * 10 + id, so 205 and 1 give 2051. The expected list
			// therefore shows rows returned in category order, not insertion order, since 215 went
			// in first. The encoding holds only for single-digit message ids.
			order.add(row.getParentId() * 10 + row.getId());
		}
		assertEquals(Arrays.asList(2002, 2051, 2151), order);
	}
}
