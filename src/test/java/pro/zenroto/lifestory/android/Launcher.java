package pro.zenroto.lifestory.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;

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
    private Launcher() {
    }

    public static Activity launch() {
        enableClicks();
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
        Users.graph(WebSocketHelper.class).disconnect();
        Constructor<AppModule> module = AppModule.class.getDeclaredConstructor(App.class);
        module.setAccessible(true);
        Field component = App.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, DaggerAppComponent.builder().appModule(module.newInstance(RuntimeEnvironment.getApplication())).build());
        return launch();
    }

    /**
     * Starts the activities that the app has asked for, one after another, and returns the last
     * (null if none).
     */
    public static Activity follow() {
        Activity front = null;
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
     * answers of the server come in on other threads; fails after ten seconds.
     */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("Timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * ButterKnife 6 turns all clicks off until a runnable that it posts to the clicked view runs; a
     * view that the click took off the screen (a dismissed dialog's) never runs it on this SDK, and
     * Robolectric keeps one class loader, and so that flag, for all tests. Taps and starts (a new
     * process, with new statics) turn clicks on as that runnable would.
     */
    static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
