package com.lw.internalmarkiting;

import com.lw.internalmarkiting.promo.PromoRepositoryImpl;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

import stubs.PromoServer;

/**
 * Starts the promo server stand-in for each test and points the app at it. The promo repository
 * lives for the process, with the store and day marks of the app that built it, so each test
 * starts and ends without one.
 */
public class PromoServerRule extends ExternalResource {
    public PromoServer server;

    @Override
    protected void before() throws Throwable {
        server = PromoServer.start();
        System.setProperty("promo.server", server.baseUrl());
        dropRepository();
    }

    @Override
    protected void after() {
        System.clearProperty("promo.server");
        server.stop();
        try {
            dropRepository();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void dropRepository() throws ReflectiveOperationException {
        Field repository = PromoRepositoryImpl.class.getDeclaredField("instance");
        repository.setAccessible(true);
        repository.set(null, null);
    }
}
