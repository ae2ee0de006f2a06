/*
 * Plays one video file whose path arrives in the "k" extra, which SDCard sets for video
 * extensions, and draws it on the R.id.VideoView01 surface. onCreate prepares the MediaPlayer
 * synchronously, keeps the surface holder, and shows the duration text and the file name. onClick
 * toggles play and pause, seeks 3 seconds and steps a volume counter. Starting playback attaches
 * the holder as the display and launches a thread on run, which updates the seek bar once a
 * second. onDestroy stops and releases the player, nulls the field, and opens Main.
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

public class Player extends Activity implements View.OnClickListener,Runnable{
	private MediaPlayer player = new MediaPlayer();
	private String dur;
	private String currPos;
	/**
	 * Taken from the preview surface in onCreate and passed to the player with setDisplay each
	 * time play starts it.
	 */
	private SurfaceHolder holder;
	private SurfaceView preview;
	private ImageView play;
	private ImageView pause;
	private ImageView stop;
	private ImageView rewind;
	private ImageView forward;
	private ImageView volinc;
	private ImageView voldec;
	private TextView view;
	private String name;
	SeekBar seekBar;
	boolean paused=true; 			// true while stopped or paused; toggled by the play button
	int d=1;
	int i=0;
	SeekBar bar;
	String path="";
	/**
	 * Volume level for both setVolume channels. onClick raises it only while it is below 15 and
	 * lowers it only while it is above 0.
	 */
	private int count;
	private double duration;
	private DecimalFormat decimalFormat;
	private double pos;
	boolean onClick=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    	       	  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    setContentView(R.layout.main);
	   
	    // Sets the system music stream to its maximum and starts count at half of it, so a maximum
	    // of 15 gives 7.
	    AudioManager audioManager = (AudioManager) Player.this.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume   = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume( AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
                count = maxVolume / 2 ;
     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
	
	    Bundle extras = getIntent().getExtras(); 
	    // The key "k" matches the one SDCard.onClick uses for video files.
	    path = extras.getString("k");
		
		// reset puts the player in its idle state before setDataSource. prepare blocks until the
		// file is ready, so getDuration below has a value. An unreadable file shows a toast and
		// closes the screen; other exceptions are only printed.
		try {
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
	    preview=findViewById(R.id.VideoView01);
	    holder=preview.getHolder();
	    play=findViewById(R.id.play);
	    play.setImageResource(R.drawable.play);
    	play.setOnClickListener(this);
	    // pause comes from the same R.id.play view, so a tap on it always reaches the play branch
	    // of onClick.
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
        // Duration in ms divided by 100000 with two decimals, so 245000 ms is shown as 2.45.
        dur = decimalFormat.format((duration/100000));			
	    view = findViewById(R.id.TextView02);
	    view.setText(dur);
	    // Keeps the text after the last '/', so /sdcard/Movies/clip.mp4 shows clip.mp4.
	    int lastSlash = path.lastIndexOf('/');
	    name=path.substring(lastSlash + 1);
	    view=findViewById(R.id.TextView04);
	    view.setText(name);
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
     		// Keeps the screen on during playback and binds the surface before start.
     		player.setScreenOnWhilePlaying(true);
     		System.out.println( "Coming to Player");
	    	player.setDisplay(holder);
 		     player.start();
 		     seekBar.setVisibility(View.VISIBLE); // seeker
	    	 seekBar.setProgress(0);
	    	 // The maximum in ms lets run use getCurrentPosition as the progress value directly.
	    	 seekBar.setMax(player.getDuration());
	    	 new Thread(Player.this).start();	    		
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
     	// A seek moves 3000 ms only when the position is past 0 and within the duration. At 10000
     	// ms, forward goes to 13000 and rewind to 7000.
     	if (v == forward || v == rewind) {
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
     	// From count 7, volinc sets 8 on both channels and shows "Vol : 8".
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

@Override
public void run() {
int currentPosition = 0; 
int total = player.getDuration(); 
                    
while (player != null && currentPosition < total) {
                    try {	                
                        Thread.sleep(1000);	                        
                        currentPosition = player.getCurrentPosition();
                    }
                    catch (InterruptedException e) {	                	
                        return;
                    }
                    catch (Exception e) {
                    return;
                    } 
                    seekBar.setProgress(currentPosition);
                
            }


}

protected void onDestroy() 
{
super.onDestroy();
// Home, a call or screen-off leaves the player as it is. Closing this screen returns to Main,
// stopping playback if it is running. The player is then released
// and nulled.
if (player != null) 
{
    if(!player.isPlaying())
       {
    	Intent home = new Intent(Player.this,Main.class); 
         startActivity(home);
       }
  else
  {
        player.stop();
        System.out.println( "Coming to onstop method");
		Intent home = new Intent(Player.this,Main.class); 
     startActivity(home);

  }
        player.release();
    player = null;
    
}
}

}
