package com.hm.jiandancmm;

/**
 * Runs on the UI thread because views may only be changed there.
 */
class CountdownUiUpdater implements Runnable {
	private final CountdownThread countdownThread;
	
	CountdownUiUpdater(CountdownThread countdownThread) {
		this.countdownThread=countdownThread;
	}

	@Override
	public void run() {
		CountdownThread.getActivity(countdownThread).sm.setText(countdownThread.blinkState);				

		CountdownThread.getActivity(countdownThread).jsq.setText(" 倒计时:"+CountdownThread.getActivity(countdownThread).makesure(CountdownThread.getActivity(countdownThread).goub));
		
		// Also shifts previousVolume, so each tick compares against the last read.
		CountdownThread.getActivity(countdownThread).getsys();
				
	}

}
