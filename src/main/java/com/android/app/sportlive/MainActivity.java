/*
 * Launches the app: on create it readies the shared image loader, stores this device's member row
 * once, and wires each of three section images to a category dialog. The category picked there
 * starts the matching grid screen, with that category sent as an extra.
 */
package com.android.app.sportlive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The launcher. Sets up ImageLoader, makes sure the member row "1" exists, and opens the grid of
 * Live TV, Movies or Series for the category that the user picks.
 */
public class MainActivity extends Activity {

	/**
	 * Database helper bound to this activity; row "1" holds the member id that later screens read
	 * back as element 1.
	 */
	final myDBClass myDb = new myDBClass(this);

	// The categories that the section drawables in R name, sent on as "LinkCategory".
	static final String[] LIVE_CATEGORIES = {"sport", "news", "movie", "cartoon", "doc", "edu", "freetv", "variety"};
	/**
	 * Dialog items appear in array order, so the picked index maps straight to the string sent;
	 * for example, index 5 here sends "concert".
	 */
	static final String[] MOVIE_CATEGORIES = {"new_movies", "inter", "asia", "thai", "cartoon", "concert"};
	static final String[] SERIES_CATEGORIES = {"china", "inter", "japan", "korea", "taiwan", "thai", "cartoon"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Every grid and details screen calls displayImage, which throws until this has run.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		// Every screen sends element 1 of row "1" as TxtUser: the member is this device's MAC.
		if (myDb.SelectData("1") == null) {
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			// Runs only when row "1" is absent, so later launches keep the stored value; the third
			// column starts empty.
			myDb.InsertData("1", wifi.getConnectionInfo().getMacAddress(), "");
		}

		addListenerOnButton(R.id.img_live, LiveTv.class, LIVE_CATEGORIES);
		addListenerOnButton(R.id.img_movie, Movies.class, MOVIE_CATEGORIES);
		addListenerOnButton(R.id.img_series, Series.class, SERIES_CATEGORIES);
	}

	/**
	 * Each call gives one view its own listener; the screen class and category array are final, so
	 * the nested dialog callback can still use them after this method returns.
	 */
	public void addListenerOnButton(int viewId, final Class<?> screen, final String[] categories) {
		findViewById(viewId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(MainActivity.this)
						.setItems(categories, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent i = new Intent(getApplicationContext(), screen);
								i.putExtra("LinkCategory", categories[which]);
								startActivity(i);
							}
						})
						.show();
			}
		});
	}
}
