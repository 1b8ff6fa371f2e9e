// Stand-in for the Play Billing client: the details of an offered SKU, read from its JSON.
package h.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class j {
	public final JSONObject b;

	/** The JSON holds "productId", "type" ("subs" or "inapp") and "price". */
	public j(String json) throws JSONException {
		b = new JSONObject(json);
	}

	/** The price text. */
	public String a() {
		return b.optString("price");
	}

	/** The SKU's package name, or null. */
	public String b() {
		return b.optString("skuPackageName", null);
	}
}
