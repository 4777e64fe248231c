/*
 * Base Android service that injects its dependencies on creation and ties Rx subscribers to its
 * lifetime. Each ServiceSubscription adds itself to one shared list, and onDestroy unsubscribes
 * that list, so subclasses need not track their subscriptions.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.LogS;

import rx.Subscriber;
import rx.internal.util.SubscriptionList;

public class BaseService extends Service {

    private SubscriptionList subscriptions;

    @Override
    public void onCreate() {
        super.onCreate();
        App.inject(this);
        subscriptions = new SubscriptionList();
    }


    protected abstract class ServiceSubscription<T> extends Subscriber<T> {

        /**
         * Registers with the enclosing service's list, so it must be constructed after onCreate
         * and before onDestroy, while that list is non-null.
         */
        protected ServiceSubscription() {
            subscriptions.add(this);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            LogS.v("onError:"+e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        subscriptions.clear();
        subscriptions = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
