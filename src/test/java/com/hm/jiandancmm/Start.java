/*
 * Prints what a user first sees: the volume line, the timer text, the start button label and each
 * menu title, all from an activity taken through setup.
 */
package com.hm.jiandancmm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, as the launcher would, and prints the main screen and
 * its menu. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Robolectric's MediaPlayer decodes no audio; it needs media info for each source, here as
	 * for a one-second sound.
	 */
	static void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo());
	}

	@Test
	public void start() {
		sounds();
		// setup runs create, start and resume, as a launch does.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(a.ya.getText());
		System.out.println(a.jsq.getText());
		System.out.println("[" + a.kaishi.getText() + "]");
		RoboMenu m = new RoboMenu(a);
		a.onCreateOptionsMenu(m);
		// Prepare runs after create so that the titles carry the current sound's mark, as they do
		// when the menu opens.
		a.onPrepareOptionsMenu(m);
		for (int i = 0; i < m.size(); i++) {
			System.out.println("菜单: " + m.getItem(i).getTitle());
		}
	}
}
