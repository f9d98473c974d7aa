package com.lw.internalmarkiting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lw.internalmarkiting.promo.PromoRepositoryImpl;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import stubs.PromoServer;

/**
 * Starts the promo server stand-in for each test and points the app at it. The promo repository
 * lives for the process, with the store and day marks of the app that built it, so each test
 * starts and ends without one.
 */
public class PromoServerRule extends ExternalResource {
    public PromoServer server;

    /** Lets the main thread deliver what the background threads post until the condition holds (max ~5 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s. Each round runs what background threads posted to
        // the main looper. If the condition never holds, the final assert fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Override
    protected void before() throws Throwable {
        server = PromoServer.start();
        // The repository is dropped after the property is set, so the next one the app builds is
        // built while this test's address is in place.
        System.setProperty("promo.server", server.baseUrl());
        dropRepository();
    }

    @Override
    protected void after() {
        // Dropping again here means a repository holding this test's app is never passed on to the
        // next test.
        System.clearProperty("promo.server");
        server.stop();
        try {
            dropRepository();
        } catch (ReflectiveOperationException e) {
            // after() cannot throw a checked exception, so the reflection failure surfaces as a
            // test failure.
            throw new AssertionError(e);
        }
    }

    private static void dropRepository() throws ReflectiveOperationException {
        Field repository = PromoRepositoryImpl.class.getDeclaredField("instance");
        repository.setAccessible(true);
        // "instance" is static, so the target object is null.
        repository.set(null, null);
    }
}
