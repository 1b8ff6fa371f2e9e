// Stand-in for the Play Billing client: the consume listener.
package h.a.a.a;

public interface b {
	void a(g_2 result);
}
