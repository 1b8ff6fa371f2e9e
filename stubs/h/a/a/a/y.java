// Stand-in for the Play Billing client: the SKU details query.
package h.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class y implements Callable<Void> {
	private final String type;
	private final List<String> skus;
	private final k listener;

	public y(d client, String type, ArrayList<String> skus, String unused, k listener) {
		this.type = type;
		this.skus = skus;
		this.listener = listener;
	}

	@Override
	public Void call() {
		// Matches offeredSkus locally instead of querying the Play Store service, and always
		// reports u.m.
		List<j> details = new ArrayList<>();
		for (j offered : d.offeredSkus) {
			if (offered.b.optString("type").equals(type) && skus.contains(offered.b.optString("productId"))) {
				details.add(offered);
			}
		}
		d.onMain(() -> listener.a(u.m, details));
		return null;
	}
}
