/*
 * Runs on the UI thread once per tick, showing the blink mark and the seconds left formatted by
 * makesure, then refreshing the volume readout through getsys.
 */
package com.hm.jiandancmm;

class CountdownUiUpdater implements Runnable {
	private final CountdownThread countdownThread;
	
	CountdownUiUpdater(CountdownThread countdownThread) {
		this.countdownThread=countdownThread;
	}

	@Override
	public void run() {
		countdownThread.activity.sm.setText(countdownThread.blinkState);				

		countdownThread.activity.jsq.setText(" 倒计时:"+countdownThread.activity.makesure(countdownThread.activity.goub));
		
		countdownThread.activity.getsys();
				
	}

}
