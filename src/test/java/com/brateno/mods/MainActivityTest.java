/*
 * Checks MainActivity's bottom navigation: tap clicks a tab, runs the looper so the navigation
 * commits, and returns the NavHostFragment's primary child, the screen now shown. A new activity
 * is built for each test through the field initialiser.
 */
package com.brateno.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brateno.mods.screens.MainActivity;
import com.brateno.mods.screens.favourites.FavouritesFragment;
import com.brateno.mods.screens.guide.GuideFragment;
import com.brateno.mods.screens.mods.ModsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/** Taps a tab of the bottom navigation and returns the screen shown then. */
	private Fragment tap(int tab) {
		activity.findViewById(tab).performClick();
		ShadowLooper.idleMainLooper();
		return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	@Test
	public void tabsShowTheirScreens() {
		BottomNavigationView nav = activity.findViewById(R.id.nav_view);
		assertEquals(R.id.navigation_mods, nav.getSelectedItemId());
		int[] tabs = {R.id.navigation_favourites, R.id.navigation_mods, R.id.navigation_guide};
		// Paired with tabs by index; starting on favourites makes every tap a change of tab.
		Class<?>[] screens = {FavouritesFragment.class, ModsFragment.class, GuideFragment.class};
		Fragment shown = null;
		for (int i = 0; i < tabs.length; i++) {
			shown = tap(tabs[i]);
			assertTrue(screens[i].isInstance(shown));
			assertEquals(tabs[i], nav.getSelectedItemId());
		}
		// shown is the guide screen from the last tap; its root's first child holds the guide
		// text.
		TextView guide = (TextView) ((ViewGroup) shown.getView()).getChildAt(0);
		assertEquals(activity.getString(R.string.guide_text), guide.getText().toString());
	}

	@Test
	public void reselectKeepsScreenAndBackFinishes() {
		Fragment favourites = tap(R.id.navigation_favourites);
		// Reselecting the current tab keeps the same fragment instance.
		assertSame(favourites, tap(R.id.navigation_favourites));
		// Back on a tab other than the start one finishes the activity rather than returning to
		// mods.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
