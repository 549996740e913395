/*
 * Plays a video full-screen with media controls whose next and previous buttons step through a
 * list passed in by the caller, with the current index kept in pos.
 */
package com.bridania.videoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;

public class PlayerActivity extends Activity {
	VideoView mVideoView;
	MediaController mController;
	ArrayList<String> songlist;
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mVideoView = new VideoView(this);
		setContentView(mVideoView);
		songlist = getIntent().getStringArrayListExtra("songlist");
		pos = getIntent().getIntExtra("pos", 0);

		mController = new MediaController(this);
		// setPrevNextListeners takes the next listener first and the previous one second.
		mController.setPrevNextListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play(pos + 1);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play(pos - 1);
			}
		});
		mVideoView.setMediaController(mController);
		// The opening video is the "s" extra, not songlist at pos, so the caller must pass
		// matching values.
		mVideoView.setVideoPath(getIntent().getStringExtra("s"));
		mVideoView.start();
	}

	// Plays the video at position in songlist; past either end of the list nothing changes.
	void play(int position) {
		if (position >= 0 && position < songlist.size()) {
			pos = position;
			mVideoView.setVideoPath(songlist.get(pos));
			mVideoView.start();
		}
	}
}
