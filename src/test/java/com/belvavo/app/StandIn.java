/*
 * Keeps one RecruitService for the whole test run, created on first use, and routes the app's HTTP
 * through it as a proxy. Because unreachable() changes only the port, a later start() restores the
 * working address.
 */
package com.belvavo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import stubs.RecruitService;

/**
 * Starts the stand-in server once on a free port and points the app's addresses at it.
 */
class StandIn {
	private static RecruitService service;

	static void start() throws Exception {
		if (service == null) {
			service = new RecruitService(0, new File("stubs"));
			service.start();
		}
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(service.port()));
	}

	/** Points the app at a port where nothing listens. */
	static void unreachable() {
		System.setProperty("http.proxyPort", "1");
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls at most 200 times, 50 ms apart (about ten seconds), draining the main looper each
		// round so posted callbacks run. The final assert fails the test on timeout.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}
}
