// Stand-in for the Play Billing client: a purchase, read from its JSON.
package h.a.a.a;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class h_2 {
	public final JSONObject c;

	/** The JSON holds "productId", "purchaseToken" and the SKU type under "type" ("subs" or "inapp"). */
	public h_2(String json) throws JSONException {
		c = new JSONObject(json);
	}

	String type() {
		return c.optString("type");
	}

	String token() {
		return c.optString("token", c.optString("purchaseToken"));
	}

	/** The answer to a purchases query. */
	public static final class a {
		public final List<h_2> a;

		/** The result is not kept: the callers read only the list. */
		public a(g_2 result, List<h_2> purchases) {
			a = purchases;
		}
	}
}
