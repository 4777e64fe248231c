/*
 * Abstract binding type for the item_tour_3 layout that exposes its two buttons and its background
 * ImageView. The constructor only stores the three views it is given. Creation goes through the
 * static inflate and bind methods: they supply DataBindingUtil's default component when none is
 * passed, hand the item_tour_3 layout id to DataBindingUtil.inflate or ViewDataBinding.bind, and
 * cast the result.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.ViewDataBinding;

import pro.zenroto.lifestory.android.R;

public abstract class ItemTour3Binding extends ViewDataBinding  {

    // views
    public final android.widget.Button bFb;
    public final android.widget.Button bOthers;
    public final android.widget.ImageView ivBackground;

    /**
     * localFieldCount passes straight to ViewDataBinding, and the three views arrive already
     * resolved from the layout in this parameter order.
     */
    protected ItemTour3Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount
        , android.widget.Button BFb
        , android.widget.Button BOthers
        , android.widget.ImageView IvBackground
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bFb = BFb;
        this.bOthers = BOthers;
        this.ivBackground = IvBackground;
    }
            public static ItemTour3Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
                return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
            }
    public static ItemTour3Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

            public static ItemTour3Binding bind(android.view.View view) {
                return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
            }

    public static ItemTour3Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemTour3Binding>inflate(inflater,
                R.layout.item_tour_3, root, attachToRoot, bindingComponent);
    }
    public static ItemTour3Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and with attachToRoot false, so the returned root is not added
        // to any ViewGroup.
        return ItemTour3Binding.inflate(inflater, null, false, bindingComponent);
    }
    public static ItemTour3Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The cast requires that the binding produced for item_tour_3 is an ItemTour3Binding;
        // otherwise it throws ClassCastException.
        return (ItemTour3Binding)bind(bindingComponent, view, R.layout.item_tour_3);
    }

}
