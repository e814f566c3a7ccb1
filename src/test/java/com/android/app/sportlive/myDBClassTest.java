/*
 * Checks myDBClass's return values for insert, select and update on row ids.
 */
package com.android.app.sportlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class myDBClassTest {

	/**
	 * Each test assumes row "1" is absent at its start.
	 */
	private final myDBClass myDb = new myDBClass(RuntimeEnvironment.getApplication());

	@Test
	public void storesReadsAndUpdatesTheRow() {
		// Insert reports 1 for a new row, and select gives back the three columns in order.
		assertEquals(1, myDb.InsertData("1", "aa:bb", ""));
		assertArrayEquals(new String[] {"1", "aa:bb", ""}, myDb.SelectData("1"));
		assertEquals(1, myDb.UpdateData("1", "cc:dd", "1234"));
		assertArrayEquals(new String[] {"1", "cc:dd", "1234"}, myDb.SelectData("1"));
	}

	@Test
	public void duplicateMissingAndUnknownIdsGiveTheirMarkers() {
		myDb.InsertData("1", "aa:bb", "");
		// A second insert of id "1" gives -1, a missing id selects null, and updating one changes
		// zero rows.
		assertEquals(-1, myDb.InsertData("1", "ee:ff", ""));
		assertNull(myDb.SelectData("2"));
		assertEquals(0, myDb.UpdateData("2", "ee:ff", ""));
	}
}
