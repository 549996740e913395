package com.bridania.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;

import com.itrjitendra.videoplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File video(String name, String as) throws Exception {
		File file = new File(folder.getRoot(), as);
		file.getParentFile().mkdirs();
		Files.copy(new File("src/test/resources/videos", name).toPath(), file.toPath());
		return file;
	}

	@Test
	public void listsVideosInTitleOrderWithSizeAndTime() throws Exception {
		try (RandomAccessFile beta = new RandomAccessFile(video("beta.mp4", "beta.mp4"), "rw")) {
			beta.setLength(1572864);
		}
		video("Zulu.mp4", "Zulu.mp4");
		Activity activity = Start.launch(folder.getRoot().getPath());
		assertEquals(Arrays.asList("beta.mp4 1.50MB 0:1:5", "Zulu.mp4 0.02MB 1:2:5"), Start.rows(activity));
	}

	@Test
	public void tapPlaysTheRowAndNextStepsThroughTheListUpToItsEnd() throws Exception {
		File beta = video("beta.mp4", "beta.mp4");
		File zulu = video("Zulu.mp4", "Zulu.mp4");
		Activity activity = Start.launch(folder.getRoot().getPath());
		ListView list = activity.findViewById(R.id.videolist);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
		assertEquals(beta.getPath(), shadowOf(player.mVideoView).getVideoPath());
		player.mController.setAnchorView(player.mVideoView);
		View next = player.mController.findViewById(Resources.getSystem().getIdentifier("next", "id", "android"));
		next.performClick();
		assertEquals(zulu.getPath(), shadowOf(player.mVideoView).getVideoPath());
		next.performClick();
		assertEquals(zulu.getPath(), shadowOf(player.mVideoView).getVideoPath());
	}
}
