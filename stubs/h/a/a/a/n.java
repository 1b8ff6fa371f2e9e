// Stand-in for the Play Billing client: the buy-intent request with extra params.
package h.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class n implements Callable<Bundle> {
	public n(d client, int apiVersion, String sku, String skuType, Bundle extras) {
	}

	@Override
	public Bundle call() {
		// Always returns the unavailable bundle instead of asking the Play Store service.
		return d.unavailable();
	}
}
