/*
 * Puts a dynamic proxy in front of target. Every call goes to target first. Only annotated methods
 * whose result is an Observable are then rebuilt. For those, each fresh value is saved as JSON
 * under a key made of the method name and arguments. A saved entry that parses is emitted ahead of
 * the fresh stream. Other calls return target's result unchanged.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;

import rx.Observable;
import rx.functions.Action1;

/**
 * Wraps an API interface so that each method marked {@link Cacheable} first emits the result it
 * last gave for the same arguments, then the fresh one, which replaces it in the cache. The cache
 * lives in the preferences named by the annotation, "cache" by default.
 */
public class CacheableWrapper {

    /**
     * Package-visible so the annotation side can share the same name.
     */
    static final String DEFAULT_PREFERENCES = "cache";

    private final Context context;
    /**
     * Used both ways with the method's generic element type.
     */
    private final Gson gson = new Gson();

    public CacheableWrapper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public <T> T wrap(Class<T> api, final T target) {
        // Proxy requires api to be an interface; the proxy implements only that one interface.
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                Object result;
                try {
                    // The target is always called; the cache only decides what is put in front of
                    // its result.
                    result = method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    // Callers see the target's own exception rather than the reflection wrapper.
                    throw e.getCause();
                }
                Cacheable cacheable = method.getAnnotation(Cacheable.class);
                if (cacheable == null || !(result instanceof Observable))
                    return result;
                return cached(cacheable, method, args, (Observable<Object>) result);
            }
        });
    }

    private Observable<Object> cached(Cacheable cacheable, Method method, Object[] args, Observable<Object> fresh) {
        final SharedPreferences preferences = context.getSharedPreferences(
                cacheable.preferences().isEmpty() ? DEFAULT_PREFERENCES : cacheable.preferences(), Context.MODE_PRIVATE);
        // For example, getCities("Mos") gives "getCities[Mos]". A no-argument method gets args
        // null, which yields "getCitiesnull". Arguments must have stable toString output for
        // entries to be found again.
        final String key = method.getName() + Arrays.deepToString(args);
        // The return type must be a parameterized Observable<X>; a raw Observable fails this cast.
        // X is the type that is stored and parsed.
        final Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];

        fresh = fresh.doOnNext(new Action1<Object>() {
            @Override
            public void call(Object value) {
                // Every value overwrites the entry, so the last one emitted wins; apply writes in
                // the background.
                preferences.edit().putString(key, gson.toJson(value, type)).apply();
            }
        });

        String json = preferences.getString(key, null);
        if (json == null)
            return fresh;
        Object value;
        try {
            value = gson.fromJson(json, type);
        } catch (JsonParseException e) {
            // An entry that no longer fits the type is dropped; the fresh result replaces it.
            return fresh;
        }
        // The fresh stream is subscribed only after the cached value has been emitted. A fresh
        // error therefore still arrives after the cached value.
        return Observable.just(value).concatWith(fresh);
    }
}
