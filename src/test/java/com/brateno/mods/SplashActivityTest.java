/*
 * Builds the splash three times as purchases are added and reads which screen it started; each
 * next call runs the splash's whole check during setup. Owned purchases pile up within the test
 * and are cleared after it.
 */
package com.brateno.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brateno.mods.screens.MainActivity;
import com.brateno.mods.screens.Pay;
import com.brateno.mods.screens.splash.SplashActivity;

import h.a.a.a.d;
import h.a.a.a.h_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash lets an owned subscription through to the main screen, else shows the paywall. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@After
	public void clear() {
		d.ownedPurchases.clear();
	}

	@Test
	public void gateOpensMainOnlyForTheSubscription() throws Exception {
		assertEquals(Pay.class.getName(), next());
		d.ownedPurchases.add(new h_2("{\"productId\":\"other_product\",\"purchaseToken\":\"t2\",\"type\":\"subs\"}"));
		// Owning another product still leads to the paywall.
		assertEquals(Pay.class.getName(), next());
		d.ownedPurchases.add(new h_2("{\"productId\":\"richness_limited_access\",\"purchaseToken\":\"t1\",\"type\":\"subs\"}"));
		assertEquals(MainActivity.class.getName(), next());
	}

	private static String next() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The splash finishes itself whichever way it goes.
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}
}
