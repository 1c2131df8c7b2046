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
 * Main screen. It loads the raw facts file, splits it into the static popularFacts and latestFacts
 * lists that the other two activities read, and then browses popularFacts.
 */
public class Girls_factsActivity extends Activity 
implements View.OnTouchListener{
	public static TextView output;
	/**
	 * Static lists outlive any single instance. Latest_Girlsfacts and Popular_Girlsfacts read
	 * latestFacts and popularFacts directly instead of loading the file themselves.
	 */
	public static ArrayList<String> facts = new ArrayList<String> ();
	public static ArrayList<String> popularFacts = new ArrayList<String> ();
	public static ArrayList<String> latestFacts = new ArrayList<String> ();
	public ArrayList<String> factLines = new ArrayList<String>();		
	/**
	 * Static index is shared by next, prev and the touch handler. showFirstFact sets it to 0, the
	 * entry that it shows.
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
		// Order matters. splitFacts parses factLines, and showFirstFact reads popularFacts, which stays empty
		// until splitFacts has filled it.
		factLines = readTxt();
		splitFacts();
		showFirstFact();
          
		newbutton_prv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
							
				// Prev stops at 0 and does not wrap.
				if(index!=0  ){
						index--;
				}
				if(facts.size() ==-1  )			
					index =  	facts.size()-1;
				
				output.setText(facts.get(index));
				output.startAnimation(liftAnim);
				
				}
		});
		
		newbutton_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				    
						// Next wraps to the start. With 5 entries and index 4, index becomes 5 and
						// then 0.
						index++;
						if(facts.size()==index) index=0;				
						output.setText(facts.get(index));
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
				// nextInt throws IllegalArgumentException when facts is empty.
				Random randInt = new Random();		
				String randomText=	facts.get(randInt.nextInt(facts.size()));
				output.setText(randomText);
				
				Log.d("sms", "names size - " + facts.size());	
				output.startAnimation(fadeAnim);
			}
		});
	}
	
	/**
	 * Appends each line of raw grls_facts, without its line terminator, to factLines and returns that
	 * same list. On an I/O error it prints the message and returns the lines read so far.
	 */
	public ArrayList<String> readTxt(){
		InputStream inputStream = getResources().openRawResource(R.raw.grls_facts);
		BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String line = null;
        try {
		while ((line = in.readLine()) != null) {
		    factLines.add(line);	    
		}

		inputStream.close();
         } catch (Exception e) {
               System.err.println("Error: " + e.getMessage());
         }
		return factLines;		
					
	}
	
	/**
	 * Each line must read "flag:text". For example, "1:Some fact" goes to both lists, "0:Some
	 * fact" goes to latestFacts only, and any other number is dropped. A line with no text token
	 * throws NoSuchElementException, and a non-numeric flag throws NumberFormatException. Both lists
	 * are emptied first, so a recreated main screen does not add every fact again.
	 */
	private void splitFacts() {
		popularFacts.clear();
		latestFacts.clear();
		for (int i = 0; i < factLines.size(); i++) {
			String s = factLines.get(i);
			StringTokenizer stoken = new StringTokenizer(s,":");		
			String flag=stoken.nextToken();
			// nextToken returns only up to the next ':', so anything after a second colon in the
			// text is lost.
			String fact=stoken.nextToken();		
			int fl=Integer.parseInt(flag);
			if(fl==1){
				popularFacts.add(fact);
				latestFacts.add(fact);
			}
			if(fl==0)
				latestFacts.add(fact);
		}
	}

	/**
	 * Shows entry 0 and moves index there, so next and prev step on from it. Needs popularFacts to
	 * hold at least one entry.
	 */
	public void showFirstFact() {
		facts = popularFacts;
		index = 0;
		
		System.out.println(facts.size());
		
		output.setText(facts.get(0));

		Log.d("sms", "names size - " + facts.size());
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
				if(facts.size()==index) index=0;				
				output.setText(facts.get(index));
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
