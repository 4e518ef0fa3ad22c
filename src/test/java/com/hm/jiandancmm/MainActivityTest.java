package com.hm.jiandancmm;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity a;

	@Before
	public void up() {
		Start.sounds();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
		c.get().getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		a = c.setup().get();
	}

	@Test
	public void starts() {
		assertEquals("当前音量:46%", a.ya.getText().toString());
		assertEquals("开始", a.kaishi.getText().toString());
		assertEquals(View.INVISIBLE, a.sm.getVisibility());
	}
}
