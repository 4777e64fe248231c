/*
 * Hosts the sign-in flow: it picks the first welcome screen, follows a confirmation deep link, and
 * moves to MainActivity once the injected User reports authentication. onCreate chooses between
 * three entries (deep link, fresh start, restored state), then subscribes to auth changes and
 * keeps the back arrow in step with the fragment back stack. The activity's ViewController only
 * drives the wait overlay, the head bar, the base background and padding; its other controls do
 * nothing and observeSearch throws. The wait flag is kept with Icicle so a recreated activity
 * shows the overlay again.
 */
package pro.zenroto.lifestory.android.welcome;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import icepick.Icicle;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.activity.ViewController;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment;
import pro.zenroto.lifestory.android.welcome.screen.FirstFragment;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment;

import rx.Observable;
import rx.Subscriber;

import dravedor.util.KeyboardFn;

public class WelcomeActivity extends BaseActivity {

    @Inject
    ServerApi        api;
    @Inject
    User             auth;
    @Inject
    SharedPreferences preferences;

    @InjectView (R.id.iv_welcome_back)
    View     back_V;
    @InjectView (R.id.fl_welcome_wait)
    View     wait_V;
    @InjectView (R.id.fl_head)
    View     head_V;
    @InjectView (R.id.ll_welcome_base)
    LinearLayout base_VG;

    /**
     * Mirrors the wait overlay; showWait writes it and onCreate reapplies it after recreation.
     */
    @Icicle
    boolean waitShowing;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        setContentView (R.layout.activity_welcome);

        super.onCreate (savedInstanceState);
        Intent intent = getIntent ();
        String action = intent.getAction ();
        // A VIEW intent carries userId and code query parameters for confirmation; this branch
        // pushes no fragment, and moving on after login happens only in the auth subscription
        // below.
        if (Intent.ACTION_VIEW.equals (action)) {
            api.confirmCode (intent.getData ().getQueryParameter ("userId"), intent.getData ()
                                                                                   .getQueryParameter ("code"))
               .observeOn (uiScheduler)
               .subscribe (new Subscriber<UserObject> () {
                   @Override
                   public void onNext (UserObject userObject){
                       // Stores the confirmed user; opening MainActivity is left to the
                       // observeAuth subscription.
                       auth.login (userObject);
                   }

                   @Override
                   public void onError (Throwable e){
                       // Any error from the confirm call ends in a long toast and leaves the user
                       // on this screen.
                       Toast.makeText (WelcomeActivity.this, R.string.cannot_authorize, Toast
                         .LENGTH_LONG).show ();
                   }

                   @Override
                   public void onCompleted (){}
               });
        }
        else if (savedInstanceState == null) {
            // Если у нас диплинк, то игнорируем все остальные действия.
            if (!getSharedPreferences ("tour", MODE_PRIVATE).getBoolean ("tour_shown", false)) {
                // On a fresh start the tour is shown until the "tour" preferences hold tour_shown
                // as true; after a restore this block is skipped and the fragment manager brings
                // back the earlier stack.
                getFragmentStack ().replace (new TourFragment ());
            }
            else {
                getFragmentStack ().replace (new FirstFragment ());
            }

            // When pre_login is stored, ConfirmCodeFragment is pushed above the first screen with
            // it and the is_sms flag, which defaults to true when missing.
            if (preferences.contains ("pre_login")) {
                getFragmentStack ().push (new ConfirmCodeFragment ()
                  .set (preferences.getBoolean ("is_sms", true), preferences.getString
                    ("pre_login", null), true));
            }
        }

        // Only true values act, starting MainActivity in a cleared task; false emissions leave the
        // welcome flow as it is.
        auth.observeAuth ()
            .observeOn (uiScheduler)
            .subscribe (new ActivitySubscription<Boolean> () {
                @Override
                public void onNext (Boolean authenticated) {
                    if (authenticated) {
                        // not want to go back
                        startActivity (new Intent (WelcomeActivity.this, MainActivity.class)
                          .setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                            .FLAG_ACTIVITY_CLEAR_TASK));
                    }
                }
            });

        // Visible only while the back stack has entries: the first screen shows no arrow, and
        // after ConfirmCodeFragment is pushed the count is 1 and the arrow appears.
        back_V.setVisibility (getFragmentManager ().getBackStackEntryCount () > 0 ? View.VISIBLE :
                              View.GONE);
        getFragmentManager ().addOnBackStackChangedListener (new FragmentManager
                                                               .OnBackStackChangedListener () {
            @Override
            public void onBackStackChanged () {
                back_V.setVisibility (getFragmentManager ().getBackStackEntryCount () > 0 ?
                                      View.VISIBLE : View.GONE);
                // Each back stack change also hides the soft keyboard 200 ms later, posted through
                // wait_V.
                wait_V.postDelayed (new Runnable () {
                    @Override
                    public void run () {
                        KeyboardFn.hideKeyboard (WelcomeActivity.this);
                    }
                }, 200);
            }
        });

        // Reapplies the saved wait state; on a fresh start the field is false, so the overlay is
        // hidden.
        getViewController ().showWait (waitShowing);
    }

    @Override
    protected void onPostCreate (Bundle savedInstanceState) {
        super.onPostCreate (savedInstanceState);
        ViewGroup.MarginLayoutParams headLP = (ViewGroup.MarginLayoutParams) head_V.getLayoutParams
          ();
        // Pushes the head below the status bar; the margin is 0 before Lollipop, where
        // getStatusBarHeight returns 0.
        headLP.topMargin = getStatusBarHeight (getResources ());
        head_V.setLayoutParams (headLP);
    }

    /**
     * The back arrow and the hardware back key share this path, leaving the outcome to the
     * superclass.
     */
    @OnClick (R.id.iv_welcome_back)
    @Override
    public void onBackPressed () {
        super.onBackPressed ();
    }


    /**
     * Reads the platform's status_bar_height dimension. getIdentifier returns 0 when the name is
     * unknown, so the result stays 0 then, and on every release before Lollipop.
     */
    public static int getStatusBarHeight (Resources resources) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int resourceId = resources.getIdentifier ("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize (resourceId);
            }
        }
        return result;
    }

    @Override
    public ViewController createViewController () {
        // Only showWait, setBackgroundColor, hideHead, showHead and clear act here; the other
        // controls are left empty.
        return new ViewController () {
            @Override
            public void setHeader (String header) {}

            @Override
            public void setHeader (int resId) {}

            // waitShowing is updated first so the saved state matches the overlay. Showing it also
            // hides the keyboard 200 ms later; hiding it leaves the keyboard alone.
            @Override
            public void showWait (boolean show) {
                waitShowing = show;
                if (show) {
                    wait_V.postDelayed (new Runnable () {
                        @Override
                        public void run () {
                            KeyboardFn.hideKeyboard (WelcomeActivity.this);
                        }
                    }, 200);
                }
                wait_V.setVisibility (show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setRightButton (int drawable, View.OnClickListener clickListener) {}

            @Override
            public void setRightButtonEnabled (boolean enabled) {}

            @Override
            public void removeRightButton () {}

            @Override
            public void setFloatingButton (int bgColorResource, int drawable, View.OnClickListener
              clickListener) {

            }

            @Override
            public void addCustomView (View view, @Nullable LinearLayout.LayoutParams
              layoutParams) {
            }

            @Override
            public void removeFloatingButton () {

            }

            @Override
            public void removeBasket () {

            }

            @Override
            public void setBasket (View.OnClickListener clickListener) {

            }

            @Override
            public void showBasket () {

            }

            @Override
            public void setBackgroundColor (@ColorInt int bgColor) {
                base_VG.setBackgroundColor (bgColor);
            }

            @Override
            public void hideHead (boolean withPadding) {
                if (withPadding) {
                    // Top padding equal to the status bar height keeps content out from under the
                    // bar once the head, which carried that margin, is gone.
                    base_VG.setPadding (0, getStatusBarHeight (getResources ()), 0, 0);

                }
                head_V.setVisibility (View.GONE);
            }

            @Override
            public void showHead () {
                head_V.setVisibility (View.VISIBLE);
            }

            @Override
            public void clear () {
                // Returns the screen to its default layout: overlay hidden, padding removed and
                // head shown.
                wait_V.setVisibility (View.GONE);
                base_VG.setPadding (0, 0, 0, 0);
                showHead ();
            }

            @Override
            public void openMenu () {

            }

            @Override
            public Observable<String> observeSearch () {
                // Search is not offered here, so callers must not ask for it on this activity.
                throw new UnsupportedOperationException ();
            }

            @Override
            public void showIconSearch (boolean show) {

            }

            @Override
            public void setQuery (String query) {

            }
        };

    }
}
