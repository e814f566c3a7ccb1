/*
 * Covers the movies path: category grid, a details screen built from the four extras, and the
 * player fed by the details screen's play button.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MoviesTest extends AppTestCase {

	@Test
	public void gridShowsTheCategorysMoviesAndTapHandsAllFourExtrasToDetails() throws Exception {
		Movies movies = follow(pickCategory(R.id.img_movie, "new_movies"));
		// The stub's new_movies list has two entries; index 1 is the one checked below.
		assertEquals(2, ((GridView) movies.findViewById(R.id.gridView1)).getAdapter().getCount());

		Intent details = tap(movies, 1);
		assertEquals(Movies_Details.class.getName(), details.getComponent().getClassName());
		assertEquals("102", details.getStringExtra("movieID"));
		assertEquals("Night Train", details.getStringExtra("movieTitle"));
		assertEquals("A mystery on the last train.", details.getStringExtra("movieStory"));
		assertEquals("http://media-host.example/placeholder.png", details.getStringExtra("movieCover"));

		List<Intent> entered = pressEnter(movies, 1);
		assertEquals(1, entered.size());
		assertEquals("102", entered.get(0).getStringExtra("movieID"));

		movies.onBackPressed();
		assertEquals(MainActivity.class.getName(), next(movies).getComponent().getClassName());
	}

	@Test
	public void detailsShowTheMovieAndPlayOpensPlayMoviesForTheMember() throws Exception {
		// Chains launcher, cartoon grid and cell 0 into the details screen.
		Movies_Details details = follow(tap(follow(pickCategory(R.id.img_movie, "cartoon")), 0));
		assertEquals("Little Fox", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
		// Only the end is checked, so the story view may carry a prefix before the text.
		assertTrue(((TextView) details.findViewById(R.id.text_story)).getText().toString().endsWith("A fox finds its way home."));

		details.findViewById(R.id.img_playvideo).performClick();
		Intent play = next(details);
		assertEquals(PlayMovies.class.getName(), play.getComponent().getClassName());
		assertEquals("201", play.getStringExtra("moID"));
		// The "Cate" extra must carry the stored member, which PlayMovies posts as TxtUser.
		assertEquals(new myDBClass(RuntimeEnvironment.getApplication()).SelectData("1")[1], play.getStringExtra("Cate"));

		details.onBackPressed();
		// Back from details finishes it instead of starting another screen, unlike the grids.
		assertTrue(details.isFinishing());
	}

	@Test
	public void playMoviesStartsTheMoviesStream() throws Exception {
		Movies_Details details = follow(tap(follow(pickCategory(R.id.img_movie, "new_movies")), 0));
		details.findViewById(R.id.img_playvideo).performClick();
		// The play intent is built and loaded like any other screen, so its request reaches the
		// stub.
		PlayMovies player = follow(next(details));
		assertPlays(player, "http://media-host.example/stream/movie/101.mp4");
	}
}
