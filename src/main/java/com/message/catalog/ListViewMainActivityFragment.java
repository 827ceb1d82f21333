/*
 * Lists the messages of one category, taken as the "SUB" argument, and opens a tapped message in
 * MessageViewPagerFragment at that position. A long press gives a context menu to copy the text to
 * the clipboard, share it with another app, or store it as a bookmark through MsgDatabase on a
 * background task. The "favkey" argument marks bookmark mode: it changes the toolbar title and is
 * forwarded to the pager. The clipboard manager is fetched in onCreateView and used by both the
 * menu handler and the pager.
 */
package com.message.catalog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.message.catalog.data.Data;
import com.message.catalog.data.Subcategory;
import com.message.catalog.database.MsgDatabase;

import java.util.ArrayList;
import java.util.List;

public class ListViewMainActivityFragment extends Fragment {
	private ListViewMessageListViewAdapter messageListViewAdapter;
	private MessageViewPagerFragment messageViewPagerFragment;
	/**
	 * The messages shown here; the adapter, item clicks and the context menu all index into this
	 * same list by position.
	 */
	private List<Subcategory> list;
	private ClipboardManager clipboard;
	private Drawable mActionBarBackgroundDrawable;
	private Boolean favflagrecognise;
	private Boolean favFlag;


	public ListViewMainActivityFragment() {

	}

	public static ListViewMainActivityFragment newInstance() {
		ListViewMainActivityFragment fragment = new ListViewMainActivityFragment();

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		clipboard = (ClipboardManager) getActivity().getSystemService(
				getActivity().CLIPBOARD_SERVICE);

		View rootView = inflater
				.inflate(R.layout.first_activity_main, container, false);

		// Fetches the AdView out of the XMl layout
		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		mAdView.setVisibility(View.VISIBLE);

		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		TextView toolbarText = (TextView) toolbar
				.findViewById(R.id.toolbar_text);
		Button button = (Button) toolbar.findViewById(R.id.back_button);
		button.setVisibility(View.VISIBLE);

		Bundle args = getArguments();
		favflagrecognise = args.getBoolean("favkey");
		list = args.getParcelableArrayList("SUB");
		// Reads the first message's parent id, so the list must hold at least one message; all of
		// them are taken to share that parent, since they come from one category.
		int id = list.get(0).getParentId();

		String text = Data.getcategory(id);

		// For a category named "Love Messages", this gives "Love  ..Bookmarks", with the word
		// replaced by a space.
		String toolbarTitle = text.replace("Messages", " ") + "..Bookmarks";

		if (favflagrecognise) {
			toolbarText.setText(toolbarTitle);
		} else {
			toolbarText.setText(text);
		}

		// In bookmark mode every message listed is bookmarked, so the pager starts with that icon.
		if (args.getBoolean("favkey")) {
			// Either branch leaves favFlag equal to the "favkey" value.
			favFlag = args.getBoolean("favkey");
		} else {
			favFlag = false;
		}

		ListView listview = (ListView) rootView
				.findViewById(R.id.message_listview);

		FragmentManager fragmentManager = getFragmentManager();
		messageListViewAdapter = new ListViewMessageListViewAdapter(
				getActivity(), fragmentManager, list);
		listview.setAdapter(messageListViewAdapter);

		// Registering the list makes a long press on a row call onCreateContextMenu below.
		registerForContextMenu(listview);

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				// The pager receives the whole list and the tapped position, not a single message,
				// along with the clipboard manager fetched above.
				messageViewPagerFragment = new MessageViewPagerFragment(
						clipboard);
				Bundle mBundle = new Bundle();
				mBundle.putParcelableArrayList("SUB",
						(ArrayList<? extends Parcelable>) list);
				mBundle.putInt("viewpagerposition", position);
				mBundle.putBoolean("favflag", favFlag);
				mBundle.putBoolean("favkeypager", favflagrecognise);
				messageViewPagerFragment.setArguments(mBundle);

				FragmentManager newfragmentManager = getFragmentManager();
				FragmentTransaction transaction = newfragmentManager
						.beginTransaction();
				transaction.setCustomAnimations(R.animator.slide_left,
						R.animator.slide_right, R.animator.pop_enter,
						R.animator.pop_exit);

				// Joins the back stack, so back returns to this list.
				transaction.replace(R.id.container, messageViewPagerFragment,
						"LIST_VIEW").addToBackStack(null).commit();

			}

		});
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Select The Action");
		// All three items share group 0, the row view's id and order 0, so onContextItemSelected
		// tells them apart only by title.
		menu.add(0, v.getId(), 0, "Copy");

		menu.add(0, v.getId(), 0, "Share");

		menu.add(0, v.getId(), 0, "BookMark");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// info.position is the long-pressed row, which indexes list the same way the adapter does.
		int pos = info.position;
		String text = list.get(pos).getMessageText();
		if (item.getTitle() == "Copy") {
			ClipData clip = ClipData.newPlainText("simple text", text);
			clipboard.setPrimaryClip(clip);
		} else if (item.getTitle() == "Share") {
			Intent myIntent = new Intent();
			myIntent.setAction(Intent.ACTION_SEND);
			myIntent.putExtra(Intent.EXTRA_TEXT, text);
			myIntent.setType("text/plain");
			// ACTION_SEND with type text/plain lets the system offer any app that accepts plain
			// text.
			startActivity(myIntent);
		} else if (item.getTitle() == "BookMark") {
			
			Subcategory msg = list.get(pos);
			new StoreTask().execute(msg);
		} else {
			// Returning false leaves items this fragment did not add to other handlers.
			return false;
		}
		return true;
	}

	 /**
	  * Stores one bookmark off the main thread; only params[0] is read, so each execute call
	  * passes a single message.
	  */
	 private class StoreTask extends AsyncTask<Subcategory, Void, Void>{

		@Override
		protected Void doInBackground(Subcategory... params) {
			
			MsgDatabase dbWrapper = MsgDatabase.getInstance(getActivity());
			dbWrapper.insertFavDetail(params[0]);
			return null;
		}
		 
	 }
}
