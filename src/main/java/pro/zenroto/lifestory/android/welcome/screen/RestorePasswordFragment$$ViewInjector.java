/*
 * Binds RestorePasswordFragment's login EditText by ID and sends clicks on the send button to
 * send(), with debouncing. reset clears the field reference only, and the listener stays on the
 * view.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class RestorePasswordFragment$$ViewInjector<T extends RestorePasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_restore_password, "field 'login_ET'");
    target.login_ET = finder.castView(view, R.id.et_restore_password, "field 'login_ET'");
    view = finder.findRequiredView(source, R.id.b_restore_send, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.send();
      }
    });
  }

  @Override public void reset(T target) {
    target.login_ET = null;
  }
}
