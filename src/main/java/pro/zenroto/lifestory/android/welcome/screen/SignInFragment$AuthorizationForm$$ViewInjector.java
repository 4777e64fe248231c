/*
 * Wires the sign-in page: it finds the login, password and reset-password views, stores them on an
 * AuthorizationForm, and routes focus, text and click events back to that form's methods. The four
 * social buttons and the login button get listeners but no fields, so reset clears only the three
 * stored views. Every click handler is a DebouncingOnClickListener, which ignores repeat clicks
 * that arrive together, so one tap triggers one request.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

// Injector for SignInFragment.AuthorizationForm
public class SignInFragment$AuthorizationForm$$ViewInjector<T extends SignInFragment.AuthorizationForm> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login field forwards only the focus flag and drops the View argument; the form always
    // knows which field it is reacting to.
    view = finder.findRequiredView(source, R.id.et_auth_login, "field 'login' and method 'onFocusChange'");
    target.login = (EditText) finder.castView(view, R.id.et_auth_login, "field 'login'");
    ((View) view).setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.et_auth_password, "field 'password' and method 'onPasswordChanged'");
    target.password = (EditText) finder.castView(view, R.id.et_auth_password, "field 'password'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordChanged();
      }

      // The before and after callbacks are required by TextWatcher but have no effect here.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authorize_reset_password, "field 'resetPassword' and method 'resetPassword'");
    target.resetPassword = (TextView) finder.castView(view, R.id.tv_authorize_reset_password, "field 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.resetPassword();
      }
    }
    );
    // The four social buttons share one handler and pass the clicked view along, so socialAuth
    // tells them apart by that view's tag.
    view = finder.findRequiredView(source, R.id.twitterAuth, "method 'socialAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.socialAuth(p0);
      }
    }
    );
    view = finder.findRequiredView(source, R.id.vkAuth, "method 'socialAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.socialAuth(p0);
      }
    }
    );
    view = finder.findRequiredView(source, R.id.igAuth, "method 'socialAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.socialAuth(p0);
      }
    }
    );
    view = finder.findRequiredView(source, R.id.okAuth, "method 'socialAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.socialAuth(p0);
      }
    }
    );
    // The login button has no field; its only role is to call login() on click.
    view = finder.findRequiredView(source, R.id.b_auth_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.login();
      }
    }
    );
  }

  @Override public void reset(T target) {
    target.login = null;
    target.password = null;
    target.resetPassword = null;
  }
}
