// Stand-in for the Play Billing client: the client type.
package h.a.a.a;

public abstract class c {
	/** Starts the connection; the answer goes to the listener. */
	public abstract void a(e listener);
}
