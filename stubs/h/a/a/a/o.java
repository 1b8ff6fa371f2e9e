// Stand-in for the Play Billing client: the owned-purchases query.
package h.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class o implements Callable<h_2.a> {
	private final String type;

	public o(d client, String type) {
		this.type = type;
	}

	@Override
	public h_2.a call() {
		// Reads the static ownedPurchases list, not the Play Store service.
		List<h_2> owned = new ArrayList<>();
		for (h_2 purchase : d.ownedPurchases) {
			if (purchase.type().equals(type)) {
				owned.add(purchase);
			}
		}
		return new h_2.a(u.m, owned);
	}
}
