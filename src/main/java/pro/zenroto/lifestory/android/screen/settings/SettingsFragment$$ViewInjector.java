/*
 * Binds the settings screen's views and click handlers onto a SettingsFragment. inject looks up
 * each required view by id in the given source, casts it into the matching target field, and
 * attaches click listeners that call the target's handler methods. reset clears the same fields so
 * the fragment drops its view references. target is final in inject because the anonymous
 * listeners capture it and call it on later clicks.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings({ "unchecked", "UnusedDeclaration" })
public class SettingsFragment$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.settings.SettingsFragment> implements ButterKnife.Injector<T> {
  // Every lookup uses findRequiredView, so a layout without one of these ids fails here, and the
  // error uses the description string naming the field or method. The single local view is reused
  // for each lookup in turn.
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_settings_base, "field 'base_SV'");
    target.base_SV = finder.castView(view, R.id.sv_settings_base, "field 'base_SV'");
    view = finder.findRequiredView(source, R.id.tv_settings_email_label, "field 'emailLabel_TV'");
    target.emailLabel_TV = finder.castView(view, R.id.tv_settings_email_label, "field 'emailLabel_TV'");
    view = finder.findRequiredView(source, R.id.tv_settings_email, "field 'email_TV'");
    target.email_TV = finder.castView(view, R.id.tv_settings_email, "field 'email_TV'");
    view = finder.findRequiredView(source, R.id.tv_settings_phone_label, "field 'phoneLabel_TV'");
    target.phoneLabel_TV = finder.castView(view, R.id.tv_settings_phone_label, "field 'phoneLabel_TV'");
    view = finder.findRequiredView(source, R.id.tv_settings_phone, "field 'phone_TV'");
    target.phone_TV = finder.castView(view, R.id.tv_settings_phone, "field 'phone_TV'");
    // This view backs both a field and a click method, so one lookup serves both and its
    // description names both.
    view = finder.findRequiredView(source, R.id.tv_settings_change_password, "field 'changePassword_TV' and method 'changePassword'");
    target.changePassword_TV = finder.castView(view, R.id.tv_settings_change_password, "field 'changePassword_TV'");
    // Butter Knife's DebouncingOnClickListener collapses rapid repeated clicks, so a double tap
    // does not open two change-password dialogs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changePassword();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_settings_non_blocked, "field 'nonBlocked_LL'");
    target.nonBlocked_LL = finder.castView(view, R.id.ll_settings_non_blocked, "field 'nonBlocked_LL'");
    // The logout entry has only a method binding, so nothing is stored on the target and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_settinds_logout, "method 'logout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.logout();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_delete_profile, "method 'deleteProfile'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.deleteProfile();
        }
      });
    // The email and phone rows both route to changeEmailOrPhone and pass the clicked view p0,
    // which the fragment compares by id to tell the two apart.
    view = finder.findRequiredView(source, R.id.ll_settings_email, "method 'changeEmailOrPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeEmailOrPhone(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_settings_phone, "method 'changeEmailOrPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeEmailOrPhone(p0);
        }
      });
    // This view also gets a click listener here and is looked up again below as the first element
    // of logViews.
    view = finder.findRequiredView(source, R.id.tv_settings_location_log, "method 'showLocationLog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showLocationLog();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_websocket_log, "method 'showWebSocketLog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showWebSocketLog();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_webrtc_log, "method 'showWebRTCLog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showWebRTCLog();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settinds_private, "method 'showPrivateSettings'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showPrivateSettings();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_black_list, "method 'goToBlackList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goToBlackList();
        }
      });
    // The array is filled from three more lookups of ids already bound to listeners above, in the
    // same order as the @InjectViews list on the field: location, websocket, webrtc.
    target.logViews = ButterKnife.Finder.arrayOf(
        finder.findRequiredView(source, R.id.tv_settings_location_log, "field 'logViews'"),
        finder.findRequiredView(source, R.id.tv_settings_websocket_log, "field 'logViews'"),
        finder.findRequiredView(source, R.id.tv_settings_webrtc_log, "field 'logViews'")
    );
  }

  // Only fields are cleared. The click listeners set in inject stay on the views, and method-only
  // bindings have no field to reset.
  @Override public void reset(T target) {
    target.base_SV = null;
    target.emailLabel_TV = null;
    target.email_TV = null;
    target.phoneLabel_TV = null;
    target.phone_TV = null;
    target.changePassword_TV = null;
    target.nonBlocked_LL = null;
    target.logViews = null;
  }
}
