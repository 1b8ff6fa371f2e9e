// Stand-in for the Play Billing client: its purchase screen, which is not rebuilt and closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts no purchase flow and returns no result, unlike the library's activity.
		finish();
	}
}
