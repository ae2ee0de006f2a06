/*
 * Plays one audio file whose path arrives in the launching Intent's "j" extra, which SDCard sets
 * for .mp3 files. onCreate prepares the MediaPlayer synchronously and shows the duration text and
 * the file name. onClick then handles play and pause, 3-second seeks and a volume counter.
 * Starting playback launches a background thread on run, which copies the playback position into
 * the seek bar. onDestroy stops and releases the player, nulls the field that onClick and run
 * test, and opens Main.
 */
package com.jalnoto.media.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DecimalFormat;

public class Audio extends Activity implements View.OnClickListener,Runnable{
	/**
	 * Created with the activity. onCreate resets it before loading the file, and onDestroy
	 * releases it and sets this field to null.
	 */
	private MediaPlayer player = new MediaPlayer();
	private String dur;
	private String currPos;
	private SurfaceHolder holder;
	private SurfaceView preview;
	private ImageView play;
	private ImageView pause;
	private ImageView speaker;
	private ImageView stop;
	private ImageView rewind;
	private ImageView forward;
	private ImageView volinc;
	private ImageView voldec;
	private ImageView speaker_thumbs;
	private TextView title;
	private TextView view;
	private String name;
	SeekBar seekBar;
	boolean paused=true; 			// true while stopped or paused; toggled by the play button
	int d=1;
	int i=0;
	SeekBar bar;
	String path="";
	/**
	 * Volume level passed to setVolume for both channels. It starts at half the music stream's
	 * maximum; onClick raises it only while it is below 15 and lowers it only while it is above 0.
	 */
	private int count;
	/**
	 * Length in milliseconds from the prepared player, used as the upper bound in the forward and
	 * rewind checks.
	 */
	private double duration;
	private DecimalFormat decimalFormat;
	private double pos;
	boolean onClick=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// The platform requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    	       	  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.audio);
	    title = findViewById(R.id.TextView01);
	   
	    // Sets the system music stream to its maximum and starts count at half of it, so a maximum
	    // of 15 gives count 7.
	    AudioManager audioManager = (AudioManager) Audio.this.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume   = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
                count = maxVolume / 2 ;
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	
	    Bundle extras = getIntent().getExtras(); 
	    // The key "j" matches the one SDCard.onClick puts in for .mp3 files.
	    path = extras.getString("j");
		
		try {
			// reset() returns the player to idle so setDataSource is accepted. prepare() runs
			// synchronously so that getDuration below has a value. A file that cannot be read or decoded
			// closes this screen with a message; other failures are only printed.
			player.reset();
			player.setDataSource(path);
			if (path != null)
			{
				player.prepare();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Cannot play this file", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}		    
	   
	    	    play=findViewById(R.id.play);
	    	    play.setImageResource(R.drawable.play);
	        	play.setOnClickListener(this);
	    	    // pause is looked up from the same R.id.play view, so both fields hold one
	    	    // ImageView and every tap on it goes to the play branch of onClick.
	    	    pause=findViewById(R.id.play);
	        	pause.setOnClickListener(this);
	        	volinc=findViewById(R.id.volincicon);
	        	volinc.setOnClickListener(this);
	        	voldec=findViewById(R.id.voldecicon);
	        	voldec.setOnClickListener(this);
	        	forward=findViewById(R.id.forwardicon);
	        	forward.setOnClickListener(this);
	        	rewind=findViewById(R.id.rewindicon);
	            rewind.setOnClickListener(this);
	    	    seekBar=findViewById(R.id.SeekBar01);			    
			    duration=player.getDuration();
			    decimalFormat = new DecimalFormat("#0.00");
		        // Divides the millisecond duration by 100000 and keeps two decimals, so 245000 ms
		        // is shown as 2.45.
		        dur = decimalFormat.format((duration/100000));			
			    view = findViewById(R.id.TextView02);
			    view.setText(dur);
			    
			    // Keeps the text after the last '/', so /sdcard/Music/song.mp3 gives song.mp3. A
			    // path with no slash gives index -1 and is shown whole.
			    int lastSlash = path.lastIndexOf('/');
			    name=path.substring(lastSlash + 1);
			    view=findViewById(R.id.TextView04);
			    view.setText(name+"\n\t");
	}
	
	@Override
	public void onClick(View v) {
		 if(player!=null||v==play)
	    	 {
	        	 if (v == play&&player!=null) 
	        	 {
	        		 if(paused)
	        		{
	        		 paused=false;
	        		 play.setImageResource(R.drawable.pause);
	    		     player.start();
	    		     seekBar.setVisibility(View.VISIBLE); // seeker
	    	    	 seekBar.setProgress(0);
	    	    	 // The bar's maximum is the duration in ms, so run can set progress directly
	    	    	 // from getCurrentPosition.
	    	    	 seekBar.setMax(player.getDuration());
	    	    	 new Thread(Audio.this).start();	    		
	        		 }
	    		else
	    		{
	    			paused=true;
	    			play.setImageResource(R.drawable.play);
	    			player.pause();
	    			seekBar.setVisibility(View.VISIBLE); // seeker			       		 
	    		}
	        	}	        	 
	        else
	        {
	        	if (v == forward || v == rewind) {
	        	        // A seek moves 3000 ms only when the position is past 0 and within the
	        	        // duration. At 10000 ms, forward seeks to 13000 and rewind to 7000.
	        	        pos = player.getCurrentPosition();
	        	        if (v == forward) {
	        	                if (pos < duration && pos > 0) {
	        	                        player.seekTo((int) (pos + 3000));
	        	                }
	        	        } else {
	        	                if (pos <= duration && pos > 0) {
	        	                        player.seekTo((int) (pos - 3000));
	        	                }
	        	        }
	        	}
	        	// Each press moves count by one and passes it to setVolume. From 7, volinc gives 8
	        	// and shows "Vol : 8".
	        	if (v == volinc) {
	        	        if (count < 15) { 
	        	        count =count + 1;  
	        	        player.setVolume(count, count);
                	                Toast.makeText(getApplicationContext(), "Vol : " +count , Toast.LENGTH_SHORT).show();
                	                
	                	                }
	        	        
	        	}           
	        	if (v == voldec) {
	        	        if (count > 0) {
	        	            count = count - 1; 
	        	            player.setVolume(count, count);
                                    Toast.makeText(getApplicationContext(), "Vol :" + count , Toast.LENGTH_SHORT).show();
		        	        }
	        	        }
	        	        
	        			}
	    	 }
	}
		
	/**
	 * Runs on the thread started in onClick and does nothing unless the player is already playing.
	 * It reads the position with no pause between reads and sets it as the seek-bar progress. The
	 * loop ends when the position reaches the duration read at entry or when the player field is
	 * null. A failed read is printed and the previous position is used again.
	 */
	public void run() {
		int currentPosition = 0; 
		int total = player.getDuration(); 
		if(player.isPlaying())
        {       
		while (player != null && currentPosition < total) {
		
    		   try {
                   Thread.sleep(0);
                   currentPosition = player.getCurrentPosition();
    		   }
			   catch (Exception e) 
    		   {
				e.printStackTrace();
	       	   } 
    		   seekBar.setProgress(currentPosition); 
    		
    	   }
        }
	}
	protected void onDestroy() 
	{
		super.onDestroy();
		// Home or screen-off leaves the player as it is. Closing this screen returns to Main,
		// stopping playback first if it is running. The player is
		// then released and nulled, and onClick and run check for that null.
		if (player != null) 
		{
			if(!player.isPlaying())
		         {
		    		Intent home = new Intent(Audio.this,Main.class); 
	                startActivity(home);
		         }
			else
			{
				player.stop();
				System.out.println( "Coming to onstop method");
	    		Intent home = new Intent(Audio.this,Main.class); 
	            startActivity(home);
	 		    
			}
				player.release();
			player = null;
			
		}
	}
}
