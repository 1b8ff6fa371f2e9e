/*
 * Tests the mod screen opened with the first catalogue mod as its item extra: the image pager with
 * its dots, localised texts, and the star that stores or deletes the favourite and sets the
 * activity result. start is also used by DownloadTest.
 */
package com.brateno.mods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brateno.mods.models.Mod;
import com.brateno.mods.screens.mod.ModActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.favs.dao.FavouritesEntity;
import app.store.AppScope;
import app.store.DatabaseHolder;

@RunWith(RobolectricTestRunner.class)
public class ModActivityTest {
	/** Starts the mod screen on the catalogue's Stone Castle (two images). */
	static ModActivity start() throws Exception {
		Wait.catalogue();
		Intent intent = new Intent().putExtra("item", AppScope.mods.get(0));
		return Robolectric.buildActivity(ModActivity.class, intent).setup().get();
	}

	static int resOf(ImageView view) {
		// Robolectric records the resource a drawable came from, which tells the active and
		// inactive dot and star images apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void sliderDotsAndTexts() throws Exception {
		ModActivity activity = start();
		ViewPager pager = activity.findViewById(R.id.viewPager);
		LinearLayout dots = activity.findViewById(R.id.sliderDots);
		assertEquals(2, pager.getAdapter().getCount());
		// Builds page 1 directly, without scrolling to it, to check it holds a decoded bitmap.
		Object page = pager.getAdapter().instantiateItem(new FrameLayout(activity), 1);
		assertNotNull(((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap());
		assertEquals(2, dots.getChildCount());
		assertEquals(R.drawable.slider_active_dot, resOf((ImageView) dots.getChildAt(0)));
		assertEquals(R.drawable.slider_nonactive_dot, resOf((ImageView) dots.getChildAt(1)));
		// Moving the pager swaps which dot uses the active image.
		pager.setCurrentItem(1);
		assertEquals(R.drawable.slider_nonactive_dot, resOf((ImageView) dots.getChildAt(0)));
		assertEquals(R.drawable.slider_active_dot, resOf((ImageView) dots.getChildAt(1)));
		assertEquals("Stone Castle", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
		assertEquals("A small stone castle with two towers, a gate and a courtyard.",
				((TextView) activity.findViewById(R.id.description)).getText().toString());

		// Started with no item extra, the screen shows no pager adapter and no dots.
		activity = Robolectric.buildActivity(ModActivity.class).setup().get();
		assertNull(((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.sliderDots)).getChildCount());
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianTexts() throws Exception {
		ModActivity activity = start();
		assertEquals("Каменный замок", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
		assertEquals("Небольшой каменный замок с двумя башнями, воротами и двором.",
				((TextView) activity.findViewById(R.id.description)).getText().toString());
	}

	@Test
	public void starStoresAndRemoves() throws Exception {
		ModActivity activity = start();
		Mod mod = activity.currentMod;
		ImageView fav = activity.findViewById(R.id.fav);
		// The result intent is already set before any tap, so its later contents show each tap's
		// effect.
		Wait.until(() -> shadowOf(activity).getResultIntent() != null);
		fav.performClick();
		// isFavourite does not change synchronously with the click, so it is polled.
		Wait.until(() -> activity.isFavourite);
		List<FavouritesEntity> rows = Wait.offMain(() -> DatabaseHolder.mainDatabase.dao().getAll());
		assertEquals(1, rows.size());
		assertEquals(mod.hashCode(), rows.get(0).token);
		assertEquals(R.drawable.favs_on, resOf(fav));
		// The result carries the mod's hashCode as id, the same token as the stored row, and the
		// new star state.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(mod.hashCode(), shadowOf(activity).getResultIntent().getIntExtra("id", 0));
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFavourite", false));

		fav.performClick();
		Wait.until(() -> !activity.isFavourite);
		// The second tap deletes the row and reports isFavourite false.
		assertTrue(Wait.offMain(() -> DatabaseHolder.mainDatabase.dao().getAll()).isEmpty());
		assertEquals(R.drawable.favs_off, resOf(fav));
		assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isFavourite", true));
	}
}
