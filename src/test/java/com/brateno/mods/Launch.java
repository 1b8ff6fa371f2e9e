/*
 * Follows the app's screens from the splash: each round runs posted main-thread work, waits
 * briefly, and if the current activity started another, builds that one from the same intent. When
 * twenty rounds pass with no new screen it prints the last activity's visible texts, depth first.
 */
package com.brateno.mods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brateno.mods.screens.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app in its host, Robolectric, from its launcher activity, follows the
 * activities it starts until the screen settles and prints the one reached with its texts.
 * Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
		for (int settle = 0; settle < 20; settle++) {
			ShadowLooper.idleMainLooper();
			// The pause lets work on other threads post back before the next round.
			Thread.sleep(50);
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				current = Robolectric.buildActivity(screen, next).setup().get();
				// Restarts the count, so the loop ends only after about twenty quiet rounds in a
				// row.
				settle = 0;
			}
		}
		System.out.println("Reached " + current.getClass().getSimpleName());
		print(current.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
