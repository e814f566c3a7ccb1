/*
 * Shows a grid of live channels for the category in the launching intent's "LinkCategory" extra,
 * and opens PlayLive for the channel picked by touch or the Enter key. onCreate attaches an empty
 * adapter and starts LoadContentFromServer, which posts the category and a stored value to the
 * server through getHttpPost on a background thread. Each parsed JSON row is published to the UI
 * thread, where MyArrList is swapped and the adapter refreshed. The adapter and both listeners
 * read MyArrList on each use, so they work on the latest published list.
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

public class LiveTv extends Activity { 
	
	    private GridView gridV;  
	    
	    private ImageAdapter imageAdapter; 
	    
			/**
			 * Database helper tied to this activity; the background task reads the value it sends
			 * as TxtUser from it.
			 */
			final myDBClass myDb = new myDBClass(this);
			public static ImageLoader ImageLoader_2;
		    /**
		     * Rows for the grid, each mapping "iptv_id", "iptv_name_channel" and "iptv_logo" to
		     * strings. It starts empty, so the grid draws nothing until the first row is
		     * published.
		     */
		    ArrayList<HashMap<String, Object>> MyArrList = new ArrayList<HashMap<String, Object>>(); 

		    @Override
		    public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        setContentView(R.layout.layout_gridviews);
		            
		        gridV = (GridView) findViewById(R.id.gridView1);
		        gridV.setClipToPadding(false);
		        
		        // The adapter is attached before loading starts, so later notifyDataSetChanged
		        // calls redraw from whichever list is current.
		        imageAdapter = new ImageAdapter(getApplicationContext());
		        gridV.setAdapter(imageAdapter);
		        
		        ShowData();

		    }
		  
		        	        
			/**
			 * Shows the spinner and starts one load, and onPostExecute hides it. A second call
			 * would run another task whose first row replaces the list.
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

		        public int getCount() { 
		            return MyArrList.size(); 
		        } 

		        public Object getItem(int position) { 
		            return MyArrList.get(position); 
		        } 

		        public long getItemId(int position) { 
		            return position; 
		        } 

		      
		        public View getView(final int position, View convertView, ViewGroup parent) { 
		            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);  
		            // A null convertView means a new cell, whose views are looked up once and kept
		            // in its tag. A recycled cell reuses that holder.
		            if(convertView==null) {  
		                convertView = inflater.inflate(R.layout.layout_livedetails, null);  
		                mViewHolder = new ViewHolder();  
		                mViewHolder.image = (ImageView) convertView.findViewById(R.id.ColPhoto);  
		                mViewHolder.title = (TextView) convertView.findViewById(R.id.ColItemID);  
		                convertView.setTag(mViewHolder);  
		            } else{  
		                mViewHolder = (ViewHolder) convertView.getTag();  
		            }  
		            
		            mViewHolder.image.setPadding(2, 2, 2, 2); 
		            mViewHolder.image.setScaleType(ScaleType.FIT_CENTER);
		  		    
		  		    
		            // Universal Image Loader's shared instance must have been configured with init
		            // before this runs, because the library refuses to display otherwise. The logo
		            // URL loads into the cell asynchronously.
		            ImageLoader imageLoader = ImageLoader.getInstance();  
		            imageLoader.displayImage(MyArrList.get(position).get("iptv_logo").toString(), mViewHolder.image); 
		            
		            mViewHolder.title.setPadding(5, 0, 0, 0);
                    mViewHolder.title.setTextColor(Color.parseColor("#FFFFFF"));
                    mViewHolder.title.setText(MyArrList.get(position).get("iptv_name_channel").toString()); 
                    
                    // Each getView call sets a new click listener on the whole grid, replacing the
                    // last one. The callback's own position indexes MyArrList as it is at click
                    // time.
                    gridV.setOnItemClickListener(new OnItemClickListener() {
                		 
            			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            			
            				// PlayLive receives the row's iptv_id as the "LiveID" extra.
            				Intent i = new Intent(getApplicationContext(), PlayLive.class);
            				i.putExtra("LiveID", MyArrList.get(position).get("iptv_id").toString());
            				startActivity(i);
            		
            			}
            			});
                    
                    // Enter key opens the selected channel as well, once, on key up
                    gridV.setOnKeyListener(new OnKeyListener()
					{
						public boolean onKey(View v, int keyCode, KeyEvent event)
						{
							switch (keyCode)
							{
							
								case KeyEvent.KEYCODE_ENTER:
								{
									// Nothing is selected in touch mode, so this is
									// INVALID_POSITION and Enter opens nothing.
									int selected = gridV.getSelectedItemPosition();
									// Both key down and key up reach this branch, and only key up
									// launches, so one press starts one PlayLive.
									if (event.getAction() == KeyEvent.ACTION_UP && selected != AdapterView.INVALID_POSITION) {
										Intent i = new Intent(getApplicationContext(), PlayLive.class);
										i.putExtra("LiveID", MyArrList.get(selected).get("iptv_id").toString());
										startActivity(i);
									}
									// Enter is consumed, so the grid does not open the channel a second time.
									return true;
								}
							}
						// Returning false leaves every other key to the grid's own handling.
						return false;
						
						}
					});
		            return convertView; 
		        } 
		    }    
		    class LoadContentFromServer extends AsyncTask<Object, ArrayList<HashMap<String, Object>>, Object>{  
		      
		        @Override  
		        protected Object doInBackground(Object... params) {  
		        	
		        	// The second element of the row that SelectData("1") returns is posted as
		        	// TxtUser, so that row needs at least two entries.
		        	String arrData[] = myDb.SelectData("1"); 
		        	// The launching intent must carry extras, or this throws on the background
		        	// thread.
		        	String Category = getIntent().getExtras().getString("LinkCategory");
		            String url = "http://media-host.example/live2.php";  	
		            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			        
			        nameValuePairs.add(new BasicNameValuePair("TxtUser",arrData[1]));
			        nameValuePairs.add(new BasicNameValuePair("TxtCategory",Category));
			           
			        // A non-200 status or a failed request yields an empty string, and the
			        // JSONArray constructor below throws on it.
			        String resultServer  = getHttpPost(url,nameValuePairs);
			       
		            //-------Create DATA-----------------  
		            JSONArray data = null;
		            try {
		                data = new JSONArray(resultServer); 
		                
		                // A new list is built only after the body parses as a JSON array. An
		                // empty or non-JSON reply throws before this line, so the grid keeps its
		                // initial empty list.
		                ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();  
		                for(int i=0;i<data.length();i++){  
		                    // getJSONObject or getString throws when an element is not an object
		                    // or lacks a key, which ends the loop. Rows already published stay on
		                    // screen: if the fifth object has no "iptv_logo", the grid keeps four
		                    // channels.
		                    JSONObject c = data.getJSONObject(i); 
		                    HashMap<String, Object> map = new HashMap<String, Object>();
		                    map.put("iptv_id", c.getString("iptv_id"));
		                    map.put("iptv_name_channel", c.getString("iptv_name_channel"));
		                    map.put("iptv_logo", c.getString("iptv_logo"));
		                    rows.add(map);  
		                    
		                    // Each parsed row hands a copy of the rows so far to the UI thread,
		                    // which alone replaces the grid's list and refreshes it, so the grid
		                    // fills in as parsing runs. Thirty channels means thirty
		                    // notifyDataSetChanged calls.
		                    publishProgress(new ArrayList<HashMap<String, Object>>(rows)); 
		                }  
		            } catch (JSONException e) {  
		                e.printStackTrace();  
		                } 
					return null;  
		        }  
		        /**
		         * Runs on the UI thread once per publishProgress call, and a[0] is the copied list
		         * passed there. Swapping the reference means the adapter never sees a list grow
		         * under it between notifications.
		         */
		        public void onProgressUpdate(ArrayList<HashMap<String, Object>>...a){     
		        	MyArrList = a[0];
		        	imageAdapter.notifyDataSetChanged();	 
		        }         
		        @Override  
		        protected void onPostExecute(Object result) {  
		        	// Also runs after a caught JSONException, so a failed parse still hides the
		        	// spinner.
		        	setProgressBarIndeterminateVisibility(false);  
		        } 
		    }  
		    /**
		     * Posts params as a URL-encoded form and returns the body, with lines appended and no
		     * separators, so line breaks are dropped. A non-200 status returns an empty string. A
		     * protocol or I/O error returns whatever text was read before it. The call blocks, so
		     * it is only called from doInBackground.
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
		     * Finishes this screen, then starts MainActivity as a new activity.
		     */
		    @Override
			public void onBackPressed() {
		    	super.onBackPressed();				
				finish();	
				Intent newActivity = new Intent(this,MainActivity.class);
			    startActivity(newActivity);	
			}
		    
		}
