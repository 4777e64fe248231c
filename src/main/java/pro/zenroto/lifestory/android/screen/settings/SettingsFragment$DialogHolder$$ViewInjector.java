/*
 * Binds the three password fields of the change-password dialog into a
 * SettingsFragment.DialogHolder. inject finds each required view by id in the source and casts it
 * into the holder field, and reset clears them. SettingsFragment.changePassword runs it against a
 * freshly inflated dialog layout, not against the fragment's own view.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedDeclaration" })
public class SettingsFragment$DialogHolder$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.settings.SettingsFragment.DialogHolder> implements ButterKnife.Injector<T> {
  // A dialog layout missing any of these ids makes findRequiredView fail, and the message names
  // the field.
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_change_pass_old, "field 'oldPass'");
    target.oldPass = finder.castView(view, R.id.et_change_pass_old, "field 'oldPass'");
    view = finder.findRequiredView(source, R.id.et_change_pass_new, "field 'newPass'");
    target.newPass = finder.castView(view, R.id.et_change_pass_new, "field 'newPass'");
    view = finder.findRequiredView(source, R.id.et_change_pass_repeat, "field 'repeatPass'");
    target.repeatPass = finder.castView(view, R.id.et_change_pass_repeat, "field 'repeatPass'");
  }

  @Override public void reset(T target) {
    target.oldPass = null;
    target.newPass = null;
    target.repeatPass = null;
  }
}
