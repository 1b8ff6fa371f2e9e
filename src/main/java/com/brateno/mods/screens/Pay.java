/*
 * Shows a paywall with a looping video and a pulsing pay button, and drives the purchase of the
 * single product named by productSku through billingClient. onCreate passes billingClient a
 * callback that queries product details, fills the three texts and keeps the first entry in
 * skuDetails. The pay button builds launch parameters from skuDetails and starts
 * ProxyBillingActivity. Purchases reported to the listener given to the d constructor are
 * consumed, and the main screen opens only after consumption reports a result whose a is 0.
 */
package com.brateno.mods.screens;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.brateno.mods.R;

import androidx.appcompat.app.AppCompatActivity;

import h.a.a.a.a0;
import h.a.a.a.c;
import h.a.a.a.c0;
import h.a.a.a.d;
import h.a.a.a.e;
import h.a.a.a.f0;
import h.a.a.a.f_2;
import h.a.a.a.g_2;
import h.a.a.a.i_2;
import h.a.a.a.j;
import h.a.a.a.k;
import h.a.a.a.m;
import h.a.a.a.n;
import h.a.a.a.p;
import h.a.a.a.u;
import h.a.a.a.y;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class Pay extends AppCompatActivity {
	/**
	 * Flips between 0 and 1 on each timer tick to choose growing or shrinking; it is only read and
	 * written inside the posted runnable on the UI thread.
	 */
	public int animationState = 0;
	public Button payButton;
	public TextView firstText;
	public TextView secondText;
	public TextView fsText;
	public VideoView videoView;

	public c billingClient;
	/**
	 * Null until the details query returns a non-empty list; while it is null the pay button only
	 * shows an error toast.
	 */
	public j skuDetails;
	/**
	 * Used both as the only id in the details query and to pick which reported purchases get
	 * consumed.
	 */
	public String productSku = "richness_limited_access";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_pay);

			videoView = findViewById(R.id.videoView);
			payButton = findViewById(R.id.buttonPay);
			firstText = findViewById(R.id.first);
			secondText = findViewById(R.id.second);
			fsText = findViewById(R.id.fs);

			// Points the video at the raw resource bundled in the app's own package.
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video);
			videoView.setVideoURI(uri);
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					// Looping is set on the prepared player, so the video restarts without being
					// prepared again.
					mediaPlayer.setLooping(true);
					videoView.start();
				}
			});

			// Pulse the pay button in and out
			int duration = 700;
			// The first tick comes after 700 ms and then every 700 ms, the same as the animation
			// length, so each grow or shrink ends as the next begins. The Timer thread only posts
			// work, because views may be animated only on the UI thread.
			new Timer().schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (animationState == 0) {
								animationState = 1;
								// Example: the first tick scales to 1.15 wide by 1.2 high, the
								// second back to 1 by 1, so a full pulse takes 1400 ms.
								payButton.animate().scaleX(1.15f).scaleY(1.2f).setDuration(duration);
							} else {
								animationState = 0;
								payButton.animate().scaleY(1f).scaleX(1f).setDuration(duration);
							}
						}
					});
				}
			}, duration, duration);

			// Consumes the bought product and opens the main screen once that succeeds
			i_2 listener = new i_2() {
				@Override
				public void a(g_2 billingResult, List<h.a.a.a.h_2> purchases) {
					// Nothing is done unless the result's a is 0 and the list is non-null; each
					// purchase whose productId equals productSku is consumed in turn.
					if (billingResult.a == 0 &&
							purchases != null) {
						for (h.a.a.a.h_2 purchase: purchases) {
							if (purchase.c.optString("productId").equals(productSku)) {
								JSONObject c = purchase.c;
								// The token is read from "token" and falls back to "purchaseToken"
								// when that key is absent.
								String purchaseToken = c.optString("token", c.optString("purchaseToken"));
								h.a.a.a.a consumeParams = new h.a.a.a.a(null);
								consumeParams.a = null;
								consumeParams.b = purchaseToken;
								h.a.a.a.b listener = new h.a.a.a.b() {
									public void a(g_2 billingResult) {
										// Only a result whose a is 0 opens MainActivity; finishing
										// this screen keeps Back from returning to the paywall.
										if (billingResult.a == 0) {
											startActivity(new Intent(Pay.this, MainActivity.class));
											finish();
										}
									}
								};
								d clent = (d) billingClient;
								g_2 result;
								// Checks run in order. If clent.a() is false, the token is empty,
								// or n is false, a fixed result from u is passed straight to the
								// consume listener. Otherwise the c0 task is submitted with a
								// 30000 ms limit and f0 as its second callback.
								if (!clent.a()) {
									result = u.n;
								} else if (TextUtils.isEmpty(consumeParams.b)) {
									h.a.a.b.a.b("BillingClient", "Please provide a valid purchase token.");
									result = u.i;
								} else if (!clent.n) {
									result = u.b;
								} else {
									// A null return from submission sends clent.b() to the
									// listener at once; any other return moves on to the next
									// purchase without calling the listener here.
									if (clent.a(new c0(clent, consumeParams, listener), 30000L, new f0(listener)) == null) {
										result = clent.b();
									}
									else continue;
								}
								listener.a(result);
							}
						}
					}
				}
			};
			// The purchase listener above is handed to the client here, which is how purchases
			// reach the consume code.
			billingClient = new d(null, true, 0, this, listener, 0);
			// The first callback does nothing; the second starts the details query only when its
			// result's a is 0.
			billingClient.a(new e() {
				@Override
				public void a() {

				}

				@Override
				public void a(g_2 billingResult) {
					if (billingResult.a == 0) {
						List<String> skuList = new ArrayList<String>();
						skuList.add(productSku);
						c client = billingClient;
						// The query task receives a copy of the one-item list rather than the list
						// itself.
						ArrayList<String> skuListCopy = new ArrayList<String>(skuList);
						k skuDetailsResponseListener = new k() {
							public void a(g_2 billingResult, List<j> skuDetailsList) {
								// A failed or empty response leaves skuDetails null. Otherwise
								// only the first entry is kept, and its a() value is spliced into
								// all three texts.
								if ((billingResult.a == 0) && (skuDetailsList != null) && (!skuDetailsList.isEmpty())) {
									skuDetails = skuDetailsList.get(0);
									firstText.setText(getString(R.string.first1)+" "+skuDetails.a()+" "+getString(R.string.first2));
									secondText.setText(getString(R.string.second1)+" "+skuDetails.a()+" "+getString(R.string.second2));
									fsText.setText(getString(R.string.fs1)+" "+skuDetails.a()+" .");
								}
							}
						};
						d clent = (d) client;

						g_2 result;
						// As with consumption, an early failure from u reaches the response
						// listener with a null list. A null return from submission passes
						// clent.b() instead, and any other return exits without calling the
						// listener here.
						if (!clent.a()) {
							result = u.n;
						} else if (TextUtils.isEmpty("subs")) {
							h.a.a.b.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
							result = u.g;
						} else {
							boolean skuQueryFlag = clent.q;
							if (clent.a(new y(clent, "subs", skuListCopy, null, skuDetailsResponseListener), 30000L, new a0(skuDetailsResponseListener)) != null) {
								return;
							}
							result = clent.b();
						}
						skuDetailsResponseListener.a(result, null);
					}
				}
			});
			payButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View order) {
					Pay pay = Pay.this;
					// Without details there is nothing to buy, so a tap before the query succeeds
					// only shows an "Error" toast.
					if (pay.skuDetails != null) {
						c client = pay.billingClient;
						j selectedDetails = Pay.this.skuDetails;
						// Every optional launch field is left empty or zero, so only the details
						// in g decide the product id and type.
						f_2 fparams = new f_2();
						fparams.a = null;
						fparams.b = null;
						fparams.e = null;
						fparams.c = null;
						fparams.d = null;
						fparams.f = 0;
						fparams.g = selectedDetails;
						fparams.h = false;
						d clent = (d) client;
						g_2 failure;
						// Two labelled blocks route failures. A break out of failed keeps the
						// specific u result already chosen. A break out of disconnected, or a
						// false clent.a(), falls through to u.n. Both paths end by passing the
						// result to clent.a.
						failed:
						{
							disconnected:
							{
								if (clent.a()) {
									j typeDetails = fparams.g;
									String skuType;
									if (typeDetails == null) {
										skuType = null;
									} else {
										// The type and id are read from the JSON in the details' b
										// field; with no details both stay null and fail the
										// checks below.
										skuType = typeDetails.b.optString("type");
									}
									j skuSource = fparams.g;
									String sku;
									if (skuSource == null) {
										sku = null;
									} else {
										sku = skuSource.b.optString("productId");
									}
									j paramsDetails = fparams.g;
									boolean hasRewardToken = paramsDetails != null && paramsDetails.b.has("rewardToken");
									if (sku == null) {
										h.a.a.b.a.b("BillingClient", "Please fix the input params. SKU can't be null.");
										failure = u.k;
										break failed;
									}
									if (skuType == null) {
										h.a.a.b.a.b("BillingClient", "Please fix the input params. SkuType can't be null.");
										failure = u.l;
										break failed;
									}
									// Subscriptions are refused unless j is set on the client, and
									// replacing an earlier product is refused unless k is set.
									if (skuType.equals("subs") && !clent.j) {
										h.a.a.b.a.b("BillingClient", "Current client doesn't support subscriptions.");
										failure = u.p;
										break failed;
									}
									boolean replacesSku = fparams.c != null;
									if (replacesSku && !clent.k) {
										h.a.a.b.a.b("BillingClient", "Current client doesn't support subscriptions update.");
										failure = u.q;
										break failed;
									}
									// Any extra launch parameter, or a rewardToken in the details,
									// requires l. With the defaults set above, only a non-null
									// g.b() or a rewardToken can trigger this.
									if ((fparams.h || fparams.b != null || fparams.a != null || fparams.e != null || fparams.f != 0 || fparams.g.b() != null) && !clent.l || hasRewardToken && !clent.l) {
										h.a.a.b.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
										failure = u.h_4;
										break failed;
									}
									h.a.a.b.a.a("BillingClient", "Constructing buy intent for " + sku + ", item type: " + skuType);
									Future future;
									// With l set, the request carries an extras Bundle and goes
									// through task n; otherwise m is used when a product is
									// replaced and p when it is not.
									if (clent.l) {
										boolean apiV9Supported = clent.n;
										boolean pendingPurchasesEnabled = clent.r;
										String playBillingLibraryVersion = clent.b;
										Bundle extras = new Bundle();
										extras.putString("playBillingLibraryVersion", playBillingLibraryVersion);
										int prorationMode = fparams.f;
										if (prorationMode != 0) {
											extras.putInt("prorationMode", prorationMode);
										}

										if (!TextUtils.isEmpty(fparams.b)) {
											extras.putString("accountId", fparams.b);
										}

										if (!TextUtils.isEmpty(fparams.e)) {
											extras.putString("obfuscatedProfileId", fparams.e);
										}

										if (fparams.h) {
											extras.putBoolean("vr", true);
										}

										if (!TextUtils.isEmpty(fparams.c)) {
											extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{fparams.c})));
										}

										if (!TextUtils.isEmpty(fparams.d)) {
											extras.putString("oldSkuPurchaseToken", fparams.d);
										}

										if (!TextUtils.isEmpty(fparams.a)) {
											extras.putString("developerId", fparams.a);
										}

										if (apiV9Supported && pendingPurchasesEnabled) {
											extras.putBoolean("enablePendingPurchases", true);
										}

										// paramsDetails is non-null here, since a null one would
										// have left sku null and failed earlier.
										if (!paramsDetails.b.optString("skuDetailsToken").isEmpty()) {
											extras.putString("skuDetailsToken", paramsDetails.b.optString("skuDetailsToken"));
										}

										if (!TextUtils.isEmpty(paramsDetails.b())) {
											extras.putString("skuPackageName", paramsDetails.b());
										}

										if (hasRewardToken) {
											extras.putString("rewardToken", paramsDetails.b.optString("rewardToken"));
											int childDirected = clent.f;
											if (childDirected != 0) {
												extras.putInt("childDirected", childDirected);
											}

											int underAgeOfConsent = clent.g;
											if (underAgeOfConsent != 0) {
												extras.putInt("underAgeOfConsent", underAgeOfConsent);
											}
										}

										if (!TextUtils.isEmpty(clent.t)) {
											extras.putString("accountName", clent.t);
										}

										// Example: n true gives 9; n false with h true gives 7;
										// with the defaults here, h is false, so a client without
										// n gets 6.
										int apiVersion = clent.n ? 9 : fparams.h ? 7 : 6;
										future = clent.a(new n(clent, apiVersion, sku, skuType, extras), 5000L, null);
									} else {
										future = clent.a(replacesSku ? new m(clent, fparams, sku) : new p(clent, sku, skuType), 5000L, null);
									}

									try {
										// The click handler blocks the UI thread for up to 5000 ms
										// while waiting for the response Bundle.
										Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
										int responseCode = h.a.a.b.a.b(response, "BillingClient");
										String debugMessage = h.a.a.b.a.a(response, "BillingClient");
										// A non-zero code is wrapped in a g_2 with its debug
										// message and delivered through clent.d_3.b.a_3 with no
										// purchases, and the handler then returns without the
										// shared failure path.
										if (responseCode != 0) {
											h.a.a.b.a.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
											g_2.a builder = g_2.a();
											builder.a = responseCode;
											builder.b = debugMessage;
											g_2 errorResult = builder.a();
											clent.d_3.b.a_3.a(errorResult, null);
											return;
										}
										// ProxyBillingActivity is started with the client's u_2
										// receiver and the BUY_INTENT pending intent taken from
										// the response.
										Intent intent = new Intent(pay, ProxyBillingActivity.class);
										intent.putExtra("result_receiver", clent.u_2);
										intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
										pay.startActivity(intent);
									} catch (TimeoutException | CancellationException timeout) {
										h.a.a.b.a.b("BillingClient", "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
										failure = u.o;
										break failed;
									} catch (Exception exception) {
										h.a.a.b.a.b("BillingClient", "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
										break disconnected;
									}
									g_2 launched = u.m;
									return;
								}
							}
							failure = u.n;
						}
						// Every failure path ends here, passing its chosen result to clent.a.
						clent.a(failure);
					} else {
						Toast.makeText(Pay.this, "Error", Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Throwable throwable) {
			// Rethrows the same throwable, so the surrounding try does not change how errors from
			// onCreate propagate.
			throw throwable;
		}
	}

	public void onUrlClick(View view) {
		// Opens the address held in R.string.url in whichever app handles ACTION_VIEW.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url)));
		startActivity(browserIntent);
	}

	public void onPolicyClick(View view) {
		// The policy and terms handlers open fixed document addresses in the same way.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/privacy-policy-document/edit?usp=sharing"));
		startActivity(browserIntent);
	}

	public void onTermsClick(View view) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/terms-of-use-document/edit?usp=sharing"));
		startActivity(browserIntent);
	}
}
