/*
 * Two hooks that receive a row's data binding: onCreate for setup, and onBind together with the
 * row position.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.databinding.ViewDataBinding;

public interface DataBindingAdapter<BindingType extends ViewDataBinding> {
    void onCreate(BindingType binding);

    void onBind(BindingType binding, int position);
}
