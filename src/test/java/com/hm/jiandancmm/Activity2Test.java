/*
 * Exercises activity2's views and its static md5Hex under Robolectric. Clicks go straight to the
 * views, and the started intents and shown dialogs are read back through Robolectric's shadows.
 */
package com.hm.jiandancmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * onCreate's author check ends the process (System.exit), so these tests stay behind it: activity2
 * is built but not created, and gets its layout as onCreate does before the check.
 */
@RunWith(RobolectricTestRunner.class)
public class Activity2Test {
	activity2 a;

	@Before
	public void up() {
		a = Robolectric.buildActivity(activity2.class).get();
		a.setContentView(R.layout.b);
	}

	@Test
	public void updatePage() {
		// The h view opens a web page: the next started intent is a VIEW action whose data URI
		// uses https.
		a.findViewById(R.id.h).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https", i.getData().getScheme());
	}

	@Test
	public void adsNotice() {
		a.findViewById(R.id.g).performClick();
		// Clicking g shows an AlertDialog, and getLatestDialog returns the one created most
		// recently.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("♥抱歉", shadowOf(d).getTitle().toString());
		assertTrue(shadowOf(d).getMessage().toString().startsWith("很遗憾"));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dismissal goes through the main looper, which Robolectric does not run on its own,
		// so isShowing turns false only after this idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
	}

	@Test
	public void md5Hex() throws Exception {
		// The expected value is the standard MD5 hex digest of "abc". The second check compares
		// only a prefix of the help text's digest.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", activity2.md5Hex("abc"));
		assertTrue(activity2.md5Hex("1.这是一个帮助入睡的辅助软件,效果因人而异。\n2.软件锁屏后依然可用，锁屏状态下双击音量减小键可直接快速关闭。\n3.这是一个免费软件，如果您想支持我们可以点击下方的[看个广告]按钮。").startsWith("cbf"));
	}
}
