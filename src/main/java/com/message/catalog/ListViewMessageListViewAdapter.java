package com.message.catalog;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.message.catalog.data.Subcategory;

import java.util.List;

/**
 * Shows each message in a category as a shortened preview.
 */
public class ListViewMessageListViewAdapter extends ArrayAdapter<Subcategory> {
	private Activity context;
	private FragmentManager fragmentManager;
	private List<Subcategory> messageList;
	private LayoutInflater inflater;

	public ListViewMessageListViewAdapter(Activity context,
			FragmentManager fragmentManager, List<Subcategory> messageList) {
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
			convertView = inflater.inflate(R.layout.listview_message_main,
					parent, false);
			holder = new ViewHolder();
			holder.message = (TextView) convertView
					.findViewById(R.id.message_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Populate data into the template view using the data object
		String txt = messageList.get(position).getMessageText();
		// With a line break, the preview is cut shortly before the second break found at least two
		// characters after the first one.
		int pos = txt.indexOf("\n");
		if (pos != -1) {
			int nextpos = txt.indexOf("\n", pos + 2);
			if (nextpos != -1) {
				// nextpos - 3 drops three characters before that break, stopping at the text's start.
				txt = txt.substring(0, Math.max(nextpos - 3, 0));
				if (txt.length() > 75) {
					txt = txt.substring(0, 75);
				}
				// Cuts back to the last space so no word is split, then adds " ....". Text with no
				// space is kept whole.
				int lastindex = txt.lastIndexOf(" ");
				txt = txt.substring(0, lastindex == -1 ? txt.length() : lastindex) + " ....";

			} else {
				if (txt.length() > 75) {
					txt = txt.substring(0, 75);
					int lastindex = txt.lastIndexOf(" ");
					txt = txt.substring(0, lastindex == -1 ? txt.length() : lastindex) + " ....";
				}
			}

		} else {
			// Text of 75 characters or fewer is shown whole; longer text is cut to 75 and then
			// back to a word boundary.
			if (txt.length() > 75) {
				txt = txt.substring(0, 75);
				int lastindex = txt.lastIndexOf(" ");
				txt = txt.substring(0, lastindex == -1 ? txt.length() : lastindex) + " ....";
			}

		}

		holder.message.setText(txt);

		// Return the completed view to render on screen
		return convertView;

	}

	static class ViewHolder {
		TextView message;
	}

}
