/*
 * Keeps the signed-in account as a singleton. It holds the profile, cached as JSON in
 * SharedPreferences, plus one replaying subject for auth state, one for the profile, and an
 * in-memory set of blocked user ids. The id INVALID_ACCOUNT_ID marks "not signed in". The
 * constructor subscribes to auth changes: true reloads the blacklist and connects the web socket,
 * false clears the blacklist. login and setUserObject save the profile and publish it; logout
 * resets to the placeholder account and clears cookies, preferences, upload tasks and stored
 * messages.
 */
package pro.zenroto.lifestory.android.data;

import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.ErrorHandler;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;

import rx.Notification;
import rx.Observable;
import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

@Singleton
public class User {

  @Inject WebSocketHelper webSocketHelper;

  /**
   * Placeholder id for "no account"; isAuthenticated compares the current id with it.
   */
  public final static String INVALID_ACCOUNT_ID = "0";
  /**
   * SharedPreferences key under which the profile JSON is stored.
   */
  public final static String ACCOUNT = "account_profile";
  @Inject NetworkUtil networkUtil;
  private ErrorHandler errorHandler;
  @Inject StorIOSQLite db;
  @Inject ServerApi api;
  @Inject SharedPreferences pref;
  @Inject PhotosUploader photosUploader;
  /**
   * Wrapped with synchronizedSet so that each add, remove or contains call is serialized.
   */
  private Set<String> blackList = Collections.synchronizedSet(new HashSet<>());

  /**
   * Fetches the blacklist, retrying as networkUtil.retryInfinite decides. It flattens the result
   * into user ids, collects them into one list and replaces the set's contents. Errors are only
   * logged.
   */
  public void reloadBlackList() {
    api.getBlackList().retryWhen(networkUtil.retryInfinite())
        .flatMap(new Func1<ArrayList<ShortUserObject>, Observable<ShortUserObject>>() {
          @Override public Observable<ShortUserObject> call(ArrayList<ShortUserObject> userObjects) {
            return  Observable.from(userObjects);
          }
        }).map(new Func1<ShortUserObject, String>() {
      @Override public String call(ShortUserObject userObject) {
        return userObject.id;
      }
    }).toList()
        .subscribe(new rx.Observer<List<String>>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            Easy.logE(User.class, e.toString());
          }

          @Override public void onNext(List<String> strings) {
            blackList.clear();
            blackList.addAll(strings);
          }
        });
  }

  public boolean isInBlackList(String id) {
    return blackList.contains(id);
  }

  public void addToBlackList(String id) {
    blackList.add(id);
  }

  public void removeFromBlackList(String id) {
    blackList.remove(id);
  }

  /**
   * BehaviorSubject replays the latest value to each new subscriber; toSerialized allows onNext
   * from different threads.
   */
  private Subject<Boolean, Boolean> authentication =
      BehaviorSubject.<Boolean>create().toSerialized();

  private UserObject user;
  /**
   * Receives a first value only when a saved profile exists or setUserObject is called.
   */
  private Subject<UserObject, UserObject> profileState =
      BehaviorSubject.<UserObject>create().toSerialized();
  private Gson gson = new Gson();

  @Inject
  public User() {
    // Must run before pref is read below, because it fills the injected fields.
    App.inject(this);

    synchronized (this) {
      // A missing key yields a placeholder account with the invalid id.
      if (pref.contains(ACCOUNT)) {
        String json = pref.getString(ACCOUNT, "{}");
        user = gson.fromJson(json, UserObject.class);
        profileState.onNext(user);
      } else {
        user = new UserObject();
        user.id = INVALID_ACCOUNT_ID;
      }
    }

    // Emitted before subscribing, but the BehaviorSubject replays it. So with a saved account, the
    // blacklist reload and the socket connect start during construction.
    authentication.onNext(isAuthenticated());
    authentication.subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean authenticated) {
        if (authenticated) {
          reloadBlackList();
          webSocketHelper.connect();
        } else {
          blackList.clear();
        }
      }
    });

    // The toast and alert hooks do nothing, so errors from reloadProfile show no UI.
    errorHandler = new ErrorHandler(this){
      @Override public void showToast(int messageResId) {

      }
      @Override public void showAlert(String message) {
      }
    };
  }

  public synchronized boolean isAuthenticated() {
    return !INVALID_ACCOUNT_ID.equals(user.id);
  }

  /**
   * Saves and publishes the profile first, then emits true; the constructor's subscriber reacts by
   * reloading the blacklist and connecting the socket.
   */
  public void login(UserObject user) {
    synchronized (this) {
      synchronized (this) {
        this.user = user;
      }
      setUserObject(user);
      authentication.onNext(true);
    }
  }

  public void setUserObject(UserObject userObject) {
    synchronized (this) {
      user = userObject;
    }
    // apply() writes the preferences asynchronously; the profile is published right after.
    pref.edit().putString(ACCOUNT, gson.toJson(userObject)).apply();
    profileState.onNext(userObject);
  }

  /**
   * The socket is disconnected first. The server logout runs only for a real account, and cookies
   * are cleared once that call ends, whether it succeeds or fails.
   */
  public synchronized void logout() {
    webSocketHelper.disconnect();
    if (isAuthenticated()) {
      // materialize turns an error into a notification, so the bare subscribe() call never
      // receives onError.
      api.logout()
          .doOnTerminate(new Action0() {
            @Override public void call() {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
              } else {
                CookieManager.getInstance().removeAllCookie();
              }
            }
          })
          .materialize()
          .subscribe();
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        CookieManager.getInstance().removeAllCookies(null);
      } else {
        CookieManager.getInstance().removeAllCookie();
      }
    }
    this.user = new UserObject();
    this.user.id = INVALID_ACCOUNT_ID;
    // Clears every preference, not only the profile key.
    pref.edit().clear().apply();
    photosUploader.removeAllTask();
    // Emitting false makes the constructor's subscriber clear the blacklist.
    authentication.onNext(false);
    // Deletes all rows of the messages table; the outcome is only logged.
    db.delete()
            .byQuery(DeleteQuery.builder()
                    .table("messages")
                    .build())
            .prepare()
            .createObservable()
            .materialize()
            .subscribe(new Action1<Notification<DeleteResult>>() {
              @Override
              public void call(final Notification<DeleteResult> notification) {
                if (notification.getKind() == Notification.Kind.OnNext) {
                  Easy.logD("Database was cleared");
                } else if (notification.getKind() == Notification.Kind.OnError) {
                  Easy.logE("Database clear error", notification.getThrowable());
                }
              }
            });
  }

  /**
   * Returns the current profile reference without locking.
   */
  public UserObject get() {
    return user;
  }

  /**
   * Does nothing when signed out. Otherwise it retries as networkUtil.retryInfinite decides, then
   * saves and publishes the fetched profile.
   */
  public void reloadProfile() {
    if (isAuthenticated()) {
      api.getMyProfile()
          .retryWhen(networkUtil.retryInfinite())
          .subscribe(new Observer<UserObject>() {

            @Override public void onCompleted() {
            }

            @Override public void onError(Throwable e) {
              errorHandler.handleError(e, null);
            }

            @Override public void onNext(UserObject userObject) {
              setUserObject(userObject);
            }
          });
    }
  }

  public synchronized String getId() {
    return user.id;
  }

  /**
   * asObservable hides the subject, so callers can subscribe but cannot push values.
   */
  public Observable<Boolean> observeAuth() {
    return authentication.asObservable();
  }

  public Observable<UserObject> observeProfile() {
    return profileState.asObservable();
  }
}
