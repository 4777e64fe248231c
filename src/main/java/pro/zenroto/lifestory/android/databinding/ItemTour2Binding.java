/*
 * Abstract binding type for the item_tour_2 layout that exposes its background ImageView. The
 * constructor only stores the view it is given. Creation goes through the static inflate and bind
 * methods: they supply DataBindingUtil's default component when none is passed, hand the
 * item_tour_2 layout id to DataBindingUtil.inflate or ViewDataBinding.bind, and cast the result.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.ViewDataBinding;

import pro.zenroto.lifestory.android.R;

public abstract class ItemTour2Binding extends ViewDataBinding  {

    // views
    public final android.widget.ImageView ivBackground;

    /**
     * localFieldCount passes straight to ViewDataBinding, and the ImageView arrives already
     * resolved from the layout.
     */
    protected ItemTour2Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.widget.ImageView IvBackground
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = IvBackground;
    }
            public static ItemTour2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
                return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
            }
    public static ItemTour2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

            public static ItemTour2Binding bind(android.view.View view) {
                return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
            }

    public static ItemTour2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTour2Binding>inflate(inflater,
                R.layout.item_tour_2, root, attachToRoot, bindingComponent);
    }
    public static ItemTour2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and with attachToRoot false, so the returned root is not added
        // to any ViewGroup.
        return ItemTour2Binding.inflate(inflater, null, false, bindingComponent);
    }
    public static ItemTour2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The cast requires that the binding produced for item_tour_2 is an ItemTour2Binding;
        // otherwise it throws ClassCastException.
        return (ItemTour2Binding)bind(bindingComponent, view, R.layout.item_tour_2);
    }

}
