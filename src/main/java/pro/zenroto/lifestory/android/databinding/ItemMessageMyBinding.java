/*
 * Binds one outgoing chat-message row: it holds the views of the item_message_my layout and maps
 * the sticker flag, the visAVis user, the tail and date flags and the message onto them. Each
 * setter stores its value, sets one dirty bit under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x40 covers everything, so the constructor's invalidateAll call makes the first
 * pass fill every view. The static inflate and bind factories all end in the constructor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.TinyUserObject;

public class ItemMessageMyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ll_1 id to slot 13, so mapBindings finds that view by its id rather than by a
     * binding tag; it is the only view located this way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_1, 13);
    }
    // views
    public final FrameLayout flRightContainer;
    public final ImageView ivIndicator;
    public final ImageView ivSticker;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll3;
    public final LinearLayout llImages;
    public final LinearLayout llText;
    /**
     * Private views: mboundView1 gets the day text and the showDate visibility, mboundView2 the
     * top padding, and mboundView4 the avatar.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final RelativeLayout mboundView2;
    private final ImageView mboundView4;
    public final TextView tvDate;
    public final TextView tvText;
    // variables
    private boolean mIsSticker;
    private TinyUserObject mVisAVis;
    private boolean mTail;
    private boolean mShowDate;
    private Message mMessage;
    private View.OnClickListener mImageClick;

    public ItemMessageMyBinding
            (DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 14-slot array whose indices are the slot numbers cast below; slot 13 comes from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flRightContainer = (FrameLayout) bindings[3];
        // Clearing the tag removes the lookup tag that mapBindings used to find this view; the
        // same step follows each tag-found view.
        this.flRightContainer.setTag(null);
        this.ivIndicator = (ImageView) bindings[12];
        this.ivIndicator.setTag(null);
        this.ivSticker = (ImageView) bindings[7];
        this.ivSticker.setTag(null);
        // ll1 was found by id, so its tag is left alone.
        this.ll1 = (LinearLayout) bindings[13];
        this.ll2 = (LinearLayout) bindings[9];
        this.ll2.setTag(null);
        this.ll3 = (LinearLayout) bindings[10];
        this.ll3.setTag(null);
        this.llImages = (LinearLayout) bindings[8];
        this.llImages.setTag(null);
        this.llText = (LinearLayout) bindings[5];
        this.llText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDate = (TextView) bindings[11];
        this.tvDate.setTag(null);
        this.tvText = (TextView) bindings[6];
        this.tvText.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The low six bits mark changed variables and 0x40 marks "all". Higher bits are only ever set
     * on the local copy inside executeBindings. The -1 start value is overwritten with 0x40 by the
     * constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 is part of every mask tested in executeBindings, so the next pass
                // recomputes and rewrites every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any variable change has not yet been applied to the views.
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
            case 46 :
                setIsSticker((Boolean) variable);
                break;
            case 73 :
                setVisAVis((TinyUserObject) variable);
                break;
            case 69 :
                setTail((Boolean) variable);
                break;
            case 63 :
                setShowDate((Boolean) variable);
                break;
            case 48 :
                setMessage((Message) variable);
                break;
            case 38 :
                setImageClick((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setIsSticker(boolean IsSticker) {
        this.mIsSticker = IsSticker;
        synchronized (this) {
            // Bit 0x1 is in masks 0x41, 0x4d and 0x51, so a sticker change refreshes the sticker
            // icon, the text background and the text visibility.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable uses, and then schedules
        // executeBindings.
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public boolean getIsSticker() {
        return mIsSticker;
    }

    public void setVisAVis(TinyUserObject VisAVis) {
        this.mVisAVis = VisAVis;
        synchronized (this) {
            // Bit 0x2 appears only in mask 0x42, so it refreshes just the avatar and the container
            // tag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public TinyUserObject getVisAVis() {
        return mVisAVis;
    }

    public void setTail(boolean Tail) {
        this.mTail = Tail;
        synchronized (this) {
            // Bit 0x4 is in masks 0x44, 0x4c and 0x4d: the top padding, the right container's
            // visibility and the bubble background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public boolean getTail() {
        return mTail;
    }

    public void setShowDate(boolean ShowDate) {
        this.mShowDate = ShowDate;
        synchronized (this) {
            // Bit 0x8 is in masks 0x48, 0x4c and 0x4d: the day header's visibility, the right
            // container's visibility and the bubble background.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public boolean getShowDate() {
        return mShowDate;
    }

    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized (this) {
            // Bit 0x10 is in masks 0x50 (status icon, image rows, date and time, text) and 0x51
            // (text visibility).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public Message getMessage() {
        return mMessage;
    }

    public void setImageClick(View.OnClickListener ImageClick) {
        this.mImageClick = ImageClick;
    }
    public View.OnClickListener getImageClick() {
        return mImageClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so there is no field change to
        // react to, and false reports nothing to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final boolean isSticker = mIsSticker;
        final TinyUserObject visAVis = mVisAVis;
        final boolean tail = mTail;
        final boolean showDate = mShowDate;
        final Message message = mMessage;
        Date messageAt = null;
        int messageStatusResource = 0;
        String avatarUrl = null;
        ArrayList<ImageObject> messageImages = null;
        String messageText = null;
        int messageImagesSize = 0;
        boolean messageImagesEmpty = false;
        boolean messageImagesSize2 = false;
        boolean messageImagesSize6 = false;
        boolean messageImagesNotEmpty = false;
        int ivStickerVisibility = 0;
        int mboundView1Visibility = 0;
        float mboundView2PaddingTop = 0f;
        boolean messageTextNull = false;
        boolean messageTextEmpty = false;
        boolean messageTextNullOrEmpty = false;
        boolean tvTextVisible = false;
        int flRightContainerVisibility = 0;
        int bubbleRes = 0;
        int llTextBackground = 0;
        String messageDate = null;
        String messageTime = null;
        if ((dirtyFlags & 0x4dL) != 0) {
            if ((dirtyFlags & 0x4dL) != 0) {
                // When the item is not a sticker, bit 0x8000 is set so that the bubble drawable is
                // worked out further down.
                if (isSticker) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (isSticker) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                // GONE also removes the icon's space from the layout.
                ivStickerVisibility = isSticker ? View.VISIBLE : View.GONE;
            }
        }
        // With a null visAVis, avatarUrl stays null and loadImage receives the placeholder
        // drawable.
        if ((dirtyFlags & 0x42L) != 0 && visAVis != null) {
            avatarUrl = visAVis.avatar;
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            if ((dirtyFlags & 0x804cL) != 0) {
                if (tail) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (tail) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                // A tail row uses the m_general top padding, and any other row uses m_messages.
                mboundView2PaddingTop = tail ? mboundView2.getResources().getDimension(R.dimen.m_general) : mboundView2.getResources().getDimension(R.dimen.m_messages);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                if (showDate) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            mboundView1Visibility = showDate ? View.VISIBLE : View.GONE;
        }
        // Image data is read only when the message changed (0x50). The text is read again on a
        // sticker change too, because the text visibility depends on both.
        if ((dirtyFlags & 0x51L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (message != null) {
                    messageAt = message.getAt();
                    messageStatusResource = message.getStatusResource();
                    messageImages = message.images;
                }
                messageTime = BindingHelper.formatTime(messageAt);
                messageDate = BindingHelper.day(messageAt);
                if (messageImages != null) {
                    messageImagesSize = messageImages.size();
                    messageImagesEmpty = messageImages.isEmpty();
                }
                // Example: 3 images show ll2 (3 > 2) and hide ll3 (3 is not > 6); 7 images show
                // both rows.
                messageImagesSize2 = messageImagesSize > 2;
                messageImagesSize6 = messageImagesSize > 6;
                messageImagesNotEmpty = !messageImagesEmpty;
            }
            if (message != null) {
                messageText = message.text;
            }
            messageTextNull = messageText == null;
            if ((dirtyFlags & 0x51L) != 0) {
                if (messageTextNull) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // isEmpty is called only when the text is non-null; a null text already counts as empty
        // through messageTextNull.
        if ((dirtyFlags & 0x800000L) != 0 && messageText != null) {
            messageTextEmpty = messageText.isEmpty();
        }
        if ((dirtyFlags & 0x51L) != 0) {
            messageTextNullOrEmpty = messageTextNull ? true : messageTextEmpty;
            if ((dirtyFlags & 0x51L) != 0) {
                if (messageTextNullOrEmpty) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if ((dirtyFlags & 0x4dL) != 0) {
                if (isSticker) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (isSticker) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // text is shown only for a non-empty message that is not a sticker
            boolean hideText = messageTextNullOrEmpty ? true : isSticker;
            // Example: the text "hi" with isSticker false shows tvText, while the text "" or
            // isSticker true hides it.
            tvTextVisible = !hideText;
        }
        // A non-sticker bubble depends on tail, so the tail branch bits are refreshed here as
        // well.
        if ((dirtyFlags & 0x8000L) != 0) {
            if ((dirtyFlags & 0x804cL) != 0) {
                if (tail) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (tail) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0 && (dirtyFlags & 0x48L) != 0) {
            if (showDate) {
                    dirtyFlags |= 0x400L;
            } else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x804cL) != 0) {
            // tail or showDate decides both whether the right container is visible and which
            // bubble is used.
            boolean tailOrShowDate = tail ? true : showDate;
            if ((dirtyFlags & 0x4cL) != 0) {
                if (tailOrShowDate) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if (tailOrShowDate) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                // INVISIBLE keeps the container's space. Example: tail false and showDate true
                // gives VISIBLE; both false gives INVISIBLE.
                flRightContainerVisibility = tailOrShowDate ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // Only reached for a non-sticker row (0x8000). Example: tail or showDate true
                // gives ic_bubble_mine; both false gives ic_bubble_mine2.
                bubbleRes = tailOrShowDate ? R.drawable.ic_bubble_mine : R.drawable.ic_bubble_mine2;
            }
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            // For a sticker, bubbleRes stays 0 and the background comes from the transparent
            // system color instead.
            llTextBackground = isSticker ? getColorFromResource(llText, android.R.color.transparent) : bubbleRes;
        }

        if ((dirtyFlags & 0x42L) != 0) {
            // The container's tag now holds the visAVis object in place of the null tag the
            // constructor left.
            this.flRightContainer.setTag(visAVis);
            // The drawable passed here is the avatar placeholder given to loadImage alongside the
            // URL.
            BindingHelper.loadImage(this.mboundView4, avatarUrl, getDrawableFromResource(mboundView4, R.drawable.avatar_placeholder_circle), true);
        }
        // Each view write below is gated by the same mask that guarded the computation of its
        // value, so every write uses a value computed in this pass.
        if ((dirtyFlags & 0x4cL) != 0) {
            this.flRightContainer.setVisibility(flRightContainerVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // All writes in this block use values that are recomputed only when the message
            // changes or on a full pass.
            this.ivIndicator.setImageResource(messageStatusResource);
            BindingHelper.setVisibility(this.ll2, messageImagesSize2);
            BindingHelper.setVisibility(this.ll3, messageImagesSize6);
            BindingHelper.setVisibility(this.llImages, messageImagesNotEmpty);
            // The day text goes to the header view, and the time goes to tvDate.
            TextViewBindingAdapter.setText(this.mboundView1, messageDate);
            TextViewBindingAdapter.setText(this.tvDate, messageTime);
            TextViewBindingAdapter.setText(this.tvText, messageText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.ivSticker.setVisibility(ivStickerVisibility);
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            BindingHelper.setBackgroundRes(this.llText, llTextBackground);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView1.setVisibility(mboundView1Visibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            BindingHelper.setPaddingTop(this.mboundView2, mboundView2PaddingTop);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            BindingHelper.setVisibility(this.tvText, tvTextVisible);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isSticker
        flag 1 (0x2L): visAVis
        flag 2 (0x4L): tail
        flag 3 (0x8L): showDate
        flag 4 (0x10L): message
        flag 5 (0x20L): imageClick
        flag 6 (0x40L): null
    flag mapping end*/

    public static ItemMessageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageMyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates item_message_my through DataBindingUtil, which builds this binding for the
        // inflated root.
        return (ItemMessageMyBinding) DataBindingUtil.inflate(inflater, R.layout.item_message_my, root, attachToRoot,
                bindingComponent);
    }

    public static ItemMessageMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageMyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then verifies and binds the new root.
        return bind(inflater.inflate(R.layout.item_message_my, null, false), bindingComponent);
    }

    public static ItemMessageMyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageMyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view, including one with
        // no tag, throws a RuntimeException.
        if (!"layout/item_message_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageMyBinding(bindingComponent, view);
    }
}
