/*
 * Lists each folder that holds videos and plays one on tap. Video paths come from the media store
 * sorted by lower-cased title and are appended to their parent folder's list, so each list keeps
 * title order while the TreeMap orders folders by path. A tap starts PlayerActivity with that
 * folder's list, from its first path.
 */
package com.bridania.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.itrjitendra.videoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public class FolderView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Each folder that holds videos, with their paths in title order.
		final TreeMap<String, ArrayList<String>> folders = new TreeMap<String, ArrayList<String>>();
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA }, null, null,
				"LOWER(" + MediaStore.Video.Media.TITLE + ") ASC");
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			String folder = new File(path).getParent();
			if (!folders.containsKey(folder)) {
				folders.put(folder, new ArrayList<String>());
			}
			folders.get(folder).add(path);
		}
		cursor.close();

		// names is taken in the map's key order, the same order the rows are built in, so one list
		// position indexes both.
		final ArrayList<String> names = new ArrayList<String>(folders.keySet());
		ArrayList<String> rows = new ArrayList<String>();
		for (String name : names) {
			// For folder /x/b holding two videos, the row reads "b (2)".
			rows.add(new File(name).getName() + " (" + folders.get(name).size() + ")");
		}
		ListView mListView = (ListView) findViewById(R.id.videolist);
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ArrayList<String> songlist = folders.get(names.get(position));
				Intent i = new Intent(getApplicationContext(),
						PlayerActivity.class);
				// A folder enters the map only when a path is added to it, so its list is never
				// empty and get(0) always has an entry.
				i.putExtra("s", songlist.get(0));
				i.putExtra("pos", 0);
				i.putStringArrayListExtra("songlist", songlist);
				startActivity(i);
			}
		});
	}
}
