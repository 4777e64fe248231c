/*
 * Shows a two-tab screen whose pager holds a sign-in form and a registration form, each a plain
 * inner object bound to its page view. The pager adapter builds each page on demand, registers its
 * inputs in savable under fixed keys and, when a snapshot exists, restores them. onPause takes
 * that snapshot into restoringState, which Icepick persists. Both forms validate input, log the
 * current user out, show a wait state and call ServerApi. An inactive or newly registered account
 * continues through goToConfirmation, which records the pending id before opening the code screen.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.gson.Gson;

import icepick.Icicle;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.FormField;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

import rx.Observable;

public class SignInFragment extends BaseFragment {

    @InjectView(R.id.stl_sign_in)
    SlidingTabLayout tabs_STL;
    @InjectView(R.id.vp_sign_in)
    ViewPager forms_VP;
    /**
     * auth, api, preferences and gson are filled by SignInFragment_MembersInjector and stay null
     * until that injection has run.
     */
    @Inject
    User auth;
    @Inject
    ServerApi api;
    @Inject
    SharedPreferences preferences;
    @Inject
    Gson gson;
    /**
     * Set in instantiateItem when each page is built, so each stays null until the pager creates
     * its page; their handlers reach back to this fragment's api, auth and preferences.
     */
    AuthorizationForm authorizationForm;
    RegistrationForm registrationForm;
    /**
     * Snapshot of the input views taken in onPause and kept across recreation by the Icicle
     * helper; null until the first pause.
     */
    @Icicle
    Bundle restoringState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewController().setBackgroundColor(getResources().getColor(R.color.bg_main));
        forms_VP.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Exactly two pages: position 0 is sign-in, and every other position is
                // registration.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so equality
                // between view and key is the whole test.
                return view.equals(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                if (position == 0) {
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_authorize_form, container, false);
                    // A new form object is made each time this page is built and replaces any
                    // earlier one; ButterKnife then binds it to this view.
                    authorizationForm = new AuthorizationForm();
                    ButterKnife.inject(authorizationForm, view);
                    // Keys "1" to "6" tie each input to its slot in the saved snapshot, so they
                    // must stay stable and distinct across both pages.
                    savable.put("1", authorizationForm.login);
                    savable.put("2", authorizationForm.password);
                } else {
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_register_form, container, false);
                    registrationForm = new RegistrationForm();
                    ButterKnife.inject(registrationForm, view);
                    view.setTag(registrationForm);
                    // The agreement link is built in onNext, delivered through uiScheduler rather
                    // than run inline during instantiateItem.
                    Observable.just(true).observeOn(uiScheduler).subscribe(new ViewSubscription<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            // LinkMovementMethod lets the ClickableSpan inside the checkbox text
                            // receive touches; without it the link text would not respond.
                            registrationForm.agree_CB.setMovementMethod(LinkMovementMethod.getInstance());
                            SpannableString rules = new SpannableString(getString(R.string.agree_with_rules_clicked_span));
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    getFragmentStack().push(new AgreementFragment());
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Overriding without calling super skips ClickableSpan's
                                    // default link color and underline, so only the accent color
                                    // is applied.
                                    ds.setColor(getResources().getColor(R.color.t_accent));
                                }
                            };
                            // The span covers the whole appended string, from index 0 to its
                            // length.
                            rules.setSpan(clickableSpan, 0, rules.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // append keeps the checkbox's existing label and adds the clickable
                            // text after it.
                            registrationForm.agree_CB.append(rules);
                        }
                    });
                    savable.put("3", registrationForm.login);
                    savable.put("4", registrationForm.name);
                    savable.put("5", registrationForm.password);
                    savable.put("6", registrationForm.agree_CB);
                }
                container.addView(view);
                // Runs on every page build, so a page rebuilt after a pause gets its inputs back
                // from the last snapshot; only views already placed in savable can be filled.
                if (restoringState != null) {
                    restoreViewsStates(restoringState);
                }
                return view;
            }
        });
        tabs_STL.setTabInflater(new SlidingTabLayout.TabInflater() {
            @Override
            public View inflate(int position, ViewGroup parent) {
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab, parent, false);
                // Labels follow the adapter's split: position 0 is authorization, and any other
                // position is registration.
                view.setText(position == 0 ? R.string.authorization : R.string.registration);
                return view;
            }
        });
        tabs_STL.setCustomTabView(R.layout.tab, 0);
        tabs_STL.setDistributeEvenly(true);
        tabs_STL.setSelectedIndicatorColors(getResources().getColor(android.R.color.transparent));
        tabs_STL.setBackgroundColor(getResources().getColor(R.color.bg_main));
        // Links the tabs to the pager once the adapter and tab styling are in place.
        tabs_STL.setViewPager(forms_VP);

    }

    @Override
    public void onPause() {
        super.onPause();
        // A fresh bundle is made on each pause, so restoringState holds only the latest pause's
        // snapshot, not a merge of earlier ones.
        restoringState = new Bundle();
        saveViewsStates(restoringState);
    }

    class AuthorizationForm {

        @InjectView(R.id.et_auth_login)
        @FormField({"email", "phone"})
        EditText login;
        @InjectView(R.id.et_auth_password)
        @FormField("password")
        EditText password;
        @InjectView(R.id.tv_authorize_reset_password)
        TextView resetPassword;

        @OnClick({R.id.twitterAuth, R.id.vkAuth, R.id.igAuth, R.id.okAuth})
        void socialAuth(View caller) {
            auth.logout();
            WebViewFragment webViewFragment = new WebViewFragment();
            webViewFragment.set("https://api.example/v1/auth/" + caller.getTag());
            getFragmentStack().push(webViewFragment);
        }

        @OnClick(R.id.b_auth_login)
        void login() {
            // The login is trimmed but the password is not, so spaces around a password are sent
            // as typed.
            String login = this.login.getText().toString().trim();
            if (login.isEmpty()) {
                this.login.setError(getString(R.string.feel_in_field));
                this.login.requestFocus();
                return;
            }
            String password = this.password.getText().toString();
            if (password.isEmpty()) {
                this.password.setError(getString(R.string.feel_in_field));
                this.password.requestFocus();
                return;
            }
            auth.logout();
            String email;
            if (login.contains("@")) {
                email = login;
            } else {
                email = null;
            }
            String phone = email == null ? login : null;
            getViewController().showWait(true);
            api.login(email, phone, password).observeOn(uiScheduler).subscribe(new FragmentSubscription<UserObject>() {
                @Override
                public void onNext(UserObject userObject) {
                    // An inactive account goes to code confirmation, by SMS exactly when the
                    // server returned a phone; only an active account is logged in.
                    if (!userObject.active) {
                        goToConfirmation(userObject, userObject.phone != null);
                    } else {
                        auth.login(userObject);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e, authorizationForm);
                }
            });
        }

        @OnClick(R.id.tv_authorize_reset_password)
        void resetPassword() {
            getFragmentStack().push(new RestorePasswordFragment());
        }

        @OnTextChanged(R.id.et_auth_password)
        void onPasswordChanged() {
            // The reset-password link shows only while the password field is empty. It becomes
            // invisible, still taking its space, once anything is typed.
            resetPassword.setVisibility(password.getText().length() == 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @OnFocusChange(R.id.et_auth_login)
        void onFocusChange(boolean focused) {
            // The hint toast appears only when the field gains focus; losing focus shows nothing.
            if (focused)
                showToast(R.string.phone_snippet);
        }
    }

    class RegistrationForm {

        @InjectView(R.id.et_reg_name)
        @FormField("name")
        public EditText name;
        @InjectView(R.id.et_reg_login)
        @FormField({"email", "phone"})
        public EditText login;
        @InjectView(R.id.et_reg_password)
        @FormField("password")
        public EditText password;
        @InjectView(R.id.cb_reg_agree)
        public CheckBox agree_CB;

        @OnClick(R.id.b_reg_register)
        void register() {
            String name = this.name.getText().toString().trim();
            if (name.isEmpty()) {
                this.name.setError(getString(R.string.feel_in_field));
                this.name.requestFocus();
                return;
            }
            // The length counts the trimmed name: "  ab " trims to "ab", which has 2 characters
            // and is rejected, while "Ann" passes.
            if (name.length() < 3) {
                this.name.setError(getString(R.string.name_must_be_more_then_3));
                this.name.requestFocus();
                return;
            }

            String login = this.login.getText().toString().trim();
            if (login.isEmpty()) {
                this.login.setError(getString(R.string.feel_in_field));
                this.login.requestFocus();
                return;
            }

            // A login must contain '@' anywhere or start with '+'. "5550100" is rejected, while
            // "+5550100" and "a@b" pass.
            if (!(login.contains("@") || login.startsWith("+"))) {
                this.login.setError(getString(R.string.phone_must_start_with));
                this.login.requestFocus();
                return;
            }
            String password = this.password.getText().toString();
            // The password is checked only for emptiness; no length or content rule applies.
            if (password.isEmpty()) {
                this.password.setError(getString(R.string.feel_in_field));
                return;
            }

            // Registration is refused until the agreement box is ticked, and an alert is shown
            // instead of a field error.
            if (!agree_CB.isChecked()) {
                showAlert(R.string.accept_ofert);
                return;
            }

            auth.logout();

            String email = null;
            String phone = null;
            if (login.contains("@"))
                email = login;
            if (email == null)
                phone = login;
            getViewController().showWait(true);
            // An effectively final copy of phone, so the anonymous subscriber can read it; its
            // nullness decides isSms.
            final String phoneValue = phone;
            api.register(name, email, phone, password).observeOn(uiScheduler).subscribe(new FragmentSubscription<UserObject>() {
                @Override
                public void onNext(UserObject userObject) {
                    // Every successful registration goes to confirmation, by SMS exactly when a
                    // phone login was used.
                    goToConfirmation(userObject, phoneValue != null);
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e, registrationForm);
                }
            });
        }

        @OnFocusChange(R.id.et_reg_login)
        void onFocusChange(boolean focused) {
            if (focused)
                showToast(R.string.phone_snippet);
        }
    }

    /**
     * Stores the pending user id and channel under "pre_login" and "is_sms" with apply, which
     * writes asynchronously, then pushes ConfirmCodeFragment with the same id, the same channel
     * and a true flag.
     */
    private void goToConfirmation(UserObject object, boolean isSms) {
        preferences.edit().putString("pre_login", object.id).putBoolean("is_sms", isSms).apply();
        getFragmentStack().push(new ConfirmCodeFragment().set(isSms, object.id, true));
    }
}
