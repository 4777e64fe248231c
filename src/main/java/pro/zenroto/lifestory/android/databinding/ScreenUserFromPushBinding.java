/*
 * Abstract binding for the screen_user_from_push layout. It holds the views the subclass passes
 * in, three image buttons and a name TextView, plus the bound UserObject. Subclasses supply the
 * view lookup, setObject and the binding pass. The static inflate and bind methods do not build a
 * subclass themselves. They pass the layout id to DataBindingUtil or to ViewDataBinding.bind, and
 * the library decides which concrete class fits the inflated view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.UserObject;

public abstract class ScreenUserFromPushBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton bCall;
    @NonNull
    public final ImageButton bMessage;
    @NonNull
    public final ImageButton bRoute;
    @NonNull
    public final TextView tvName;
    /**
     * Written by the subclass's setObject and returned unchanged by getObject.
     */
    protected UserObject mObject;

    /**
     * The subclass passes these views from its mapped slots. localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ScreenUserFromPushBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageButton bCall, @NonNull ImageButton bMessage, @NonNull ImageButton bRoute, @NonNull TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.bCall = bCall;
        this.bMessage = bMessage;
        this.bRoute = bRoute;
        this.tvName = tvName;
    }

    /**
     * The subclass stores the object, marks itself dirty and schedules a rebind.
     */
    public abstract void setObject(@Nullable UserObject Object);

    @Nullable
    public UserObject getObject() {
        return mObject;
    }

    @NonNull
    public static ScreenUserFromPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenUserFromPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenUserFromPushBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenUserFromPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ScreenUserFromPushBinding>inflate(inflater, R.layout.screen_user_from_push, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenUserFromPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent through DataBindingUtil, so the library also chooses the
        // concrete binding here.
        return DataBindingUtil.<ScreenUserFromPushBinding>inflate(inflater, R.layout.screen_user_from_push, null, false, bindingComponent);
    }

    @NonNull
    public static ScreenUserFromPushBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Hands the view and layout id to the base class, which returns the matching binding; the
        // cast narrows it to this type.
        return (ScreenUserFromPushBinding)bind(bindingComponent, view, R.layout.screen_user_from_push);
    }
}
