/*
 * Screen where the user types a code sent by SMS or email. The arguments stored by set() decide
 * the message texts and which server call confirm() makes. On the registration path, a confirmed
 * code logs the returned user in. Otherwise the code confirms a phone or email on the current
 * account, then the profile reloads and the screen pops. set() must run before the fragment is
 * shown, because onViewCreated reads the arguments without a null check.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

public class ConfirmCodeFragment extends BaseFragment {

    @InjectView(R.id.tv_confirm_code_message)
    TextView messageTop_TV;

    @InjectView(R.id.tv_confirm_code_message_2)
    TextView messageBottom_TV;

    @InjectView(R.id.et_confirm_code_code)
    EditText code_ET;

    @Inject
    ServerApi api;

    @Inject
    Analitics analitics;

    /**
     * Filled from the arguments in onViewCreated, and confirm() branches on both flags.
     */
    private boolean isSms, isRegister;

    /**
     * Keeping the values in the arguments Bundle lets them survive fragment recreation. Returning
     * this allows chaining at creation time. The id is only read on the registration path.
     */
    public ConfirmCodeFragment set(boolean isSms, String id, boolean isRegister) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_sms", isSms);
        bundle.putString("id", id);
        bundle.putBoolean("is_register", isRegister);
        setArguments(bundle);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_confirm_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing is_sms key defaults to the SMS wording, and a missing is_register key defaults
        // to false.
        isSms = getArguments().getBoolean("is_sms", true);
        isRegister = getArguments().getBoolean("is_register");

        // The SMS case keeps the layout's texts. The email case replaces the top message, blanks
        // the bottom one and swaps the hint.
        if (!isSms) {
            messageTop_TV.setText(R.string.confirm_email_cod_message);
            messageBottom_TV.setText("");
            code_ET.setHint(R.string.code_from_email);
        }
    }

    @OnClick(R.id.tv_confirm_code_ok)
    void confirm() {
        String code = code_ET.getText().toString();

        // The code is not trimmed, so an input of only spaces passes this check and is sent.
        if (code.isEmpty()) {
            code_ET.setError(getString(R.string.feel_in_field));
        } else if (isRegister) {
            // The registration path confirms against the id passed to set(). On success it records
            // the registration analytics event, then logs the returned user in.
            api.confirmCode(getArguments().getString("id"), code)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<UserObject>() {
                        @Override
                        public void onNext(UserObject object) {
                            analitics.sendEvent(Analitics.TypeMetrics.regPhoneEmail);
                            user.login(object);
                        }
                    });
        } else {
            // For example, isSms true sends "phone" with the current user's id, so the server
            // confirms the phone on that account.
            String type = isSms ? "phone" : "email";
            api.confirmEmailOrPhone(type, user.getId(), code)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<Object>() {
                        @Override
                        public void onNext(Object ok) {
                            user.reloadProfile();
                            // Runs only after the server accepts the code, so a failed
                            // confirmation leaves the user on this screen.
                            getFragmentStack().pop();
                        }
                    });
        }
    }
}
