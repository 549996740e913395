/*
 * Robolectric tests that copy sample videos from src/test/resources/videos into a temporary folder
 * and launch the app on it through Start.launch. They check the list rows, playback from a tap,
 * the folder list reached from the menu, and a file with no duration.
 */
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

	/**
	 * Copies the sample with the same file name to path under the temporary root and creates any
	 * folders, so b/Zulu.mp4 gets a copy of Zulu.mp4.
	 */
	File video(String path) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.copy(new File("src/test/resources/videos", file.getName()).toPath(), file.toPath());
		return file;
	}

	/**
	 * Checks that the next activity started from the given one is of the given type, then builds
	 * it from that intent so its extras reach onCreate.
	 */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void listsVideosInTitleOrderWithSizeAndTime() throws Exception {
		try (RandomAccessFile beta = new RandomAccessFile(video("beta.mp4"), "rw")) {
			// 1572864 bytes is 1.5 × 1048576, which the row shows as 1.50MB.
			beta.setLength(1572864);
		}
		video("Zulu.mp4");
		Activity activity = Start.launch(folder.getRoot().getPath());
		// Expecting beta before Zulu checks case-insensitive order, since a plain sort would put
		// capital Z first.
		assertEquals(Arrays.asList("beta.mp4 1.50MB 0:1:5", "Zulu.mp4 0.02MB 1:2:5"), Start.rows(activity));
	}

	@Test
	public void tapPlaysTheRowAndNextStepsThroughTheListUpToItsEnd() throws Exception {
		File beta = video("beta.mp4");
		File zulu = video("Zulu.mp4");
		Activity activity = Start.launch(folder.getRoot().getPath());
		ListView list = activity.findViewById(R.id.videolist);
		list.performItemClick(null, 0, 0);
		PlayerActivity player = started(activity, PlayerActivity.class);
		assertEquals(beta.getPath(), shadowOf(player.mVideoView).getVideoPath());
		// Attaching the controller builds its button views, so the system next button can be
		// found.
		player.mController.setAnchorView(player.mVideoView);
		View next = player.mController.findViewById(Resources.getSystem().getIdentifier("next", "id", "android"));
		next.performClick();
		assertEquals(zulu.getPath(), shadowOf(player.mVideoView).getVideoPath());
		next.performClick();
		assertEquals(zulu.getPath(), shadowOf(player.mVideoView).getVideoPath());
	}

	@Test
	public void menuListsFoldersWithCountsAndATapPlaysTheFolder() throws Exception {
		// Two files named beta.mp4 in different folders check that grouping goes by folder path
		// and not by file name.
		video("a/beta.mp4");
		File beta = video("b/beta.mp4");
		File zulu = video("b/Zulu.mp4");
		Activity activity = Start.launch(folder.getRoot().getPath());
		shadowOf(activity).clickMenuItem(R.id.action_shuffle);
		ListView list = started(activity, FolderView.class).findViewById(R.id.videolist);
		assertEquals("a (1)", list.getAdapter().getItem(0));
		assertEquals("b (2)", list.getAdapter().getItem(1));
		// Position 1 is folder b, whose list keeps title order: beta, then Zulu.
		list.performItemClick(null, 1, 1);
		PlayerActivity player = started((Activity) list.getContext(), PlayerActivity.class);
		assertEquals(Arrays.asList(beta.getPath(), zulu.getPath()), player.songlist);
		assertEquals(beta.getPath(), shadowOf(player.mVideoView).getVideoPath());
	}

	@Test
	public void aVideoWithNoDurationShowsNoTimeAndTheScanGoesOn() throws Exception {
		// An empty file has size 0 and no mvhd box, so the stub stores no duration for it.
		new File(folder.getRoot(), "alpha.mp4").createNewFile();
		video("beta.mp4");
		assertEquals(Arrays.asList("alpha.mp4 0.00MB 0:0:0", "beta.mp4 0.01MB 0:1:5"),
				Start.rows(Start.launch(folder.getRoot().getPath())));
	}
}
