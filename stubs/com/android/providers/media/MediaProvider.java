// Stand-in for the phone's media store (authority "media"): every file under the folder named
// by system property "videos", subfolders included, is a video, queried from in-memory SQLite.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MediaProvider extends ContentProvider {
	@Override
	public boolean onCreate() {
		return true;
	}

	/**
	 * Any URI, including image or audio ones, gets this video table, rebuilt from the folder on
	 * every call, unlike the platform media provider, which answers each URI from its own index.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
				+ " title TEXT, _size INTEGER, duration INTEGER)");
		add(db, new File(System.getProperty("videos")));
		return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
	}

	private void add(SQLiteDatabase db, File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				add(db, f);
			}
			return;
		}
		String name = file.getName();
		ContentValues values = new ContentValues();
		values.put("_data", file.getPath());
		values.put("_display_name", name);
		values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
		values.put("_size", file.length());
		values.put("duration", duration(file));
		db.insert("video", null, values);
	}

	// The media store here is read-only.
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	// The duration in ms from the MP4 file's mvhd box (inside moov), or null where there is none.
	private static Long duration(File file) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			long end = in.length();
			for (long at = 0; at + 8 <= end;) {
				in.seek(at);
				long size = in.readInt() & 0xffffffffL;
				byte[] type = new byte[4];
				in.readFully(type);
				long header = 8;
				if (size == 1) {
					size = in.readLong();
					header = 16;
				} else if (size == 0) {
					size = end - at;
				}
				String box = new String(type, "ISO-8859-1");
				if (box.equals("moov")) {
					end = at + size;
					at += header;
				} else if (box.equals("mvhd")) {
					int version = in.read();
					in.skipBytes(version == 1 ? 19 : 11);
					long timescale = in.readInt() & 0xffffffffL;
					long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
					return duration * 1000 / timescale;
				} else if (size < header) {
					return null;
				} else {
					at += size;
				}
			}
		} catch (IOException e) {
		}
		return null;
	}
}
