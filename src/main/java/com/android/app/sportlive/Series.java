/*
 * Shows a grid of series for one category and opens the chosen series in Series_details. onCreate
 * binds ImageAdapter to the grid and starts LoadContentFromServer, which reads a stored row
 * through myDb and posts its second field, with the LinkCategory extra, through getHttpPost. It
 * then parses the JSON array reply. Each parsed row is published as a fresh copy of the list so
 * far; onProgressUpdate swaps MyArrList for that copy on the UI thread and notifies the adapter,
 * which reads MyArrList for its count, covers and titles. A click or the Enter key passes the
 * chosen row's id, title, story and cover on as extras.
 */
package com.android.app.sportlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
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
import org.json.JSONObject;

public class Series extends Activity {
    private GridView gridV;
    private ImageAdapter imageAdapter;
    public static ImageLoader ImageLoader_2 = null;
    /**
     * Built with this activity at construction; LoadContentFromServer reads row "1" from it on the
     * background thread.
     */
    final myDBClass myDb = new myDBClass(this);
    /**
     * Rows the grid shows, each a map of four strings keyed series_id, series_title, series_story
     * and series_cover. The list is only ever replaced whole by onProgressUpdate, never changed in
     * place.
     */
    ArrayList<HashMap<String, Object>> MyArrList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features can only be requested before content is set, so this has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_movies);
        this.gridV = (GridView) findViewById(R.id.gridView1);
        // Lets grid cells draw into the grid's padding instead of being clipped at its edge.
        this.gridV.setClipToPadding(false);
        // The adapter starts over the empty MyArrList, so the grid stays blank until the first
        // progress update arrives.
        this.imageAdapter = new ImageAdapter(getApplicationContext());
        this.gridV.setAdapter(this.imageAdapter);
        ShowData();
    }

    public void ShowData() {
        // The spinner turned on here is turned off in onPostExecute, which runs whether parsing
        // succeeded or failed.
        setProgressBarIndeterminateVisibility(true);
        new LoadContentFromServer().execute();
    }

    /**
     * Posts params form-encoded to url and returns the response body. Status 200 is the only one
     * read; any other status, protocol error or I/O error leaves the builder empty or partly
     * filled, and the caller's JSON parse then fails. The call blocks, so it is only run from
     * doInBackground.
     */
    public String getHttpPost(String url, List<NameValuePair> params) {
        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = client.execute(httpPost);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                // readLine strips line breaks and lines are appended directly, so a body of
                // "[{...},", newline, "{...}]" comes back as the single line "[{...},{...}]".
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
                }
            } else {
                // Only logged; an empty string is returned.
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
        return builder.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // After the default back handling, a new MainActivity is started, so leaving this grid
        // lands there.
        Intent newActivity = new Intent(this, MainActivity.class);
        startActivity(newActivity);
    }

    /**
     * Reads the outer MyArrList on every call, so reassigning that list and calling
     * notifyDataSetChanged is all that is needed to refresh the grid.
     */
    class ImageAdapter extends BaseAdapter {
        /**
         * Holder of the view currently being bound; it is overwritten on each getView call and
         * only meaningful within it.
         */
        private ViewHolder mViewHolder;
        private Context mContext = null;

        public ImageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return Series.this.MyArrList.size();
        }

        @Override
        public Object getItem(int position) {
            return Series.this.MyArrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they are not stable across list replacements.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            // A new cell is inflated and tagged with its holder once; a recycled cell gets its
            // holder back from the tag and skips the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_series_details, null);
                this.mViewHolder = new ViewHolder();
                this.mViewHolder.image = (ImageView) convertView.findViewById(R.id.ColPhoto);
                this.mViewHolder.title = (TextView) convertView.findViewById(R.id.ColItemID);
                convertView.setTag(this.mViewHolder);
            } else {
                this.mViewHolder = (ViewHolder) convertView.getTag();
            }
            this.mViewHolder.image.setPadding(2, 2, 2, 2);
            this.mViewHolder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The cover string is used as an image URI, and the shared loader fetches it into the
            // cell without blocking getView.
            imageLoader.displayImage(Series.this.MyArrList.get(position).get("series_cover").toString(), this.mViewHolder.image);
            this.mViewHolder.title.setPadding(5, 0, 0, 0);
            this.mViewHolder.title.setTextColor(Color.parseColor("#FFFFFF"));
            this.mViewHolder.title.setText(Series.this.MyArrList.get(position).get("series_title").toString());
            // Every bind replaces the grid's click listener with an equivalent one. The listener
            // uses its own position argument, not getView's, so the clicked cell maps to its row.
            Series.this.gridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent i = new Intent(Series.this.getApplicationContext(), Series_details.class);
                    i.putExtra("seriesID", Series.this.MyArrList.get(position).get("series_id").toString());
                    i.putExtra("seriesTitle", Series.this.MyArrList.get(position).get("series_title").toString());
                    i.putExtra("seriesStory", Series.this.MyArrList.get(position).get("series_story").toString());
                    i.putExtra("seriesCover", Series.this.MyArrList.get(position).get("series_cover").toString());
                    Series.this.startActivity(i);
                }
            });
            Series.this.gridV.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Enter opens the selected series once, on key up.
                    if (KeyEvent.KEYCODE_ENTER == keyCode) {
                        int selected = Series.this.gridV.getSelectedItemPosition();
                        // getSelectedItemPosition returns INVALID_POSITION (-1) when nothing is
                        // selected, and MyArrList.get(-1) would throw. Testing ACTION_UP means one
                        // launch per press, because both key down and key up reach onKey.
                        if (event.getAction() == KeyEvent.ACTION_UP && selected != AdapterView.INVALID_POSITION) {
                            Intent intent = new Intent(Series.this.getApplicationContext(), Series_details.class);
                            intent.putExtra("seriesID", Series.this.MyArrList.get(selected).get("series_id").toString());
                            intent.putExtra("seriesTitle", Series.this.MyArrList.get(selected).get("series_title").toString());
                            intent.putExtra("seriesStory", Series.this.MyArrList.get(selected).get("series_story").toString());
                            intent.putExtra("seriesCover", Series.this.MyArrList.get(selected).get("series_cover").toString());
                            Series.this.startActivity(intent);
                        }
                        // Enter is consumed, so the grid does not open the series a second time.
                        return true;
                    }
                    // Returning false lets the grid handle every other key.
                    return false;
                }
            });
            return convertView;
        }
    }

    /**
     * Progress values are list snapshots; the result is always null and is unused apart from
     * triggering onPostExecute.
     */
    class LoadContentFromServer extends AsyncTask<Object, ArrayList<HashMap<String, Object>>, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            // Element 1 of the returned row is posted as TxtUser.
            String[] arrData = Series.this.myDb.SelectData("1");
            String Category = Series.this.getIntent().getExtras().getString("LinkCategory");
            String url = "http://media.example/series2.php";
            List<NameValuePair> nameValuePair = new ArrayList<>();
            nameValuePair.add(new BasicNameValuePair("TxtUser", arrData[1]));
            nameValuePair.add(new BasicNameValuePair("TxtCategory", Category));
            // On a failed request resultServer is empty, and new JSONArray then throws
            // JSONException, which leaves MyArrList as it was.
            String resultServer = Series.this.getHttpPost(url, nameValuePair);
            try {
                // The reply must be a top-level array of objects, each with the four string
                // fields; a missing field throws at that element, while rows already published
                // stay on screen.
                JSONArray data = new JSONArray(resultServer);
                ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json_data = data.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("series_id", json_data.getString("series_id"));
                    map.put("series_title", json_data.getString("series_title"));
                    map.put("series_story", json_data.getString("series_story"));
                    map.put("series_cover", json_data.getString("series_cover"));
                    rows.add(map);
                    // Publishing a copy keeps the list handed to the UI thread apart from rows,
                    // which this thread keeps adding to. With three rows, lists of size 1, 2 and 3
                    // are published and the grid ends with 3.
                    publishProgress(new ArrayList<>(rows));
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onProgressUpdate(ArrayList<HashMap<String, Object>>... values) {
            // This runs on the UI thread, where the list is replaced and adapter notifications
            // must be made.
            Series.this.MyArrList = values[0];
            Series.this.imageAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread after doInBackground returns along either path.
            Series.this.setProgressBarIndeterminateVisibility(false);
        }
    }

    /**
     * Caches a cell's two child views so rebinding skips the lookups.
     */
    private static class ViewHolder {
        ImageView image;
        TextView title;
    }
}
