// Stand-in for the Play Billing client: the fixed billing results.
package h.a.a.a;

public final class u {
	public static final g_2 m = of(0, "");
	public static final g_2 n = of(-1, "Service connection is disconnected.");
	public static final g_2 o = of(-3, "Timeout communicating with service.");
	public static final g_2 j = of(6, "Service connection error.");
	public static final g_2 g = of(5, "SKU type can't be empty.");
	public static final g_2 i = of(5, "Invalid purchase token.");
	public static final g_2 k = of(5, "SKU can't be null.");
	public static final g_2 l = of(5, "SKU type can't be null.");
	public static final g_2 b = of(-2, "Client does not support consuming.");
	public static final g_2 p = of(-2, "Client does not support subscriptions.");
	public static final g_2 q = of(-2, "Client does not support subscription update.");
	public static final g_2 h_4 = of(-2, "Client does not support extra params.");

	static g_2 of(int code, String message) {
		g_2.a builder = g_2.a();
		builder.a = code;
		builder.b = message;
		return builder.a();
	}
}
