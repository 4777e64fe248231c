/*
 * Wires clicks on the private-settings screen to its fragment. inject looks up ten views by id in
 * source through the ButterKnife Finder and attaches a DebouncingOnClickListener to each. Every
 * lookup is marked required, so a view missing from the layout fails the lookup, and the quoted
 * method description appears in the failure. Nine rows call showPrivateSettings with the clicked
 * view, so that method tells them apart by id. The searchable row calls clickSearchable with no
 * argument. Nothing is stored on the target, which is why reset is empty.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class PrivateSettingsFragment$$ViewInjector<T extends PrivateSettingsFragment> implements ButterKnife.Injector<T> {

  @SuppressWarnings("unchecked")
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup, because after each assignment only the listener
    // matters and the view itself keeps it.
    view = (View) finder.findRequiredView(source, R.id.lv_ps_position, "method 'showPrivateSettings'");
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // its posted re-enable runs, so a double tap pushes one selection screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_profile, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_events, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_presents, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_posts, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_message, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_invites, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_ps_friends, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    // The calls row uses an ll_ id rather than lv_, matching the id listed in the fragment's
    // OnClick annotation.
    view = (View) finder.findRequiredView(source, R.id.ll_ps_calls, "method 'showPrivateSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.showPrivateSettings(p0);
      }
    });
    // Unlike the rows above, the searchable row passes no view, since clickSearchable toggles one
    // fixed setting.
    view = (View) finder.findRequiredView(source, R.id.lv_ps_searchable, "method 'clickSearchable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.clickSearchable();
      }
    });
  }

  public void reset(T target) {
  }
}
