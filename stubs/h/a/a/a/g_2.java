// Stand-in for the Play Billing client: a billing result (response code and debug message).
package h.a.a.a;

public final class g_2 {
	public int a;
	public String b;

	public static a a() {
		return new a();
	}

	public static final class a {
		public int a;
		public String b;

		public g_2 a() {
			g_2 result = new g_2();
			result.a = a;
			result.b = b;
			return result;
		}
	}
}
