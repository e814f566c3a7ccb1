/*
 * Covers the series path: category grid, a details screen with its own episode grid, and the
 * player that an episode tap opens.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;

public class SeriesTest extends AppTestCase {

	@Test
	public void gridShowsTheCategorysSeriesAndTapHandsAllFourExtrasToDetails() throws Exception {
		Series series = follow(pickCategory(R.id.img_series, "korea"));
		// Korea has a single series in the stub's data, so cell 0 is the only one.
		assertEquals(1, ((GridView) series.findViewById(R.id.gridView1)).getAdapter().getCount());

		Intent details = tap(series, 0);
		assertEquals(Series_details.class.getName(), details.getComponent().getClassName());
		assertEquals("301", details.getStringExtra("seriesID"));
		assertEquals("Harbour Lights", details.getStringExtra("seriesTitle"));
		assertEquals("A family runs a harbour inn.", details.getStringExtra("seriesStory"));
		assertEquals("http://media-host.example/placeholder.png", details.getStringExtra("seriesCover"));

		List<Intent> entered = pressEnter(series, 0);
		assertEquals(1, entered.size());
		// Enter starts one details screen for the same series the tap chose.
		assertEquals("301", entered.get(0).getStringExtra("seriesID"));

		series.onBackPressed();
		assertEquals(MainActivity.class.getName(), next(series).getComponent().getClassName());
	}

	@Test
	public void detailsShowTheSeriesAndItsEpisodesAndTapOpensPlaySeries() throws Exception {
		Series_details details = follow(tap(follow(pickCategory(R.id.img_series, "korea")), 0));
		assertEquals("Harbour Lights", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
		assertEquals("A family runs a harbour inn.", ((TextView) details.findViewById(R.id.text_story)).getText().toString());
		// Details reuse gridView1 for episodes, so tap and the grid helpers work on this screen
		// too.
		assertEquals(2, ((GridView) details.findViewById(R.id.gridView1)).getAdapter().getCount());

		// Cell 1 is the second episode: its number is "2" and its id "3012".
		Intent play = tap(details, 1);
		assertEquals(PlaySeries.class.getName(), play.getComponent().getClassName());
		assertEquals("2", play.getStringExtra("Ep_number"));
		assertEquals("3012", play.getStringExtra("Ep_ID"));

		details.onBackPressed();
		// Like movie details, back finishes rather than starting the grid again.
		assertTrue(details.isFinishing());
	}

	@Test
	public void playSeriesStartsTheEpisodesStream() throws Exception {
		// Three follows: the thai grid, its first series' details, then its first episode's
		// player, each fed by the previous tap.
		PlaySeries player = follow(tap(follow(tap(follow(pickCategory(R.id.img_series, "thai")), 0)), 0));
		assertPlays(player, "http://media.example/stream/series/401/1.mp4");
	}
}
