// Stand-in for the Play Billing client: the consume request.
package h.a.a.a;

import java.util.concurrent.Callable;

public final class c0 implements Callable<Void> {
	private final a params;
	private final b listener;

	/**
	 * The client goes unused here, unlike the library's request.
	 */
	public c0(d client, a params, b listener) {
		this.params = params;
		this.listener = listener;
	}

	@Override
	public Void call() {
		for (h_2 purchase : d.ownedPurchases) {
			if (purchase.token().equals(params.b) && d.ownedPurchases.remove(purchase)) {
				d.onMain(() -> listener.a(u.m));
				return null;
			}
		}
		d.onMain(() -> listener.a(u.of(8, "Item not owned.")));
		return null;
	}
}
