/*
 * Decides at launch whether the user reaches MainActivity or the Pay screen, based on subscription
 * purchases. onCreate builds billingClient and hands a listener to billingClient.a. Only when that
 * listener receives a result of 0 does it query "subs" purchases, waiting at most 5 seconds. A
 * purchase whose productId equals targetSku opens MainActivity, an empty result or no match opens
 * Pay, and the splash finishes in either case.
 */
package com.brateno.mods.screens.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brateno.mods.R;
import com.brateno.mods.screens.MainActivity;
import com.brateno.mods.screens.Pay;

import androidx.appcompat.app.AppCompatActivity;

import h.a.a.a.c;
import h.a.a.a.d;
import h.a.a.a.e;
import h.a.a.a.g_2;
import h.a.a.a.i_2;
import h.a.a.a.o;
import h.a.a.a.u;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SplashActivity extends AppCompatActivity {
    public c billingClient;
    /**
     * This product id unlocks MainActivity, and it is matched against each purchase's productId
     * field.
     */
    public String targetSku = "richness_limited_access";
    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        i_2 purchasesUpdatedListener = new i_2() {
            @Override
            public void a(g_2 billingResult, List<h.a.a.a.h_2> purchases) {
                // purchase updates are not handled on this screen
            }
        };
        billingClient = new d(null,true,0,this,purchasesUpdatedListener,0);
        billingClient.a(new e() {
            @Override
            public void a(g_2 billingResult) {
                // Nothing happens unless billingResult.a is 0, and any other value leaves the
                // splash screen showing.
                if (billingResult.a ==  0) {
                    d client = (d) billingClient;
                    h.a.a.a.h_2.a result;
                    // When client.a() is false, the result is built from u.n with no purchases,
                    // which sends the user to Pay below.
                    if (client.a()) {
                        if (TextUtils.isEmpty("subs")) {
                            h.a.a.b.a.b("BillingClient", "Please provide a valid SKU type.");
                            result = new h.a.a.a.h_2.a(u.g, null);
                        } else {
                            // The query goes through client.a with a 5000 ms argument, and
                            // future.get also waits at most 5000 ms.
                            Future future = client.a(new o(client,
                                "subs"), 5000L ,null);
                            // A timeout or cancellation yields a u.o result and any other
                            // exception yields a u.j result. Both carry no purchases, so both
                            // route to Pay.
                            try{
                                result = (h.a.a.a.h_2.a) future.get(5000, TimeUnit.MILLISECONDS);
                            } catch (
                            TimeoutException | CancellationException e) {
                                result = new h.a.a.a.h_2.a(u.o, null);
                            } catch (Exception e) {
                                result = new h.a.a.a.h_2.a(u.j, null);
                            }

                        }
                    } else {
                        result = new h.a.a.a.h_2.a(u.n, null);
                    }
                    List<h.a.a.a.h_2> purchases = result.a;
                    // A null or empty list, which every failure path above produces, sends the
                    // user to Pay.
                    if (purchases == null || purchases.isEmpty()) {
                        startActivity(new Intent(SplashActivity.this,Pay.class));
                        finish();
                        return;
                    }

                    // The first purchase whose productId equals targetSku opens MainActivity, and
                    // reaching the last index without a match opens Pay. With purchases [other,
                    // richness_limited_access], i=0 fails both checks and i=1 matches.
                    for (int i = 0; i < purchases.size(); i++){
                        if (purchases.get(i).c.optString("productId").equals(targetSku)){
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                            return;
                        }
                        if (i == purchases.size() - 1){
                            startActivity(new Intent(SplashActivity.this, Pay.class));
                            finish();
                            return;
                        }
                    }
                }
            }

            @Override
            public void a() {
            }
        });
    }
}
