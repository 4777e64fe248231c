/*
 * Welcome screen with two choices: Facebook login, or a push to the other sign-in screen. onCreate
 * initializes the Facebook SDK, creates a CallbackManager and forwards every activity result of
 * the host into it. The callback registered on LoginManager exchanges the Facebook token with the
 * server and logs the returned user into User. onDestroy ends the forwarding subscription.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

import rx.Subscription;
import rx.functions.Action1;

public class FirstFragment extends BaseFragment {

    /**
     * Receives activity results through the subscription below and dispatches them to the
     * registered FacebookCallback.
     */
    private CallbackManager callbackManager;

    /**
     * Kept so onDestroy can stop forwarding results once the fragment is gone.
     */
    private Subscription activityResultsSubscription;

    @Inject
    ServerApi api;

    @Inject
    User auth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_first, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialized before the CallbackManager and LoginManager are used below.
        FacebookSdk.sdkInitialize(getActivity().getApplication());
        callbackManager = CallbackManager.Factory.create();

        // The cast requires the host activity to be a BaseActivity. Every result it emits is
        // passed on to the Facebook manager.
        activityResultsSubscription = ((BaseActivity) getActivity()).activityResults().subscribe(new Action1<BaseActivity.ActivityResult>() {
            @Override
            public void call(BaseActivity.ActivityResult result) {
                callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data);
            }
        });

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Sends the Facebook access token and user id to the server. The UserObject it
                // returns is handed to auth.login on the UI scheduler.
                api.loginFacebook(result.getAccessToken().getToken(), result.getAccessToken().getUserId())
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<UserObject>() {
                            @Override
                            public void onNext(UserObject userObject) {
                                auth.login(userObject);
                            }
                        });
            }

            @Override
            public void onCancel() {
                // One message covers both a user cancel and a connection failure.
                Toast.makeText(getActivity(), R.string.fb_authorization_canceled_or_no_connection, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The subscription was made in onCreate, so it is set by this point. Stopping it keeps
        // results from reaching a destroyed fragment's manager.
        activityResultsSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the host's background color and calls hideHead(false) each time this view is
        // created.
        getViewController().setBackgroundColor(getResources().getColor(R.color.olesa_macaroniAndChe));
        getViewController().hideHead(false);
    }

    @OnClick(R.id.fbAuth)
    void facebookAuth() {
        // Clears the current User before starting a new login. The four read permissions are
        // requested in one dialog.
        auth.logout();
        LoginManager.getInstance().logInWithReadPermissions(getActivity(),
                Arrays.asList("email", "public_profile", "user_friends", "user_photos"));
    }

    @OnClick(R.id.loginOther)
    void loginOther() {
        // Other login methods live on a separate screen pushed onto the fragment stack.
        getFragmentStack().push(new SignInFragment());
    }
}
