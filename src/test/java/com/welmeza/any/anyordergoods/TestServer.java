package com.welmeza.any.anyordergoods;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/** Starts the backend stand-in in this JVM and points the request library at it. */
public final class TestServer {
	private static StandInServer server;

	private TestServer() {
	}

	public static synchronized StandInServer start() throws IOException {
		if (server == null) server = StandInServer.start(0);
		System.setProperty("standin.server", "127.0.0.1:" + server.port());
		server.store().reset();
		try { // FileProvider keeps the first test's file roots; each test has its own files
			java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((java.util.Map<?, ?>) roots.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		return server;
	}

	/** Runs the main looper until cond holds; fails after 30 s. */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 30000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Runs the main looper until the app's background work (requests, image loads) has stopped posting to it for
	 * a while, so that none of it lands in the next test.
	 */
	public static void drainBackgroundWork() {
		long quietSince = System.currentTimeMillis(), end = quietSince + 3000;
		while (System.currentTimeMillis() - quietSince < 150 && System.currentTimeMillis() < end) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				shadowOf(Looper.getMainLooper()).idle();
				quietSince = System.currentTimeMillis();
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
