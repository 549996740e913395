/*
 * Test helper and runnable entry. launch points the media provider stub at a folder, starts the
 * app's launcher activity and lets its background scan and main-thread work finish. rows reads
 * each list row back as text. The start test prints those rows and saves a PNG of the whole window
 * to target/screen.png.
 */
package com.bridania.videoplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.itrjitendra.videoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The host's part: run as mvn -q test -Dtest=Start -Dvideos=FOLDER. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Activity activity = launch(System.getProperty("videos"));
		for (String row : rows(activity)) {
			System.out.println(row);
		}
		View screen = activity.getWindow().getDecorView();
		// Under native graphics mode, drawing the laid-out decor view gives real pixels for the
		// saved image.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Starts the launcher activity on the videos under folder and lets its scan finish. */
	static Activity launch(String folder) throws Exception {
		// The provider stub reads this property on each query, so it must be set before the
		// activity starts.
		System.setProperty("videos", folder);
		// Registers the stub under authority "media", the one that MediaStore URIs name.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		PausedExecutorService executor = new PausedExecutorService();
		// AsyncTasks now queue on this executor instead of running, so runAll later runs them all
		// at a known point.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		executor.runAll();
		// Idling the main looper then delivers the results that those tasks posted back to the
		// main thread.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** The rows that the video list shows, as "name size time". */
	static List<String> rows(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.videolist)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			rows.add(((TextView) row.findViewById(R.id.videoname)).getText() + " "
					+ ((TextView) row.findViewById(R.id.videosize)).getText() + " "
					+ ((TextView) row.findViewById(R.id.videtime)).getText());
		}
		return rows;
	}
}
