/*
 * Shows a list of messages from one category as swipeable pages, and lets the user bookmark, copy
 * or share the page in view. onCreateView reads the list, the start page and two flags from the
 * fragment arguments, and fills the ViewPager through MessageViewPagerAdapter. It ties the arrows
 * and buttons to the pager's current index. The favorite button's tag, "fav" or "fav1", records
 * whether the shown message is stored: scrolling re-reads that state from MsgDatabase, and clicks
 * write it through StoreTask or DeleteTask off the main thread. The clipboard comes from the
 * constructor or, once the fragment is attached, from the activity in onAttach.
 */
package com.message.catalog;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.message.catalog.data.Data;
import com.message.catalog.data.Subcategory;
import com.message.catalog.database.MsgDatabase;

import java.util.List;

public class MessageViewPagerFragment extends Fragment {

    private ViewPager mPager;
    /**
     * Favorite icon; its tag "fav" means the shown message is bookmarked and "fav1" means it is
     * not.
     */
    private ImageButton mimagebutton;
    private ImageButton mFav ;
    /**
     * Initial bookmark state taken from the "favflag" argument; it only picks the first icon.
     */
    private Boolean flag;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    private MessageViewPagerAdapter messageViewPagerAdapter;
    /**
     * Target of the copy button; onAttach overwrites it with the activity's clipboard service.
     */
    private ClipboardManager clipboard;

    public MessageViewPagerFragment(ClipboardManager clipboard) {
        this.clipboard=clipboard;
    }

    /**
     * Android rebuilds the fragment through this constructor on recreation; onAttach then takes
     * the clipboard from the activity.
     */
    public MessageViewPagerFragment() {
    }

    /**
     * Builds a second fragment carrying this one's clipboard; no arguments are set on it, so the
     * caller must supply them before onCreateView reads them.
     */
    public MessageViewPagerFragment newInstance() {
        MessageViewPagerFragment f = new MessageViewPagerFragment(clipboard);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.message_view_pager, container, false);

        // Hides the activity's banner while this screen loads its own ad from the inflated layout.
        Toolbar toolbar=(Toolbar)getActivity().findViewById(R.id.toolbar);
        AdView mAdView = (AdView)getActivity().findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);
        TextView toolbarText=(TextView)toolbar.findViewById(R.id.toolbar_text);

        AdView mAdView1 = (AdView) rootView.findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);

        mimagebutton=(ImageButton) rootView.findViewById(R.id.item_fav1);

        // Expected keys: "SUB" holds the messages, "viewpagerposition" the page to open,
        // "favkeypager" whether this is the bookmarks view, and "favflag" whether the first page
        // is already bookmarked; the first message's parent id picks the title.
        Bundle b=getArguments();
        Boolean flagpager=b.getBoolean("favkeypager");
        final List<Subcategory> list 		= b.getParcelableArrayList("SUB");
        int id=list.get(0).getParentId();
        String text=Data.getcategory(id);
        // Example: parent id 200 gives "Love Messages", which becomes "Love  ..Bookmarks" for the
        // bookmarks view.
        String toolbarTitle=text.replace("Messages", " ") + "..Bookmarks";
        if(flagpager){
            toolbarText.setText(toolbarTitle);}
        else toolbarText.setText(text);

        int startPosition=b.getInt("viewpagerposition");
        if(b.getBoolean("favflag")){flag=true;} else { flag=false;}
        // Only the bookmarked case is set here; otherwise the layout's own icon and tag stay until
        // the first scroll callback.
        if(flag){mimagebutton.setImageResource(R.drawable.dislike5);
            mimagebutton.setTag("fav");}

        mPager = (ViewPager) rootView.findViewById(R.id.message_viewpager);
        ImageView left=(ImageView) rootView.findViewById(R.id.larrow);
        ImageView right=(ImageView)rootView.findViewById(R.id.rarrow);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps indices outside its page range, so left on the first page or
                // right on the last does nothing.
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        });




        // The adapter must exist before the start page is chosen, or setCurrentItem has no pages
        // to move to.
        messageViewPagerAdapter = new MessageViewPagerAdapter(getActivity(), list);

        mPager.setAdapter(messageViewPagerAdapter);

        mPager.setCurrentItem(startPosition);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                System.out.println("1" + position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // Refresh the favorite icon for the message now shown
                int i=mPager.getCurrentItem();
                // Called on every scroll step, so each step runs a database lookup; exist returns
                // 0 when the message has no row in the favorites table.
                Subcategory sub=list.get(i);
                MsgDatabase dbWrapper = MsgDatabase.getInstance(getActivity());

                int exist=dbWrapper.exist(sub);

                if(exist==0){
                    mimagebutton.setImageResource(R.drawable.like);
                    mimagebutton.setTag("fav1");
                }
                else {mimagebutton.setImageResource(R.drawable.dislike5);
                    mimagebutton.setTag("fav");}
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same view id as mimagebutton, so both fields refer to the one button and share its tag.
        mFav = (ImageButton) rootView.findViewById(R.id.item_fav1);

        mFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is reset to not bookmarked on every click; the store branch below
                // switches it back.
                mimagebutton.setImageResource(R.drawable.like);
                Subcategory msg=list.get(mPager.getCurrentItem());

                // Tag "fav" means the message is stored, so this click removes it; any other tag,
                // including none from the layout, stores it.
                if(mFav.getTag() == "fav") {
                    Toast.makeText(getActivity(), "Removed from favorite", 3).show();
                    new DeleteTask().execute(msg);
                    mFav.setTag("fav1");
                    // Asks the adapter to redraw its pages; the delete itself may still be running
                    // in the background task.
                    messageViewPagerAdapter.notifyDataSetChanged();}

                else{
                    Toast.makeText(getActivity(), "Marked as favorite", 3).show();
                    // The insert runs in StoreTask off the main thread; a message already stored
                    // is ignored because of the table's key.
                    new StoreTask().execute(msg);
                    mimagebutton.setImageResource(R.drawable.dislike5);
                    mimagebutton.setTag("fav");
                }
            }
        });

        ImageButton mCopy = (ImageButton) rootView.findViewById(R.id.item_copy);
        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Message is Copied", Toast.LENGTH_LONG).show();
                String msg;
                // Copies the text of the page now in view, not the start page.
                msg=list.get(mPager.getCurrentItem()).getMessageText();
                ClipData clip = ClipData.newPlainText("simple text", msg);
                clipboard.setPrimaryClip(clip);
                
            }
        });

        ImageButton mShare = (ImageButton) rootView.findViewById(R.id.item_share1);
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	String msg;
                msg=list.get(mPager.getCurrentItem()).getMessageText();
                // An implicit ACTION_SEND with plain text lets the system offer any app that
                // accepts shared text.
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                myIntent.putExtra(Intent.EXTRA_TEXT, msg);
                myIntent.setType("text/plain");
                startActivity(myIntent);

            }
        });
        return rootView;
    }




    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces any clipboard passed to the constructor, so a fragment rebuilt through the
        // empty constructor still has one.
        clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);

    }
    /**
     * Saves one message to the favorites table in the background; only params[0] is used.
     */
    private class StoreTask extends AsyncTask<Subcategory, Void, Void> {

        @Override
        protected Void doInBackground(Subcategory... params) {

            MsgDatabase dbWrapper = MsgDatabase.getInstance(getActivity());
            dbWrapper.insertFavDetail(params[0]);

            return null;
        }
    }

    private class DeleteTask extends AsyncTask<Subcategory, Void, Void> {

        @Override
        protected Void doInBackground(Subcategory... params) {

            MsgDatabase dbWrapper = MsgDatabase.getInstance(getActivity());
            // The row is matched by the message's parent id and its own id, the same pair that
            // forms the table's key.
            dbWrapper.deleteItem(params[0].getParentId().toString(), params[0].getId().toString());

            return null;
        }
    }
}
