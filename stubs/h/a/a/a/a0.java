// Stand-in for the Play Billing client: answers a SKU details listener when its query timed out.
package h.a.a.a;

public final class a0 implements Runnable {
	private final k listener;

	public a0(k listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.a(u.o, null);
	}
}
