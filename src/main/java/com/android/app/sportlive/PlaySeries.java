/*
 * Reuses PlayLive's fetch and playback for an episode, posting the stored member together with the
 * episode id and number from the intent.
 */
package com.android.app.sportlive;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Plays the episode named by the "Ep_ID" and "Ep_number" extras that Series_details passes.
 */
public class PlaySeries extends PlayLive {

	@Override
	protected String getPlayUrl() {
		return "http://media.example/series_play2.php";
	}

	@Override
	protected List<NameValuePair> getPlayParams() {
		// Like PlayLive, needs member row "1" to exist; only the extras and the endpoint differ.
		String arrData[] = myDb.SelectData("1");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("TxtUser", arrData[1]));
		nameValuePairs.add(new BasicNameValuePair("TxtEpID", getIntent().getExtras().getString("Ep_ID")));
		nameValuePairs.add(new BasicNameValuePair("TxtEpNumber", getIntent().getExtras().getString("Ep_number")));
		return nameValuePairs;
	}
}
