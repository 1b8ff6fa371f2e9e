// Stand-in for the Play Billing client: its logging and response-bundle helpers.
package h.a.a.b;

import android.os.Bundle;
import android.util.Log;

public final class a {
	/** Logs a warning. */
	public static void b(String tag, String message) {
		Log.w(tag, message);
	}

	/** Logs a verbose message. */
	public static void a(String tag, String message) {
		Log.v(tag, message);
	}

	/** The response code in the bundle; 6 (error) when there is none. */
	public static int b(Bundle response, String tag) {
		if (response == null) {
			b(tag, "Unexpected null bundle received!");
			return 6;
		}
		// A missing code gives 6 here, unlike Play Billing's helper, which assumes 0 (OK).
		return response.getInt("RESPONSE_CODE", 6);
	}

	/** The debug message in the bundle, or "". */
	public static String a(Bundle response, String tag) {
		return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
	}
}
