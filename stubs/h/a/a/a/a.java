// Stand-in for the Play Billing client: the consume parameters.
package h.a.a.a;

public final class a {
	public String a;
	/** The purchase token. */
	public String b;

	public a(String developerPayload) {
		a = developerPayload;
	}
}
