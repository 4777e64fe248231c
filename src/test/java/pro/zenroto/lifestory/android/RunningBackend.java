/*
 * Runs the in-process backend for one test class as a JUnit rule. before starts it with port 0 and
 * publishes its REST and socket addresses as the lifestory.api and lifestory.socket system
 * properties; after clears both properties and stops the backend.
 */
package pro.zenroto.lifestory.android;

import org.junit.rules.ExternalResource;

import backend.Backend;

/**
 * A test class's backend stand-in, in-process, with the app's two address settings pointed at it
 * while the class runs: {@code @ClassRule public static final RunningBackend server = ...}.
 */
public class RunningBackend extends ExternalResource {
    public Backend backend;
    /**
     * When true and lifestory.api is already set, that server is used and none is started.
     */
    private final boolean unlessGiven;

    public RunningBackend() {
        this(false);
    }

    private RunningBackend(boolean unlessGiven) {
        this.unlessGiven = unlessGiven;
    }

    /** Runs none where the lifestory.api property already names a server, as for the start. */
    public static RunningBackend unlessGiven() {
        return new RunningBackend(true);
    }

    @Override
    protected void before() throws Throwable {
        if (unlessGiven && System.getProperty("lifestory.api") != null) {
            // backend stays null, which tells after to leave the given server's properties alone.
            return;
        }
        backend = Backend.start(0);
        System.setProperty("lifestory.api", backend.apiUrl());
        System.setProperty("lifestory.socket", backend.socketUrl());
    }

    @Override
    protected void after() {
        if (backend == null) {
            return;
        }
        System.clearProperty("lifestory.api");
        System.clearProperty("lifestory.socket");
        try {
            backend.stop();
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the runner, since after cannot throw the checked
            // exception.
            Thread.currentThread().interrupt();
        }
    }
}
