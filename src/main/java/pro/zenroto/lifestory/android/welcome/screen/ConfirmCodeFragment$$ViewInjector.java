/*
 * Binds ConfirmCodeFragment to its inflated views by ID. It fills the two message TextViews and
 * the code EditText, and routes clicks on the OK view to confirm(). findRequiredView fails when an
 * ID is absent from the source, so the layout must contain all four IDs.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class ConfirmCodeFragment$$ViewInjector<T extends ConfirmCodeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm_code_message, "field 'messageTop_TV'");
    target.messageTop_TV = finder.castView(view, R.id.tv_confirm_code_message, "field 'messageTop_TV'");
    view = finder.findRequiredView(source, R.id.tv_confirm_code_message_2, "field 'messageBottom_TV'");
    target.messageBottom_TV = finder.castView(view, R.id.tv_confirm_code_message_2, "field 'messageBottom_TV'");
    view = finder.findRequiredView(source, R.id.et_confirm_code_code, "field 'code_ET'");
    target.code_ET = finder.castView(view, R.id.et_confirm_code_code, "field 'code_ET'");
    view = finder.findRequiredView(source, R.id.tv_confirm_code_ok, "method 'confirm'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap does not send two
    // confirm requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.confirm();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener stays on the view until that view is
   * discarded.
   */
  @Override public void reset(T target) {
    target.messageTop_TV = null;
    target.messageBottom_TV = null;
    target.code_ET = null;
  }
}
