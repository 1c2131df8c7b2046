package com.welnedor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Main screen. It loads the raw facts file, splits it into the static popularSMS and latestSMS
 * lists that the other two activities read, and then browses popularSMS.
 */
public class Girls_factsActivity extends Activity 
implements View.OnTouchListener{
	public static TextView output;
	/**
	 * Static lists outlive any single instance. Latest_Girlsfacts and Popular_Girlsfacts read
	 * latestSMS and popularSMS directly instead of loading the file themselves.
	 */
	public static ArrayList<String> names = new ArrayList<String> ();
	public static ArrayList<String> popularSMS = new ArrayList<String> ();
	public static ArrayList<String> latestSMS = new ArrayList<String> ();
	public ArrayList<String> smstxt = new ArrayList<String>();		
	/**
	 * Static index is shared by next, prev and the touch handler. allsms sets it to 0, the entry
	 * that it shows.
	 */
	private static int index = 2;
	public  ImageButton newbutton_share,newbutton_latest,newbutton_populer
	,newbutton_next,newbutton_prv,newbutton_refresh;
	/** Set by the first move of a touch, so that one swipe steps on only once. */
	private boolean swiped;
	public AppRater review;
	
	final int version = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		output = findViewById(R.id.textView1);
		newbutton_share = findViewById(R.id.image_sms);
		
		newbutton_next = findViewById(R.id.next);
		newbutton_prv = findViewById(R.id.image_perv);
		newbutton_refresh = findViewById(R.id.reload_new);
		output.setOnTouchListener(this);
		
		review = new AppRater(this);
        review.appLaunched(true);
		review.userDidSignificantEvent(true);
		Animation fadeAnim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		final Animation rightAnim=AnimationUtils.loadAnimation(this, R.anim.translate_right);
		final Animation liftAnim=AnimationUtils.loadAnimation(this, R.anim.translate_lift);

		
		AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
        
        Typeface font = Typeface.createFromAsset(getAssets(), "se.ttf");   	   
	    output.setTypeface(font);
		// Order matters. insert1 parses smstxt, and allsms reads popularSMS, which stays empty
		// until insert1 has filled it.
		smstxt = readTxt();
		insert1();
		allsms();
          
		newbutton_prv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
							
				// Prev stops at 0 and does not wrap.
				if(index!=0  ){
						index--;
				}
				if(names.size() ==-1  )			
					index =  	names.size()-1;
				
				output.setText(names.get(index));
				output.startAnimation(liftAnim);
				
				}
		});
		
		newbutton_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				    
						// Next wraps to the start. With 5 entries and index 4, index becomes 5 and
						// then 0.
						index++;
						if(names.size()==index) index=0;				
						output.setText(names.get(index));
						output.startAnimation(rightAnim);

				}
		});
		
		
		
		
		newbutton_share.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Shares whatever text is on screen, which may be a random pick, as plain text
				// through the system chooser.
				final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			    shareIntent.setType("text/plain");
			    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Girls facts");	    	    
			    shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(output.getText()));
			    startActivity(Intent.createChooser(shareIntent, "Share with"));

				
			}
		});
		
		newbutton_refresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Refresh leaves index unchanged, so next and prev carry on from the old position.
				// nextInt throws IllegalArgumentException when names is empty.
				Random randInt = new Random();		
				String randomText=	names.get(randInt.nextInt(names.size()));
				output.setText(randomText);
				
				Log.d("sms", "names size - " + names.size());	
				output.startAnimation(fadeAnim);
			}
		});
	}
	
	/**
	 * Appends each line of raw grls_facts, without its line terminator, to smstxt and returns that
	 * same list. On an I/O error it prints the message and returns the lines read so far.
	 */
	public ArrayList<String> readTxt(){
		InputStream inputStream = getResources().openRawResource(R.raw.grls_facts);
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String line = null;
        try {
		while ((line = in.readLine()) != null) {
		    smstxt.add(line);	    
		}

		inputStream.close();
         } catch (Exception e) {
               System.err.println("Error: " + e.getMessage());
         }
		return smstxt;		
					
	}
	
	/**
	 * Each line must read "flag:text". For example, "1:Some fact" goes to both lists, "0:Some
	 * fact" goes to latestSMS only, and any other number is dropped. A line with no text token
	 * throws NoSuchElementException, and a non-numeric flag throws NumberFormatException. Both lists
	 * are emptied first, so a recreated main screen does not add every fact again.
	 */
	private void insert1() {
		popularSMS.clear();
		latestSMS.clear();
		for (int i = 0; i < smstxt.size(); i++) {
			String s = smstxt.get(i);
			StringTokenizer stoken = new StringTokenizer(s,":");		
			String flag=stoken.nextToken();
			// nextToken returns only up to the next ':', so anything after a second colon in the
			// text is lost.
			String sms=stoken.nextToken();		
			int fl=Integer.parseInt(flag);
			if(fl==1){
				popularSMS.add(sms);
				latestSMS.add(sms);
			}
			if(fl==0)
				latestSMS.add(sms);
		}
	}

	/**
	 * Shows entry 0 and moves index there, so next and prev step on from it. Needs popularSMS to
	 * hold at least one entry.
	 */
	public void allsms() {
		names = popularSMS;
		index = 0;
		
		System.out.println(names.size());
		
		output.setText(names.get(0));

		Log.d("sms", "names size - " + names.size());
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int eventaction = event.getAction(); 
						
		final Animation rightAnim=AnimationUtils.loadAnimation(this, R.anim.translate_right);

		switch (eventaction ) { 	 	 
		case MotionEvent.ACTION_UP:
				break; 			 
			 
		case MotionEvent.ACTION_MOVE: 	 
		 
				if(swiped) break;
				swiped = true;
				index++;
				if(names.size()==index) index=0;				
				output.setText(names.get(index));
				output.startAnimation(rightAnim);
				break; 	 	 
			 	 			
		case MotionEvent.ACTION_DOWN: 	 
						swiped = false;
						break; 	 	 
		} 	 
	 	 		
		return true; 
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Opens the popular or latest screen. Returns true for every item, including unknown ones.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.pop_girlsfacts:
	        	Intent newintent=new Intent(this,Popular_Girlsfacts.class);
	        	startActivity(newintent);
	            return true;
	        case R.id.latest_girlsfacts:
	        	Intent newintent1=new Intent(this,Latest_Girlsfacts.class);
	        	startActivity(newintent1);
	        	return true;
	        
	        default:
	            return true;
	    }
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
		
}
