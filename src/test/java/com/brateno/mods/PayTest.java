/*
 * Tests the Pay activity on the billing classes under h.a.a.a, whose static lists d.offeredSkus
 * and d.ownedPurchases the tests fill and then empty after each test. settle waits on d.worker and
 * then runs the main looper, so it follows each step whose answer is awaited.
 */
package com.brateno.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brateno.mods.screens.MainActivity;
import com.brateno.mods.screens.Pay;

import h.a.a.a.d;
import h.a.a.a.h_2;
import h.a.a.a.j;
import h.a.a.a.u;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The paywall's prices, purchase and links. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	@After
	public void clear() {
		d.ownedPurchases.clear();
		d.offeredSkus.clear();
	}

	@Test
	public void pricesShownAndBoughtSkuConsumedThenMainOpens() throws Exception {
		// The offered subscription's $1.99 is the price all three texts must quote.
		d.offeredSkus.add(new j("{\"productId\":\"richness_limited_access\",\"type\":\"subs\",\"price\":\"$1.99\"}"));
		Pay pay = Robolectric.buildActivity(Pay.class).setup().get();
		settle();
		assertEquals(pay.getString(R.string.first1) + " $1.99 " + pay.getString(R.string.first2), pay.firstText.getText().toString());
		assertEquals(pay.getString(R.string.second1) + " $1.99 " + pay.getString(R.string.second2), pay.secondText.getText().toString());
		assertEquals(pay.getString(R.string.fs1) + " $1.99 .", pay.fsText.getText().toString());
		// the buy flow is asked for; the stand-in sells nothing, so no purchase screen and no error toast
		pay.payButton.performClick();
		settle();
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());

		h_2 other = new h_2("{\"productId\":\"other_product\",\"purchaseToken\":\"t2\",\"type\":\"subs\"}");
		d.ownedPurchases.add(other);
		update(pay, other);
		// A purchase of another product is left unconsumed and keeps the paywall open.
		assertTrue(d.ownedPurchases.contains(other));
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertFalse(pay.isFinishing());

		h_2 bought = new h_2("{\"productId\":\"richness_limited_access\",\"purchaseToken\":\"t1\",\"type\":\"subs\"}");
		d.ownedPurchases.add(bought);
		update(pay, bought);
		// The subscription purchase is consumed, removed by c0, and then Main opens and Pay
		// finishes.
		assertFalse(d.ownedPurchases.contains(bought));
		assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void payWithoutSkuDetailsToastsError() throws Exception {
		Pay pay = Robolectric.buildActivity(Pay.class).setup().get();
		settle();
		pay.payButton.performClick();
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenTheBrowser() {
		Pay pay = Robolectric.buildActivity(Pay.class).setup().get();
		int[] texts = {R.string.open_site, R.string.open_policy, R.string.open_terms};
		String[] urls = {pay.getString(R.string.url),
				"https://docs.google.com/document/d/privacy-policy-document/edit?usp=sharing",
				"https://docs.google.com/document/d/terms-of-use-document/edit?usp=sharing"};
		for (int i = 0; i < texts.length; i++) {
			ArrayList<View> found = new ArrayList<>();
			pay.getWindow().getDecorView().findViewsWithText(found, pay.getString(texts[i]), View.FIND_VIEWS_WITH_TEXT);
			// performClick returns true only when a listener handled the click.
			assertTrue(found.get(0).performClick());
			Intent browser = shadowOf(pay).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(urls[i], browser.getDataString());
		}
	}

	private static void update(Pay pay, h_2 purchase) throws Exception {
		((d) pay.billingClient).d_3.b.a_3.a(u.m, Arrays.asList(purchase));
		settle();
	}

	/** Lets the stand-in's worker answer, then runs its answer on the main looper. */
	private static void settle() throws Exception {
		// get blocks until the empty task has run on the worker; the looper then runs what was
		// posted.
		d.worker.submit(() -> { }).get();
		ShadowLooper.idleMainLooper();
	}
}
