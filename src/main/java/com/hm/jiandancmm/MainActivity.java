/*
 * Sleep timer screen: the start button reads a number of minutes, turns it into seconds in gh and
 * launches a CountdownThread that plays a short sound each second and finishes the activity when
 * the count reaches gh. Volume keys change the music stream and refresh the percent readout, whose
 * last two readings let the thread notice a change while the screen is locked. The options menu
 * swaps among three sounds, tracked in bj to mark the chosen title, and opens the help screen. The
 * media player is shared with the thread: onDestroy releases it only when no thread is alive,
 * otherwise the thread does on exit.
 */
package com.hm.jiandancmm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends Activity {
	MediaPlayer mediaplayer;//音频播放
	 EditText ed;

	 Button kaishi;
	 TextView  jsq,sm,ya;
	 KeyguardManager keyguardManager;
	 AudioManager audioManager;
	  /**
	   * Milliseconds each tick sleeps, giving one tick per second.
	   */
	  int  rest=1000;
	  boolean fla=false; 
	  /**
	   * The newest countdown thread; an older one still asleep from a stopped run ends instead of
	   * looping beside it.
	   */
	  CountdownThread th;
	  String bj="sy1";//默认铃声
	  int count=0;
	  /**
	   * Countdown length in seconds; kaishi overwrites it from the minutes field.
	   */
	  int gh=60*60;
	  /**
	   * Seconds left, gh minus count, recomputed each tick.
	   */
	  int goub=0; 
	 
	  /**
	   * Set by onDestroy so a still running thread releases the player when it stops.
	   */
	  boolean  tc=false;
	  
	  /**
	   * The two latest readings from getsys; they differ only when the volume changed between its
	   * last two calls.
	   */
	  int currentVolume;
	  int previousVolume;
	  private void gk()
	{
		ya=findViewById(R.id.a);
		jsq=findViewById(R.id.b);
	    ed=findViewById(R.id.c);
	    kaishi=findViewById(R.id.d);
	    sm=findViewById(R.id.e);
	    
		
	}

	/**
	 * Formats seconds as hours, minutes and seconds, dropping larger units below 60 and 3600; 3725
	 * gives 1时2分5秒 and 125 gives 2分5秒, while a negative value falls in the first branch.
	 */
	public String makesure(int c)
	{
		String r="";		
		if (c<60)
		{
			r=c+"秒";
		}
		if (c>=60&&c<3600)
		{
			r=c/60+"分"+c%60+"秒";
		}
		if (c>=3600)
		{
			r=c/3600+"时"+c%3600/60+"分"+c%3600%60+"秒";
		}
		return r;
	}

	/**
	 * Shows the music volume as a whole percent of its maximum, multiplying before the integer
	 * divide so 7 of 15 gives 46, and shifts the last reading into previousVolume.
	 */
	public void getsys(){
		int max=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取当期进度的最大音量
		int current=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当期进度的当前音量
		ya.setText("当前音量:"+current*100/max+"%");
		previousVolume=currentVolume;
        currentVolume=current;
		
	}

	 /**
	  * Toggles on the button's own label: 开始 starts a run and any other label stops it.
	  */
	 public void kaishi(View v)
	{
	
		getsys();
		 if(kaishi.getText().equals("开始"))
		 {
		 // The field must hold a whole number of minutes; empty or non-numeric text leaves it idle.
		 try {
		 // For example 30 in the field gives gh of 1800 seconds.
		 gh=60*Integer.parseInt(ed.getText().toString());
		 } catch (NumberFormatException e) {
			 return;
		 }
			 kaishi.setText("停止");
		       sm.setVisibility(View.VISIBLE);
		       	ed.setEnabled(false);
  	  
		count=0;
		// fla must be true before the thread starts, since its loop exits at once on false; with
		// count reset, the first tick shows gh-1.
		fla=true; 
		(th=new CountdownThread(this)).start();
				
				}
		 else
		 {
			 kaishi.setText("开始");
			 sm.setVisibility(View.INVISIBLE);
	    	  ed.setEnabled(true);
			 // The thread is not interrupted; it sees fla false after its current sleep, up to
			 // rest milliseconds later, and then exits.
			 fla=false;	
			
			 
			 }
	}
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a);
		gk();
		mediaplayer = MediaPlayer.create(this,R.raw.a);
		audioManager= (AudioManager)getSystemService(AUDIO_SERVICE);			

        getsys();

	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.a, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Clearing fla stops any loop, and tc tells a thread still alive to release the player
		// itself.
		fla=false;
		tc=true;
		// With no countdown thread left to do it, release the player here.
		if (th==null||!th.isAlive())
		mediaplayer.release();
		
		super.onDestroy();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean sta;
		
			if (keyCode==KeyEvent.KEYCODE_BACK)
			{
				
			// Back moves the task behind others instead of closing it, so a countdown keeps
			// running.
			moveTaskToBack(false); 
			sta=true;
			}
				else if (keyCode==KeyEvent.KEYCODE_VOLUME_UP)  //音量增加
				{
				
				// getsys records the new level right away, which the countdown compares while the
				// screen is locked.
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				sta=true;
				getsys();
				}
				else if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)  //音量减小
				{
				
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				sta=true;
				 getsys();
				}
				else
				{
			    sta= super.onKeyDown(keyCode, event);
				}
			return sta;
			
			}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		
		
// bj holds the sound chosen last and its title gets the ● mark; any other value leaves all three
// titles unchanged.
if (bj.equals("sy1"))
{
	menu.findItem(R.id.k).setTitle("声音1●");
	menu.findItem(R.id.l).setTitle("声音2");
	menu.findItem(R.id.m).setTitle("声音3");
}

if (bj.equals("sy2"))
{
	menu.findItem(R.id.k).setTitle("声音1");
	menu.findItem(R.id.l).setTitle("声音2●");
	menu.findItem(R.id.m).setTitle("声音3");

}


if (bj.equals("sy3"))
{
	menu.findItem(R.id.k).setTitle("声音1");
	menu.findItem(R.id.l).setTitle("声音2");
	menu.findItem(R.id.m).setTitle("声音3●");

}
		
		
		return super.onPrepareOptionsMenu(menu);
		
		
		
		}
	@Override
		public boolean onOptionsItemSelected(MenuItem item) {

				// A sound choice releases the old player only once the new one is in place, so a
				// countdown tick during the load still finds a live player.
				MediaPlayer old=mediaplayer;
				switch (item.getItemId())
			{
				case R.id.k:
				mediaplayer = MediaPlayer.create(this,R.raw.a);
				old.release();
				// Each sound choice also plays the new sound once as a preview.
				mediaplayer.start();
					bj="sy1";
				break;
					
				case R.id.l:
					mediaplayer = MediaPlayer.create(this,R.raw.b);
					old.release();
					mediaplayer.start();
					bj="sy2";
				break;
				
				case R.id.m:
					mediaplayer = MediaPlayer.create(this,R.raw.c);
					old.release();
					mediaplayer.start();
					bj="sy3";
				break;

				case R.id.n:
				new AlertDialog.Builder(this)
				.setTitle("♥温馨提示")
				.setMessage("功能未解锁，进入使用说明页面并点击页面里[看个广告]的按钮即可解锁此功能。")
				.setPositiveButton("确定",new MainDialogListener(this))
				.create()
				.show();
				break;

				// Both this item and the next open the help screen.
				case R.id.o:
				startActivity(new Intent(this,activity2.class));
				break;
					
				case R.id.p:
				startActivity(new Intent(this,activity2.class));
				break;
					
					
					
			}
		// Returns true for any item, matched or not.
		return true;
		}
		
	
}
