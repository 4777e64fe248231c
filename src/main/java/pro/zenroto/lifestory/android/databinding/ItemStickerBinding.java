/*
 * Holds the views of a sticker item, a FrameLayout root and the sticker ImageView, together with
 * three variables: tail, sticker and imageClick. setVariable routes ids 69, 68 and 38 to the
 * matching setters, which store the value in a field, and the getters return it. executeBindings
 * only takes and clears mDirtyFlags under the lock. The inflate and bind factories create
 * instances from the item_sticker layout, and bind checks the root's tag first.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;

import pro.zenroto.lifestory.android.R;

public class ItemStickerBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The sticker ImageView has only an id, so it is registered here and mapped to index 1.
        sViewsWithIds.put(R.id.iv_sticker_image, 1);
    }
    // views
    public final android.widget.FrameLayout flStickers;
    public final android.widget.ImageView ivStickerImage;
    // variables
    private boolean mTail;
    private pro.zenroto.lifestory.android.network.StickerImage mSticker;
    private android.view.View.OnClickListener mImageClick;

    public ItemStickerBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // There are two slots: 0 is the root FrameLayout and 1 is the sticker ImageView found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flStickers = (android.widget.FrameLayout) bindings[0];
        this.flStickers.setTag(null);
        // Only the root's tag is cleared; this view was found by id and keeps its own.
        this.ivStickerImage = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit for this class, because bits 0x1 to 0x4 belong to
                // the three variables.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings next zeroes the flags, starting with the 0x8 set by the
     * constructor.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three ids are accepted and any other returns false. A null passed for tail throws
     * NullPointerException on unboxing, and a wrong type for any id throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 69 : // tail
                    setTail((boolean) variable);
                    break;
                case 68 : // sticker
                    setSticker((pro.zenroto.lifestory.android.network.StickerImage) variable);
                    break;
                case 38 : // imageClick
                    setImageClick((android.view.View.OnClickListener) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setTail(boolean Tail) {
        this.mTail = Tail;
    }
    public boolean getTail() {
        return mTail;
    }

    public void setSticker(pro.zenroto.lifestory.android.network.StickerImage Sticker) {
        this.mSticker = Sticker;
    }
    public pro.zenroto.lifestory.android.network.StickerImage getSticker() {
        return mSticker;
    }

    public void setImageClick(android.view.View.OnClickListener ImageClick) {
        this.mImageClick = ImageClick;
    }
    public android.view.View.OnClickListener getImageClick() {
        return mImageClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are zeroed under the same lock that the other methods use, so
        // hasPendingBindings reports false after this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemStickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemStickerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemStickerBinding>inflate(inflater, R.layout.item_sticker, root, attachToRoot, bindingComponent);
    }
    public static ItemStickerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemStickerBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.item_sticker, null, false), bindingComponent);
    }
    public static ItemStickerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemStickerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view tagged layout/item_sticker_0 is accepted. Anything else throws
        // RuntimeException.
        if (!"layout/item_sticker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemStickerBinding(bindingComponent, view);
    }
    /**
     * Starts with all bits set, until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tail
        flag 1 (0x2L): sticker
        flag 2 (0x4L): imageClick
        flag 3 (0x8L): null
    flag mapping end*/
}
