/*
 * Shows a list of message categories taken from the "total" argument, and on a tap opens the
 * messages of that category in ListViewMainActivityFragment. The "favflag" argument picks between
 * the normal catalog and bookmark mode. It sets the toolbar title and back button, and it is
 * passed on as "favkey" so the next screen keeps the mode. The arguments must be set before the
 * fragment is shown, and onSaveInstanceState writes the same two keys.
 */
package com.message.catalog;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.message.catalog.data.Subcategory;
import com.message.catalog.data.TextCollection;

import java.util.ArrayList;
import java.util.List;

public class FirstMainActivityFragment extends Fragment {
	private TextCollection textCollection;
	private MessageListViewAdapter messageListViewAdapter;
	private ListViewMainActivityFragment listViewMainActivityFragment;
	private Boolean flag;

	public FirstMainActivityFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		

		// getArguments() is used directly, so the fragment needs its arguments bundle;
		// MainActivity supplies one with both keys.
		Bundle args = getArguments();
		textCollection = args.getParcelable("total");
		flag = args.getBoolean("favflag");

		View rootView = inflater
				.inflate(R.layout.first_activity_main, container, false);

		//Fetches the AdView out of the XMl layout
		AdView mAdView = (AdView) getActivity().findViewById(R.id.adView);
		// The ad banner belongs to the activity layout, not this fragment's layout, so it is
		// looked up through the activity.
		mAdView.setVisibility(View.VISIBLE);
		ListView listview = (ListView) rootView
				.findViewById(R.id.message_listview);
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		TextView toolbarText = (TextView) toolbar
				.findViewById(R.id.toolbar_text);
		Button button = (Button) toolbar.findViewById(R.id.back_button);
	

		// For example, MainActivity's home action passes false, which gives the title "Love
		// Messages" with no back button.
		if (flag) {
			toolbarText.setText("Bookmarks");
			button.setVisibility(View.VISIBLE);
		} else {
			toolbarText.setText("Love Messages");
			button.setVisibility(View.GONE);
		}

		FragmentManager fragmentManager = getFragmentManager();
		messageListViewAdapter = new MessageListViewAdapter(getActivity(),
				fragmentManager, textCollection.getCategory());

		
		
		listview.setAdapter(messageListViewAdapter);

		

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				
				// position indexes the same category list the adapter shows, so the tapped row's
				// subcategories are the ones passed on; the cast needs that list to be an
				// ArrayList.
				List<Subcategory> subcategory = textCollection.getCategory()
						.get(position).getSubcategory();
				listViewMainActivityFragment = new ListViewMainActivityFragment();

				Bundle mBundle = new Bundle();
				
					mBundle.putParcelableArrayList("SUB",
							(ArrayList<? extends Parcelable>) subcategory);
					mBundle.putBoolean("favkey", flag);
					listViewMainActivityFragment.setArguments(mBundle);

					FragmentManager newfragmentManager = getFragmentManager();
					FragmentTransaction transaction = newfragmentManager
							.beginTransaction();
					transaction.setCustomAnimations(R.animator.slide_left,
							R.animator.slide_right, R.animator.pop_enter,
							R.animator.pop_exit);

					// Added to the back stack so that back, whether the system key or the toolbar
					// button through MainActivity.onBackPressed, returns to this category list.
					transaction.replace(R.id.container,
							listViewMainActivityFragment, "LIST_VIEW")
							.addToBackStack(null).commit();

				
			}

		});
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putParcelable("total", textCollection);
		savedInstanceState.putBoolean("favflag", flag);
		 super.onSaveInstanceState(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

}
