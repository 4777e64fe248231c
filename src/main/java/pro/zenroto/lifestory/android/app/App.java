/*
 * Builds the Dagger component once the base context is attached and keeps it in a static field,
 * and makes a Resources copy set to the app's language for plural strings. inject looks up, by
 * reflection, the AppComponent inject method matching the target's class and caches that lookup
 * per class.
 */
package pro.zenroto.lifestory.android.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pro.zenroto.lifestory.android.R;

/**
 * Builds the Dagger graph before anything is injected and injects objects by their runtime class.
 */
public class App extends Application {

    private static AppComponent appComponent;
    /**
     * Per runtime class, the inject method found, or null when neither the class nor any
     * superclass has one.
     */
    private static final Map<Class<?>, Method> injectors = new HashMap<>();

    private Resources pluralResources;

    /**
     * The graph is built as soon as the context is attached, before onCreate: a host may create
     * the manifest's receivers first (Robolectric does), and GCMReceiver injects itself in its
     * constructor. Building it creates no object yet; each is made when first injected.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Plurals follow the rules of the app's own language, whatever the device's locale.
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.locale = new Locale(getString(R.string.language));
        // A separate Resources object, so the locale change leaves getResources() and the device
        // configuration as they are.
        pluralResources = new Resources(getAssets(), getResources().getDisplayMetrics(), configuration);
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Callers pass themselves through base-class references, so the AppComponent method is chosen
     * by the runtime class, or else by its nearest superclass that the component knows.
     */
    public static void inject(Object target) {
        Method injector = injectorFor(target.getClass());
        if (injector == null) {
            // Classes the component knows nothing about are skipped silently.
            return;
        }
        try {
            injector.invoke(appComponent, target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Runtime exceptions from the injection are rethrown as they are; checked ones are
            // wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /**
     * synchronized because the cache is a plain HashMap shared by every caller.
     */
    private static synchronized Method injectorFor(Class<?> type) {
        if (injectors.containsKey(type)) {
            return injectors.get(type);
        }
        Method injector = null;
        for (Class<?> c = type; c != null && injector == null; c = c.getSuperclass()) {
            try {
                // getMethod matches the parameter type exactly; e.g. for a class extending a base
                // class that has inject(base), the first pass fails and the second finds it.
                injector = AppComponent.class.getMethod("inject", c);
            } catch (NoSuchMethodException e) {
                // the component has no method for this class: try its superclass
            }
        }
        injectors.put(type, injector);
        return injector;
    }

    public Resources getPluralResources() {
        return pluralResources;
    }
}
