/*
 * Tests the Favourites tab against rows written straight into the database before MainActivity
 * starts, so the tab's first load already holds two mods. Tapping a row's star removes it, and a
 * result from the mod screen with isFavourite false drops that mod from the list.
 */
package com.brateno.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brateno.mods.models.Mod;
import com.brateno.mods.screens.MainActivity;
import com.brateno.mods.screens.favourites.FavouritesFragment;

import app.store.AppScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesFragmentTest {
	private MainActivity activity;
	private FavouritesFragment fragment;
	private RecyclerView list;
	private Mod older;
	private Mod newer;

	/** Stores two mods one after the other, then opens the Favourites tab. */
	@Before
	public void start() throws Exception {
		Wait.catalogue();
		older = AppScope.mods.get(0);
		newer = AppScope.mods.get(2);
		// store gives both rows timestamp 0, so the newest-first order checked below cannot come
		// from that column.
		ModsFragmentTest.store(older);
		ModsFragmentTest.store(newer);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.navigation_favourites).performClick();
		// The tab switch is posted, so the current destination is looked up again until navigation
		// has run.
		Wait.until(() -> (fragment = (FavouritesFragment) ((NavHostFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment()) != null);
		list = fragment.getView().findViewById(R.id.list);
		Wait.until(() -> list.getChildCount() == 2);
	}

	private String title(int i) {
		return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void newestFirstAndStarRemoves() throws Exception {
		assertEquals(newer.getTitle_def(), title(0));
		assertEquals(older.getTitle_def(), title(1));
		list.getChildAt(0).findViewById(R.id.fav).performClick();
		// The adapter shrinks at once; the database delete and the relayout are waited for next.
		assertEquals(1, list.getAdapter().getItemCount());
		Wait.until(() -> !ModsFragmentTest.stored(newer) && list.getChildCount() == 1);
		assertEquals(older.getTitle_def(), title(0));
		assertTrue(ModsFragmentTest.stored(older));
	}

	@Test
	public void resultDropsUnstarredMod() throws Exception {
		// The first pass returns starred true and keeps both rows; the second returns false for
		// the same mod, row 0, the newer one, and removes it.
		for (boolean starred : new boolean[] {true, false}) {
			list.getChildAt(0).findViewById(R.id.clickableView).performClick();
			Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
			Intent result = new Intent().putExtra("id", newer.hashCode()).putExtra("isFavourite", starred);
			shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, result);
			assertEquals(starred ? 2 : 1, list.getAdapter().getItemCount());
		}
		Wait.until(() -> list.getChildCount() == 1);
		assertEquals(older.getTitle_def(), title(0));
	}
}
