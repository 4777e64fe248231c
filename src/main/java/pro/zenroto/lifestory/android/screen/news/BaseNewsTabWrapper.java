/*
 * Abstract base for one news tab. It holds the parent fragment's callbacks and the server API, and
 * each subclass builds its own view in onCreate. The nested interface is how a tab reaches the
 * fragment stack, the context, the UI scheduler and subscription wrapping.
 */
package pro.zenroto.lifestory.android.screen.news;

import android.content.Context;
import android.view.View;

import pro.zenroto.lifestory.android.ensuring.FragmentStack;
import pro.zenroto.lifestory.android.network.ServerApi;

import rx.Scheduler;
import rx.Subscriber;

public abstract class BaseNewsTabWrapper {
    IParentFragmentInterface fragmentInterface;
    protected ServerApi api;

    public BaseNewsTabWrapper(IParentFragmentInterface fragmentInterface, ServerApi api) {
        this.fragmentInterface = fragmentInterface;
        this.api = api;
    }

    public Context getContext() {
        return fragmentInterface.getParentContext();
    }

    public IParentFragmentInterface getFragmentInterface() {
        return fragmentInterface;
    }

    /**
     * Call this once after construction and before getView. Subclasses create their view in
     * onCreate, and onCreated then runs with the parent's context.
     */
    public void init() {
        onCreate();
        onCreated(getContext());
    }

    protected void onCreated(Context context) {

    }

    protected abstract void onCreate();

    public abstract View getView();

    public interface IParentFragmentInterface {
        FragmentStack getFragmentStack();

        Context getParentContext();

        <T> Subscriber<T> createSubscription(ISubscriber<T> subscriber);

        Scheduler getUiScheduler();

        public interface ISubscriber<T> {
            void onNext(T result);

            void onError();
        }
    }
}
