/*
 * Binds one Addition to a card of ten views: its name, first image, price text, selection
 * background and text colours, a unit label and a count. setGift or setVariable stores the item,
 * marks it dirty and asks for a rebind. While the item is registered, changes it reports arrive
 * through onFieldChange and onChangeGift, which only set dirty bits. executeBindings later reads
 * and clears those bits under the object lock and writes only the values the set bits cover into
 * the views. The static inflate and bind methods create the instance, and bind accepts only a root
 * view whose tag names this layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.view.RoubleTextView;
import pro.zenroto.lifestory.android.view.SquareImageView;

public class ItemAdditionalGiftBinding extends ViewDataBinding {
    /**
     * Both stay null, so there are no included layouts and no views looked up by id alone: all ten
     * bound views are found through their binding tags.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final SquareImageView ivPicture;
    public final LinearLayout llSelect;
    public final LinearLayout llSelectPriceZone;
    /**
     * The bound item, which may be null; executeBindings then leaves the field-based texts null
     * and shows a count of 0.
     */
    private Addition mGift;
    /**
     * Dirty bits: 1 means the gift was replaced or reported field id 0, 2 means it reported field
     * id 18, and 4 comes from invalidateAll. executeBindings tests mask 5 for the gift-wide values
     * and mask 7 for the count text.
     */
    private long mDirtyFlags;
    private final CardView mboundView0;
    public final TextView tvCount;
    public final TextView tvMinus;
    public final TextView tvName;
    public final TextView tvPlus;
    public final TextView tvPrice;
    public final RoubleTextView view;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAdditionalGiftBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, slot 0, which setGift fills with the
        // gift.
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll below narrows the flags to 4, so the binding counts
        // as pending from the start.
        mDirtyFlags = -1;
        // Collects the ten tagged views into an array indexed by the number in each view's binding
        // tag; the casts below rely on that index order matching the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        ivPicture = (SquareImageView) bindings[2];
        // Clearing the binding tag frees the view's tag. executeBindings later stores the item
        // there on llSelect, tvMinus and tvPlus.
        ivPicture.setTag(null);
        llSelect = (LinearLayout) bindings[3];
        llSelect.setTag(null);
        llSelectPriceZone = (LinearLayout) bindings[6];
        llSelectPriceZone.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        tvCount = (TextView) bindings[8];
        tvCount.setTag(null);
        tvMinus = (TextView) bindings[7];
        tvMinus.setTag(null);
        tvName = (TextView) bindings[1];
        tvName.setTag(null);
        tvPlus = (TextView) bindings[9];
        tvPlus.setTag(null);
        tvPrice = (TextView) bindings[4];
        tvPrice.setTag(null);
        view = (RoubleTextView) bindings[5];
        view.setTag(null);
        // Stores this binding on the root view so the library can hand it back for that view
        // later.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone lies inside both masks 5 and 7, so the next
            // pass refreshes every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a bit-2-only count change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 36 is the only one this layout accepts. Any other id returns false, so
            // the caller knows the value was ignored.
            case 36:
                setGift((Addition) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setGift(Addition Gift) {
        // Moves the change listener in slot 0 to the new item before the field is replaced, so
        // changes from the previous item stop marking this binding dirty.
        updateRegistration(0, Gift);
        mGift = Gift;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers of this binding itself, then schedules executeBindings rather than
        // running it now.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public Addition getGift() {
        return mGift;
    }

    /**
     * Slot 0 holds the gift. Changes from any other slot return false and cause no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGift((Addition) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGift(Addition Gift, int fieldId) {
        boolean refreshRequired = true;
        switch (fieldId) {
            // Field id 0 sets the same bit as replacing the gift. Field id 18 sets only bit 2,
            // which executeBindings uses just for the count text.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                break;
            case 18:
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                break;
            // Other field ids return false, so no rebind is scheduled for them.
            default:
                refreshRequired = false;
                break;
        }
        return refreshRequired;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock. A change flagged while the views are being
        // written then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String giftUnit = null;
        String giftPriceText = null;
        int tvGiftPriceColor = 0;
        int giftSelectedViewTextColor = 0;
        Drawable giftPriceBackgroundGiftSelectedAndroidDrawableRedCheckedBackgroundAndroidDrawableTransparentCheckedBackground = null;
        String giftImageViewIvMboundView1JavaLangStringImageviewtagUrl = null;
        ArrayList<String> giftImages = null;
        String viewJavaLangStringGiftName = null;
        String giftPriceTextView5JavaLangStringGiftCount = null;
        boolean giftUnitJavaLangStringHour = false;
        boolean giftSelected = false;
        boolean priceZoneVisible = false;
        int tvCountInt1ValueOfGiftCount = 0;
        Addition addition = mGift;
        String giftName = null;
        // With mask 5 set, everything derived from the gift is recomputed. A bit-2-only pass skips
        // straight to the count.
        if ((7 & dirtyFlags) != 0) {
            if ((5 & dirtyFlags) != 0) {
                if (addition != null) {
                    giftName = addition.name;
                    giftUnit = addition.unit;
                    giftSelected = addition.selected;
                    giftImages = addition.images;
                }
                if ((5 & dirtyFlags) != 0) {
                    if (giftSelected) {
                        dirtyFlags |= 1296;
                    } else {
                        dirtyFlags |= 648;
                    }
                }
                boolean isAdditionGift = BindingHelper.isSingleAddition(addition);
                giftPriceText = BindingHelper.getPriceText(addition);
                // A null unit leaves the hourly flag false, so the plain item_count label is used.
                if (giftUnit != null) {
                    giftUnitJavaLangStringHour = giftUnit.equals("hour");
                }
                if ((5 & dirtyFlags) != 0) {
                    if (giftUnitJavaLangStringHour) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Selected items get white price and unit text on the red checked background.
                // Unselected items get dark text on the transparent background.
                if (giftSelected) {
                    tvGiftPriceColor = getColorFromResource(tvPrice, R.color.olesa_white);
                } else {
                    tvGiftPriceColor = getColorFromResource(tvPrice, R.color.t_dark);
                }
                if (giftSelected) {
                    giftPriceBackgroundGiftSelectedAndroidDrawableRedCheckedBackgroundAndroidDrawableTransparentCheckedBackground = getDrawableFromResource(llSelect, R.drawable.red_checked_background);
                } else {
                    giftPriceBackgroundGiftSelectedAndroidDrawableRedCheckedBackgroundAndroidDrawableTransparentCheckedBackground = getDrawableFromResource(llSelect, R.drawable.transparent_checked_background);
                }
                if (giftSelected) {
                    giftSelectedViewTextColor = getColorFromResource(view, R.color.olesa_white);
                } else {
                    giftSelectedViewTextColor = getColorFromResource(view, R.color.t_dark);
                }
                // The price zone is shown only when BindingHelper does not treat the item as a
                // single addition.
                priceZoneVisible = !isAdditionGift;
                if (giftImages != null) {
                    // Only the first image is used. With a null list the URL stays null and is
                    // passed to loadImage as null.
                    giftImageViewIvMboundView1JavaLangStringImageviewtagUrl = getFromList(giftImages, 0);
                }
                if (giftUnitJavaLangStringHour) {
                    viewJavaLangStringGiftName = view.getResources().getString(R.string.item_count_time);
                } else {
                    viewJavaLangStringGiftName = view.getResources().getString(R.string.item_count);
                }
                // Wraps the unit label, for example a label X becomes "a (X)".
                viewJavaLangStringGiftName = new StringBuilder().append(new StringBuilder().append("a (").append(viewJavaLangStringGiftName).toString()).append(")").toString();
            }
            if (addition != null) {
                // The count is read on every dirty pass, so a field-18 change refreshes it without
                // redoing the gift-wide work. For example, getCount() returning 3 gives "3", and a
                // null gift gives "0".
                tvCountInt1ValueOfGiftCount = addition.getCount();
            }
            giftPriceTextView5JavaLangStringGiftCount = new StringBuilder().append(tvCountInt1ValueOfGiftCount).append("").toString();
        }
        if ((5 & dirtyFlags) != 0) {
            // A colour resource converted to a drawable is passed to loadImage as its placeholder.
            BindingHelper.loadImage(ivPicture, giftImageViewIvMboundView1JavaLangStringImageviewtagUrl, Converters.convertColorToDrawable(getColorFromResource(ivPicture, 17170445)));
            // The current item goes into the tags of the select area and of the minus and plus
            // buttons, so code reading those tags gets the bound Addition.
            llSelect.setTag(addition);
            ViewBindingAdapter.setBackground(llSelect, giftPriceBackgroundGiftSelectedAndroidDrawableRedCheckedBackgroundAndroidDrawableTransparentCheckedBackground);
            BindingHelper.setVisibility(llSelectPriceZone, priceZoneVisible);
            tvMinus.setTag(addition);
            TextViewBindingAdapter.setText(tvName, giftName);
            tvPlus.setTag(addition);
            TextViewBindingAdapter.setText(tvPrice, giftPriceText);
            tvPrice.setTextColor(tvGiftPriceColor);
            view.setTextColor(giftSelectedViewTextColor);
            TextViewBindingAdapter.setText(view, viewJavaLangStringGiftName);
        }
        if ((7 & dirtyFlags) != 0) {
            // Runs for any of the three bits, which keeps the count text in step even when only
            // field 18 changed.
            TextViewBindingAdapter.setText(tvCount, giftPriceTextView5JavaLangStringGiftCount);
        }
    }

    public static ItemAdditionalGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdditionalGiftBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, inflation goes through DataBindingUtil, which creates the binding
        // for this layout.
        return (ItemAdditionalGiftBinding) DataBindingUtil.inflate(inflater, R.layout.item_additional_gift, root, attachToRoot, bindingComponent);
    }

    public static ItemAdditionalGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdditionalGiftBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_additional_gift, null, false), bindingComponent);
    }

    public static ItemAdditionalGiftBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdditionalGiftBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's first variant is accepted. Any other tag,
        // including null, throws with the tag in the message.
        if ("layout/item_additional_gift_0".equals(view.getTag())) {
            return new ItemAdditionalGiftBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
