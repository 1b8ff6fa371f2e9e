// Stand-in for the Play Billing client: the connection listener.
package h.a.a.a;

public interface e {
	void a(g_2 result);

	void a();
}
