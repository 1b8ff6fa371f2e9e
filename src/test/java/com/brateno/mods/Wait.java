/*
 * Polls on the test thread: each round runs main-looper work before checking, so answers posted
 * from background threads are seen.
 */
package com.brateno.mods;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import app.store.AppScope;

/** Test helper: the app's coroutines and billing answers run off the main thread and come back through it. */
public final class Wait {
	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked after the condition, so a final round can still pass.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(10);
		}
	}

	/** Empties the catalogue list (a static, kept between tests) and waits until the app's start fills it again. */
	public static void catalogue() throws InterruptedException {
		AppScope.mods.clear();
		// Three is the number of mods the catalogue asset holds.
		until(() -> AppScope.mods.size() == 3);
	}

	/** Runs a database call off the main thread, where Room allows it. */
	public static <T> T offMain(Callable<T> call) throws Exception {
		// get blocks, and a failure of the call comes back wrapped in ExecutionException.
		return Executors.newSingleThreadExecutor().submit(call).get();
	}
}
