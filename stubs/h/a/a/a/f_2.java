// Stand-in for the Play Billing client: the billing flow parameters.
package h.a.a.a;

public final class f_2 {
	public String a, b, c, d, e;
	public int f;
	public j g;
	public boolean h;
}
