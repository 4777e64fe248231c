package pro.zenroto.lifestory.android;

import org.junit.rules.ExternalResource;

import backend.Backend;

/**
 * A test class's backend stand-in, in-process, with the app's two address settings pointed at it
 * while the class runs: {@code @ClassRule public static final RunningBackend server = ...}.
 */
public class RunningBackend extends ExternalResource {
    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start(0);
        System.setProperty("lifestory.api", backend.apiUrl());
        System.setProperty("lifestory.socket", backend.socketUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("lifestory.api");
        System.clearProperty("lifestory.socket");
        try {
            backend.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
