/*
 * Checks that the launcher stores a member and that each section's dialog starts the right grid
 * with the chosen category.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestCase {

	@Test
	public void launcherStoresTheMemberAndEachSectionOpensItsGridForThePickedCategory() throws Exception {
		Intent live = pickCategory(R.id.img_live, "doc");
		// The launcher's follow has already run onCreate, so row "1" must exist with a non-null
		// element 1.
		assertNotNull(new myDBClass(RuntimeEnvironment.getApplication()).SelectData("1")[1]);
		assertEquals(LiveTv.class.getName(), live.getComponent().getClassName());
		assertEquals("doc", live.getStringExtra("LinkCategory"));

		// Each pickCategory builds a new launcher; row "1" now exists, so the insert branch is
		// skipped.
		Intent movies = pickCategory(R.id.img_movie, "concert");
		assertEquals(Movies.class.getName(), movies.getComponent().getClassName());
		assertEquals("concert", movies.getStringExtra("LinkCategory"));

		Intent series = pickCategory(R.id.img_series, "taiwan");
		assertEquals(Series.class.getName(), series.getComponent().getClassName());
		assertEquals("taiwan", series.getStringExtra("LinkCategory"));
	}
}
