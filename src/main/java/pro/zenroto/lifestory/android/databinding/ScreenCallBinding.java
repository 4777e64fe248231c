/*
 * Connects the screen_call layout to a CallingState and the callee, a TinyUserObject. The bind and
 * inflate entry points validate or create the view tree, and the constructor takes the views from
 * the mapped array. setState sets dirty bit 0x1 and setCallee sets 0x2; invalidateAll sets 0x4,
 * which covers both. executeBindings clears the bits under the lock and then refreshes the avatar
 * and name, the state-driven visibilities and the state label, each only when its bit is set.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.calling.CallingState;

public class ScreenCallBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_message, 8);
        ScreenCallBinding.sViewsWithIds.put(R.id.b_cancel, 9);
        ScreenCallBinding.sViewsWithIds.put(R.id.iv_call, 10);
    }

    public final ImageButton bCancel;
    public final ImageButton bMessage;
    private TinyUserObject mCallee;
    /**
     * Pending-change bits, locked on this: 0x1 state, 0x2 callee, 0x4 full refresh.
     */
    private long mDirtyFlags;
    private CallingState mState;
    public final ImageButton ivCall;
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView2;
    private final FrameLayout mboundView5;
    private final View mboundView6;
    private final FrameLayout mboundView7;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final TextView tvType;

    public ScreenCallBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eleven slots hold the root at 0, the bound views at 1 to 7 and the buttons found by id
        // at 8 to 10.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, ScreenCallBinding.sIncludes, ScreenCallBinding.sViewsWithIds);
        this.bCancel = (ImageButton) bindings[9];
        this.bMessage = (ImageButton) bindings[8];
        this.ivCall = (ImageButton) bindings[10];
        (this.mboundView0 = (LinearLayout) bindings[0]).setTag((Object) null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag((Object) null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag((Object) null);
        this.tvType = (TextView) bindings[4];
        this.tvType.setTag((Object) null);
        this.setRootTag(root);
        // Overwrites the -1 start value with the full-refresh bit and schedules the first pass, so
        // every bound view is set once.
        this.invalidateAll();
    }

    public static ScreenCallBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenCallBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout, or with no tag, is rejected with a RuntimeException
        // naming the tag found.
        if ("layout/screen_call_0".equals(view.getTag())) {
            return new ScreenCallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ScreenCallBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenCallBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_call, (ViewGroup) null, false), bindingComponent);
    }

    public static ScreenCallBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenCallBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (ScreenCallBinding) DataBindingUtil.inflate(inflater, R.layout.screen_call, root, attachToRoot, bindingComponent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone satisfies both the 0x5 and 0x6 masks, so earlier bits need not be
            // kept.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock before the fields are read, so a setter
            // called mid-pass sets its bit again rather than losing its update.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CallingState mState = this.mState;
        final TinyUserObject mCallee = this.mCallee;
        boolean notEnded = false;
        boolean incoming = false;
        int stateText = 0;
        String name = null;
        String avatar = null;
        if ((0x5L & mDirtyFlags) != 0x0L) {
            // With a null state, notEnded is true and incoming is false, so the view behind
            // notEnded stays shown and the three incoming-only views are hidden.
            notEnded = mState != CallingState.ENDED;
            incoming = mState == CallingState.INCOMING;
            if (mState != null) {
                // stateText is the value later passed to TextView.setText(int), so the enum
                // carries it as a resource id. It stays 0 when the state is null.
                stateText = mState.stateText;
            }
        }
        // A null callee leaves both name and avatar null; they are passed on that way below.
        if ((0x6L & mDirtyFlags) != 0x0L && mCallee != null) {
            name = mCallee.name;
            avatar = mCallee.avatar;
        }
        if ((0x6L & mDirtyFlags) != 0x0L) {
            // The circular placeholder drawable is resolved from resources on every callee refresh
            // and handed to BindingHelper together with the avatar value.
            BindingHelper.loadImage(this.ivAvatar, avatar, this.getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
            TextViewBindingAdapter.setText(this.tvName, name);
        }
        if ((0x5L & mDirtyFlags) != 0x0L) {
            // For INCOMING, all four views are shown. For ENDED, all four are hidden, because
            // ENDED also fails the incoming test.
            BindingHelper.setVisibility((View) this.mboundView2, incoming);
            BindingHelper.setVisibility((View) this.mboundView5, notEnded);
            BindingHelper.setVisibility(this.mboundView6, incoming);
            BindingHelper.setVisibility((View) this.mboundView7, incoming);
            this.tvType.setText(stateText);
        }
    }

    public TinyUserObject getCallee() {
        return this.mCallee;
    }

    public CallingState getState() {
        return this.mState;
    }

    public void setCallee(final TinyUserObject mCallee) {
        this.mCallee = mCallee;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Informs registered property callbacks before scheduling the pass; the id matches the one
        // setVariable routes to setCallee.
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setState(final CallingState mState) {
        this.mState = mState;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only the state and callee ids are accepted; any other id returns false, and a value of
        // the wrong type throws ClassCastException.
        boolean b = true;
        switch (n) {
            default: {
                b = false;
                break;
            }
            case 66: {
                this.setState((CallingState) o);
                break;
            }
            case 9: {
                this.setCallee((TinyUserObject) o);
                break;
            }
        }
        return b;
    }
}
