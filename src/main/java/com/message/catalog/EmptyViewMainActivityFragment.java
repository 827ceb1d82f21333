package com.message.catalog;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shown in place of the bookmark list when no message is bookmarked.
 */
public class EmptyViewMainActivityFragment extends Fragment {

	/**
	 * Writes to the activity's toolbar, so the activity layout must hold R.id.toolbar with
	 * toolbar_text and back_button; if one is missing this ends in a NullPointerException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		TextView toolbarText = (TextView) toolbar
				.findViewById(R.id.toolbar_text);
		Button button = (Button) toolbar.findViewById(R.id.back_button);
		// Pushed on the back stack like the bookmark list, so it is titled and left the same way.
		toolbarText.setText("Bookmarks");
		button.setVisibility(View.VISIBLE);

		// Built in code rather than inflated, so container goes unused and nothing is attached
		// here.
		TextView rootView = new TextView(getActivity());
		rootView.setGravity(Gravity.CENTER);
		rootView.setText("No Bookmarks");
		return rootView;
	}
}
