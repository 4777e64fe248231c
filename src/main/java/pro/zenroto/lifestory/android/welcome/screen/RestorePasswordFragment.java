/*
 * Lets the user request a password reset by typing either an email or a phone. send() picks the
 * kind from the input, calls resetPassword with exactly one non-null value, and on success shows a
 * toast naming where to look and pops the screen.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.ensuring.FormField;
import pro.zenroto.lifestory.android.network.ServerApi;

public class RestorePasswordFragment extends BaseFragment {

    @FormField({"email", "phone"})
    @InjectView(R.id.et_restore_password)
    EditText login_ET;

    @Inject
    ServerApi api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_restore_password, container, false);
    }

    @OnClick(R.id.b_restore_send)
    void send() {
        // Trimming means input of only spaces is treated as empty and rejected.
        final String login = login_ET.getText().toString().trim();
        String email = null, phone = null;

        if (login.isEmpty()) {
            login_ET.setError(getString(R.string.feel_in_field));
        } else {
            if (login.contains("@")) email = login;
            if (email == null) phone = login;

            // Shown before the request. onNext hides it, and errors go to handleError.
            getViewController().showWait(true);

            // The anonymous subscriber can only capture an effectively final variable, and phone
            // is reassigned above.
            final String phoneCopy = phone;

            api.resetPassword(email, phone)
                    .observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<Object>() {
                        @Override
                        public void onNext(Object ok) {
                            getViewController().showWait(false);
                            // A null phoneCopy means the email path was taken, so the toast points
                            // to email, otherwise to the phone.
                            showToast(phoneCopy == null ? R.string.check_email : R.string.check_phone);
                            getFragmentStack().pop();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Passes this fragment along with the error to the shared handler.
                            handleError(e, RestorePasswordFragment.this);
                        }
                    });
        }
    }
}
