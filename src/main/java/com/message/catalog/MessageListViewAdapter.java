package com.message.catalog;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.message.catalog.data.Category;

import java.util.List;

//Adapter for the category main Screen/ First Screen only has Number of messages and their category 
public class MessageListViewAdapter extends ArrayAdapter<Category> {
	/**
	 * Shows each category with its name, message count and tagline.
	 */
	private Activity context;
	private FragmentManager fragmentManager;
	private List<Category> messageList;
	private ListViewMainActivityFragment listViewMainActivityFragment;
	private LayoutInflater inflater;

	public MessageListViewAdapter(Activity context,
			FragmentManager fragmentManager, List<Category> messageList) {
		super(context, R.layout.message_main, messageList);
		this.context = context;
		this.messageList = messageList;
		this.fragmentManager = fragmentManager;
		inflater = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.category_main, parent,
					false);
			holder = new ViewHolder();
			holder.message = (TextView) convertView
					.findViewById(R.id.message_text);
			holder.noofmessage = (TextView) convertView.findViewById(R.id.number);
			holder.messageline = (TextView) convertView
					.findViewById(R.id.message_text_line);

			convertView.setTag(holder);
		} else {
			// A recycled row reuses its saved holder, which avoids repeated findViewById calls.
			holder = (MessageListViewAdapter.ViewHolder) convertView.getTag();
		}
		// Populate data into the template view using the data object
		String txt = messageList.get(position).getTextCategory();
		holder.message.setText(txt);
		// Stores the row position on the title view for use elsewhere.
		holder.message.setTag(position);
		// The count is the number of subcategory items, shown in parentheses such as "(12)".
		holder.noofmessage.setText("(" + messageList.get(position).getSubcategory().size() + ")");
		holder.messageline.setText(messageList.get(position).getTextLine());

		// Return the completed view to render on screen

		return convertView;
	}

//We don't want to be associating findViewById(R.id.message_text) to the View.ViewHOlder stores those objects on the View itself
	static class ViewHolder {
		TextView message;
		TextView messageline;
		TextView noofmessage;
	}
}
