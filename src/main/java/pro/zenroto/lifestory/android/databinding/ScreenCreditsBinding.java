/*
 * Binds the credits layout's views to fields and keeps one string variable, avatar, which it
 * pushes into the avatar image. The constructor maps the inflated view tree into a five-slot
 * array, takes each view from its slot and then calls invalidateAll, so a first bind is scheduled.
 * setAvatar, or setVariable with id 7, sets a dirty bit and requests a rebind. executeBindings
 * reads and clears the bits under the object lock, then calls BindingHelper.loadImage when the
 * avatar or invalidation bit is set. The bind overloads check the root's tag before constructing.
 */
package pro.zenroto.lifestory.android.databinding;

import android.view.View;

import pro.zenroto.lifestory.android.R;

public class ScreenCreditsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings. Slots 0 and 1 have no entry here, but the
     * constructor still reads the root layout and avatar image from them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stl_credits, 2);
        sViewsWithIds.put(R.id.tv_credits, 3);
        sViewsWithIds.put(R.id.vp_credits, 4);
    }
    // views
    private final android.widget.LinearLayout boundLayout;
    public final pro.zenroto.lifestory.android.view.SlidingTabLayout stlCredits;
    public final android.widget.TextView tvCredits;
    private final android.widget.ImageView avatarImage;
    public final android.support.v4.view.ViewPager vpCredits;
    // variables
    private java.lang.String avatar;
    // dirty flag
    private  long dirtyFlags = -1L;

    public ScreenCreditsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 5 covers indexes 0 to 4, and 4 is the highest slot listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.boundLayout = (android.widget.LinearLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.stlCredits = (pro.zenroto.lifestory.android.view.SlidingTabLayout) bindings[2];
        this.tvCredits = (android.widget.TextView) bindings[3];
        this.vpCredits = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits with 0x2, which still
                // passes the 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 7 is avatar, the same id setAvatar passes to notifyPropertyChanged. Any other id
            // returns false and changes nothing, and a non-String value throws ClassCastException.
            if (7 == variableId) {
                setAvatar((java.lang.String) variable);
                variableSet= true;
            }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setAvatar(java.lang.String Avatar) {
        this.avatar = Avatar;
        synchronized(this) {
            // ORing keeps bits already pending, for example 0x2 | 0x1 = 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public java.lang.String getAvatar() {
        return avatar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock. A setAvatar that arrives during
        // the bind then sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String avatar = this.avatar;
        // The mask 0x3 covers both bits. After construction the flags hold 0x2, which passes, so
        // the placeholder or avatar is loaded on the first pass even if avatar is still null.
        if ((dirtyFlags & 0x3L) != 0) {
                pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.avatarImage, avatar, getDrawableFromResource(this.avatarImage, R.drawable.avatar_placeholder));
        }
    }

    public static ScreenCreditsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCreditsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScreenCreditsBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.screen_credits, root, attachToRoot, bindingComponent);
    }
    public static ScreenCreditsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCreditsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This overload inflates without a parent and then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.screen_credits, null, false), bindingComponent);
    }
    public static ScreenCreditsBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenCreditsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/screen_credits_0", including a null tag, throws instead
        // of being mapped.
        if (!"layout/screen_credits_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenCreditsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): avatar
        flag 1 (0x2L): null
    flag mapping end*/
}
