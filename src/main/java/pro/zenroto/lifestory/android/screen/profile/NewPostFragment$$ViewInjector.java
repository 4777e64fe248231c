/*
 * Binds NewPostFragment's two click targets: the location row calls setLocation with the clicked
 * view, which it uses as the popup anchor, and the scroll area calls openKeyboard.
 * findRequiredView raises an error that names the bound method if either id is absent from the
 * view being searched. The debouncing listener drops a repeat click that arrives before the
 * previous one has been handled.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class NewPostFragment$$ViewInjector<T extends NewPostFragment> implements ButterKnife.Injector<T> {
    @Override 
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_post_location, "method 'setLocation'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.setLocation(
                  p0
                );
              }
            });
        view = finder.findRequiredView(source, R.id.sv_new_post, "method 'openKeyboard'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                View p0
              ) {
                target.openKeyboard(
                );
              }
            });
    }

    /**
     * Nothing to clear: inject stores no view references on the target, only listeners on the
     * views.
     */
    @Override 
    public void reset(T target) {
    }
}
