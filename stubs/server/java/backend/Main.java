/*
 * Part of the backend stand-in (see Backend): runs it alone, REST on the given port (default
 * 8080) and the socket on the next one.
 */
package backend;

public final class Main {
    public static void main(String[] args) throws Exception {
        Backend backend = Backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in: REST " + backend.apiUrl() + ", socket " + backend.socketUrl());
        Thread.currentThread().join();
    }
}
