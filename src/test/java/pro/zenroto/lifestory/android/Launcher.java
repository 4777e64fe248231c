package pro.zenroto.lifestory.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.app.AppModule;
import pro.zenroto.lifestory.android.app.DaggerAppComponent;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: Robolectric has made App from the manifest; this resolves the
 * launcher activity, starts it with the launcher's intent and follows every activity it starts,
 * until one stays in front.
 */
public final class Launcher {
    /** The activities that the test's app started. */
    private static final List<ActivityController<?>> running = new ArrayList<>();
    private static Object runningApp;
    private Launcher() {
    }

    /**
     * Starts the app as a new process would: Robolectric keeps one class loader, and so the
     * libraries' statics, for all tests; those that an earlier test's app set are set anew (the
     * Facebook SDK, set up with that app, and ButterKnife's clicks, see enableClicks).
     */
    public static Activity launch() {
        enableClicks();
        setStatic("com.facebook.FacebookSdk", "sdkInitialized", false);
        setStatic("com.facebook.AccessTokenManager", "instance", null);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Activity front = start(new Intent(main).setClassName(main.getPackage(), launchers.get(0).activityInfo.name));
        Activity next = follow();
        return next != null ? next : front;
    }

    /**
     * The app's process ends and the launcher starts it again: the app's graph (its singletons) is
     * made anew as App.attachBaseContext makes it, the old socket closes with the process; what
     * the app keeps on disk (preferences, database, cookies) stays.
     */
    public static Activity restart() throws Exception {
        newProcess();
        return launch();
    }

    private static void newProcess() throws Exception {
        Users.graph(WebSocketHelper.class).disconnect();
        Constructor<AppModule> module = AppModule.class.getDeclaredConstructor(App.class);
        module.setAccessible(true);
        Field component = App.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, DaggerAppComponent.builder().appModule(module.newInstance(RuntimeEnvironment.getApplication())).build());
    }

    /**
     * Starts the activities that the app has asked for, one after another, and returns the last
     * (null if none).
     */
    public static Activity follow() {
        Activity front = null;
        // the system ends the activities that finished (Robolectric leaves them be)
        for (ActivityController<?> started : running) {
            if (started.get().isFinishing() && !started.get().isDestroyed())
                started.pause().stop().destroy();
        }
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // an intent for no component of the app, such as the system's permission request,
            // stays with the host
            if (intent.getComponent() != null)
                front = start(intent);
        }
        return front;
    }

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds, as
     * answers of the server come in on other threads; fails after twenty seconds.
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long last = System.currentTimeMillis(), end = last + 20000;
        while (!condition.call()) {
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            if (now > end)
                throw new AssertionError("Timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(now - last, TimeUnit.MILLISECONDS);
            // the next frame, which on the app's Android ran ButterKnife's post even of a view
            // that had left the screen
            enableClicks();
            last = now;
        }
    }

    /**
     * ButterKnife 6 turns all clicks off until a runnable that it posts to the clicked view runs; a
     * view that the click took off the screen (a dismissed dialog's) never runs it on this SDK, and
     * Robolectric keeps one class loader, and so that flag, for all tests. Starts (a new process,
     * with new statics), frames of await and taps turn clicks on as that runnable would.
     */
    static void enableClicks() {
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    private static void setStatic(String type, String name, Object value) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Intent intent) {
        return start(intent, null);
    }

    private static Activity start(Intent intent, Bundle state) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> activity = Robolectric.buildActivity(type, intent);
            activity = state == null ? activity.setup() : activity.setup(state);
            if (runningApp != RuntimeEnvironment.getApplication())
                running.clear();
            runningApp = RuntimeEnvironment.getApplication();
            running.add(activity);
            shadowOf(Looper.getMainLooper()).idle();
            return activity.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The system ends the app's process while the activity is away, and brings the activity back
     * later from the state that it saved: its screens, retained ones too, are made anew.
     */
    public static Activity restore(Activity activity) throws Exception {
        for (ActivityController<?> started : running) {
            if (started.get() == activity) {
                Bundle state = new Bundle();
                started.pause().stop().saveInstanceState(state).destroy();
                newProcess();
                return start(activity.getIntent(), state);
            }
        }
        throw new IllegalArgumentException("Not started here: " + activity);
    }

    /** The texts that the views shown on the screen show, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
