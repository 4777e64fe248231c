/*
 * Binds the order-invitation detail layout to three inputs: an invitation status, a network-error
 * flag and a FullOrderInvitation. It pushes derived text, images and visibility into the layout's
 * views. Each setter stores its value, raises one dirty bit and requests a rebind. executeBindings
 * later takes and clears all bits under the object lock, derives values only for the groups whose
 * bits are set, and writes them to the views. invalidateAll raises the full-rebind bit, which
 * every group mask includes, so the first pass after construction fills every view. The static
 * inflate and bind factories create an instance over an inflated or existing root view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.FullOrderInvitation;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortEventOrdered;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ScreenOrderFullBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 12 to 15 in the array from mapBindings; these views are exposed as
     * fields but never receive bound values.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_pictures, 12);
        sViewsWithIds.put(R.id.iv_back, 13);
        sViewsWithIds.put(R.id.rl_invited_by, 14);
        sViewsWithIds.put(R.id.tv_label, 15);
    }

    public final Button bAccept;
    public final Button bDecline;
    public final CircleIndicator ciPresents;
    public final ImageView ivAvatar;
    public final ImageView ivBack;
    /**
     * Pending-change bit set; the meaning of each bit is listed above executeBindings. It is read
     * and written only while holding this object's lock.
     */
    private long mDirtyFlags;
    private boolean mNetworkError;
    private FullOrderInvitation mOrder;
    private FullOrderInvitation.InvitationStatus mStatus;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final ScrollView mboundView2;
    private final TextView mboundView9;
    public final RelativeLayout rlInvitedBy;
    public final TextView tvDate;
    public final TextView tvLabel;
    public final TextView tvName;
    public final TextView tvPlaceName;
    public final TextView tvUsername;
    public final ViewPager vpPictures;

    public ScreenOrderFullBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Collects the 16 views of the tree into slots 0 to 15. The casts below depend on this
        // slot order matching the layout, so a layout change must update both.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.bAccept = (Button) bindings[11];
        // Bound views have their tag cleared here; the two buttons get new tags naming the respond
        // action on the first full rebind.
        this.bAccept.setTag(null);
        this.bDecline = (Button) bindings[10];
        this.bDecline.setTag(null);
        this.ciPresents = (CircleIndicator) bindings[3];
        this.ciPresents.setTag(null);
        this.ivAvatar = (ImageView) bindings[7];
        this.ivAvatar.setTag(null);
        this.ivBack = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlInvitedBy = (RelativeLayout) bindings[14];
        this.tvDate = (TextView) bindings[5];
        this.tvDate.setTag(null);
        this.tvLabel = (TextView) bindings[15];
        this.tvName = (TextView) bindings[4];
        this.tvName.setTag(null);
        this.tvPlaceName = (TextView) bindings[6];
        this.tvPlaceName.setTag(null);
        this.tvUsername = (TextView) bindings[8];
        this.tvUsername.setTag(null);
        this.vpPictures = (ViewPager) bindings[12];
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit, so the first executeBindings
        // fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone is in every group mask (9, 10, 12, 14), so it
            // already forces all groups and the per-variable bits would add nothing.
            this.mDirtyFlags = 8;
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

    /**
     * Routes a generic variable id to its typed setter and returns true when the id is handled. Id
     * 49 unboxes a Boolean, so passing null there throws a NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 67:
                setStatus((FullOrderInvitation.InvitationStatus) variable);
                return true;
            case 49:
                setNetworkError(((Boolean) variable).booleanValue());
                return true;
            case 52:
                setOrder((FullOrderInvitation) variable);
                return true;
            default:
                return false;
        }
    }

    public void setStatus(FullOrderInvitation.InvitationStatus status) {
        // The field is written before the bit is raised, so a pass that sees bit 1 also sees the
        // new status; notifyPropertyChanged then tells listeners of id 67. The other two setters
        // follow the same order.
        this.mStatus = status;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public FullOrderInvitation.InvitationStatus getStatus() {
        return this.mStatus;
    }

    public void setNetworkError(boolean networkError) {
        this.mNetworkError = networkError;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public boolean getNetworkError() {
        return this.mNetworkError;
    }

    public void setOrder(FullOrderInvitation order) {
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public FullOrderInvitation getOrder() {
        return this.mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is no field change to
        // handle and none can trigger a rebind.
        return false;
    }

    // Dirty bits: 1 = status, 2 = networkError, 4 = order, 8 = full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter called during this pass raises its
            // bit again and schedules a later rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int addressViewVis = 0;
        // Inputs are read into locals once. The group blocks below also OR extra bits into the
        // local flags to record which branch each choice took; among those, only bits 256, 1024
        // and 16777216 gate later work.
        FullOrderInvitation.InvitationStatus status = this.mStatus;
        int networkErrorVis = 0;
        boolean modelImagesNull = false;
        boolean orderIsHaveShowedAddress = false;
        List<Double> modelPositionLocation = null;
        String orderUserName = null;
        int statusViewTextColor = 0;
        int presentsVis = 0;
        String readableAddress = null;
        int imagesSize = 0;
        boolean orderIsOnlyDate = false;
        ShortUserObject orderUser = null;
        boolean modelPositionNull = false;
        String eventName = null;
        int statusViewVis = 0;
        Date orderStartDate = null;
        boolean imagesSizeLessThan2 = false;
        String statusViewString = null;
        String orderUserAvatar = null;
        boolean orderNull = false;
        Drawable addressViewDrawable = null;
        ArrayList<String> modelImages = null;
        String readableDate = null;
        boolean networkError = this.mNetworkError;
        boolean modelPositionLocationNull = false;
        ShortEventOrdered modelEvent = null;
        int contentVis = 0;
        FullOrderInvitation order = this.mOrder;
        Event.Position modelPosition = null;
        int declineVis = 0;
        // Status group, run on bit 1 or 8. Example: waiting gives declineVis 0 (visible buttons)
        // and statusViewVis 8 (gone). Accepted hides the buttons and shows the label in bg_green
        // with the accepted text. Any other status, null included, shows the label in t_middle
        // with the rejected text.
        if ((9 & dirtyFlags) != 0) {
            boolean statusIsWaiting = status == FullOrderInvitation.InvitationStatus.waiting;
            boolean statusIsNotWaiting = status != FullOrderInvitation.InvitationStatus.waiting;
            boolean statusIsAccepted = status == FullOrderInvitation.InvitationStatus.accepted;
            if ((9 & dirtyFlags) != 0) {
                if (statusIsWaiting) {
                    dirtyFlags |= 134217728;
                } else {
                    dirtyFlags |= 67108864;
                }
            }
            if ((9 & dirtyFlags) != 0) {
                if (statusIsNotWaiting) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if ((9 & dirtyFlags) != 0) {
                if (statusIsAccepted) {
                    dirtyFlags = (dirtyFlags | 8192) | 524288;
                } else {
                    dirtyFlags = (dirtyFlags | 4096) | 262144;
                }
            }
            declineVis = statusIsWaiting ? 0 : 8;
            statusViewVis = statusIsNotWaiting ? 0 : 8;
            statusViewTextColor = statusIsAccepted ? getColorFromResource(this.mboundView9, R.color.bg_green) : getColorFromResource(this.mboundView9, R.color.t_middle);
            statusViewString = statusIsAccepted ? this.mboundView9.getResources().getString(R.string.status_invations_accepted) : this.mboundView9.getResources().getString(R.string.status_invations_rejected);
        }
        // Network group, run on bit 2, 4 or 8. Bit 256 is raised only when there is no error,
        // which enables the order null check further down; with an error, content is hidden
        // regardless of the order.
        if ((14 & dirtyFlags) != 0) {
            if ((14 & dirtyFlags) != 0) {
                if (networkError) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((10 & dirtyFlags) != 0) {
                boolean networkNotError = !networkError;
                if ((10 & dirtyFlags) != 0) {
                    if (networkNotError) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // The error view is visible (0) only when networkError is true.
                networkErrorVis = networkNotError ? 8 : 0;
            }
        }
        // Order group, run on bit 4 or 8. With a null order every derived value keeps its default:
        // name and username text are null, the address view is gone and the presents indicator is
        // hidden.
        if ((12 & dirtyFlags) != 0) {
            if (order != null) {
                orderIsHaveShowedAddress = order.isHaveShowedAddress();
                readableAddress = order.getReadebleAddress();
                orderIsOnlyDate = order.isOnlyDate;
                orderUser = order.user;
                orderStartDate = order.startDate;
                modelEvent = order.event;
            }
            boolean addressHidden = !orderIsHaveShowedAddress;
            // Date text comes from BindingHelper with the start date, the localized in and unknown
            // strings and the only-date flag; a null order passes a null date.
            readableDate = BindingHelper.getReadableDate(orderStartDate, this.tvDate.getResources().getString(R.string.in), this.tvDate.getResources().getString(R.string.unknown), orderIsOnlyDate);
            if ((12 & dirtyFlags) != 0) {
                if (addressHidden) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (orderUser != null) {
                orderUserName = orderUser.name;
                orderUserAvatar = orderUser.avatar;
            }
            if (modelEvent != null) {
                eventName = modelEvent.name;
                modelImages = modelEvent.images;
                modelPosition = modelEvent.position;
            }
            addressViewVis = addressHidden ? 8 : 0;
            modelImagesNull = modelImages == null;
            modelPositionNull = modelPosition == null;
            if ((12 & dirtyFlags) != 0) {
                // Bit 16777216 marks a non-null image list so that its size is read below.
                if (modelImagesNull) {
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 16777216;
                }
            }
            if ((12 & dirtyFlags) != 0) {
                if (modelPositionNull) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
        }
        // Runs only when the event has a position. Otherwise modelPositionLocationNull stays
        // false, which has no effect because noLocation short-circuits on modelPositionNull.
        if ((1024 & dirtyFlags) != 0) {
            if (modelPosition != null) {
                modelPositionLocation = modelPosition.location;
            }
            modelPositionLocationNull = modelPositionLocation == null;
        }
        // Example: 1 image gives imagesSize 1, which is less than 2, so the presents indicator is
        // hidden; 3 images show it.
        if ((16777216 & dirtyFlags) != 0) {
            if (modelImages != null) {
                imagesSize = modelImages.size();
            }
            imagesSizeLessThan2 = imagesSize < 2;
        }
        // Reached only without a network error. With an error, orderNull stays false, but
        // contentHidden is already true.
        if ((256 & dirtyFlags) != 0) {
            orderNull = order == null;
        }
        if ((14 & dirtyFlags) != 0) {
            // The content scroll view is gone (8) when a network error is flagged or no order is
            // set; it is shown only when both are false.
            boolean contentHidden = networkError ? true : orderNull;
            if ((14 & dirtyFlags) != 0) {
                if (contentHidden) {
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4194304;
                }
            }
            contentVis = contentHidden ? 8 : 0;
        }
        if ((12 & dirtyFlags) != 0) {
            boolean noLocation = modelPositionNull ? true : modelPositionLocationNull;
            boolean hidePresents = modelImagesNull ? true : imagesSizeLessThan2;
            if ((12 & dirtyFlags) != 0) {
                if (noLocation) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            if ((12 & dirtyFlags) != 0) {
                if (hidePresents) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // The pin icon appears beside the address only when both the event position and its
            // location list are non-null.
            addressViewDrawable = noLocation ? null : getDrawableFromResource(this.tvPlaceName, R.drawable.ic_pin_post);
            presentsVis = hidePresents ? 8 : 0;
        }
        if ((9 & dirtyFlags) != 0) {
            // Both buttons share the waiting-based visibility and are shown only while the status
            // is waiting.
            this.bAccept.setVisibility(declineVis);
            this.bDecline.setVisibility(declineVis);
            this.mboundView9.setTextColor(statusViewTextColor);
            this.mboundView9.setVisibility(statusViewVis);
            TextViewBindingAdapter.setText(this.mboundView9, statusViewString);
        }
        // Respond tags are set only on a full rebind; status, error or order changes leave them as
        // they are.
        if ((8 & dirtyFlags) != 0) {
            this.bAccept.setTag(ServerApi.InvitationRespond.accept);
            this.bDecline.setTag(ServerApi.InvitationRespond.reject);
        }
        if ((12 & dirtyFlags) != 0) {
            this.ciPresents.setVisibility(presentsVis);
            // The avatar loads with the circular placeholder drawable; a null user passes a null
            // URL.
            BindingHelper.loadImage(this.ivAvatar, orderUserAvatar, getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
            TextViewBindingAdapter.setText(this.tvDate, readableDate);
            TextViewBindingAdapter.setText(this.tvName, eventName);
            this.tvPlaceName.setVisibility(addressViewVis);
            // BindingHelper.setDrawableSpan combines the address text with the optional pin
            // drawable.
            BindingHelper.setDrawableSpan(this.tvPlaceName, readableAddress, addressViewDrawable);
            TextViewBindingAdapter.setText(this.tvUsername, orderUserName);
        }
        if ((10 & dirtyFlags) != 0) {
            this.mboundView1.setVisibility(networkErrorVis);
        }
        if ((14 & dirtyFlags) != 0) {
            this.mboundView2.setVisibility(contentVis);
        }
    }

    public static ScreenOrderFullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload inflates through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOrderFullBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenOrderFullBinding) DataBindingUtil.inflate(inflater, R.layout.screen_order_full, root, attachToRoot, bindingComponent);
    }

    public static ScreenOrderFullBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOrderFullBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the resulting root through the tag check in bind.
        return bind(inflater.inflate(R.layout.screen_order_full, null, false), bindingComponent);
    }

    public static ScreenOrderFullBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenOrderFullBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including an untagged one whose
        // tag is null, raises a RuntimeException.
        if ("layout/screen_order_full_0".equals(view.getTag())) {
            return new ScreenOrderFullBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
