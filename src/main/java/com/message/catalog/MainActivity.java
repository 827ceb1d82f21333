/*
 * Hosts the catalog's screens in one container. On create it loads the catalog from the app's
 * assets in a background task and then shows it in FirstMainActivityFragment as the home screen.
 * The options menu switches between that home screen and a bookmark screen, which reads saved
 * messages from MsgDatabase, groups them into categories and shows them in the same fragment in
 * bookmark mode, or shows an empty view when none are saved. The toolbar back button and the
 * system back both go through onBackPressed, which closes the activity on the home screen and
 * otherwise pops one screen.
 */
package com.message.catalog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.message.catalog.data.Category;
import com.message.catalog.data.Data;
import com.message.catalog.data.Subcategory;
import com.message.catalog.data.TextCollection;
import com.message.catalog.database.MsgDatabase;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActionBarActivity {
	// The key of the catalog in the bundle saved by onSaveInstanceState()
	static final String STATE_TEXT_COLLECTION = "textCollection";
	private Toolbar toolbar;
	
		/**
		 * The full catalog: Task writes it, actionHome reads it, and it is kept across recreation
		 * through the saved state.
		 */
		private TextCollection textCollection;
		
		private ProgressBar bar;

		private FirstMainActivityFragment homeFrag;
		
		@Override
		public void onSaveInstanceState(Bundle savedInstanceState) {
			savedInstanceState.putParcelable(STATE_TEXT_COLLECTION, textCollection);
			// Always call the superclass so it can save the view hierarchy state
			super.onSaveInstanceState(savedInstanceState);
		}
		
		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			// Restore state members from saved instance
			textCollection = savedInstanceState.getParcelable(STATE_TEXT_COLLECTION);
			
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			overridePendingTransition(R.animator.activity_open_translate, R.animator.activity_close_scale);
			setContentView(R.layout.activity_main);
			
			bar = (ProgressBar) findViewById(R.id.progressBar);
			
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			// Fragments set the title through the toolbar's own text view, so the action bar's
			// built-in title and Up arrow are turned off.
			if (toolbar != null) {
				setSupportActionBar(toolbar);
				getSupportActionBar().setDisplayHomeAsUpEnabled(false);
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
			
			
			//Fetches the AdView out of the XMl layout
			AdView mAdView = (AdView) findViewById(R.id.adView);
			//The AdRequest to adView (simple banner)
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
			
			Button button = (Button)findViewById(R.id.back_button);
			// Hidden at start; the fragments show or hide it for their own screen.
			button.setVisibility(View.GONE);
			
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MainActivity.this.onBackPressed();
				}
			});
		 // The catalog load starts after the views it fills are set up; its onPostExecute places
		 // the home fragment.
		 new Task().execute();
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle action bar item clicks here. The action bar will
			// automatically handle clicks on the Home/Up button, so long
			// as you specify a parent activity in AndroidManifest.xml.
			int id = item.getItemId();

			if (id == R.id.menu_item_fav) {
				actionFav();

			}
			if (id == R.id.menu_item_home) {
				actionHome();

			}

			return super.onOptionsItemSelected(item);
		}

		private void actionHome() {

			Bundle mBundle = new Bundle();
			mBundle.putParcelable("total", textCollection);
			mBundle.putBoolean("favflag", false);

					bar.setVisibility(View.GONE);
					
					homeFrag = new FirstMainActivityFragment();
					homeFrag.setArguments(mBundle);
					
					
					
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction transaction = fragmentManager.beginTransaction();
					transaction.setCustomAnimations(R.animator.slide_left,
							R.animator.slide_right, R.animator.pop_enter,
							R.animator.pop_exit);

					// Without addToBackStack and under the "HOME_FRAGMENT" tag, so onBackPressed
					// finishes the activity while this screen is showing.
					transaction.replace(R.id.container, homeFrag, "HOME_FRAGMENT")
							.commit();

		}

		private void actionFav() {

			MsgDatabase dbWrapper = MsgDatabase.getInstance(this);

			List<Subcategory> fav = dbWrapper.fetchMsgDetail();

			List<Category> listCategory = new ArrayList<Category>();
			List<Subcategory> listSubcategory = new ArrayList<Subcategory>();
			// prevparent holds the parent of the run being collected in listSubcategory, and each
			// branch below either extends that run or closes it into a Category. Example with
			// parents 3,3,5: indexes 0 and 1 take the last branch and give the run [3,3]; at index
			// 2, the last one, 3 differs from 5, so category 3 gets two messages and category 5
			// gets the final one.
			int prevparent = 0;
			// Group consecutive bookmarks with the same parent into categories
			for (int i = 0; i < fav.size(); i++) {
				int currentparent = fav.get(i).getParentId();
				// Handles the last message of two or more. The open run is closed first if its
				// parent differs; then this message ends the run it joins. Example with parents
				// 3,5,5: index 1 already started the run [5], so at index 2 the parents match and
				// category 5 gets two messages.
				if (i == fav.size() - 1 && i != 0) {
					
					int catid = listSubcategory.get(0).getParentId();
					if ( catid != currentparent) {
						String catname = Data.getcategory(catid);
						String tagLine = Data.getcategoryLine(catid);
					
						Category category = new Category(catid, catname, tagLine,
								listSubcategory);
						listCategory.add(category);
						listSubcategory = new ArrayList<Subcategory>();
					}
					
					listSubcategory.add(fav.get(i));
					String catname = Data.getcategory(currentparent);
					String tagLine = Data.getcategoryLine(currentparent);
					Category category = new Category(currentparent, catname, tagLine,
							listSubcategory);
					
					listCategory.add(category);
					listSubcategory = new ArrayList<Subcategory>();
					
				} else if(i == 0 && fav.size() == 1){
					listSubcategory.add(fav.get(i));
					prevparent = fav.get(i).getParentId();
					int catid = fav.get(i).getParentId();
					String catname = Data.getcategory(catid);
					String tagLine = Data.getcategoryLine(catid);
					Category category = new Category(catid, catname, tagLine,
							listSubcategory);
					listCategory.add(category);
					
					
				} else if(i != 0 && prevparent != currentparent) {
					
					// A parent change closes the open run under its first message's parent and
					// starts a new run with this message.
					int catid = listSubcategory.get(0).getParentId();
					String catname = Data.getcategory(catid);
					String tagLine = Data.getcategoryLine(catid);

					Category category = new Category(catid, catname, tagLine,
							listSubcategory);
					listCategory.add(category);
					listSubcategory = new ArrayList<Subcategory>();
					prevparent = fav.get(i).getParentId();
					listSubcategory.add(fav.get(i));
				}
				else {

					// Index 0 of a longer list, or a message with the same parent as the run,
					// extends the run.
					listSubcategory.add(fav.get(i));
					prevparent = fav.get(i).getParentId();

				}

			}

			TextCollection collection = new TextCollection(listCategory);

		
			// With no bookmarks the loop never ran, and the empty view is shown in place of a
			// category list.
			if (fav.size() == 0) {
				EmptyViewMainActivityFragment emptyViewMainActivityFragment = new EmptyViewMainActivityFragment();
				
				FragmentTransaction transaction = getFragmentManager()
						.beginTransaction();
				transaction.setCustomAnimations(R.animator.slide_left,
						R.animator.slide_right, R.animator.pop_enter,
						R.animator.pop_exit);

				transaction.replace(R.id.container,
						emptyViewMainActivityFragment, "LIST_VIEW")
						.addToBackStack(null).commit();
			} else {
				Bundle mBundle = new Bundle();
				mBundle.putParcelable("total", collection);
				mBundle.putBoolean("favflag", true);

						bar.setVisibility(View.GONE);
						
						homeFrag = new FirstMainActivityFragment();
						homeFrag.setArguments(mBundle);
						
						
						
						FragmentTransaction transaction = getFragmentManager()
								.beginTransaction();
						transaction.setCustomAnimations(R.animator.slide_left,
								R.animator.slide_right, R.animator.pop_enter,
								R.animator.pop_exit);

						// Uses a separate tag and addToBackStack, so back from bookmarks pops to
						// the previous screen instead of finishing.
						transaction.replace(R.id.container, homeFrag, "HOME_FRAGMENT_fav")
								.addToBackStack(null).commit();
			}

		}

		@Override
		public void onBackPressed() {
			FirstMainActivityFragment myFragment = (FirstMainActivityFragment) getFragmentManager()
					.findFragmentByTag("HOME_FRAGMENT");
			// isVisible() is checked because the home fragment can still be found by its tag while
			// another screen has replaced it through the back stack.
			if (myFragment != null && myFragment.isVisible()) {
				finish();
			} else {
				getFragmentManager().popBackStack();
			}
		}

		/**
		 * Loads the catalog in doInBackground, then builds the home fragment in onPostExecute,
		 * which runs on the main thread after the load returns.
		 */
		private class Task extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) {

				
				bar.setProgress(0);
				bar.setVisibility(View.VISIBLE);
				
				
				AssetManager asset = getAssets();
				textCollection = Data.getData(asset);

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				Bundle mBundle = new Bundle();
				mBundle.putParcelable("total", textCollection);
				mBundle.putBoolean("favflag", false);
				bar.setVisibility(View.GONE);
				homeFrag = new FirstMainActivityFragment();
				homeFrag.setArguments(mBundle);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.setCustomAnimations(R.animator.slide_left,
						R.animator.slide_right, R.animator.pop_enter,
						R.animator.pop_exit);

				// Committed without a back stack entry, like actionHome, so this is the base
				// screen that back leaves from.
				transaction.replace(R.id.container, homeFrag, "HOME_FRAGMENT")
						.commit();

			}

		}
}
