/*
 * Shows the start menu, a list of three choices, together with two ads. Tapping External Storage
 * opens the SDCard file browser, Exit finishes the activity, and the remaining row opens the
 * system settings screen. onCreate requests an interstitial ad whose listener shows it as soon as
 * it loads, and adds a banner AdView to the R.id.rl_adMob1 container.
 */
package com.jalnoto.media.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main extends Activity implements AdapterView.OnItemClickListener {
	TextView selection;
	private AdView mAdView;
	
	  private InterstitialAd mInterstitialAd;
	  
	  private void requestNewInterstitial() {
			AdRequest adRequest = new AdRequest.Builder()
			.build();

			mInterstitialAd.loadAd(adRequest);
		}
	
	/**
	 * Row labels. onItemClick compares the tapped label with "External Storage" and "Exit", so any
	 * other label goes to the settings branch.
	 */
	String[] items={"External Storage","Settings","Exit"};
	String choice="";
	    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.icon);
		ListView listView=findViewById(R.id.listView1);
		ArrayAdapter<String>listAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);

		mInterstitialAd = new InterstitialAd(this);

		mInterstitialAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id_large));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				super.onAdLoaded();
				// The ad is shown from the load callback, so it appears as soon as the load
				// started by requestNewInterstitial completes.
				mInterstitialAd.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);
				// A failure is only logged with its error code, and no further load is requested.
				Log.i("Main", errorCode +"");
			}

			@Override
			public void onAdClosed() {
				
			}
		});

		requestNewInterstitial();

		RelativeLayout adContainer = findViewById(R.id.rl_adMob1);

		mAdView = new AdView(this);
		AdRequest adRequest = new AdRequest.Builder()        
				.build();

		

		mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.loadAd(adRequest);
		
		adContainer.addView(mAdView);
	}	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes items directly because the adapter was built from this array in the
		// same order.
		choice=items[position];
	   if (choice.equalsIgnoreCase("External Storage")) 
	     	{
				Intent browser=new Intent(Main.this,SDCard.class);
                startActivity(browser);
			}
             else if(choice.equalsIgnoreCase("Exit"))
               {
                     onDestroy(); 
                     finish();                         
               }
            else
            {
                  Intent settings = new Intent(Settings.ACTION_SETTINGS);          
                  startActivity(settings);                
            }	
	}
}
