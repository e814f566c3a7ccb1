/*
 * Shows a grid of movie covers and titles for the category in the launching intent's
 * "LinkCategory" extra. A touch or Enter on a cell opens Movies_Details with that movie's id,
 * title, story and cover. Loading follows LiveTv's path: LoadContentFromServer posts the category
 * and a stored value through getHttpPost off the UI thread, then publishes growing copies of the
 * parsed rows. onProgressUpdate swaps MyArrList and refreshes the adapter. Every adapter method
 * and listener reads MyArrList when called, so each works on the latest published list.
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
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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

public class Movies extends Activity { 
	
	    private GridView gridV;  
	    
	    private ImageAdapter imageAdapter; 
	    
			/**
			 * Database helper for this activity; SelectData("1") supplies the value posted as
			 * TxtUser.
			 */
			final myDBClass myDb = new myDBClass(this);
			public static ImageLoader ImageLoader_2;
		    /**
		     * Movie rows keyed "movie_id", "movie_title", "movie_story" and "movie_cover", all
		     * strings. Only onProgressUpdate replaces this list, and until then it is empty and
		     * the grid shows no cells.
		     */
		    ArrayList<HashMap<String, Object>> MyArrList = new ArrayList<HashMap<String, Object>>(); 

		    @Override
		    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        setContentView(R.layout.layout_movies);
		            
		        gridV = (GridView) findViewById(R.id.gridView1);
		        gridV.setClipToPadding(false);
		        
		        // The adapter is set before any data exists, so its first layout counts zero rows
		        // and each later refresh reads the current list.
		        imageAdapter = new ImageAdapter(getApplicationContext());
		        gridV.setAdapter(imageAdapter);
		        
		        ShowData();
		    }
		          	        
			/**
			 * Shows the spinner and runs one load task, and onPostExecute hides the spinner when
			 * that task finishes.
			 */
			public void ShowData(){  
				setProgressBarIndeterminateVisibility(true);
				
		        LoadContentFromServer loadcontent = new LoadContentFromServer();  
		        loadcontent.execute(); 
		              		        
		    }  
		    
		    private static class ViewHolder {
		        ImageView image;
		        TextView title;
		    }
		    
		    class ImageAdapter extends BaseAdapter { 
		        private Context mContext;
		        private ViewHolder mViewHolder;
		        public ImageAdapter(Context c) { 
		            mContext = c; 
		        } 

		        /**
		         * The cell count follows the list that onProgressUpdate last installed.
		         */
		        public int getCount() { 
		            return MyArrList.size(); 
		        } 

		        public Object getItem(int position) { 
		            return MyArrList.get(position); 
		        } 

		        /**
		         * The id is only the position, so it carries no movie identity; the detail screen
		         * gets movie_id from the row instead.
		         */
		        public long getItemId(int position) { 
		            return position; 
		        } 

		      
		        public View getView(final int position, View convertView, ViewGroup parent) { 
		            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);  
		            // A new cell is inflated and its two views are cached in a ViewHolder tag.
		            // Recycled cells read the holder back instead of searching the layout again.
		            if(convertView==null) {  
		                convertView = inflater.inflate(R.layout.layout_movies_details, null);  
		                mViewHolder = new ViewHolder();  
		                mViewHolder.image = (ImageView) convertView.findViewById(R.id.ColPhoto);  
		                mViewHolder.title = (TextView) convertView.findViewById(R.id.ColItemID);  
		                convertView.setTag(mViewHolder);  
		            } else{  
		                mViewHolder = (ViewHolder) convertView.getTag();  
		            }  
		            
		            mViewHolder.image.setPadding(2, 2, 2, 2); 
		            // FIT_XY stretches the cover to the view's bounds without keeping its aspect
		            // ratio.
		            mViewHolder.image.setScaleType(ScaleType.FIT_XY);
		  		    
		  		    
		            // The shared loader must already be initialised with a configuration, or the
		            // library rejects the display call. The cover URL loads into this cell
		            // asynchronously.
		            ImageLoader imageLoader = ImageLoader.getInstance();  
		            imageLoader.displayImage(MyArrList.get(position).get("movie_cover").toString(), mViewHolder.image); 
		            
		            mViewHolder.title.setPadding(5, 0, 0, 0);
                    mViewHolder.title.setTextColor(Color.parseColor("#FFFFFF"));
                    mViewHolder.title.setText(MyArrList.get(position).get("movie_title").toString()); 
                    
                    // Every getView call replaces the grid's single click listener. The callback's
                    // position selects from MyArrList at click time.
                    gridV.setOnItemClickListener(new OnItemClickListener() {
                		 
            			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            			
            				// All four values the detail screen shows travel as extras, so
            				// Movies_Details needs no request of its own.
            				Intent i = new Intent(getApplicationContext(), Movies_Details.class);
            				i.putExtra("movieID", MyArrList.get(position).get("movie_id").toString());
            				i.putExtra("movieTitle",MyArrList.get(position).get("movie_title").toString());
            				i.putExtra("movieStory",MyArrList.get(position).get("movie_story").toString());
            				i.putExtra("movieCover",MyArrList.get(position).get("movie_cover").toString());
            				startActivity(i);
            		
            			}
            			});
                    
                    // Enter key opens the selected movie's details as well, once, on key up
                    gridV.setOnKeyListener(new OnKeyListener()
					{
						public boolean onKey(View v, int keyCode, KeyEvent event)
						{
							switch (keyCode)
							{
							
								case KeyEvent.KEYCODE_ENTER:
								{
									// This is INVALID_POSITION when no cell has focus selection,
									// as in touch mode, and then Enter is swallowed without
									// opening anything.
									int selected = gridV.getSelectedItemPosition();
									// The press arrives as a down and an up event, and only the up
									// opens the details, so one press opens one screen.
									if (event.getAction() == KeyEvent.ACTION_UP && selected != AdapterView.INVALID_POSITION) {
										Intent i = new Intent(getApplicationContext(), Movies_Details.class);
										i.putExtra("movieID", MyArrList.get(selected).get("movie_id").toString());
		                				i.putExtra("movieTitle",MyArrList.get(selected).get("movie_title").toString());
		                				i.putExtra("movieStory",MyArrList.get(selected).get("movie_story").toString());
		                				i.putExtra("movieCover",MyArrList.get(selected).get("movie_cover").toString());
										startActivity(i);
									}
									// Enter is consumed, so the grid does not open the details a second time.
									return true;
								}
							}
						// Returning false keeps the grid's default key handling for every other
						// key.
						return false;
						
						}
					});
		                
		            return convertView; 
		        } 
		    }    
		    class LoadContentFromServer extends AsyncTask<Object, ArrayList<HashMap<String, Object>>, Object>{  
		      
		        @Override  
		        protected Object doInBackground(Object... params) {  
		        	
		        	// The row SelectData("1") returns must have a second element, which is posted
		        	// as TxtUser.
		        	String arrData[] = myDb.SelectData("1"); 
		        	// A launching intent without extras makes this throw inside the background
		        	// task.
		        	String Category = getIntent().getExtras().getString("LinkCategory");
		            String url = "http://media-host.example/movie2.php";		        	
		            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			        
			        nameValuePairs.add(new BasicNameValuePair("TxtUser",arrData[1]));
			        nameValuePairs.add(new BasicNameValuePair("TxtCategory",Category));
			           
			        // A failed request or a status other than 200 gives an empty string, and
			        // parsing it throws JSONException.
			        String resultServer  = getHttpPost(url,nameValuePairs);
			       
		            //-------Create DATA-----------------  
		            JSONArray data = null;
		            try {
		                data = new JSONArray(resultServer); 
		                
		                // The list is rebuilt only after the body parses as a JSON array. An
		                // empty reply from getHttpPost keeps the grid at its initial empty list.
		                ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();  
		                for(int i=0;i<data.length();i++){  
		                    // A non-object element or a missing key throws and stops the loop, and
		                    // earlier movies stay shown. If the third object lacks "movie_story",
		                    // the grid holds two movies.
		                    JSONObject c = data.getJSONObject(i); 
		                    HashMap<String, Object> map = new HashMap<String, Object>();
		                    map.put("movie_id", c.getString("movie_id"));
		                    map.put("movie_title", c.getString("movie_title"));
		                    map.put("movie_story", c.getString("movie_story"));
		                    map.put("movie_cover", c.getString("movie_cover"));
		                    rows.add(map);  
		                    
		                    // Each parsed movie hands a copy of the rows so far to the UI thread,
		                    // which alone replaces the grid's list and refreshes it. Forty
		                    // movies means forty notifyDataSetChanged calls.
		                    publishProgress(new ArrayList<HashMap<String, Object>>(rows)); 
		                }  
		            } catch (JSONException e) {  
		                e.printStackTrace();  
		                } 
					return null;  
		        }  
		        /**
		         * Called on the UI thread for each publishProgress, with a[0] as the single copy
		         * sent there. Assigning a new list instead of adding to the old one keeps the
		         * adapter's view consistent between refreshes.
		         */
		        public void onProgressUpdate(ArrayList<HashMap<String, Object>>...a){     
		        	MyArrList = a[0];
		        	imageAdapter.notifyDataSetChanged();	 
		        }         
		        @Override  
		        protected void onPostExecute(Object result) {  
		        	// Runs after doInBackground returns, including when a JSONException was
		        	// caught, so the spinner is hidden after a bad reply too.
		        	setProgressBarIndeterminateVisibility(false);  
		        } 
		    }  
		    /**
		     * Sends params as a URL-encoded POST body. On status 200 it joins the response lines
		     * without line breaks and returns them. Another status logs an error and returns an
		     * empty string. ClientProtocolException or IOException returns only the text read
		     * before the error.
		     */
		    public String getHttpPost(String url, List<NameValuePair> params) {  
		    	  StringBuilder str = new StringBuilder();  
		    	  HttpClient client = new DefaultHttpClient();  
		    	  HttpPost httpPost = new HttpPost(url);  
		    	  try {  
		    		      
		    	   httpPost.setEntity(new UrlEncodedFormEntity(params)); 
		    	   
		    	        
		    	   HttpResponse response = client.execute(httpPost);  
		    	   StatusLine statusLine = response.getStatusLine();  
		    	   int statusCode = statusLine.getStatusCode();  
		    	   if(statusCode == 200){ // Status OK  
		    	    HttpEntity entity = response.getEntity();  
		    	    InputStream content = entity.getContent();  
		    	    BufferedReader reader = new BufferedReader(new InputStreamReader(content));  
		    	    String line;  
		    	    while((line = reader.readLine()) != null){  
		    	     str.append(line);  
		    	    }  
		    	   } else{  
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
		    
		    /**
		     * Finishes this screen, then opens MainActivity as a new activity.
		     */
		    @Override
			public void onBackPressed() {
		    	super.onBackPressed();				
				finish();	
				Intent newActivity = new Intent(this,MainActivity.class);
			    startActivity(newActivity);	
			}
		}
