/*
 * Background countdown loop for MainActivity: each tick adds one to count, sets goub to the
 * seconds left, replays the sound, flips the blink mark between o and O and posts a
 * CountdownUiUpdater. It ends the activity when count reaches gh or the volume changed on the lock
 * screen, and on exit it releases the player if onDestroy set tc.
 */
package com.hm.jiandancmm;

import android.app.KeyguardManager;
import android.content.Context;

class CountdownThread extends Thread {
	final MainActivity activity;
	String blinkState;
	
	public CountdownThread(MainActivity activity) {
		this.activity = activity;
        blinkState = "o";
	}

	@Override
	public void run() {
		// A thread replaced by a newer start fails th==this and exits.
		while(activity.fla&&activity.th==this){
			try {
				activity.count++;
				activity.goub = activity.gh - activity.count;				
				
				// blink
				if (blinkState.equals("O")) {
					blinkState = "o";
				} else {
					blinkState = "O";
				}
				activity.mediaplayer.seekTo(0);
				activity.mediaplayer.start();
				
												
				activity.runOnUiThread(new CountdownUiUpdater(this));
				  //判断屏幕是否锁屏
				    activity.keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
				    if ( activity.previousVolume!=activity.currentVolume&&activity.keyguardManager.inKeyguardRestrictedInputMode())
				    {
				         //锁屏状态下音量改变则退出
				    	activity.finish();
			            }
				
				Thread.sleep(activity.rest);
			} catch (InterruptedException e) {
			}
					// The sound plays only during the sleep, so each tick is a short burst.
					activity.mediaplayer.pause();
				if (activity.count== activity.gh)
				{activity.finish();}
		}
		if (activity.tc)
		{
		activity. mediaplayer.release();

		}
	}

}
