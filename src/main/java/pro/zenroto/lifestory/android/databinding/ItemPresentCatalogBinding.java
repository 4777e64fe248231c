/*
 * Binds a ShortEvent to a catalog row showing an image, a name, a price and a likes counter.
 * setPresent stores the value and sets dirty bit 0x1, and invalidateAll sets 0x2. Once either bit
 * is set, executeBindings derives display values from the stored object. The likes number becomes
 * text, the like state picks one of two backgrounds, and the price both fills a label and decides
 * whether that label is visible. Instances come from the static inflate and bind methods, and bind
 * requires this layout's root tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.ShortEvent;

public class ItemPresentCatalogBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // No views are found by id alone, so every view is reached through its binding tag and has
        // that tag reset in the constructor.
        viewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView counterLikes;
    @NonNull
    public final android.widget.ImageView ivEvent;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView textView21;
    @NonNull
    public final android.widget.TextView tvName;
    // variables
    @Nullable
    private ShortEvent mPresent;
    // dirty bits: one per variable, the highest one forces a full rebind
    private long mDirtyFlags = -1L;

    public ItemPresentCatalogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, image 1, name 2, price 3 and likes counter 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.counterLikes = (android.widget.TextView) bindings[4];
        this.counterLikes.setTag(null);
        this.ivEvent = (android.widget.ImageView) bindings[1];
        this.ivEvent.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView21 = (android.widget.TextView) bindings[3];
        this.textView21.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        // The first pass sets every view; with no present set, the name and price are null, the
        // counter text is "null" and the background is the transparent one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Any other variable id returns false, telling the caller that this layout does not
            // hold it.
            case 56 :
                setPresent((ShortEvent) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresent(@Nullable ShortEvent Present) {
        this.mPresent = Present;
        synchronized(this) {
            // OR-ing keeps a full-rebind request that has not yet run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public ShortEvent getPresent() {
        return mPresent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields inside the ShortEvent are not observed, so after changing them call setPresent
        // again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock means a setter racing with this pass
            // leaves a bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShortEvent present = mPresent;
        String presentPrice = null;
        String presentName = null;
        String presentImage = null;
        String presentLikes = null;
        int likesBackgroundRes = 0;
        Integer presentLikesValue = null;
        Boolean presentLikeIsSet = null;
        boolean methodPresentPriceIsNotNull = false;
        boolean safeUnboxPresentLikeIsSet = false;
        if ((dirtyFlags & 0x3L) != 0) {

                // With no present, every derived value keeps its default: null strings and a false
                // like state.
                if (present != null) {
                    presentName = present.name;
                    presentImage = present.image;
                    presentLikeIsSet = present.likeIsSet;
                    presentPrice = present.price;
                    presentLikesValue = present.likes;
                }

                // safeUnbox turns a null Boolean into false, so an unknown like state is shown as
                // not liked.
                safeUnboxPresentLikeIsSet = DynamicUtil.safeUnbox(presentLikeIsSet);
                // Only a null price hides the label; any non-null string counts as present.
                methodPresentPriceIsNotNull = (presentPrice) != (null);

                // String concatenation turns the count into text, so 12 becomes "12" and a null
                // count becomes "null".
                presentLikes = "" + presentLikesValue;

        }
        if ((dirtyFlags & 0x3L) != 0) {


                if (safeUnboxPresentLikeIsSet) {

                        dirtyFlags |= 0x8L;
                }
                else {

                        dirtyFlags |= 0x4L;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A liked state picks bg_likes_finger, otherwise the transparent variant; for example,
            // a null likeIsSet unboxes to false and gives the transparent one.
            likesBackgroundRes = safeUnboxPresentLikeIsSet ? R.drawable.bg_likes_finger : R.drawable.bg_likes_finger_transparent;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.counterLikes, presentLikes);
            BindingHelper.setBackgroundRes(this.counterLikes, likesBackgroundRes);
            BindingHelper.loadImage(this.ivEvent, presentImage, getDrawableFromResource(ivEvent, R.drawable.placeholder_date));
            TextViewBindingAdapter.setText(this.textView21, presentPrice);
            // The price label's visibility follows the non-null check computed above.
            BindingHelper.setVisibility(this.textView21, methodPresentPriceIsNotNull);
            TextViewBindingAdapter.setText(this.tvName, presentName);
        }
    }

    @NonNull
    public static ItemPresentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPresentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil returns the binding class registered for this layout id.
        return (ItemPresentCatalogBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_present_catalog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPresentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPresentCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then passes the view through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_present_catalog, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPresentCatalogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPresentCatalogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing root tag throws, so views from another layout are never mapped
        // into this class.
        if (!"layout/item_present_catalog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPresentCatalogBinding(bindingComponent, view);
    }

}
