/*
 * Shows and edits the signed-in user's account settings. When the view is created, the fragment
 * subscribes to profile updates, and setUser refreshes the labels. setUser also stores state on
 * view tags that the click handlers read later: the password tag decides whether the
 * change-password dialog opens and whether it asks for the old password, and the email and phone
 * tags prefill the edit dialogs. Tapping a row opens a dialog that calls ServerApi. On success the
 * handler reloads the profile, logs the user out, or pushes a confirm-code screen. Other rows push
 * the log, privacy or block-list screens.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment;

import retrofit.RetrofitError;

public class SettingsFragment extends BaseFragment {

    /**
     * A new holder is made for each change-password dialog and filled by ButterKnife.inject
     * against that dialog's layout. Its fields are package-private so the generated injector can
     * assign them.
     */
    static class DialogHolder {
        @InjectView(R.id.et_change_pass_old)
        EditText oldPass;
        @InjectView(R.id.et_change_pass_new)
        EditText newPass;
        @InjectView(R.id.et_change_pass_repeat)
        EditText repeatPass;
    }

    @Inject
    ServerApi api;
    @Inject
    SharedPreferences preferences;

    @InjectView(R.id.sv_settings_base)
    ScrollView base_SV;
    @InjectView(R.id.tv_settings_email_label)
    TextView emailLabel_TV;
    @InjectView(R.id.tv_settings_email)
    TextView email_TV;
    @InjectView(R.id.tv_settings_phone_label)
    TextView phoneLabel_TV;
    @InjectView(R.id.tv_settings_phone)
    TextView phone_TV;
    @InjectView(R.id.tv_settings_change_password)
    TextView changePassword_TV;
    @InjectView(R.id.ll_settings_non_blocked)
    LinearLayout nonBlocked_LL;
    /**
     * All three entries are hidden in onViewCreated but keep their click bindings.
     */
    @InjectViews({R.id.tv_settings_location_log, R.id.tv_settings_websocket_log, R.id.tv_settings_webrtc_log})
    View[] logViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleId = R.string.t_settings;
        return inflater.inflate(R.layout.screen_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleId = R.string.t_settings;
        savable.put("sv", base_SV);

        // Each profile emission runs setUser again, so the labels and tags follow the latest
        // profile.
        user.observeProfile()
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<UserObject>() {
                    @Override
                    public void onNext(UserObject object) {
                        setUser(object);
                        // Opens the dialog automatically only when the password is temporary, the
                        // password tag has been set by setUser just above, and the one-shot
                        // preference "request_change_password" (true by default) is still true.
                        // setUser must run first because changePassword returns early on a null
                        // tag.
                        if (user.get().isPasswordTemporary && changePassword_TV.getTag() != null
                                && preferences.getBoolean("request_change_password", true)) {
                            changePassword();
                            // Clearing the flag stops later profile emissions or later visits from
                            // opening the dialog again.
                            preferences.edit().putBoolean("request_change_password", false).apply();
                        }
                    }
                });

        // Hides the location, websocket and webrtc log entries.
        for (View logView : logViews) {
            logView.setVisibility(View.GONE);
        }
    }

    /**
     * For a blocked user, the whole non-blocked block is hidden and none of the labels or tags are
     * touched.
     */
    private void setUser(UserObject userObject) {
        if (userObject.blocked()) {
            nonBlocked_LL.setVisibility(View.GONE);
        } else {
            nonBlocked_LL.setVisibility(View.VISIBLE);
            // If a phone number exists, it becomes both the shown text and the tag that
            // changeEmailOrPhone uses to prefill the edit field. If not, "add" is shown and the
            // tag is not written.
            if (userObject.phone != null) {
                phoneLabel_TV.setText(R.string.change_phone);
                phone_TV.setText(userObject.phone);
                phone_TV.setTag(userObject.phone);
            } else {
                phoneLabel_TV.setText(R.string.phone);
                phone_TV.setText(R.string.add);
            }

            // The email row follows the same rule as the phone row, with the tag later read by
            // changeEmailOrPhone.
            if (userObject.email != null) {
                emailLabel_TV.setText(R.string.change_email);
                email_TV.setText(userObject.email);
                email_TV.setTag(userObject.email);
            } else {
                emailLabel_TV.setText(R.string.email);
                email_TV.setText(R.string.add);
            }

            // hasPassword is a nullable Boolean; null leaves the password tag unset, so
            // changePassword() does nothing while the password state is unknown.
            if (userObject.hasPassword == null) {
                // This toast shows on each profile emission that arrives with a null hasPassword.
                String message = getString(R.string.server_error) + "\n" + getString(R.string.password_change_disabled);
                showToast(message);
            } else if (userObject.hasPassword) {
                changePassword_TV.setText(R.string.change_password);
                // A TRUE tag means a password exists, so the dialog asks for the old one.
                changePassword_TV.setTag(Boolean.TRUE);
            } else {
                changePassword_TV.setText(R.string.set_password);
                // A FALSE tag means no password is set yet, so changePassword hides the
                // old-password field and labels the action "set password".
                changePassword_TV.setTag(Boolean.FALSE);
            }
        }
    }

    @OnClick(R.id.tv_settings_change_password)
    void changePassword() {
        // Returns without a dialog while setUser has not stored the password state.
        if (changePassword_TV.getTag() == null) return;
        final View fieldsView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_password, null);
        final DialogHolder holder = new DialogHolder();
        ButterKnife.inject(holder, fieldsView);
        // The tag is always a Boolean written by setUser. FALSE hides the old-password field.
        if (!((Boolean) changePassword_TV.getTag())) {
            holder.oldPass.setVisibility(View.GONE);
        }
        // The save button gets a null listener here. Validation and the request run in the
        // callback passed to CustomDialogBuilder.create, and that callback dismisses the dialog
        // itself only on success.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.change_password)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.save), null);
        CustomDialogBuilder.create(builder, fieldsView, new CustomDialogBuilder.OnClickListener() {
            @Override
            public void onClick(final Dialog dialog) {
                String newPassword = holder.newPass.getText().toString();
                // On a mismatch, focus and an error go to the repeat field and no request is sent.
                // Two empty fields are equal and pass this check.
                if (!newPassword.equals(holder.repeatPass.getText().toString())) {
                    holder.repeatPass.requestFocus();
                    holder.repeatPass.setError(getString(R.string.passwords_not_equals));
                    return;
                }
                String oldPassword = holder.oldPass.getText().toString();
                // An empty old password, which is always the case when that field is hidden, is
                // sent to the server as null.
                if (oldPassword.isEmpty()) oldPassword = null;
                // The wait indicator is turned off in onNext below.
                getViewController().showWait(true);
                api.changePassword(oldPassword, newPassword)
                        .observeOn(uiScheduler)
                        .subscribe(new ViewSubscription<Object>() {
                            @Override
                            public void onNext(Object object) {
                                getViewController().showWait(false);
                                // Dismisses only if the dialog is still showing when the response
                                // arrives.
                                if (dialog.isShowing()) dialog.dismiss();
                                showToast(R.string.password_changed);
                                user.reloadProfile();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Retrofit errors are passed to handleError with the dialog's
                                // field view. Any other error is only logged through Easy.logE.
                                if (e instanceof RetrofitError) {
                                    handleError(e, fieldsView);
                                } else {
                                    Easy.logE(e);
                                }
                            }
                        });
            }
        }).show();
    }

    @OnClick(R.id.tv_settinds_logout)
    void logout() {
        // A null view and listener are passed, so only the builder's own buttons act. Choosing yes
        // logs the user out.
        CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.do_exit))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        user.logout();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null), null, null)
                .show();
    }

    @OnClick(R.id.tv_settings_delete_profile)
    void deleteProfile() {
        CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
                .setMessage(R.string.delete_profile_question)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The profile is deleted only after the user confirms, and the user is
                        // logged out only after the server reports success.
                        api.deleteMyProfile()
                                .observeOn(uiScheduler)
                                .subscribe(new FragmentSubscription<Object>() {
                                    @Override
                                    public void onNext(Object object) {
                                        user.logout();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, null), null, null)
                .show();
    }

    @OnClick({R.id.ll_settings_email, R.id.ll_settings_phone})
    void changeEmailOrPhone(View caller) {
        // The clicked row's id picks the mode. For example, a tap on ll_settings_phone gives
        // false: tag "phone", phone prefill, a length limit, phone input, the new_phone title and
        // api.changePhone.
        final boolean emailChange = caller.getId() == R.id.ll_settings_email;

        final EditText field = new EditText(getActivity());
        field.setRawInputType(InputType.TYPE_CLASS_TEXT);
        field.setTag(emailChange ? "email" : "phone");
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String text;
        if (emailChange) {
            // Prefills with the stored email tag, which is null when no email was set.
            field.setText((String) email_TV.getTag());
        } else {
            text = (String) phone_TV.getTag();
            // Without a stored phone, the field starts with "+7".
            if (text == null) text = "+7";
            field.setText(text);
            InputFilter[] fArray = new InputFilter[1];
            // The single-element array replaces any filters on the field and caps input at the
            // max_phone_length resource.
            fArray[0] = new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_phone_length));
            field.setFilters(fArray);
        }
        field.setSingleLine();
        // This replaces the TYPE_CLASS_TEXT raw input type set above.
        field.setRawInputType(emailChange ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                : InputType.TYPE_CLASS_PHONE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.proceed, null);
        builder.setTitle(emailChange ? R.string.new_email : R.string.new_phone);
        CustomDialogBuilder.create(builder, field, new CustomDialogBuilder.OnClickListener() {
            @Override
            public void onClick(final Dialog dialog) {
                // The value is trimmed before being sent, and the call is changeEmail or
                // changePhone depending on the mode.
                getViewController().showWait(true);
                final String value = field.getText().toString().trim();
                (emailChange ? api.changeEmail(value) : api.changePhone(value))
                        .observeOn(uiScheduler)
                        .subscribe(new ViewSubscription<Object>() {
                            @Override
                            public void onNext(Object object) {
                                getViewController().showWait(false);
                                dialog.dismiss();
                                // The first argument is true for a phone change and false for an
                                // email change.
                                getFragmentStack().push(new ConfirmCodeFragment()
                                        .set(!emailChange, user.getId(), false));
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every error, Retrofit or not, goes to handleError with the input
                                // field.
                                handleError(e, field);
                            }
                        });
            }
        }).show();
    }

    /**
     * Each log handler pushes a LogFragment keyed by a tag string. These entries are hidden in
     * onViewCreated, so the handlers run only once the views are made visible.
     */
    @OnClick(R.id.tv_settings_location_log)
    void showLocationLog() {
        getFragmentStack().push(new LogFragment().setTag("location"));
    }

    @OnClick(R.id.tv_settings_websocket_log)
    void showWebSocketLog() {
        getFragmentStack().push(new LogFragment().setTag("wsh"));
    }

    @OnClick(R.id.tv_settings_webrtc_log)
    void showWebRTCLog() {
        getFragmentStack().push(new LogFragment().setTag("webRTC"));
    }

    @OnClick(R.id.tv_settinds_private)
    void showPrivateSettings() {
        getFragmentStack().push(new PrivateSettingsFragment());
    }

    @OnClick(R.id.tv_settings_black_list)
    void goToBlackList() {
        getFragmentStack().push(new BlackListFragment());
    }
}
