/*
 * Shows one movie's cover, title and story from the launching intent's extras, and the play button
 * opens PlayMovies. PlayMovies receives the movie id from those extras and the second element of
 * the row SelectData("1") returns.
 */
package com.android.app.sportlive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class Movies_Details extends Activity {
	
		final myDBClass myDb = new myDBClass(this);
		public static ImageLoader ImageLoader_2; 
		
		ImageView img_video;	
		ImageView img_video2;
		ImageView img_video3;
		ImageView img_video4;
		ImageView img_video5;
		ImageView img_video6;
		ImageView img_video7;
		
		TextView txt_title;
		TextView txt_story;
		
		
		Button play_button;

		 @Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.movies_details);

				// A missing extras bundle throws here. Movies supplies all four keys.
				Bundle extras = getIntent().getExtras();
				String L_titleMovies = extras.getString("movieTitle");
				String L_storyMovies = extras.getString("movieStory");
				String L_logoMovies = extras.getString("movieCover");
				
				img_video = (ImageView)findViewById(R.id.img_video);
	    		img_video.setScaleType(ScaleType.FIT_XY);	
	    		ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(L_logoMovies, img_video);
				
				txt_title = (TextView)findViewById(R.id.text_title);
				txt_title.setPadding(5, 0, 0, 0);
				txt_title.setTextColor(Color.parseColor("#FFFFFF"));
				txt_title.setText(L_titleMovies);
				
				txt_story = (TextView)findViewById(R.id.text_story);
				txt_story.setPadding(5, 0, 0, 0);
				txt_story.setTextColor(Color.parseColor("#FFFFFF"));
				// The story is shown after a fixed label prefix.
				txt_story.setText("เนื้อเรื่อง : "+L_storyMovies);
				
				addListenerOnButton();
				
			}
		 
		 public void addListenerOnButton() 
		 {
			 
			 // Read once when the listener is set up, not on each click. The captured array's
			 // second element becomes the "Cate" extra.
			 final String arrData[] = myDb.SelectData("1"); 
			 
			 play_button = (Button) findViewById(R.id.img_playvideo);
					
			play_button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						
						// The movie id is read from the intent each time the button is pressed.
						String movid = getIntent().getExtras().getString("movieID");	
						
						Intent i=new Intent(getApplicationContext(),PlayMovies.class);
						i.putExtra("moID", movid);
						i.putExtra("Cate",arrData[1]);
						startActivity(i);
					}
				});
			 
		 }
			
				
			
			@Override
			public void onBackPressed() {
				// Only finishes, so back returns to the activity below this one in the task.
				super.onBackPressed();				
				finish();			
			}
	}
