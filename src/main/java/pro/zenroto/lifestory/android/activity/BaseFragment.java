/*
 * Base fragment that gives subclasses injected services, an Icepick-saved search query, RxJava
 * subscriptions tied to the view or fragment lifetime, error display, and saving of chosen view
 * states. Fragment subscriptions live from onCreate to onDestroy, and view subscriptions live from
 * onViewCreated to onDestroyView. Views put in savable are written to transactionSavedState when
 * the view is destroyed and read back in onViewStateRestored, ahead of the system bundle. The host
 * activity must be a BaseActivity, since the header, search field, wait indicator and fragment
 * stack all come from it.
 */
package pro.zenroto.lifestory.android.activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import icepick.Icepick;
import icepick.Icicle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.ErrorHandler;
import pro.zenroto.lifestory.android.ensuring.FragmentStack;
import pro.zenroto.lifestory.android.ensuring.Toaster;
import pro.zenroto.lifestory.android.ensuring.UIExecutor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

public class BaseFragment extends Fragment {

    @Inject
    protected User user;

    @Icicle
    String query = ""; // Search query, saved by Icepick

    @Icicle
    boolean isSearching; // Saved by Icepick

    @Inject
    Toaster toaster;

    @Inject
    Analitics analitics;

    private AlertDialog alert;

    protected String title;
    protected int titleId;

    /**
     * Null until onViewCreated, so view subscriptions can only be added once a view exists;
     * onDestroyView unsubscribes and empties it.
     */
    private SubscriptionList viewSubscriptions;

    /**
     * Created in onCreate and unsubscribed in onDestroy, so fragment subscriptions can be added
     * only after onCreate.
     */
    private SubscriptionList fragmentSubscriptions;

    /**
     * All views whose state must be kept when the view is recreated must be put in this map
     */
    protected Map<String, View> savable = new HashMap<>();

    private UIExecutor uiExecutor = new UIExecutor();
    /**
     * Scheduler that hands its work to uiExecutor, which onResume readies and onPause pauses.
     */
    protected Scheduler uiScheduler = Schedulers.from(uiExecutor);

    private ErrorHandler errorHandler;

    public BaseFragment() {
        // setArguments is overridden to merge into this bundle
        super.setArguments(new Bundle());

        // Made once per instance and kept when the view is rebuilt, because
        // setRetainInstance(true) keeps this fragment object alive through activity configuration
        // changes.
        transactionSavedState = new Bundle();
        setRetainInstance(true);
        // Created here with the uninjected user, then created again in onCreate once App.inject
        // has set user.
        errorHandler = createErrorHandler();
    }

    /**
     * Builds an ErrorHandler whose toast and alert requests go to this fragment's own showToast
     * and showAlert.
     */
    private ErrorHandler createErrorHandler() {
        return new ErrorHandler(user) {
            @Override
            public void showToast(int messageResId) {
                BaseFragment.this.showToast(messageResId);
            }

            @Override
            public void showAlert(String message) {
                BaseFragment.this.showAlert(message);
            }
        };
    }

    public SubscriptionList getViewSubscriptions() {
        return viewSubscriptions;
    }

    /**
     * Merges into the bundle made in the constructor instead of replacing it, so earlier keys
     * survive and a repeated key takes the new value; a null args throws at args.size().
     */
    @Override
    public void setArguments(Bundle args) {
        Easy.logD(BaseFragment.class, "Put arguments. Existing: " + getArguments().size() + " new: " + args.size());
        getArguments().putAll(args);

    }

    public void addFragmentSubscription(Subscription s) {
        fragmentSubscriptions.add(s);
    }

    public void addViewSubscription(Subscription s) {
        viewSubscriptions.add(s);
    }

    /**
     * getView() is null when the fragment has no view, so the handler then receives null as the
     * view object.
     */
    public void handleError(Throwable error) {
        handleError(error, getView());
    }

    public void handleError(Throwable error, Object viewObject) {
        // Hides the wait indicator first, so a failed request does not leave it showing.
        getViewController().showWait(false);

        errorHandler.handleError(error, viewObject);
    }

    protected void showAlert(int message) {
        // Closes any alert this fragment still shows before building the new one.
        dismissAlert();
        alert = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    protected void showAlert(String message) {
        alert = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null).create();
        alert.show();
    }

    private void dismissAlert() {
        if (alert != null) {
            alert.dismiss();
            alert = null;
        }
    }

    protected void showToast(String message) {
        toaster.toast(message);
    }

    protected void showToast(int resId) {
        toaster.toast(resId);
    }

    /**
     * Both getters cast the host activity, so they throw ClassCastException under a host that is
     * not a BaseActivity, and NullPointerException while detached.
     */
    public FragmentStack getFragmentStack() {
        return ((BaseActivity) getActivity()).getFragmentStack();
    }

    public ViewController getViewController() {
        return ((BaseActivity) getActivity()).getViewController();
    }

    /**
     * Starts a new thread whose only job is to pass the runnable to uiExecutor, so post returns as
     * soon as that thread starts.
     */
    public void post(Runnable runnable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                uiExecutor.execute(runnable);
            }
        }).start();
    }

    //Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentSubscriptions = new SubscriptionList();

        // Order matters: Icepick restores query and isSearching, App.inject sets the injected
        // fields, and only then can the handler be rebuilt with the injected user and analitics be
        // used.
        Icepick.restoreInstanceState(this, savedInstanceState);
        App.inject(this);
        errorHandler = createErrorHandler();
        // Reports the screen under the concrete subclass's simple and fully qualified class names.
        analitics.sendActionScreenView(getClass().getSimpleName(), getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        uiExecutor.ready();

        setPresetHeader();

        // A true SAVE_TAG_FOR_ARGUMENTS flag makes this resume call onFragmentResult; the flag is
        // removed first, so later resumes do not call it again. A missing flag reads as false.
        if (getArguments().getBoolean("SAVE_TAG_FOR_ARGUMENTS")) {
            getArguments().remove("SAVE_TAG_FOR_ARGUMENTS");
            onFragmentResult();
        }
    }

    /**
     * Called from onResume when the flag is set; this default only logs the arguments bundle.
     */
    public void onFragmentResult() {
        Easy.logD("onFragmentResult -> Bundle:\n%s", getArguments().toString());
    }

    private void setPresetHeader() {
        // A non-null title wins over titleId, and a titleId of 0 with no title leaves the
        // controller's header unchanged.
        if (title != null) {
            getViewController().setHeader(title);
        } else if (titleId != 0) {
            getViewController().setHeader(titleId);
        }
    }

    @Override
    public void onPause() {
        uiExecutor.pause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the annotated views, then starts a fresh subscription list for this view.
        ButterKnife.inject(this, view);
        viewSubscriptions = new SubscriptionList();
    }

    private Bundle transactionSavedState;

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // transactionSavedState holds what onDestroyView saved for a view rebuilt on this same
        // instance; the system bundle is used only while that bundle is still empty.
        if (!transactionSavedState.isEmpty()) {
            restoreViewsStates(transactionSavedState);
        } else if (savedInstanceState != null) {
            restoreViewsStates(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        // Saving must run before savable is cleared; because it is cleared, each new view must
        // register its views in savable again.
        saveViewsStates(transactionSavedState);
        savable.clear();
        getViewController().clear();
        super.onDestroyView();

        viewSubscriptions.unsubscribe();
        viewSubscriptions.clear();

        // Clears the search text in the shared controller when this fragment had turned search on.
        if (isSearching) {
            getViewController().setQuery("");
        }
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Ends every subscription added through addFragmentSubscription or a FragmentSubscription.
        fragmentSubscriptions.unsubscribe();
        fragmentSubscriptions.clear();
        super.onDestroy();
    }

    /**
     * Saves the states of the views put in savable
     */
    protected void saveViewsStates(Bundle state) {
        // Branch order matters: EditText and CheckBox extend TextView, so they are tested before
        // the TextView branch, which would store only their text. For key "name" an EditText
        // stores its text under "name" and any non-empty error under "name_error". Views of other
        // types are skipped.
        for (Map.Entry<String, View> entry : savable.entrySet()) {
            if (entry.getValue() instanceof ListView) {
                state.putInt(entry.getKey(), ((ListView) entry.getValue()).getFirstVisiblePosition());
            } else if (entry.getValue() instanceof EditText) {
                EditText et = (EditText) entry.getValue();
                state.putString(entry.getKey(), et.getText().toString());
                // Drops an error kept from an earlier save, so a field whose error has since
                // cleared does not get it back on restore.
                state.remove(entry.getKey() + "_error");

                if (et.getError() != null) {
                    String error = et.getError().toString();
                    if (!error.isEmpty()) {
                        state.putString(entry.getKey() + "_error", error);
                    }
                }
            } else if (entry.getValue() instanceof CheckBox) {
                state.putBoolean(entry.getKey(), ((CheckBox) entry.getValue()).isChecked());
            } else if (entry.getValue() instanceof TextView) {
                state.putString(entry.getKey(), ((TextView) entry.getValue()).getText().toString());
            } else if (entry.getValue() instanceof RecyclerView) {
                // Needs a layout manager on the RecyclerView; it stores that layout manager's own
                // Parcelable state.
                state.putParcelable(entry.getKey(),
                        ((RecyclerView) entry.getValue()).getLayoutManager().onSaveInstanceState());
            } else if (entry.getValue() instanceof ViewPager) {
                state.putInt(entry.getKey(), ((ViewPager) entry.getValue()).getCurrentItem());
            } else if (entry.getValue() instanceof GridView) {
                state.putInt(entry.getKey(), ((GridView) entry.getValue()).getFirstVisiblePosition());
            }
        }
    }

    protected void restoreViewsStates(Bundle savedInstanceState) {
        for (Map.Entry<String, View> entry : savable.entrySet()) {
            // A view whose key is missing from the bundle keeps its current state.
            if (savedInstanceState.containsKey(entry.getKey())) {
                if (entry.getValue() instanceof ListView) {
                    ((ListView) entry.getValue()).setSelection(savedInstanceState.getInt(entry.getKey(), 0));
                } else if (entry.getValue() instanceof EditText) {
                    EditText et = (EditText) entry.getValue();
                    et.setText(savedInstanceState.getString(entry.getKey()));
                    // The null default means setError runs only when an error was saved.
                    String error = savedInstanceState.getString(entry.getKey() + "_error", null);
                    if (error != null) {
                        et.setError(error);
                    }
                } else if (entry.getValue() instanceof CheckBox) {
                    ((CheckBox) entry.getValue()).setChecked(
                            savedInstanceState.getBoolean(entry.getKey(), false));
                } else if (entry.getValue() instanceof TextView) {
                    ((TextView) entry.getValue()).setText(savedInstanceState.getString(entry.getKey(), ""));
                } else if (entry.getValue() instanceof RecyclerView) {
                    ((RecyclerView) entry.getValue()).getLayoutManager()
                            .onRestoreInstanceState(savedInstanceState.getParcelable(entry.getKey()));
                } else if (entry.getValue() instanceof ViewPager) {
                    ((ViewPager) entry.getValue()).setCurrentItem(savedInstanceState.getInt(entry.getKey()));
                } else if (entry.getValue() instanceof GridView) {
                    ((GridView) entry.getValue()).setSelection(savedInstanceState.getInt(entry.getKey()));
                } else {
                    // Reached only for a registered view of a type with no branch here whose key
                    // is present in the bundle.
                    throw new RuntimeException("Restoring state for "
                            + entry.getValue().getClass().getCanonicalName() + " not implemented");
                }
            }
        }

    }

    /**
     * Adds itself to viewSubscriptions when constructed, so it must be created after
     * onViewCreated; onDestroyView unsubscribes it.
     */
    protected abstract class ViewSubscription<T> extends AutoSubscription<T> {
        protected ViewSubscription() {
            viewSubscriptions.add(this);
        }
    }

    /**
     * Adds itself to fragmentSubscriptions when constructed; that list exists from onCreate until
     * onDestroy.
     */
    protected abstract class FragmentSubscription<T> extends AutoSubscription<T> {
        protected FragmentSubscription() {
            fragmentSubscriptions.add(this);
        }
    }

    /**
     * Completion is ignored and any error goes to handleError, so subclasses only supply onNext.
     */
    private abstract class AutoSubscription<T> extends Subscriber<T> {

        public void onCompleted() {

        }

        public void onError(Throwable e) {
            handleError(e);
        }
    }


    /**
     * Turns search on and shows the saved query and the search icon, then returns the controller's
     * search stream. Each emitted text is stored in query so Icepick saves it, and the
     * subscription to that stream starts 50 ms after the caller subscribes.
     */
    protected Observable<String> createSearch() {
        isSearching = true;

        getViewController().setQuery(query);
        getViewController().showIconSearch(true);

        return getViewController().observeSearch()
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String nextQuery) {
                        query = nextQuery;
                    }
                })
                .delaySubscription(50, TimeUnit.MILLISECONDS);
    }

    public String getQuery() {
        return query;
    }

    /**
     * Lets a query through only after 800 ms pass with no newer one, and drops it if it equals the
     * last one let through; typing "a" then "ab" within 800 ms emits only "ab".
     */
    public Observable<String> getSearchObservableForNet(Observable<String> searchSubject) {
        return searchSubject
                .debounce(800, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    protected void showIconSearch(boolean show) {
        getViewController().showIconSearch(show);

        // Refills the search field only when the icon is shown and a query was saved.
        if (show && !query.isEmpty()) {
            getViewController().setQuery(query);
        }
    }

    public Scheduler getUiScheduler() {
        return uiScheduler;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
