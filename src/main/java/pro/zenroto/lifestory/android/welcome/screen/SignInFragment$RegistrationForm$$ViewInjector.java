/*
 * Wires the registration page: it binds the name, login, password and agreement views onto a
 * RegistrationForm, forwards focus changes on the login field, and sends register-button clicks to
 * register(). Every lookup is required, so inject fails if the page layout lacks any of these ids.
 * reset clears the four stored views, and the register button's listener is left in place.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

// Injector for SignInFragment.RegistrationForm
public class SignInFragment$RegistrationForm$$ViewInjector<T extends SignInFragment.RegistrationForm> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reg_name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.et_reg_name, "field 'name'");
    // Besides the button, this is the only view with a listener; its focus flag goes to
    // onFocusChange so the form can show a hint when the field gains focus.
    view = finder.findRequiredView(source, R.id.et_reg_login, "field 'login' and method 'onFocusChange'");
    target.login = (EditText) finder.castView(view, R.id.et_reg_login, "field 'login'");
    ((View) view).setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_reg_password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.et_reg_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.cb_reg_agree, "field 'agree_CB'");
    target.agree_CB = (CheckBox) finder.castView(view, R.id.cb_reg_agree, "field 'agree_CB'");
    // Debounced so that taps arriving together call register() once rather than sending two
    // registration requests.
    view = finder.findRequiredView(source, R.id.b_reg_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.register();
      }
    }
    );
  }

  @Override public void reset(T target) {
    target.name = null;
    target.login = null;
    target.password = null;
    target.agree_CB = null;
  }
}
