// Stand-in for the Play Billing client: the buy-intent request that replaces a SKU.
package h.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class m implements Callable<Bundle> {
	public m(d client, f_2 params, String sku) {
	}

	@Override
	public Bundle call() {
		// Always returns the unavailable bundle instead of asking the Play Store service.
		return d.unavailable();
	}
}
