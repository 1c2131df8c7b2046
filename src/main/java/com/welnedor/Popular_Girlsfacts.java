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

import java.util.ArrayList;
import java.util.Random;

/**
 * Browses Girls_factsActivity.popularFacts. That list is filled only by Girls_factsActivity.splitFacts
 * in the same process. If it is empty, this screen opens the main screen instead.
 */
public class Popular_Girlsfacts extends Activity implements View.OnTouchListener{

	public static TextView output;
	private static ArrayList<String> facts = new ArrayList<String> ();
	/**
	 * This index is separate from the other screens' indexes. It is static, and showFirstFact sets it
	 * to 0, the entry that it shows.
	 */
	private static int index = 2;
	/** Set by the first move of a touch, so that one swipe steps on only once. */
	private boolean swiped;
	public  ImageButton newbutton_sms,newbutton_latest,newbutton_populer
	,newbutton_next,newbutton_prv,newbutton_refresh;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Girls_factsActivity.popularFacts.isEmpty()) {
			// Restored in a new process before the main screen filled the list: open that first.
			startActivity(new Intent(this, Girls_factsActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			finish();
			return;
		}
		setContentView(R.layout.popular_girlsfacts);
		
		output = findViewById(R.id.textView1);
		ImageButton newbutton = findViewById(R.id.image_sms);
		newbutton_next = findViewById(R.id.next);
		newbutton_prv = findViewById(R.id.image_perv);
		newbutton_refresh = findViewById(R.id.reload_new);
		output.setOnTouchListener(this);
		
		// Must run after output is assigned, because it sets the text.
		showFirstFact();
		AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
		
        Typeface font = Typeface.createFromAsset(getAssets(), "se.ttf");   	   
	    output.setTypeface(font);
	    
	    Animation fadeAnim = AnimationUtils.loadAnimation(this, R.anim.alpha);
	    final Animation rightAnim=AnimationUtils.loadAnimation(this, R.anim.translate_right);
		final Animation liftAnim=AnimationUtils.loadAnimation(this, R.anim.translate_lift);
		
		newbutton_prv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
							
				// Prev stops at 0 and does not wrap.
				if(index!=0){
						index--;
				}
				if(facts.size() ==-1  )			
					index =  facts.size()-1;
				
				output.setText(facts.get(index));
				output.startAnimation(liftAnim);
				
				}
		});
		
		newbutton_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				    
						index++;
						// Wraps to 0 once index reaches facts.size().
						if(facts.size()==index) index=0;				
						output.setText(facts.get(index));
						output.startAnimation(rightAnim);

				}
		});
		
		newbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");		
				// Sends the displayed CharSequence with no subject, unlike the main screen's
				// share.
				intent.putExtra(Intent.EXTRA_TEXT, output.getText());
				startActivity(Intent.createChooser(intent,	"Share with"));
		}
		});
		
		newbutton_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					
				Random randInt = new Random();
			
				// Does not update index. Throws IllegalArgumentException if facts is empty.
				String randomText=	facts.get(randInt.nextInt(facts.size()));
				output.setText(randomText);
				
				Log.d("sms", "names size - " + facts.size());
				output.startAnimation(fadeAnim);
				
			}
		});
	}
	
	public void showFirstFact() {
		// facts refers to the shared list itself, not a copy.
		facts = Girls_factsActivity.popularFacts;
		index = 0;
		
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
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) 
	    {  
		    // Only the latest item opens a screen. Every item returns true.
		    case R.id.latest_girlsfacts:
	        	Intent newintent1=new Intent(this,Latest_Girlsfacts.class);
	        	startActivity(newintent1);
	        	break;
	        default:
	        	break;
	    }
	    return true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
