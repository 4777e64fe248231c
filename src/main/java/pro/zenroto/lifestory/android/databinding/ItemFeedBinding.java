/*
 * Binds one feed entry to a row layout holding an avatar, a title, a date, a body text and an
 * optional image. A Feed is passed in through setFeed or setVariable, which sets a dirty bit and
 * asks for a rebind. executeBindings later takes and clears the dirty bits under the object lock,
 * derives display values from the feed, and pushes them to the views through BindingHelper and
 * TextViewBindingAdapter. The static inflate and bind methods create instances, either by
 * inflating the item_feed layout or by wrapping an already inflated view whose tag matches.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Feed;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.MicroEvent;
import pro.zenroto.lifestory.android.network.ShortUserObject;

/**
 * Holds the six row views and the current feed; only mFeed and mDirtyFlags change after
 * construction.
 */
public class ItemFeedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 means the feed was set and bit 0x2 means a full invalidation, and any nonzero value
     * counts as pending. The starting -1 is replaced by 0x2 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivImage;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDescription;
    public final android.widget.TextView tvName;
    private pro.zenroto.lifestory.android.network.Feed mFeed;

    public ItemFeedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root is scanned for six bound views, and the array indexes used below fix which view
        // each field receives.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivImage = (android.widget.ImageView) bindings[5];
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[4];
        this.tvDescription.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is folded into the full invalidation.
            // Both bits lie in the 0x3 mask that executeBindings tests, so either one triggers the
            // same full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 26 is the only variable this binding accepts, and it is the same id passed to
            // notifyPropertyChanged in setFeed. Any other id leaves state untouched and returns
            // false.
            case 26:
                setFeed((pro.zenroto.lifestory.android.network.Feed) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFeed(pro.zenroto.lifestory.android.network.Feed Feed) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.mFeed = Feed;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Feed getFeed() {
        return mFeed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is given 0 observable fields, so every field change is ignored
        // here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means a setFeed that arrives during binding
            // sets a fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Feed feed = mFeed;
        ShortUserObject feedUser = null;
        MicroEvent feedEvent = null;
        ImageObject image = null;
        Feed.Type feedType = null;
        Date feedAt = null;
        String feedTitle = null;
        String feedBody = null;
        String feedUserAvatar = null;
        String feedEventImage = null;
        String feedImageSmallSize = null;
        String dateRelativeDateFullFeedAt = null;
        String feedAvatar = null;
        Drawable avatarPlaceholder = null;
        boolean feedImageNonNull = false;
        boolean isOrderInvoice = false;
        boolean isOrderPayment = false;
        boolean isRamblerEventInvitation = false;
        boolean isRamblerEventInvitationAccepted = false;
        boolean isRamblerPayment = false;
        boolean orderInvoiceOrPayment = false;
        boolean orderOrInvitation = false;
        boolean orderOrInvitationOrAccepted = false;
        boolean showEventImage = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null feed every derived value stays null or false, so the texts get null and
            // the image view is hidden.
            if (feed != null) {
                feedTitle = feed.title;
                image = feed.image;
                feedAt = feed.at;
                feedBody = feed.body;
                feedType = feed.type;
            }

            feedImageNonNull = image != null;
            dateRelativeDateFullFeedAt = BindingHelper.relativeDateFull(feedAt);
            isOrderInvoice = feedType == Feed.Type.orderInvoice;

            // Bits 0x100 to 0x800 record which branch of the invoice test was taken. Of these,
            // only 0x400 (not an invoice) is read later, to decide whether the payment type needs
            // checking.
            if ((dirtyFlags & 0x3L) != 0) {
                if (isOrderInvoice) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            if (image != null) {
                feedImageSmallSize = image.getSmallSize();
            }
            // Invoice rows get the round placeholder, and every other type gets the circle avatar
            // placeholder.
            avatarPlaceholder = isOrderInvoice
                    ? getDrawableFromResource(ivAvatar, R.drawable.placeholder_round)
                    : getDrawableFromResource(ivAvatar, R.drawable.avatar_placeholder_circle);
        }
        // The type checks form a short-circuit OR chain over invoice, payment, invitation,
        // accepted invitation and rambler payment, and each later comparison runs only when its
        // bit shows the earlier ones were false. For a feed of type orderPayment, the invoice test
        // fails and 0x400 is set, so isOrderPayment is true. Then 0x8 is set instead of 0x4, the
        // invitation test is skipped, and the chain ends with showEventImage true and 0x2000 set.
        if ((dirtyFlags & 0x400L) != 0) {
            isOrderPayment = feedType == Feed.Type.orderPayment;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            orderInvoiceOrPayment = isOrderInvoice ? true : isOrderPayment;
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderInvoiceOrPayment) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            isRamblerEventInvitation = feedType == Feed.Type.ramblerEventInvitation;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            orderOrInvitation = orderInvoiceOrPayment ? true : isRamblerEventInvitation;
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderOrInvitation) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            isRamblerEventInvitationAccepted = feedType == Feed.Type.ramblerEventInvitationAccepted;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            orderOrInvitationOrAccepted = orderOrInvitation ? true : isRamblerEventInvitationAccepted;
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderOrInvitationOrAccepted) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            isRamblerPayment = feedType == Feed.Type.ramblerPayment;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // order and rambler feed items show the event image instead of the user avatar
            showEventImage = orderOrInvitationOrAccepted ? true : isRamblerPayment;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showEventImage) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // Bits 0x1000 and 0x2000 exclude each other, so only the avatar source that will be shown
        // is read. A null user or event leaves that URL null.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (feed != null) {
                feedUser = feed.user;
            }
            if (feedUser != null) {
                feedUserAvatar = feedUser.avatar;
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (feed != null) {
                feedEvent = feed.event;
            }
            if (feedEvent != null) {
                feedEventImage = feedEvent.image;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (showEventImage) {
                feedAvatar = feedEventImage;
            } else {
                feedAvatar = feedUserAvatar;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both images are loaded on every full rebind, even when their URLs are null.
            BindingHelper.loadImage(this.ivAvatar, feedAvatar, avatarPlaceholder, true);
            BindingHelper.setVisibility(this.ivImage, feedImageNonNull);
            // The image view is hidden when the feed has no image object, and the bg_profile
            // colour, turned into a drawable, serves as its placeholder.
            BindingHelper.loadImage(this.ivImage, feedImageSmallSize,
                    Converters.convertColorToDrawable(getColorFromResource(this.ivImage, R.color.bg_profile)));
            TextViewBindingAdapter.setText(this.tvDate, dateRelativeDateFullFeedAt);
            TextViewBindingAdapter.setText(this.tvDescription, feedBody);
            TextViewBindingAdapter.setText(this.tvName, feedTitle);
        }
    }

    /**
     * The overloads without a component argument use the default binding component.
     */
    public static ItemFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFeedBinding) DataBindingUtil.inflate(inflater, R.layout.item_feed, root, attachToRoot, bindingComponent);
    }
    public static ItemFeedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This inflates without a parent and then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_feed, null, false), bindingComponent);
    }
    public static ItemFeedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeedBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag identifies the item_feed layout. A view from any other layout is rejected with a
        // RuntimeException that names the tag it found.
        if (!"layout/item_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedBinding(bindingComponent, view);
    }
}
