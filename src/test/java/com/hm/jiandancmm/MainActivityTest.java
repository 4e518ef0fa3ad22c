/*
 * Runs MainActivity through its full lifecycle and checks the timer, volume display, menu sounds,
 * dialogs and key handling. The countdown ticks on a CountdownThread while its screen updates go
 * through the main looper. Tests therefore poll with until and idle that looper before reading
 * text, and they set rest and read count directly.
 */
package com.hm.jiandancmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity a;

	@Before
	public void up() {
		Start.sounds();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
		// The volume is set before setup so that onCreate reads a known level, which shows as 46%.
		c.get().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		a = c.setup().get();
	}

	@After
	public void down() {
		a.fla = false;
	}

	static void until(BooleanSupplier b) throws InterruptedException {
		// Polls at most 1000 times, 5 ms apart, which is about five seconds. It then asserts once
		// more, so a timeout fails the test.
		for (int i = 0; i < 1000 && !b.getAsBoolean(); i++) Thread.sleep(5);
		assertTrue(b.getAsBoolean());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void shows(String t) throws InterruptedException {
		until(() -> {
			// Idling on every poll runs the updates posted from the countdown thread before jsq is
			// read.
			idle();
			return a.jsq.getText().toString().equals(t);
		});
	}

	void run(String min) {
		a.ed.setText(min);
		a.kaishi.performClick();
	}

	@Test
	public void starts() {
		assertEquals("当前音量:46%", a.ya.getText().toString());
		assertEquals("开始", a.kaishi.getText().toString());
		assertEquals(View.INVISIBLE, a.sm.getVisibility());
	}

	@Test
	public void countsDown() throws Exception {
		run("");
		assertEquals("开始", a.kaishi.getText().toString());
		assertTrue(a.ed.isEnabled());
		// Playback is moved to 900 ms so a later check can show that starting the timer rewinds
		// the sound.
		a.mediaplayer.seekTo(900);
		idle();
		run("1");
		assertEquals("停止", a.kaishi.getText().toString());
		assertFalse(a.ed.isEnabled());
		assertEquals(View.VISIBLE, a.sm.getVisibility());
		// One minute shows 59 seconds after the first tick, and sm switches between O and o from
		// one tick to the next.
		shows(" 倒计时:59秒");
		assertEquals("O", a.sm.getText().toString());
		assertEquals(State.STARTED, shadowOf(a.mediaplayer).getState());
		assertTrue(a.mediaplayer.getCurrentPosition() < 900);
		shows(" 倒计时:58秒");
		assertEquals("o", a.sm.getText().toString());
	}

	@Test
	public void stopsAndRestarts() throws Exception {
		// A small rest makes count pass 3 well within the polling window.
		a.rest = 5;
		run("1");
		until(() -> a.count > 3);
		a.kaishi.performClick();
		assertEquals("开始", a.kaishi.getText().toString());
		assertEquals(View.INVISIBLE, a.sm.getVisibility());
		assertTrue(a.ed.isEnabled());
		// Two reads of count taken 50 ms apart agree, which shows the stop ended the ticking.
		Thread.sleep(50);
		int n = a.count;
		Thread.sleep(50);
		assertEquals(n, a.count);
		a.rest = 1000;
		a.kaishi.performClick();
		shows(" 倒计时:59秒");
		a.kaishi.performClick();
		a.kaishi.performClick();
		// After a stop and a restart, exactly one CountdownThread of this activity may remain. No
		// stopped thread keeps running beside the new one.
		until(() -> Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t instanceof CountdownThread && ((CountdownThread) t).activity == a).count() == 1);
	}

	@Test
	public void finishesWhenTimeIsUp() throws Exception {
		// One minute at rest 1 means 60 ticks, so count is at least 60 by the time the activity
		// finishes.
		a.rest = 1;
		run("1");
		until(a::isFinishing);
		assertTrue(a.count >= 60);
	}

	@Test
	public void volumeKeysAndBack() {
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals("当前音量:53%", a.ya.getText().toString());
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals("当前音量:46%", a.ya.getText().toString());
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(a.isFinishing());
	}

	@Test
	public void volumeChangeQuitsOnlyWhileLocked() throws Exception {
		KeyguardManager k = a.getSystemService(KeyguardManager.class);
		a.rest = 5;
		run("1");
		shadowOf(k).setinRestrictedInputMode(true);
		until(() -> a.count > 5);
		assertFalse(a.isFinishing());
		shadowOf(k).setinRestrictedInputMode(false);
		// A volume change while unlocked, even with a null event, does not end the countdown.
		// Relocking without another key press then finishes the activity, so the earlier change
		// takes effect once the screen is locked.
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
		int n = a.count;
		until(() -> a.count > n + 5);
		assertFalse(a.isFinishing());
		shadowOf(k).setinRestrictedInputMode(true);
		until(a::isFinishing);
	}

	@Test
	public void soundsFromMenu() {
		int[][] s = {{R.id.k, R.raw.a}, {R.id.l, R.raw.b}, {R.id.m, R.raw.c}};
		for (int i = 0; i < 3; i++) {
			shadowOf(a).clickMenuItem(s[i][0]);
			assertEquals(s[i][1], shadowOf(a.mediaplayer).getSourceResId());
			assertEquals(State.STARTED, shadowOf(a.mediaplayer).getState());
			RoboMenu m = new RoboMenu(a);
			// A fresh menu is built and prepared each round so that its titles show ● only on the
			// sound just chosen.
			a.onCreateOptionsMenu(m);
			a.onPrepareOptionsMenu(m);
			for (int j = 0; j < 3; j++) {
				assertEquals("声音" + (j + 1) + (i == j ? "●" : ""), m.getItem(j).getTitle().toString());
			}
		}
	}

	@Test
	public void noticeFromMenu() {
		shadowOf(a).clickMenuItem(R.id.n);
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("♥温馨提示", shadowOf(d).getTitle().toString());
		assertTrue(shadowOf(d).getMessage().toString().startsWith("功能未解锁"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void helpAndAboutOpenActivity2() {
		for (int id : new int[] {R.id.o, R.id.p}) {
			shadowOf(a).clickMenuItem(id);
			// getNextStartedActivity consumes each intent, so the second pass sees the start made
			// by the second item.
			assertEquals(activity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void makesure() {
		// Seconds are split into hours, minutes and seconds, and leading zero units are left out:
		// 125 gives 2 minutes 5 seconds, and 3725 gives 1 hour 2 minutes 5 seconds.
		assertEquals("59秒", a.makesure(59));
		assertEquals("2分5秒", a.makesure(125));
		assertEquals("1时2分5秒", a.makesure(3725));
	}
}
