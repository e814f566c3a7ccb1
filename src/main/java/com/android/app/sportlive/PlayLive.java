/*
 * Fetches a stream address from the server and plays it in a full-screen VideoView. onCreate sets
 * up the view and its prepared callback, then starts a background task. That task posts the form
 * from getPlayParams to getPlayUrl, takes the first JSON object's stream URL and hands it back to
 * the UI thread. Subclasses override only those two methods, so the fetch, parse and playback path
 * is shared.
 */
package com.android.app.sportlive;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plays the live channel named by the "LiveID" extra. The stream URL is asked of the server the
 * way the grids ask for their rows; PlayMovies and PlaySeries change only the address and what
 * is posted.
 */
public class PlayLive extends Activity {

	/**
	 * Opened with this activity as context; getPlayParams reads member row "1" from it.
	 */
	final myDBClass myDb = new myDBClass(this);

	VideoView videoView;
	ProgressBar prog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_video);

		videoView = (VideoView) findViewById(R.id.videoView);
		prog = (ProgressBar) findViewById(R.id.prog);
		videoView.setMediaController(new MediaController(this));
		// Playback starts only from this callback, after the URI set in onPostExecute has been
		// prepared; the progress bar is hidden at the same moment.
		videoView.setOnPreparedListener(new OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prog.setVisibility(View.GONE);
				videoView.start();
			}
		});

		new LoadContentFromServer().execute();
	}

	protected String getPlayUrl() {
		return "http://media-host.example/live_play2.php";
	}

	protected List<NameValuePair> getPlayParams() {
		// Expects row "1" to exist, as MainActivity inserts it on first launch; element 1 of that
		// row is the member.
		String arrData[] = myDb.SelectData("1");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("TxtUser", arrData[1]));
		nameValuePairs.add(new BasicNameValuePair("TxtLiveID", getIntent().getExtras().getString("LiveID")));
		return nameValuePairs;
	}

	class LoadContentFromServer extends AsyncTask<Object, Integer, String> {

		@Override
		protected String doInBackground(Object... params) {
			// An empty reply, from a failed request or a non-200 status, makes the JSONArray
			// constructor throw, so the task returns null.
			String resultServer = getHttpPost(getPlayUrl(), getPlayParams());
			try {
				// The reply's first object carries the stream URL.
				return new JSONArray(resultServer).getJSONObject(0).getString("stream_url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String streamUrl) {
			// With a null URL nothing is set, so the prepared callback never fires and the
			// progress bar stays shown.
			if (streamUrl != null) {
				videoView.setVideoURI(Uri.parse(streamUrl));
				videoView.requestFocus();
			}
		}
	}

	/**
	 * Returns the body joined line by line, with the line breaks dropped. A non-200 status gives
	 * the empty string, and an I/O failure gives whatever was read before it. Params are
	 * form-encoded with the entity's default charset.
	 */
	public String getHttpPost(String url, List<NameValuePair> params) {
		StringBuilder str = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse response = client.execute(httpPost);
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					str.append(line);
				}
			} else {
				Log.e("Log", "Failed to download result..");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shutting the client down closes its connection and the response stream.
			client.getConnectionManager().shutdown();
		}
		return str.toString();
	}
}
