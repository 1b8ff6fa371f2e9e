/*
 * Tests the Mods tab, which lists the three catalogue mods with a star each: stars come from
 * favourite rows in the database, a tap on a star writes or deletes the row, and a result from the
 * mod screen refreshes a row. store and stored are shared with FavouritesFragmentTest and run the
 * dao off the main thread.
 */
package com.brateno.mods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brateno.mods.models.Mod;
import com.brateno.mods.screens.MainActivity;
import com.brateno.mods.screens.mod.ModActivity;
import com.brateno.mods.screens.mods.ModsFragment;

import app.favs.dao.FavouritesEntity;
import app.store.AppScope;
import app.store.DatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ModsFragmentTest {
	private MainActivity activity;
	private ModsFragment fragment;

	@Before
	public void catalogue() throws Exception {
		Wait.catalogue();
	}

	static void store(Mod mod) throws Exception {
		Wait.offMain(() -> {
			// Rows are keyed by the mod's hashCode, the same value the mod screen returns as id;
			// the timestamp is always 0 here.
			DatabaseHolder.mainDatabase.dao().insert(new FavouritesEntity(null, mod.hashCode(), 0, mod));
			return null;
		});
	}

	static boolean stored(Mod mod) {
		try {
			return Wait.offMain(() -> DatabaseHolder.mainDatabase.dao().getAll()).stream()
					.anyMatch(e -> e.token == mod.hashCode() && e.item.equals(mod));
		} catch (Exception e) {
			// Wrapped unchecked so stored fits the BooleanSupplier of Wait.until.
			throw new RuntimeException(e);
		}
	}

	private void start() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		fragment = (ModsFragment) ((NavHostFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
		// Both the favourite ids and the third row must be ready before stars are read.
		Wait.until(() -> fragment.modsViewModel.favIds.getValue() != null && row(2) != null);
	}

	private View row(int i) {
		RecyclerView.ViewHolder holder = ((RecyclerView) fragment.getView().findViewById(R.id.list)).findViewHolderForAdapterPosition(i);
		// A position not yet laid out has no holder, so null means not ready.
		return holder == null ? null : holder.itemView;
	}

	private String title(int i) {
		return ((TextView) row(i).findViewById(R.id.title)).getText().toString();
	}

	private int star(int i) {
		return shadowOf(((ImageView) row(i).findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void rowsShowTitlesAndStoredStars() throws Exception {
		// Stored before the activity starts, so the first load marks row 1.
		store(AppScope.mods.get(1));
		start();
		for (int i = 0; i < 3; i++) {
			assertEquals(AppScope.mods.get(i).getTitle_def(), title(i));
			assertEquals(i == 1 ? R.drawable.favs_on : R.drawable.favs_off, star(i));
		}
	}

	@Test
	@Config(qualifiers = "ru")
	public void ruLocaleShowsRuTitles() throws Exception {
		start();
		assertEquals(AppScope.mods.get(0).getTitle_ru(), title(0));
	}

	@Test
	public void starTapStoresThenDeletes() throws Exception {
		start();
		Mod mod = AppScope.mods.get(0);
		row(0).findViewById(R.id.fav).performClick();
		// The star changes on the click itself; the database write is waited for after.
		assertEquals(R.drawable.favs_on, star(0));
		Wait.until(() -> stored(mod));
		row(0).findViewById(R.id.fav).performClick();
		assertEquals(R.drawable.favs_off, star(0));
		Wait.until(() -> !stored(mod));
	}

	@Test
	public void openedModComesBackStarred() throws Exception {
		start();
		Mod mod = AppScope.mods.get(0);
		row(0).findViewById(R.id.clickableView).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ModActivity.class.getName(), started.intent.getComponent().getClassName());
		// Requests from a fragment carry extra bits above the low 16; the low bits hold the code,
		// 22.
		assertEquals(22, started.requestCode & 0xffff);
		// A parcel round trip with Mod's class loader checks that the extra unparcels to an equal
		// mod.
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(started.intent.getExtras());
		parcel.setDataPosition(0);
		Bundle extras = parcel.readBundle(Mod.class.getClassLoader());
		assertEquals(mod, extras.getParcelable("item"));

		// The row is stored before the result arrives, so the refresh reads it as a favourite.
		store(mod);
		Intent result = new Intent().putExtra("id", mod.hashCode()).putExtra("isFavourite", true);
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
		Wait.until(() -> star(0) == R.drawable.favs_on);
	}
}
