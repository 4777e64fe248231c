/*
 * Fills one chat-message row from a Message, the other participant (TinyUserObject) and three
 * flags: isSticker, tail and showDate. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the object lock
 * and recomputes only the view properties whose inputs changed. Bit 64 stands for a full refresh
 * and is part of every mask, so invalidateAll redoes everything. Instances come from the static
 * inflate and bind methods, which require the root view to carry this layout's tag.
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

/**
 * The public final view fields point into the inflated item_message layout; the private non-view
 * fields hold the last values handed to the setters.
 */
public class ItemMessageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; the static block at the end fills it with one
     * entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout flLeftContainer;
    public final ImageView ivSticker;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll3;
    public final LinearLayout llImages;
    public final LinearLayout llText;
    private boolean mIsSticker;
    private Message mMessage;
    private boolean mShowDate;
    private boolean mTail;
    private View.OnClickListener mImageClick;
    private TinyUserObject mVisAVis;
    /**
     * Bit set of pending work: 1 isSticker, 2 visAVis, 4 tail, 8 showDate, 16 message, 64 full
     * refresh. executeBindings also sets higher bits on its local copy to record which branch each
     * condition took.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView12;
    private final RelativeLayout mboundView2;
    private final ImageView mboundView4;
    private final View mboundView5;
    public final TextView tvText;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starting at -1 marks everything dirty until invalidateAll below narrows it to the
        // full-refresh bit.
        this.mDirtyFlags = -1L;
        // Collects the 14 views of the layout into an array indexed by slot; every index read
        // below must match that layout.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.flLeftContainer = (FrameLayout) bindings[3];
        // Once a view is held by a field, its tag is reset to null.
        this.flLeftContainer.setTag(null);
        this.ivSticker = (ImageView) bindings[8];
        this.ivSticker.setTag(null);
        // ll1 is reached through sViewsWithIds by its id, and unlike the other views its tag is
        // left as it is.
        this.ll1 = (LinearLayout) bindings[13];
        this.ll2 = (LinearLayout) bindings[10];
        this.ll2.setTag(null);
        this.ll3 = (LinearLayout) bindings[11];
        this.ll3.setTag(null);
        this.llImages = (LinearLayout) bindings[9];
        this.llImages.setTag(null);
        this.llText = (LinearLayout) bindings[6];
        this.llText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvText = (TextView) bindings[7];
        this.tvText.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills every view even if no setter is ever called.
        invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so there is never a field
        // change to react to.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 64 is in every mask tested in executeBindings, so it
            // alone forces every view property to be recomputed.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a setter called during binding, means work is
            // still pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable by its numeric id to the matching setter. An unknown id returns false,
        // telling the caller this layout has no such variable. For the three boolean ids, passing
        // null throws a NullPointerException when it is unboxed.
        switch (variableId) {
            case 38:
                setImageClick((View.OnClickListener) variable);
                return true;
            case 46:
                setIsSticker((Boolean) variable);
                return true;
            case 48:
                setMessage((Message) variable);
                return true;
            case 63:
                setShowDate((Boolean) variable);
                return true;
            case 69:
                setTail((Boolean) variable);
                return true;
            case 73:
                setVisAVis((TinyUserObject) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Each of the five setters below follows the same order: store the value, set its own bit
     * under the lock, announce the change by id, then schedule executeBindings.
     */
    public void setIsSticker(boolean IsSticker) {
        this.mIsSticker = IsSticker;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public boolean getIsSticker() {
        return this.mIsSticker;
    }

    public void setVisAVis(TinyUserObject VisAVis) {
        this.mVisAVis = VisAVis;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    public TinyUserObject getVisAVis() {
        return this.mVisAVis;
    }

    public void setTail(boolean Tail) {
        this.mTail = Tail;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public boolean getTail() {
        return this.mTail;
    }

    public void setShowDate(boolean ShowDate) {
        this.mShowDate = ShowDate;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public boolean getShowDate() {
        return this.mShowDate;
    }

    public void setMessage(Message Message) {
        this.mMessage = Message;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    public Message getMessage() {
        return this.mMessage;
    }

    /**
     * Only stores the listener; no dirty bit is set and no rebind is requested.
     */
    public void setImageClick(View.OnClickListener ImageClick) {
        this.mImageClick = ImageClick;
    }

    public View.OnClickListener getImageClick() {
        return this.mImageClick;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter running while views
            // are updated leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Locals start at neutral defaults and are overwritten only inside blocks whose mask
        // matches, so each computed value feeds only the matching view update below.
        int messageImagesSize = 0;
        boolean isSticker = this.mIsSticker;
        String formattedTime = null;
        int dateVisibility = 0;
        boolean messageTextEmpty = false;
        boolean hasImages = false;
        Date messageAt = null;
        float paddingTop = 0.0f;
        TinyUserObject visAVis = this.mVisAVis;
        int stickerVisibility = 0;
        boolean tail = this.mTail;
        boolean moreThanTwoImages = false;
        boolean visAVisOnline = false;
        ArrayList<ImageObject> messageImages = null;
        boolean showDate = this.mShowDate;
        boolean showText = false;
        int bubbleRes = 0;
        Message message = this.mMessage;
        int textBackground = 0;
        String day = null;
        int onlineVisibility = 0;
        int leftContainerVisibility = 0;
        boolean messageImagesEmpty = false;
        String visAVisAvatar = null;
        boolean messageTextNullOrEmpty = false;
        boolean moreThanSixImages = false;
        String messageText = null;
        boolean messageTextIsNull = false;
        // 77 covers isSticker, tail, showDate and full refresh, the inputs of the text background.
        // The bits set here record the branch taken: 65536/32768 and 1048576/524288 for sticker or
        // not. Later blocks test 524288 to know the non-sticker path is live.
        if ((dirtyFlags & 77) != 0) {
            if ((dirtyFlags & 65) != 0) {
                if (isSticker) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((dirtyFlags & 77) != 0) {
                if (isSticker) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if ((dirtyFlags & 65) != 0) {
                // 0 and 8 are View.VISIBLE and View.GONE, so the sticker image takes no space
                // unless isSticker is true.
                stickerVisibility = isSticker ? 0 : 8;
            }
        }
        if ((dirtyFlags & 66) != 0) {
            // A null visAVis leaves online false and avatar null, so the online marker is hidden
            // and loadImage receives a null avatar.
            if (visAVis != null) {
                visAVisOnline = visAVis.online;
                visAVisAvatar = visAVis.avatar;
            }
            boolean visAVisOffline = !visAVisOnline;
            if ((dirtyFlags & 66) != 0) {
                if (visAVisOffline) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            onlineVisibility = visAVisOffline ? 8 : 0;
        }
        // 76 is tail, showDate or full refresh; 524364 adds the non-sticker bit 524288 to it. Bits
        // 256/128 and 16384/8192 record whether tail was true.
        if ((dirtyFlags & 76) != 0) {
            if ((dirtyFlags & 524364) != 0) {
                if (tail) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 68) != 0) {
                if (tail) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 68) != 0) {
                // Example: tail true reads the m_general dimension for the top padding of
                // mboundView2, tail false reads m_messages; getDimension returns pixels.
                paddingTop = tail ? this.mboundView2.getResources().getDimension(R.dimen.m_general) : this.mboundView2.getResources().getDimension(R.dimen.m_messages);
            }
        }
        if ((dirtyFlags & 72) != 0) {
            if ((dirtyFlags & 72) != 0) {
                if (showDate) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            dateVisibility = showDate ? 0 : 8;
        }
        // 81 is message, isSticker or full refresh, the inputs of text visibility. The inner mask
        // 80 leaves out the sticker bit, so date, time and image values are recomputed only for
        // message changes.
        if ((dirtyFlags & 81) != 0) {
            if ((dirtyFlags & 80) != 0) {
                if (message != null) {
                    messageAt = message.getAt();
                    messageImages = message.images;
                }
                formattedTime = BindingHelper.formatTime(messageAt);
                day = BindingHelper.day(messageAt);
                if (messageImages != null) {
                    messageImagesSize = messageImages.size();
                    messageImagesEmpty = messageImages.isEmpty();
                }
                // Example: five images show ll2 and hide ll3; seven images show both; two or fewer
                // hide both extra rows.
                moreThanTwoImages = messageImagesSize > 2;
                moreThanSixImages = messageImagesSize > 6;
                hasImages = !messageImagesEmpty;
            }
            if (message != null) {
                messageText = message.text;
            }
            // Bits 67108864/33554432 record whether the text is null; only the non-null path
            // (33554432) calls isEmpty below, so a null text is never dereferenced.
            messageTextIsNull = messageText == null;
            if ((dirtyFlags & 81) != 0) {
                if (messageTextIsNull) {
                    dirtyFlags |= 67108864;
                } else {
                    dirtyFlags |= 33554432;
                }
            }
        }
        if ((dirtyFlags & 33554432) != 0 && messageText != null) {
            messageTextEmpty = messageText.isEmpty();
        }
        if ((dirtyFlags & 81) != 0) {
            // Null text counts as empty. Bits 4096/2048 record the result, and 2048 gates the
            // repeat of the sticker branch bookkeeping that follows.
            messageTextNullOrEmpty = messageTextIsNull ? true : messageTextEmpty;
            if ((dirtyFlags & 81) != 0) {
                if (messageTextNullOrEmpty) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        }
        // Repeats the sticker branch bookkeeping for non-empty text, so the flags read further
        // down are set on this path too.
        if ((dirtyFlags & 2048) != 0) {
            if ((dirtyFlags & 65) != 0) {
                if (isSticker) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((dirtyFlags & 77) != 0) {
                if (isSticker) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
        }
        if ((dirtyFlags & 81) != 0) {
            // the text is hidden when it is missing, empty or the message is a sticker
            boolean hideText = messageTextNullOrEmpty ? true : isSticker;
            showText = !hideText;
        }
        // On the non-sticker path the tail branch bits are recorded again, because only then is
        // the bubble drawable needed.
        if ((dirtyFlags & 524288) != 0) {
            if ((dirtyFlags & 524364) != 0) {
                if (tail) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 68) != 0) {
                if (tail) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        }
        // When tail is false and showDate is among the changed inputs, the showDate branch is
        // recorded, since the bubble choice then depends on it.
        if ((dirtyFlags & 128) != 0 && (dirtyFlags & 72) != 0) {
            if (showDate) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
        }
        if ((dirtyFlags & 524364) != 0) {
            // tail short-circuits: a true tail gives true without reading showDate.
            boolean tailOrShowDate = tail ? true : showDate;
            if ((dirtyFlags & 524288) != 0) {
                if (tailOrShowDate) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((dirtyFlags & 76) != 0) {
                if (tailOrShowDate) {
                    dirtyFlags |= 16777216;
                } else {
                    dirtyFlags |= 8388608;
                }
            }
            if ((dirtyFlags & 524288) != 0) {
                // Example: tail false and showDate false give ic_bubble_friend2; tail or showDate
                // true gives ic_bubble_friend. It is computed only on the non-sticker path, since
                // stickers get a transparent background.
                bubbleRes = tailOrShowDate ? R.drawable.ic_bubble_friend : R.drawable.ic_bubble_friend2;
            }
            if ((dirtyFlags & 76) != 0) {
                // 4 is View.INVISIBLE: the avatar container keeps its space but is not drawn, so
                // rows without tail or date stay aligned with rows that show the avatar.
                leftContainerVisibility = tailOrShowDate ? 0 : 4;
            }
        }
        if ((dirtyFlags & 77) != 0) {
            if (isSticker) {
                // On this branch textBackground holds a resolved color value, while on the other
                // it holds a drawable resource id; both are passed to
                // BindingHelper.setBackgroundRes below.
                textBackground = getColorFromResource(this.llText, android.R.color.transparent);
            } else {
                textBackground = bubbleRes;
            }
        }
        if ((dirtyFlags & 66) != 0) {
            // Stores the user object as the container's tag so code holding this view can read it
            // back.
            this.flLeftContainer.setTag(visAVis);
            BindingHelper.loadImage(this.mboundView4, visAVisAvatar, getDrawableFromResource(this.mboundView4, R.drawable.avatar_placeholder_circle), true);
            this.mboundView5.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 76) != 0) {
            this.flLeftContainer.setVisibility(leftContainerVisibility);
        }
        if ((dirtyFlags & 65) != 0) {
            this.ivSticker.setVisibility(stickerVisibility);
        }
        // Date, time, text and image rows depend only on the message, so they are refreshed on bit
        // 16 or a full refresh.
        if ((dirtyFlags & 80) != 0) {
            BindingHelper.setVisibility(this.ll2, moreThanTwoImages);
            BindingHelper.setVisibility(this.ll3, moreThanSixImages);
            BindingHelper.setVisibility(this.llImages, hasImages);
            TextViewBindingAdapter.setText(this.mboundView1, day);
            TextViewBindingAdapter.setText(this.mboundView12, formattedTime);
            TextViewBindingAdapter.setText(this.tvText, messageText);
        }
        if ((dirtyFlags & 77) != 0) {
            BindingHelper.setBackgroundRes(this.llText, textBackground);
        }
        if ((dirtyFlags & 72) != 0) {
            this.mboundView1.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 68) != 0) {
            BindingHelper.setPaddingTop(this.mboundView2, paddingTop);
        }
        if ((dirtyFlags & 81) != 0) {
            // Uses showText, which combines the null-or-empty text check with isSticker.
            BindingHelper.setVisibility(this.tvText, showText);
        }
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_message and lets DataBindingUtil create the binding; the cast holds only
        // when that layout maps to this class.
        return (ItemMessageBinding) DataBindingUtil.inflate(inflater, R.layout.item_message, root, attachToRoot, bindingComponent);
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent, then binds the
        // resulting view.
        return bind(inflater.inflate(R.layout.item_message, null, false), bindingComponent);
    }

    public static ItemMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other view gets a
        // RuntimeException naming the tag it has.
        if ("layout/item_message_0".equals(view.getTag())) {
            return new ItemMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // ll_1 is looked up by id and stored in slot 13 of the bindings array, where the
        // constructor reads it as ll1.
        sViewsWithIds.put(R.id.ll_1, 13);
    }
}
