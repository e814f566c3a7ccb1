/*
 * Shows one series' cover, title and story from the launching intent, then a grid of that series'
 * episodes fetched from the server, and opens PlaySeries for a tapped episode. onCreate fills the
 * header views from the seriesTitle, seriesStory and seriesCover extras, binds ImageAdapter to the
 * grid and starts LoadContentFromServer. The task's constructor reads the stored row and the
 * seriesID extra on the UI thread. doInBackground posts them through getHttpPost and parses the
 * JSON array of episodes, publishing growing copies of the list, which onProgressUpdate swaps into
 * MyArrList before notifying the adapter.
 */
package com.android.app.sportlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Series_details extends Activity {
    private GridView gridV;
    /**
     * Header image that shows the series cover.
     */
    ImageView img_video;
    private ImageAdapter imageAdapter;
    public static ImageLoader ImageLoader_2 = null;
    /**
     * Built with this activity at construction; the task's constructor reads row "1" from it.
     */
    final myDBClass myDb = new myDBClass(this);
    /**
     * Episode rows, each a map of four strings keyed episode_id, episode_number, episode_title and
     * episode_cover. The list is replaced whole on each progress update.
     */
    ArrayList<HashMap<String, Object>> MyArrList = new ArrayList<>();
    TextView txt_story;
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the screen layout; the grid cells use layout_series_episode instead.
        setContentView(R.layout.series_details);
        // These extras are set by Series when it launches this activity; seriesID is read
        // separately by the task.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("seriesTitle");
        String story = extras.getString("seriesStory");
        String cover = extras.getString("seriesCover");
        this.img_video = (ImageView) findViewById(R.id.img_video);
        // Scales the cover to fit while keeping its aspect ratio, aligned to the view's top-left.
        this.img_video.setScaleType(ImageView.ScaleType.FIT_START);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Loads the cover URI asynchronously, so onCreate does not wait on the network for it.
        imageLoader.displayImage(cover, this.img_video);
        this.txt_title = (TextView) findViewById(R.id.text_title);
        this.txt_title.setPadding(5, 0, 0, 0);
        this.txt_title.setTextColor(Color.parseColor("#FFFFFF"));
        this.txt_title.setText(title);
        this.txt_story = (TextView) findViewById(R.id.text_story);
        this.txt_story.setPadding(5, 0, 0, 0);
        this.txt_story.setTextColor(Color.parseColor("#FFFFFF"));
        this.txt_story.setText(story);
        this.gridV = (GridView) findViewById(R.id.gridView1);
        this.gridV.setClipToPadding(false);
        this.imageAdapter = new ImageAdapter(getApplicationContext());
        // The adapter is attached before the task starts, so its first progress notification
        // reaches a grid already bound to it.
        this.gridV.setAdapter(this.imageAdapter);
        new LoadContentFromServer().execute();
    }

    /**
     * Same request as in Series: returns the body with line breaks removed, or an empty or partial
     * string on a non-200 status or any error, and blocks, so it is only called from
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
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    builder.append(line);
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
        return builder.toString();
    }

    @Override
    public void onBackPressed() {
        // No other activity is started here, so back simply closes this screen.
        super.onBackPressed();
        finish();
    }

    private static class ViewHolder {
        ImageView image;
        TextView title;
    }

    class ImageAdapter extends BaseAdapter {
        /**
         * Holder for the cell currently being bound, overwritten on each getView call.
         */
        private ViewHolder mViewHolder;
        private Context mContext = null;

        public ImageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return Series_details.this.MyArrList.size();
        }

        @Override
        public Object getItem(int position) {
            return Series_details.this.MyArrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            // New cells are inflated and tagged with their holder; recycled cells reuse the tagged
            // holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_series_episode, null);
                this.mViewHolder = new ViewHolder();
                this.mViewHolder.image = (ImageView) convertView.findViewById(R.id.ColPhoto);
                this.mViewHolder.title = (TextView) convertView.findViewById(R.id.ColItemID);
                convertView.setTag(this.mViewHolder);
            } else {
                this.mViewHolder = (ViewHolder) convertView.getTag();
            }
            this.mViewHolder.image.setPadding(5, 2, 5, 2);
            // FIT_XY stretches the episode cover to the whole view, ignoring its aspect ratio.
            this.mViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(Series_details.this.MyArrList.get(position).get("episode_cover").toString(), this.mViewHolder.image);
            this.mViewHolder.image.requestFocus();
            this.mViewHolder.title.setPadding(5, 0, 0, 0);
            this.mViewHolder.title.setTextColor(Color.parseColor("#FFFFFF"));
            this.mViewHolder.title.setText(Series_details.this.MyArrList.get(position).get("episode_title").toString());
            // Replaced on every bind with an equivalent listener, which uses its own position to
            // pick the row; PlaySeries gets the episode's number and id as Ep_number and Ep_ID.
            Series_details.this.gridV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent i = new Intent(Series_details.this.getApplicationContext(), PlaySeries.class);
                    i.putExtra("Ep_number", Series_details.this.MyArrList.get(position).get("episode_number").toString());
                    i.putExtra("Ep_ID", Series_details.this.MyArrList.get(position).get("episode_id").toString());
                    Series_details.this.startActivity(i);
                }
            });
            return convertView;
        }
    }

    class LoadContentFromServer extends AsyncTask<Object, ArrayList<HashMap<String, Object>>, Object> {
        String[] arrData;
        Bundle extras;
        String seriesid;

        /**
         * Runs on the thread that creates the task, here the UI thread in onCreate, so the
         * database read and extras lookup finish before doInBackground starts; AsyncTask makes
         * fields set here visible to doInBackground.
         */
        LoadContentFromServer() {
            this.arrData = Series_details.this.myDb.SelectData("1");
            this.extras = Series_details.this.getIntent().getExtras();
            this.seriesid = this.extras.getString("seriesID");
        }

        @Override
        protected Object doInBackground(Object... params) {
            // The user field and the series id are posted as TxtUser and TxtSID.
            String url = "http://media.example/series_details2.php";
            List<NameValuePair> nameValuePair = new ArrayList<>();
            nameValuePair.add(new BasicNameValuePair("TxtUser", this.arrData[1]));
            nameValuePair.add(new BasicNameValuePair("TxtSID", this.seriesid));
            String resultServer = Series_details.this.getHttpPost(url, nameValuePair);
            try {
                // An empty or malformed reply throws JSONException here, and the grid stays empty;
                // a bad element stops parsing after the rows already published.
                JSONArray data = new JSONArray(resultServer);
                ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject json_data = data.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("episode_id", json_data.getString("episode_id"));
                    map.put("episode_number", json_data.getString("episode_number"));
                    map.put("episode_title", json_data.getString("episode_title"));
                    map.put("episode_cover", json_data.getString("episode_cover"));
                    rows.add(map);
                    // A fresh copy is published each time, so the UI thread never sees rows being
                    // appended. Five episodes give lists of size 1 through 5.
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
            // This runs on the UI thread with the rows parsed so far, which replace the list, so the
            // grid fills in as rows arrive.
            Series_details.this.MyArrList = values[0];
            Series_details.this.imageAdapter.notifyDataSetChanged();
        }

        /**
         * Left empty because progress updates have already filled the grid and this screen shows
         * no spinner.
         */
        @Override
        protected void onPostExecute(Object result) {
        }
    }
}
