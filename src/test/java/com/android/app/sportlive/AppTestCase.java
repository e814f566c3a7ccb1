/*
 * Base for the end-to-end screen tests. Before each test it makes sure a local stub answers on
 * port 80 and routes every AsyncTask onto one background thread. follow builds the screen an
 * intent names, then drains that thread and the main looper. pickCategory, tap and pressEnter
 * drive the UI and return the intents it starts, which feed the next follow.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Starts the content-server stub in stubs/ when nothing listens on port 80 yet, and follows the
 * app from screen to screen through the intents that it really starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * A single thread, so tasks run one at a time in submission order, and a submitted no-op works
	 * as a barrier for all earlier ones.
	 */
	private ExecutorService background;

	@Before
	public void startStubAndBackground() throws Exception {
		if (!stubListening()) {
			// Output goes to a log file; the stub keeps running for later tests, and the hook
			// below stops it when the JVM exits.
			Process stub = new ProcessBuilder("python3", "stubs/server.py")
					.redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
			// Polls at most 100 times at 100 ms, about ten seconds in all; the test then goes on
			// whether or not the stub came up.
			for (int i = 0; i < 100 && !stubListening(); i++) {
				Thread.sleep(100);
			}
		}
		// AsyncTasks still run on a thread of their own; settle() waits for it.
		background = Executors.newSingleThreadExecutor();
		// Must follow the executor's creation and precede any screen, so the AsyncTasks those
		// screens start land on this thread.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopBackground() {
		background.shutdownNow();
		// Destroying the loader lets the next test's MainActivity call init again.
		ImageLoader.getInstance().destroy();
	}

	private static boolean stubListening() {
		try (Socket socket = new Socket()) {
			// A 200 ms connect timeout keeps the check short when nothing listens.
			socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Waits for the background tasks started so far, then runs what they posted to the UI. */
	void settle() throws Exception {
		background.submit(() -> { }).get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Builds the screen that the intent names, as the system would, and lets it load. Its
	 * background work runs only once the screen is up, and a grid's rows reach its adapter on the
	 * UI thread alone, never while the background still parses them.
	 */
	@SuppressWarnings("unchecked")
	<T extends Activity> T follow(Intent intent) throws Exception {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		CountDownLatch gate = new CountDownLatch(1);
		// Blocks the background thread until setup is done, so the screen's task cannot start
		// while the activity is still being built.
		background.submit(() -> { gate.await(); return null; });
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		gate.countDown();
		// Waits for the task to finish; the looper is still paused, so onPostExecute is queued but
		// has not run, and the grid, if any, must still be empty.
		background.submit(() -> { }).get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		assertEquals(0, grid == null ? 0 : grid.getAdapter().getCount());
		settle();
		return activity;
	}

	Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the app at its launcher, taps a section and picks a category in its dialog. */
	Intent pickCategory(int sectionId, String category) throws Exception {
		MainActivity main = follow(new Intent(Intent.ACTION_MAIN).setClass(
				RuntimeEnvironment.getApplication(), MainActivity.class));
		main.findViewById(sectionId).performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		for (int i = 0; i < dialog.getItems().length; i++) {
			if (dialog.getItems()[i].equals(category)) {
				// With no matching label nothing is clicked, and next returns null.
				dialog.clickOnItem(i);
			}
		}
		return next(main);
	}

	/** Taps a cell of the screen's grid and gives the intent that the tap started. */
	Intent tap(Activity activity, int position) {
		GridView grid = (GridView) activity.findViewById(R.id.gridView1);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// getNextStartedActivity removes the intent it returns, so each started intent is seen
		// once.
		return next(activity);
	}

	/** Selects a cell of the screen's grid, presses Enter once and gives every intent started. */
	List<Intent> pressEnter(Activity activity, int position) {
		((GridView) activity.findViewById(R.id.gridView1)).setSelection(position);
		// Lets the selection settle before the key events are sent.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		List<Intent> started = new ArrayList<>();
		// Draining until null counts every launch, so a screen that started its target on both key
		// down and key up would give two.
		for (Intent intent = next(activity); intent != null; intent = next(activity)) {
			started.add(intent);
		}
		return started;
	}

	/** The player's VideoView holds the stream URL, and playback starts once it is prepared. */
	void assertPlays(PlayLive player, String streamUrl) {
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
		assertEquals(streamUrl, video.getVideoURIString());
		// The listener ignores its MediaPlayer argument, so null stands in for the prepared
		// player.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
