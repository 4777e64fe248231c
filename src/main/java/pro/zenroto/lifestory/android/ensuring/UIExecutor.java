package pro.zenroto.lifestory.android.ensuring;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Instance of this class must be created and bind to object by life cycle in main thread.
 * On enabled (UI allowed state), pending commands will be executed in main thread.
 */
public class UIExecutor implements Executor {

    /**
     * Runnable to inspect ready state of this app.
     */
    private Runnable checkAndRun = new Runnable() {
        @Override
        public void run() {
            //If not ready then stop
            synchronized (readyLock) {
                // Commands queued after pause() stay in the queue until ready() drains them on the
                // main thread.
                if (!ready)
                    return;
            }
            runCommands();
        }
    };

    /**
     * Queued commands.
     */
    BlockingQueue<Runnable> commands = new LinkedBlockingQueue<>();

    /**
     * Ready flag.
     */
    private boolean ready;

    /**
     * Lock for {@link #ready} field.
     */
    private final Object readyLock = new Object();

    /**
     * Handler to process command.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Call this method to indicate that UI allowed to operate.
     * If pending commands is exists they will be processed.
     * This method must be called from main thread.
     */
    public void ready() {
        // ready() drains the queue inline, so it must run on the main thread like the posted
        // commands.
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new IllegalStateException("Not main thread");

        synchronized (readyLock) {
            ready = true;
        }
        // Runs commands queued while paused straight away instead of waiting for a posted check.
        runCommands();
    }

    /**
     * Call this method to pause UI allowed state.
     * Looper still works, but all commands queue until next {@link #ready()}.
     * This method must be called from main thread.
     */
    public void pause() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new IllegalStateException("Not main thread");

        synchronized (readyLock) {
            ready = false;
        }
    }

    @Override
    public void execute(Runnable command) {
        boolean run;
        synchronized (readyLock) {
            // Runs inline only when ready and already on the main thread; any other thread always
            // goes through the queue.
            run = ready && Thread.currentThread() == Looper.getMainLooper().getThread();
        }
        if (run)
            command.run();
        else {
            commands.add(command);
            // The same Runnable may be posted several times; extra runs find an empty queue and do
            // nothing.
            handler.postDelayed(checkAndRun, 1);
        }
    }

    private void runCommands() {
        while (true) {
            // poll() returns null on an empty queue, which ends the drain; commands added during
            // the drain also run.
            Runnable command = commands.poll();
            if (command == null)
                break;
            command.run();
        }
    }
}
