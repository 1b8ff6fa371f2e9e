// Stand-in for the Play Billing client: the plain buy-intent request.
package h.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class p implements Callable<Bundle> {
	public p(d client, String sku, String skuType) {
	}

	@Override
	public Bundle call() {
		// Always returns the unavailable bundle instead of asking the Play Store service.
		return d.unavailable();
	}
}
