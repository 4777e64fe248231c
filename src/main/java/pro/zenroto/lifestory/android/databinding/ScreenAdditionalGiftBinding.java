/*
 * Binds an observable gift object from the network package to a gift screen: name, description,
 * price, a unit label, a count, and a picture pager with a circle indicator. Calling setGift, or
 * receiving a change event from the gift, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and writes only the views that depend on
 * them. The static inflate and bind methods create instances, and bind accepts only a root view
 * carrying this layout's tag.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

public class ScreenAdditionalGiftBinding extends ViewDataBinding {
    
    /**
     * No included sub-layouts, so mapBindings receives null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 9 to 11 for views that have an id but no bound expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vp_pictures, 9);
        sViewsWithIds.put(R.id.iv_head_left, 10);
        sViewsWithIds.put(R.id.b_add, 11);
    }
    // views
    public final android.widget.Button bAdd;
    /** Индикатор просмотра картинок подарка */
    public final me.relex.circleindicator.CircleIndicator ciPresents;
    public final android.widget.ImageView ivHeadLeft;
    private final android.widget.ScrollView scrollRoot;
    /** Количество подарков */
    public final android.widget.TextView tvCount;
    /** Подробное описание */
    public final android.widget.TextView tvDescription;
    /** Уменьшить число подарков */
    public final android.widget.TextView tvMinus;
    /** Название подарка */
    public final android.widget.TextView tvName;
    /** Увеличить число подарков */
    public final android.widget.TextView tvPlus;
    /** Цена подарка */
    public final android.widget.TextView tvPrice;
    public final pro.zenroto.lifestory.android.view.RoubleTextView tvRub;
    /** Боковая прокрутка по фото подарка */
    public final android.support.v4.view.ViewPager vpPictures;
    // variables
    private pro.zenroto.lifestory.android.network.Addition mGift;

    /**
     * Exactly 12 slots are mapped: the scroll root at 0, bound views at 1 to 8, and id-only views
     * at 9 to 11. Tags are cleared only on the views that receive bound values.
     */
    public ScreenAdditionalGiftBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, local field 0, which setGift registers for the gift.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bAdd = (android.widget.Button) bindings[11];
        this.ciPresents = (me.relex.circleindicator.CircleIndicator) bindings[1];
        this.ciPresents.setTag(null);
        this.ivHeadLeft = (android.widget.ImageView) bindings[10];
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[7];
        this.tvCount.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[5];
        this.tvDescription.setTag(null);
        this.tvMinus = (android.widget.TextView) bindings[6];
        this.tvMinus.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPlus = (android.widget.TextView) bindings[8];
        this.tvPlus.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvRub = (pro.zenroto.lifestory.android.view.RoubleTextView) bindings[4];
        this.tvRub.setTag(null);
        this.vpPictures = (android.support.v4.view.ViewPager) bindings[9];
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first pass runs every branch,
        // including the constant plus and minus tags.
        invalidateAll();
    }

    /**
     * Bit 0x4 marks a full refresh. Bit 0x1 marks a gift replacement or a whole-object change, and
     * bit 0x2 marks field 18 of the gift.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for any id other than 36, which tells the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 36 :
                setGift((pro.zenroto.lifestory.android.network.Addition) variable);
                break;
            default:
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new gift under local field 0, so later change events on it come back through
     * onFieldChange. Passing null leaves every text null on the next pass.
     */
    public void setGift(pro.zenroto.lifestory.android.network.Addition Gift) {
        updateRegistration(0, Gift);
        this.mGift = Gift;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Addition getGift() {
        return mGift;
    }

    /**
     * Only local field 0 exists, so events for any other id are ignored and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGift((pro.zenroto.lifestory.android.network.Addition) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed and forces all gift-dependent views. Field 18 sets
     * only 0x2, which refreshes nothing but tvCount.
     */
    private boolean onChangeGift(pro.zenroto.lifestory.android.network.Addition Gift, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during this pass
     * schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String GiftPrice = null;
        java.lang.String GiftName = null;
        java.lang.String GiftUnit = null;
        java.lang.String tvRubText = null;
        boolean GiftImagesNull = false;
        int GiftPriceVisibility = 0;
        int GiftCount = 0;
        boolean GiftImagesSizeLessTwo = false;
        int ciPresentsVisibility = 0;
        java.lang.String GiftDescription = null;
        int GiftImagesSize = 0;
        pro.zenroto.lifestory.android.network.Addition gift = mGift;
        java.lang.String JavaLangStringCount = null;
        boolean GiftDescriptionNotNull = false;
        java.util.ArrayList<java.lang.String> GiftImages = null;
        boolean GiftUnitEqualsHour = false;

        // Mask 0x7 covers replacement, field 18 and full refresh. Mask 0x5 below skips the
        // field-18-only case and keeps the other text unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null gift every string stays null and images count as null. As a result
                // the price becomes invisible, the indicator becomes gone, and the unit label uses
                // item_count.
                if (gift != null) {
                    // read gift.price
                    GiftPrice = gift.price;
                    // read gift.name
                    GiftName = gift.name;
                    // read gift.unit
                    GiftUnit = gift.unit;
                    // read gift.description
                    GiftDescription = gift.description;
                    // read gift.images
                    GiftImages = gift.images;
                }
                // read gift.price == null
                boolean GiftPriceNull = (GiftPrice) == (null);
                // read gift.description != null
                GiftDescriptionNotNull = (GiftDescription) != (null);
                // read gift.images == null
                GiftImagesNull = (GiftImages) == (null);
            // Bits 0x8 to 0x400 record which side of each condition was taken. Only 0x20, meaning
            // images are non-null, is read later, where it guards the size call.
            if((dirtyFlags & 0x5L) != 0) {
                if(GiftPriceNull) {
                        dirtyFlags |= 0x10L;
                    }
                else {
                        dirtyFlags |= 0x8L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(GiftImagesNull) {
                        dirtyFlags |= 0x40L;
                    }
                else {
                        dirtyFlags |= 0x20L;
                    }
            }

                // read gift.unit.equals("hour")
                    if (GiftUnit != null) {
                        // A null unit stays false, so it falls back to the item_count string.
                        GiftUnitEqualsHour = GiftUnit.equals("hour");
                    }
            if((dirtyFlags & 0x5L) != 0) {
                if(GiftUnitEqualsHour) {
                        dirtyFlags |= 0x400L;
                    }
                else {
                        dirtyFlags |= 0x200L;
                    }
            }

                // read gift.price == null ? View.INVISIBLE : View.VISIBLE
                GiftPriceVisibility = ((GiftPriceNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read gift.unit.equals("hour") ? @string/item_count_time : @string/item_count
                tvRubText = ((GiftUnitEqualsHour) ? (tvRub.getResources().getString(R.string.item_count_time)) : (tvRub.getResources().getString(R.string.item_count)));
                // read ("a (") + (gift.unit.equals("hour") ? @string/item_count_time : @string/item_count)
                tvRubText = "a (" + tvRubText;
                // read ("a (") + (gift.unit.equals("hour") ? @string/item_count_time : @string/item_count) + (")")
                tvRubText = tvRubText + ")";
            }
                // Read on field-18 changes too, which is why the count is outside the 0x5 block. A
                // null gift gives 0, shown as "0".
                if (gift != null) {
                    // read gift.getCount()
                    GiftCount = gift.getCount();
                }
                // read "" + gift.getCount()
                JavaLangStringCount = "" + GiftCount;
        }
        // Size is read only when images are non-null. Otherwise GiftImagesSizeLessTwo stays false,
        // but the null branch below returns true anyway.
        if ((dirtyFlags & 0x20L) != 0) {

                if (GiftImages != null) {
                    // read gift.images.size()
                    GiftImagesSize = GiftImages.size();
                }
                // read gift.images.size() < 2
                GiftImagesSizeLessTwo = (GiftImagesSize) < (2);
        }
        if((dirtyFlags & 0x5L) != 0) {

                // read gift.images == null ? true : gift.images.size() < 2
                boolean GiftImagesNullGiftImagesSizeTwo = ((GiftImagesNull) ? (true) : (GiftImagesSizeLessTwo));
            if((dirtyFlags & 0x5L) != 0) {
                // For example, null images or a size of 0 or 1 hide the indicator, and a size of 3
                // shows it.
                if(GiftImagesNullGiftImagesSizeTwo) {
                        dirtyFlags |= 0x100L;
                    }
                else {
                        dirtyFlags |= 0x80L;
                    }
            }

                // read gift.images == null ? true : gift.images.size() < 2 ? View.GONE : View.VISIBLE
                ciPresentsVisibility = ((GiftImagesNullGiftImagesSizeTwo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ciPresents.setVisibility(ciPresentsVisibility);
            // Receives whether the description is non-null, computed above.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.tvDescription, GiftDescriptionNotNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, GiftDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, GiftName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, GiftPrice);
            this.tvPrice.setVisibility(GiftPriceVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRub, tvRubText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs under 0x7, so a field-18 event updates only this text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, JavaLangStringCount);
        }
        // The tags are constants, so they are written only on a full refresh: -1 on minus and +1
        // on plus.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvMinus.setTag(Integer.valueOf(-1));
            this.tvPlus.setTag(Integer.valueOf(1));
        }
    }

    /**
     * This overload and the next attach to a parent through DataBindingUtil. The overloads without
     * a parent inflate a detached view and pass it to bind.
     */
    public static ScreenAdditionalGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenAdditionalGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenAdditionalGiftBinding) DataBindingUtil.inflate(inflater, R.layout.screen_additional_gift, root, attachToRoot, bindingComponent);
    }
    public static ScreenAdditionalGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenAdditionalGiftBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.screen_additional_gift, null, false), bindingComponent);
    }
    public static ScreenAdditionalGiftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException if the root's tag does not match this layout, for example for a
     * view inflated from another layout.
     */
    public static ScreenAdditionalGiftBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/screen_additional_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenAdditionalGiftBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
