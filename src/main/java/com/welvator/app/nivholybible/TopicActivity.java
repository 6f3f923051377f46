/*
 * Lists every entry of Topics.titles and opens the tapped one in BibleActivity.
 */
package com.welvator.app.nivholybible;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Displays Chapters in a list
 * 
 * */
public class TopicActivity extends ListActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, Topics.titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, BibleActivity.class);
		intent.putExtra("topic", position);
		intent.putExtra("line", 0);
		startActivity(intent);
	}
}
