/*
 * Shows a three-page onboarding pager with background images loaded through Picasso, dot
 * indicators and a link that jumps to the last page, where buttons start Facebook login or open
 * SignInFragment. Facebook login runs through LoginManager: onCreate registers a callback on a
 * CallbackManager and forwards the host activity's results to it. On success the token and user id
 * go to ServerApi, and the returned UserObject is passed to User.login. Reaching the last page
 * from the one before sends one analytics event, tracked by a static field shared by every
 * instance. Creating the fragment also marks the tour as shown in the "tour" preferences.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.squareup.picasso.Picasso;

import java.util.Arrays;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemTour1Binding;
import pro.zenroto.lifestory.android.databinding.ItemTour2Binding;
import pro.zenroto.lifestory.android.databinding.ItemTour3Binding;
import pro.zenroto.lifestory.android.databinding.ScreenTourBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

import rx.functions.Action1;

public class TourFragment extends BaseFragment {

    /**
     * Holds the page selected before the current one, or -1 once the tour event has been sent;
     * being static, it keeps its value across fragment instances, and nothing here resets it from
     * -1, so the event goes out at most once per process.
     */
    private static int lastPostion = 0;

    @Inject
    ServerApi api;

    @Inject
    User auth;

    @Inject
    Analitics analitics;

    @Inject
    SharedPreferences preferences;

    @Inject
    Picasso picasso;

    private ScreenTourBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_tour, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewController().setBackgroundColor(getResources().getColor(R.color.bg_tour));

        binding.vpPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object the pager keeps for each page is the binding returned by
                // instantiateItem, so a view belongs to a key when it is that binding's root.
                return ((ViewDataBinding) object).getRoot() == view;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                ViewDataBinding item = null;
                switch (position) {
                    case 0:
                        ItemTour1Binding b1 = DataBindingUtil.inflate(inflater, R.layout.item_tour_1, container, false);
                        item = b1;
                        picasso.load(R.drawable.tour_1).fit().centerCrop().into(b1.ivBackground);
                        break;
                    case 1:
                        ItemTour2Binding b2 = DataBindingUtil.inflate(inflater, R.layout.item_tour_2, container, false);
                        item = b2;
                        picasso.load(R.drawable.tour_2).fit().centerCrop().into(b2.ivBackground);
                        break;
                    case 2:
                        ItemTour3Binding b3 = DataBindingUtil.inflate(inflater, R.layout.item_tour_3, container, false);
                        item = b3;
                        picasso.load(R.drawable.tour_3).fit().centerCrop().into(b3.ivBackground);
                        // Only the last page carries the login buttons; their listeners are set
                        // each time the page is instantiated, since a destroyed page comes back as
                        // a new binding.
                        b3.bFb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                facebookAuth();
                            }
                        });
                        b3.bOthers.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loginOther();
                            }
                        });
                        break;
                }
                container.addView(item.getRoot());
                return item;
            }

            // A page the pager asks to destroy is removed from the container, so a later
            // instantiateItem adds it back only once.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(((ViewDataBinding) object).getRoot());
            }
        });
        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tour event is sent once, when the last page is reached from the one before it;
                // -1 marks that it has already been sent.
                if (position == 2 && position - 1 == lastPostion) {
                    analitics.sendEvent(Analitics.TypeMetrics.showTour);
                    lastPostion = -1;
                }
                if (lastPostion != -1) {
                    // Otherwise the position is remembered; for example, a jump from 0 straight to
                    // 2 through the finish link fails the check (1 != 0) and stores 2, so the
                    // event waits until page 2 is entered from page 1.
                    lastPostion = position;
                }
                // The finish link is hidden on the last page, the page it jumps to.
                binding.tvFinish.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }
        });

        binding.ciDots.setViewPager(binding.vpPager);
        binding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.vpPager.setCurrentItem(2);
            }
        });

        savable.put("pager", binding.vpPager);
        getViewController().hideHead(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getActivity().getApplication());
        // The callback manager must exist before the activity-result subscription and
        // registerCallback below, which both use it; forwarding each activity result to it is how
        // the Facebook login dialog's outcome reaches the registered callback.
        callbackManager = CallbackManager.Factory.create();
        ((BaseActivity) getActivity()).activityResults().subscribe(new Action1<BaseActivity.ActivityResult>() {
            @Override
            public void call(BaseActivity.ActivityResult ar) {
                callbackManager.onActivityResult(ar.requestCode, ar.resultCode, ar.data);
            }
        });
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token and user id are exchanged with the server, and the
                // result is observed on the fragment's uiScheduler before onNext sends the
                // analytics event and logs in.
                api.loginFacebook(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId())
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<UserObject>() {
                            @Override
                            public void onNext(UserObject userObject) {
                                analitics.sendEvent(Analitics.TypeMetrics.regFaceBook);
                                auth.login(userObject);
                            }
                        });
            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), R.string.fb_authorization_canceled_or_no_connection, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // This runs on every creation, so the flag is set as soon as the tour opens, whether or
        // not a page is viewed or login finishes.
        getActivity().getSharedPreferences("tour", Context.MODE_PRIVATE).edit()
                .putBoolean("tour_shown", true).apply();
    }

    void facebookAuth() {
        // The current user is logged out before the Facebook dialog opens; onSuccess later logs in
        // the user the server returns.
        auth.logout();
        LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email", "public_profile", "user_friends", "user_photos"));
    }

    void loginOther() {
        getFragmentStack().push(new SignInFragment());
    }

    /**
     * Created in onCreate and read by the activity-result subscription, so it must be set before
     * any result arrives.
     */
    private CallbackManager callbackManager;
}
