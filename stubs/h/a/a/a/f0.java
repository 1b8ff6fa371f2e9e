// Stand-in for the Play Billing client: answers a consume listener when its request timed out.
package h.a.a.a;

public final class f0 implements Runnable {
	private final b listener;

	public f0(b listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(u.o);
	}
}
