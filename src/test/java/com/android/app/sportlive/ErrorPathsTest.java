/*
 * Checks that the live grid tolerates bad replies by swapping in a fixed body, and that
 * getHttpPost gives empty text for a non-200 reply from the stub.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The replies that the grids must survive: each screen's own getHttpPost and parse. */
public class ErrorPathsTest extends AppTestCase {

	/** A LiveTv whose server answers with a given body. */
	public static class LiveTvWithReply extends LiveTv {
		/**
		 * Static because Robolectric, not the test, creates the activity instance.
		 */
		static String reply;

		@Override
		public String getHttpPost(String url, List<NameValuePair> params) {
			return reply;
		}
	}

	private int rowsFor(String reply) throws Exception {
		LiveTvWithReply.reply = reply;
		// Copies the live intent's LinkCategory extra but retargets the intent at the subclass.
		LiveTvWithReply live = follow(new Intent(pickCategory(R.id.img_live, "sport"))
				.setClass(RuntimeEnvironment.getApplication(), LiveTvWithReply.class));
		return ((GridView) live.findViewById(R.id.gridView1)).getAdapter().getCount();
	}

	@Test
	public void emptyOrNonJsonRepliesLeaveTheGridEmpty() throws Exception {
		assertEquals(0, rowsFor(""));
		assertEquals(0, rowsFor("<html>busy</html>"));
	}

	@Test
	public void anElementLackingAKeyKeepsTheRowsBeforeIt() throws Exception {
		// The second element lacks iptv_logo, so parsing stops there; the first row is kept and
		// the third is never read.
		assertEquals(1, rowsFor("[{\"iptv_id\":\"1\",\"iptv_name_channel\":\"A\",\"iptv_logo\":\"x\"},"
				+ "{\"iptv_id\":\"2\",\"iptv_name_channel\":\"B\"},"
				+ "{\"iptv_id\":\"3\",\"iptv_name_channel\":\"C\",\"iptv_logo\":\"x\"}]"));
	}

	@Test
	public void aStatusOtherThan200GivesEmptyText() throws Exception {
		Movies movies = follow(pickCategory(R.id.img_movie, "inter"));
		// Called directly on the main thread here; the stub's answer for this address is not 200.
		assertEquals("", movies.getHttpPost("http://media-host.example/missing.php", new ArrayList<>()));
	}
}
