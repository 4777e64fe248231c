/*
 * Binds one Addition to a swipeable basket row: its first image, title, description subtitle,
 * price, count and minus/plus controls. setGift or setVariable stores the item and schedules a
 * rebind, while onFieldChange and onChangeGift turn changes reported by the registered item into
 * dirty bits. executeBindings clears those bits under the lock and writes only the parts they
 * cover. The visibility of the price block and the subtitle is decided together, so only one of
 * them shows. bind checks the root view's tag before wrapping it.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrezo.swipe.SwipeLayout;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.view.RoubleTextView;

public class ItemAdditionsBasketBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout btnDeleteAddition;
    public final ImageView ivAddition;
    public final LinearLayout llGiftPrice;
    /**
     * The bound item, which may be null; the texts then stay null and the count shows 0.
     */
    private Addition mGift;
    /**
     * Bit 1 means the gift was replaced or reported field id 0, bit 2 means field id 18, and bit 4
     * means a full invalidation. Masks 5, 7 and 4 select what executeBindings writes.
     */
    private long mDirtyFlags;
    public final SwipeLayout swipeLayoutBasket;
    public final TextView tvAdditionPrice;
    public final TextView tvAdditionSubtitle;
    public final TextView tvAdditionTitle;
    public final TextView tvCount;
    public final TextView tvMinusBasket;
    public final TextView tvPlusBasket;
    public final RoubleTextView tvRoublePrice;

    static {
        sIncludes = null;
        // Two views are found by id rather than by binding tag: the delete button at index 9 and
        // the rouble price view at index 10. Neither has its tag cleared or gets a value bound in
        // this class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete_addition, 9);
        sViewsWithIds.put(R.id.tv_rouble_price, 10);
    }

    public ItemAdditionsBasketBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Eleven entries: indices 0–8 are tagged views and 9–10 are the id-found views listed
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnDeleteAddition = (FrameLayout) bindings[9];
        this.ivAddition = (ImageView) bindings[1];
        this.ivAddition.setTag(null);
        this.llGiftPrice = (LinearLayout) bindings[4];
        this.llGiftPrice.setTag(null);
        this.swipeLayoutBasket = (SwipeLayout) bindings[0];
        this.swipeLayoutBasket.setTag(null);
        this.tvAdditionPrice = (TextView) bindings[8];
        this.tvAdditionPrice.setTag(null);
        this.tvAdditionSubtitle = (TextView) bindings[3];
        this.tvAdditionSubtitle.setTag(null);
        this.tvAdditionTitle = (TextView) bindings[2];
        this.tvAdditionTitle.setTag(null);
        this.tvCount = (TextView) bindings[6];
        this.tvCount.setTag(null);
        this.tvMinusBasket = (TextView) bindings[5];
        this.tvMinusBasket.setTag(null);
        this.tvPlusBasket = (TextView) bindings[7];
        this.tvPlusBasket.setTag(null);
        this.tvRoublePrice = (RoubleTextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is also the only bit that writes the fixed tags on the minus and plus buttons.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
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
        // Moves the slot-0 listener to the new item before storing it, so the previous item's
        // changes no longer dirty this row.
        updateRegistration(0, Gift);
        this.mGift = Gift;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding, then defers the view updates to executeBindings.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public Addition getGift() {
        return this.mGift;
    }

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
            // Field id 0 marks the whole gift dirty. Field id 18 only marks the count, and any
            // other id returns false with no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                break;
            case 18:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                break;
            default:
                refreshRequired = false;
                break;
        }
        return refreshRequired;
    }

    protected void executeBindings() {
        int llGiftPriceViewVisibility = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing together under the lock means bits set during the view updates
            // trigger a later pass instead of being dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String giftDescription = null;
        Addition addition = this.mGift;
        int tvAdditionSubtitleViewVisibility = 0;
        String tvRoublePriceJavaLangStringGiftPrice = null;
        String tvAdditionTitleJavaLangStringGiftName = null;
        boolean isAdditionGift = false;
        int giftCount = 0;
        String tvCountInt1ValueOfGiftCount = null;
        String ivAdditionImageviewtagUrl = null;
        ArrayList<String> giftImages = null;
        if ((7 & dirtyFlags) != 0) {
            if ((5 & dirtyFlags) != 0) {
                if (addition != null) {
                    // addition.price is written to tvAdditionPrice; tvRoublePrice itself is not
                    // written here.
                    tvRoublePriceJavaLangStringGiftPrice = addition.price;
                    tvAdditionTitleJavaLangStringGiftName = addition.name;
                    giftDescription = addition.description;
                    giftImages = addition.images;
                }
                // A single addition hides the price block (GONE, 8) and shows the subtitle
                // (VISIBLE, 0). Otherwise the price block shows and the subtitle is hidden, so
                // exactly one of the two is visible.
                isAdditionGift = BindingHelper.isSingleAddition(addition);
                if ((5 & dirtyFlags) != 0) {
                    if (isAdditionGift) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                if (giftImages != null) {
                    // Only the first image is loaded. A null list leaves the URL null.
                    ivAdditionImageviewtagUrl = getFromList(giftImages, 0);
                }
                boolean priceLayoutVisible = !isAdditionGift;
                if (isAdditionGift) {
                    llGiftPriceViewVisibility = 8;
                } else {
                    llGiftPriceViewVisibility = 0;
                }
                if ((5 & dirtyFlags) != 0) {
                    if (priceLayoutVisible) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                if (priceLayoutVisible) {
                    tvAdditionSubtitleViewVisibility = 8;
                } else {
                    tvAdditionSubtitleViewVisibility = 0;
                }
            }
            if (addition != null) {
                // Read on any dirty pass, so a field-18 change updates the count alone. For
                // example, a count of 2 shows "2", and a null gift shows "0".
                giftCount = addition.getCount();
            }
            tvCountInt1ValueOfGiftCount = new StringBuilder().append(giftCount).append("").toString();
        }
        if ((5 & dirtyFlags) != 0) {
            // A colour resource converted to a drawable serves as the placeholder while the image
            // loads.
            BindingHelper.loadImage(this.ivAddition, ivAdditionImageviewtagUrl, Converters.convertColorToDrawable(getColorFromResource(this.ivAddition, 17170445)));
            this.llGiftPrice.setVisibility(llGiftPriceViewVisibility);
            TextViewBindingAdapter.setText(this.tvAdditionPrice, tvRoublePriceJavaLangStringGiftPrice);
            TextViewBindingAdapter.setText(this.tvAdditionSubtitle, giftDescription);
            this.tvAdditionSubtitle.setVisibility(tvAdditionSubtitleViewVisibility);
            TextViewBindingAdapter.setText(this.tvAdditionTitle, tvAdditionTitleJavaLangStringGiftName);
        }
        if ((7 & dirtyFlags) != 0) {
            // Covers all three bits, so the count follows both a replaced item and a field-18
            // change.
            TextViewBindingAdapter.setText(this.tvCount, tvCountInt1ValueOfGiftCount);
        }
        // Runs only on a full pass. The tags are constants rather than the item: minus carries -1
        // and plus carries 1, and they stay in place on later partial passes.
        if ((4 & dirtyFlags) != 0) {
            this.tvMinusBasket.setTag(Integer.valueOf(-1));
            this.tvPlusBasket.setTag(Integer.valueOf(1));
        }
    }

    public static ItemAdditionsBasketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdditionsBasketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and creates the binding.
        return (ItemAdditionsBasketBinding) DataBindingUtil.inflate(inflater, R.layout.item_additions_basket, root, attachToRoot, bindingComponent);
    }

    public static ItemAdditionsBasketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdditionsBasketBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the row is inflated detached and then validated by bind.
        return bind(inflater.inflate(R.layout.item_additions_basket, null, false), bindingComponent);
    }

    public static ItemAdditionsBasketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAdditionsBasketBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's first variant, including a null tag, throws with
        // the tag in the message.
        if ("layout/item_additions_basket_0".equals(view.getTag())) {
            return new ItemAdditionsBasketBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
