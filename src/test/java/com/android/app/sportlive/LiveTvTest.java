/*
 * Runs the live section from launcher to grid to player against the stub's sport and news data.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class LiveTvTest extends AppTestCase {

	@Test
	public void gridShowsTheCategorysChannelsAndTapOpensPlayLive() throws Exception {
		LiveTv live = follow(pickCategory(R.id.img_live, "sport"));
		GridView grid = (GridView) live.findViewById(R.id.gridView1);
		assertEquals(2, grid.getAdapter().getCount());
		// Rows are HashMaps keyed by the server's field names.
		assertEquals("Stadium Two", ((HashMap<?, ?>) grid.getAdapter().getItem(1)).get("iptv_name_channel"));

		Intent play = tap(live, 1);
		assertEquals(PlayLive.class.getName(), play.getComponent().getClassName());
		assertEquals("12", play.getStringExtra("LiveID"));

		List<Intent> entered = pressEnter(live, 1);
		// One press of Enter on the selected cell starts exactly one player.
		assertEquals(1, entered.size());
		assertEquals("12", entered.get(0).getStringExtra("LiveID"));

		live.onBackPressed();
		// Back from the grid starts the launcher rather than only finishing.
		assertEquals(MainActivity.class.getName(), next(live).getComponent().getClassName());
	}

	@Test
	public void playLiveStartsTheChannelsStream() throws Exception {
		PlayLive player = follow(tap(follow(pickCategory(R.id.img_live, "news")), 0));
		// Chains launcher, news grid and first cell into the player, then checks the posted URL
		// and that playback starts.
		assertPlays(player, "http://media-host.example/stream/live/21.m3u8");
	}
}
