/*
 * Reuses PlayLive's fetch and playback, posting to the movie endpoint with both the member and the
 * movie id taken from the intent rather than the database.
 */
package com.android.app.sportlive;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Plays the movie named by the "moID" extra, for the member that Movies_Details passes as "Cate".
 */
public class PlayMovies extends PlayLive {

	@Override
	protected String getPlayUrl() {
		return "http://media-host.example/movie_play2.php";
	}

	@Override
	protected List<NameValuePair> getPlayParams() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// The member comes from the "Cate" extra, which the tests show equals element 1 of row
		// "1".
		nameValuePairs.add(new BasicNameValuePair("TxtUser", getIntent().getExtras().getString("Cate")));
		nameValuePairs.add(new BasicNameValuePair("TxtMovieID", getIntent().getExtras().getString("moID")));
		return nameValuePairs;
	}
}
