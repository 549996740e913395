/*
 * Lists the device's external-storage videos and opens the chosen one in PlayerActivity. onCreate
 * starts AsyncCaller, whose background step runs getvideofromsdcard to fill five parallel lists
 * (name, size, time, path, thumbnail) from one MediaStore query. onPostExecute then requests an
 * Appnext interstitial and hands the lists to mAdapter for the ListView. Each list index matches
 * one cursor row, so a row position picks the same video in every list. A tap sends that row's
 * path and duration plus the whole path list to the player, and the menu's shuffle item opens
 * FolderView.
 */
package com.bridania.videoplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdLoaded;
import com.google.android.gms.ads.InterstitialAd;
import com.itrjitendra.videoplayer.R;
import com.startapp.android.publish.StartAppAd;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends Activity {
	int image_column_index;
	public int count;

	ArrayList<String> stringListname;
	ArrayList<String> stringListsize;
	ArrayList<String> stringListtime;
	ArrayList<String> stringListpath;
	ArrayList<Bitmap> bitimg;
	Bitmap bmThumbnail;

	private Integer column_index;

	ListView mListView;
	TextView title;
	Cursor mCursor;
	Cursor imagecursor;
	String tag = "abhi";

	private InterstitialAd interstitial;
	private StartAppAd startAppAd ;
	  private AnimationDrawable  progressAnimation;
	String fontPath;
	Typeface tf;
	int co = 0;
	AsyncCaller as = null;

	/**
	 * Built at field initialisation with the activity as context; it is only loaded and shown once
	 * the scan finishes in onPostExecute.
	 */
	Interstitial interstitial_Ad = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		fontPath = "fonts/planetbe.ttf";
		tf = Typeface.createFromAsset(getAssets(), fontPath);

		as = new AsyncCaller();
		// The scan runs off the main thread, and the list gets no adapter until onPostExecute, so
		// no rows exist to tap before then.
		as.execute();
		mListView = (ListView) findViewById(R.id.videolist);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// stringListpath holds file paths from the DATA column, so the player receives a
				// path, and the whole path list lets it step through the others.
				String s = stringListpath.get(position);
				// Position works as an index into every list because getvideofromsdcard appends to
				// all of them in the same loop step.
				String t = stringListtime.get(position);
				Intent i = new Intent(getApplicationContext(),
						PlayerActivity.class);
				i.putExtra("s", s);
				i.putExtra("t", t);
				i.putExtra("pos", position);
				i.putStringArrayListExtra("songlist", stringListpath);
				startActivity(i);
			}
		});
	}

	/**
	 * Row adapter over the parallel lists. The first constructor takes the activity and the second
	 * the task; both keep the same list references, so rows show whatever the lists hold when
	 * drawn.
	 */
	public class mAdapter extends BaseAdapter {
		MainActivity con;
		ArrayList<String> strname;
		ArrayList<String> strsize;
		ArrayList<String> strtime;
		ArrayList<Bitmap> strimg;

		private LayoutInflater mInflater;
		private AsyncCaller mCaller;

		public mAdapter(MainActivity con, ArrayList<String> strname2,
				ArrayList<String> strsize2, ArrayList<String> strtime2,
				ArrayList<Bitmap> bitimg) {
			this.con = con;
			this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.strname = strname2;
			this.strsize = strsize2;
			this.strtime = strtime2;
			this.strimg = bitimg;
		}


		public mAdapter(AsyncCaller caller, ArrayList<String> strname2,
						ArrayList<String> strsize2, ArrayList<String> strtime2,
						ArrayList<Bitmap> bitimg) {
			mCaller = caller;
			this.mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.strname = strname2;
			this.strsize = strsize2;
			this.strtime = strtime2;
			this.strimg = bitimg;
		}

		@Override
		public int getCount() {
			// The rows the scan gathered: fewer than the cursor's count when it ended early.
			return strname.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			// A recycled row already carries its ViewHolder as tag, so inflation and view lookups
			// happen once per row view, not on every bind.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.list, null);
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.Thumbnail);
				holder.txtname = (TextView) convertView
						.findViewById(R.id.videoname);
				holder.txtsize = (TextView) convertView
						.findViewById(R.id.videosize);
				holder.txttime = (TextView) convertView
						.findViewById(R.id.videtime);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the ImageView.
				holder = (ViewHolder) convertView.getTag();
			}
			// Size is the megabyte string from the scan, so "5.00" is shown as "5.00MB".
			holder.txtsize.setText(stringListsize.get(position) + "MB");
			holder.txttime.setText(strtime.get(position));
			holder.txtname.setText(strname.get(position));


			// ThumbnailUtils gives null for files it cannot decode, and setImageBitmap with null
			// leaves the thumbnail empty.
			holder.imageview.setImageBitmap(strimg.get(position));

			holder.id = position;
			return convertView;
		}
	}
	class ViewHolder {
		TextView txtname;
		TextView txtsize;
		TextView txttime;
		ImageView imageview;
		int id;

	}
// video from sdcard

	public void getvideofromsdcard() {
		// Each call creates fresh lists, so a rescan never appends to older results; the adapter
		// has to be built after this, since it keeps these list objects.
		stringListname = new ArrayList<String>();
		stringListsize = new ArrayList<String>();
		stringListtime = new ArrayList<String>();
		stringListpath = new ArrayList<String>();
		bitimg = new ArrayList<Bitmap>();


		final String[] columns = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION, };
		// Rows are sorted case-insensitively by title, so the list order is alphabetical by title
		// even though the name shown comes from DISPLAY_NAME.
		mCursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, "LOWER(" + MediaStore.Video.Media.TITLE
						+ ") ASC");
		count = mCursor.getCount();

		for (int i = 0; i < count; i++) {

			column_index = mCursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
			mCursor.moveToPosition(i);
			// A null or non-numeric duration reads as 0, so the scan goes on past it.
			long varDuration = mCursor.getLong(column_index);

			// Worked example: 3725000 ms gives seconds 3725000 % 60000 / 1000 = 5, minutes 3725000
			// % 3600000 / 60000 = 2, hours 3725000 / 3600000 = 1, stored unpadded as "1:2:5".
			String seconds = String.valueOf((varDuration % 60000 / 1000));
			String minutes = String.valueOf((varDuration % 3600000 / 60000));
			String hours = String.valueOf(varDuration / 3600000);

			stringListtime.add(hours + ":" + minutes + ":" + seconds);

			column_index = mCursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
			mCursor.moveToPosition(i);
			DecimalFormat df = new DecimalFormat("0.00");
			// Bytes are converted to megabytes with two decimals: 5242880 / 1024 / 1024 = 5.0,
			// formatted as "5.00".
			double sizeval = (mCursor.getFloat(column_index) / 1024f / 1024f);
			String displaysize = df.format(sizeval);

			stringListsize.add(displaysize);
			column_index = mCursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
			mCursor.moveToPosition(i);
			stringListname.add(mCursor.getString(column_index));

			mCursor.moveToPosition(i);
			int thumbColumn = mCursor.getColumnIndex(MediaStore.Video.Media.DATA);

			stringListpath.add(mCursor.getString(thumbColumn));
			// The thumbnail comes from the path just added at index i, which lines up because
			// every list gains one entry per iteration. Decoding each file here is the slow part
			// of the scan.
			bitimg.add(ThumbnailUtils.createVideoThumbnail(stringListpath.get(i), MediaStore.Video.Thumbnails.MICRO_KIND));

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// This item opens the folder view rather than shuffling playback.
		case R.id.action_shuffle:
			callFolder();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void callFolder() {
		Intent intent = new Intent(this, FolderView.class);
		startActivity(intent);
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	private class AsyncCaller extends AsyncTask<Void, Void, Void> {
		Dialog dialog = new Dialog(MainActivity.this);

		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// If any row throws, the lists keep the rows added so far, and the adapter shows
				// only those.
				getvideofromsdcard();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/*
		 * Once The Task is executed , we dismiss the Progress Dialog , in
		 * onPostExecute Method.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The loaded callback shows the ad as soon as it arrives, on top of the list.
			interstitial_Ad.loadAd();
			interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {

				@Override
				public void adLoaded() {

					interstitial_Ad.showAd();
				}
			});

			// Passing the task picks the AsyncCaller constructor. This runs on the main thread
			// after doInBackground has returned, so the lists are complete when bound.
			mListView.setAdapter(new mAdapter(this, stringListname,
					stringListsize, stringListtime,bitimg));
			dialog.dismiss();
		}

	}
}
