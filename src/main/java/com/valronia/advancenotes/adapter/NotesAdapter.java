/*
 * Turns a list of note titles into rows. getView inflates R.layout.row_layout when no recycled
 * view is passed in, then writes the title at the given position into its listText TextView.
 */
package com.valronia.advancenotes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valronia.advancenotes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesAdapter {
	List<String> notesList;
	LayoutInflater inflater;
	ArrayList<HashMap<String, String>> data;
	private LayoutInflater mInflater;
	private Context mContext;

	public NotesAdapter(Context context, int resourceViewId, List<String> titles) {
		// The list is kept by reference, so titles added to it later appear on the next getView
		// call.
		notesList = titles;
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.row_layout, null);
		}

		// An out-of-range position makes get throw. The exception is printed and the view is
		// returned without its text being set.
		try {
			final TextView tvKey = v.findViewById(R.id.listText);
			if (tvKey != null) {
				tvKey.setText(notesList.get(position));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;

	}
}
