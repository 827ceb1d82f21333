/*
 * Feeds a ViewPager with one TextView page per message in the list it is given. A page is inflated
 * and added only when the pager asks for its position, and removed when the pager lets it go. The
 * list's size must therefore stay fixed while the pager shows it.
 */
package com.message.catalog;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.message.catalog.data.Subcategory;

import java.util.List;

/**
 * One page per message, each showing the whole text.
 */
public class MessageViewPagerAdapter extends PagerAdapter {
	private List<Subcategory> messageList;
	private LayoutInflater inflater;

	public MessageViewPagerAdapter(Activity context, List<Subcategory> messageList) {
		this.messageList = messageList;
		inflater = context.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return messageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view itself is the key that instantiateItem returns, so identity is the whole
		// match test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = (TextView) inflater.inflate(R.layout.message_main,
				container, false);
		page.setText(messageList.get(position).getMessageText());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
