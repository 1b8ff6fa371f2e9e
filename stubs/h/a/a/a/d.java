// Stand-in for the Play Billing client: the client. It connects at once and answers from the two lists below.
package h.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d extends c {
	/** The purchases the user owns. Empty unless a test adds one. */
	public static final List<h_2> ownedPurchases = new CopyOnWriteArrayList<>();
	/** The SKU details the store offers. Empty unless a test adds one. */
	public static final List<j> offeredSkus = new CopyOnWriteArrayList<>();
	/** Runs the requests, one at a time, off the main thread. */
	public static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "billing");
		thread.setDaemon(true);
		return thread;
	});

	/** Whether the service supports subscriptions, their update, extra params, consuming (v9), SKU queries. */
	public boolean j, k, l, n, q;
	/** Whether pending purchases are enabled. */
	public boolean r;
	public String b;
	public int f, g;
	public String t;
	public ResultReceiver u_2;
	public Updates d_3;
	private boolean connected;

	public d(String version, boolean enablePendingPurchases, int childDirected, Context context, i_2 listener, int underAgeOfConsent) {
		b = version != null ? version : "3.0.0";
		r = enablePendingPurchases;
		f = childDirected;
		g = underAgeOfConsent;
		d_3 = new Updates(listener);
	}

	@Override
	public void a(e listener) {
		// Marks itself connected and every feature supported at once, then calls the listener with
		// u.m on the caller's thread, unlike Play Billing, whose client binds to the Play Store
		// service and reports later.
		connected = true;
		j = k = l = n = q = true;
		listener.a(u.m);
	}

	/** Whether the client is connected. */
	public boolean a() {
		return connected;
	}

	/** Runs the task off the main thread; if it is not done after timeoutMs, cancels it and runs onTimeout. */
	public Future<?> a(Callable<?> task, long timeoutMs, Runnable onTimeout) {
		Future<?> future = worker.submit(task);
		if (onTimeout != null) {
			new Handler(Looper.getMainLooper()).postDelayed(() -> {
				if (!future.isDone()) {
					future.cancel(true);
					onTimeout.run();
				}
			}, timeoutMs);
		}
		return future;
	}

	public g_2 b() {
		return connected ? u.m : u.n;
	}

	/** Reports a failed billing flow to the purchases-updated listener. */
	public void a(g_2 result) {
		d_3.b.a_3.a(result, null);
	}

	static void onMain(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	/** The answer to a buy-intent request: this store sells nothing. */
	static Bundle unavailable() {
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 3);
		response.putString("DEBUG_MESSAGE", "Billing is not available in this stand-in.");
		return response;
	}

	/** Delivers purchase updates: b.a_3 is the purchases-updated listener. */
	public static final class Updates {
		public final Receiver b;

		Updates(i_2 listener) {
			b = new Receiver(listener);
		}
	}

	public static final class Receiver {
		public final i_2 a_3;

		Receiver(i_2 listener) {
			a_3 = listener;
		}
	}
}
