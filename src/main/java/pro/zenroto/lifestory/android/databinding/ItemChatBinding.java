/*
 * Binds one chat row layout to a Chat object. The constructor captures six views and marks
 * everything dirty, and setChat stores the chat and raises a dirty bit. executeBindings later
 * snapshots and clears those bits, works out the avatar, name, name weight, message text, time and
 * online-dot state from the chat, and writes them to the views. Bits 0x1 (chat changed) and 0x2
 * (full invalidation) are the only ones set from outside, while higher bits are set inside
 * executeBindings to record which conditional values must be read. The static inflate and bind
 * methods create instances, and bind rejects views whose tag does not belong to this layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ItemChatBinding extends ViewDataBinding {
    
    /**
     * No included layouts and no id-only views are passed to mapBindings, so every view field
     * comes from the bindings array by position.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.ImageView ivBlogAvatar;
    private final android.widget.FrameLayout rootLayout;
    private final android.view.View onlineIndicator;
    public final android.widget.TextView tvBlogMessage;
    public final android.widget.TextView tvBlogName;
    public final android.widget.TextView tvBlogTime;
    /**
     * Current chat; it may be null, in which case executeBindings falls back to null or false
     * values.
     */
    private Chat mChat;

    public ItemChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array length 6 matches the six view fields, and each index below is the slot
        // mapBindings fills for that view, so a wrong index would cast the wrong view and throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBlogAvatar = (android.widget.ImageView) bindings[1];
        // Each view's tag is cleared once the view is captured, so the layout's binding marker
        // does not stay on it.
        this.ivBlogAvatar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineIndicator = (android.view.View) bindings[2];
        this.onlineIndicator.setTag(null);
        this.tvBlogMessage = (android.widget.TextView) bindings[5];
        this.tvBlogMessage.setTag(null);
        this.tvBlogName = (android.widget.TextView) bindings[3];
        this.tvBlogName.setTag(null);
        this.tvBlogTime = (android.widget.TextView) bindings[4];
        this.tvBlogTime.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules a first full bind, so the views show default values even before setChat is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed, because 0x2 alone is enough: every
                // top-level branch in executeBindings tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 10 is the only one this layout accepts. Any other id returns false, and
            // a value that is not a Chat fails the cast.
            case 10 :
                setChat((pro.zenroto.lifestory.android.network.Chat) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setChat(pro.zenroto.lifestory.android.network.Chat Chat) {
        this.mChat = Chat;
        synchronized(this) {
            // Bit 0x1 is set under the same lock executeBindings uses, so a change made while a
            // bind is running is kept for the next pass instead of being cleared.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // This only schedules the rebind; the views change when executeBindings runs, not here.
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Chat getChat() {
        return mChat;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so no field change can ever arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so anything set after this point
            // belongs to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShortUserObject chatUser = null;
        Message chatLastMessage = null;
        java.lang.Boolean chatIsPrivateBoxed = null;
        java.lang.String chatPreview = null;
        Date chatLastMessageDate = null;
        java.lang.String chatUserAvatar = null;
        boolean chatLastMessageNull = false;
        boolean chatIsPrivate = false;
        boolean chatPreviewNull = false;
        java.lang.String chatRelativeDate = null;
        Drawable avatarPlaceholder = null;
        boolean chatNotPrivate = false;
        boolean chatHasImage = false;
        java.lang.String pictureText = null;
        boolean chatUserOnline = false;
        boolean chatUserOffline = false;
        java.lang.String chatName = null;
        java.lang.String chatUserName = null;
        boolean chatLastMessageIsMy = false;
        java.lang.String messageText = null;
        boolean lastMessageNullOrMy = false;
        java.lang.String displayName = null;
        boolean onlineIndicatorVisible = false;
        boolean chatLastMessageUnread = false;
        boolean chatLastMessageRead = false;
        java.lang.String nameTextStyle = null;
        Chat chat = mChat;

        // Bits 0x1 or 0x2 mean the chat changed, so the direct chat reads happen here. With a null
        // chat every value stays null or false, and the row gets the group placeholder, an empty
        // message, a null name and normal weight.
        if ((dirtyFlags & 0x3L) != 0) {
                if (chat != null) {
                    chatUser = chat.user;
                    chatLastMessage = chat.lastMessage;
                    chatIsPrivateBoxed = chat.isPrivate;
                    chatPreview = chat.getPreview();
                    chatLastMessageDate = chat.getLastMessageDate();
                }
                if (chatUser != null) {
                    chatUserAvatar = chatUser.avatar;
                }
                chatLastMessageNull = chatLastMessage == null;
                // A null isPrivate unboxes to false, so such chats render as group chats.
                chatIsPrivate = DynamicUtil.safeUnbox(chatIsPrivateBoxed);
                chatPreviewNull = chatPreview == null;
                chatRelativeDate = BindingHelper.relativeDate(chatLastMessageDate);

            // the flags below mark which dependent values still have to be read
            if((dirtyFlags & 0x3L) != 0) {
                if(chatLastMessageNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(chatIsPrivate) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(chatPreviewNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // The placeholder follows the privacy flag: private chats get the round avatar
            // placeholder, and all others get the group-dialog icon.
            if(chatIsPrivate) {
                    avatarPlaceholder = getDrawableFromResource(ivBlogAvatar, R.drawable.avatar_placeholder_circle);
            }
            else {
                    avatarPlaceholder = getDrawableFromResource(ivBlogAvatar, R.drawable.ic_new_group_dialog);
            }
            chatNotPrivate = !chatIsPrivate;
            if((dirtyFlags & 0x3L) != 0) {
                if(chatNotPrivate) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }

        // Bit 0x80 is only set when the preview is null, so hasImage is only consulted for chats
        // without a text preview.
        if ((dirtyFlags & 0x80L) != 0) {
                if (chat != null) {
                    chatHasImage = chat.hasImage();
                }
            if((dirtyFlags & 0x80L) != 0) {
                if(chatHasImage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // The localized picture label stands in for a missing preview only when the chat has
            // an image; otherwise the message line ends up empty.
            pictureText = ((chatHasImage) ? (tvBlogMessage.getResources().getString(R.string.picture)): (""));
        }

        // Bit 0x4000 is set only for private chats, so user.online is read only there. Group chats
        // leave chatUserOffline false but are hidden anyway through chatNotPrivate.
        if ((dirtyFlags & 0x4000L) != 0) {
                if (chatUser != null) {
                    chatUserOnline = chatUser.online;
                }
                chatUserOffline = !chatUserOnline;
        }

        // The chat name is read only for group chats (0x10000) and the user's name only for
        // private ones (0x20000), matching the field displayName picks.
        if ((dirtyFlags & 0x10000L) != 0 && chat != null) {
                chatName = chat.name;
        }
        if ((dirtyFlags & 0x20000L) != 0 && chatUser != null) {
                chatUserName = chatUser.name;
        }
        // isMy is only asked when a last message exists, which is what bit 0x400 marks.
        if ((dirtyFlags & 0x400L) != 0 && chatLastMessage != null) {
                chatLastMessageIsMy = chatLastMessage.isMy();
        }

        if ((dirtyFlags & 0x3L) != 0) {
                messageText = ((chatPreviewNull) ? (pictureText): (chatPreview));
                // True when there is no last message or the user sent it; both cases keep the name
                // in normal weight.
                lastMessageNullOrMy = ((chatLastMessageNull) ? (true): (chatLastMessageIsMy));
                // The dot is hidden for group chats and for offline users. For example, a private
                // chat with an online user gives hidden false, so the indicator is shown.
                boolean onlineIndicatorHidden = ((chatNotPrivate) ? (true): (chatUserOffline));
                displayName = ((chatIsPrivate) ? (chatUserName): (chatName));
            if((dirtyFlags & 0x3L) != 0) {
                if(lastMessageNullOrMy) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                onlineIndicatorVisible = !onlineIndicatorHidden;
        }

        // Bit 0x100 means a last message exists and came from the other side, and only then does
        // its unread flag matter.
        if ((dirtyFlags & 0x100L) != 0) {
                if (chatLastMessage != null) {
                    chatLastMessageUnread = chatLastMessage.unread;
                }
                chatLastMessageRead = !chatLastMessageUnread;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // The name is bold only when a last message exists, was not sent by this user and
                // is still unread. For example, isMy false and unread true give read false, so
                // nameNormal is false and the style is "bold".
                boolean nameNormal = ((lastMessageNullOrMy) ? (true): (chatLastMessageRead));
            if((dirtyFlags & 0x3L) != 0) {
                if(nameNormal) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                nameTextStyle = ((nameNormal) ? ("normal"): ("bold"));
        }

        // All six view writes happen together whenever bit 0x1 or 0x2 was pending, and the name's
        // style is applied before its text.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingHelper.loadImage(this.ivBlogAvatar, chatUserAvatar, avatarPlaceholder, chatIsPrivate);
            BindingHelper.setVisibility(this.onlineIndicator, onlineIndicatorVisible);
            TextViewBindingAdapter.setText(this.tvBlogMessage, messageText);
            BindingHelper.setTextStyle(this.tvBlogName, nameTextStyle);
            TextViewBindingAdapter.setText(this.tvBlogName, displayName);
            TextViewBindingAdapter.setText(this.tvBlogTime, chatRelativeDate);
        }
    }

    public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemChatBinding) DataBindingUtil.inflate(inflater, R.layout.item_chat, root, attachToRoot,
                bindingComponent);
    }

    public static ItemChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChatBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag on the new detached root.
        return bind(inflater.inflate(R.layout.item_chat, null, false), bindingComponent);
    }

    public static ItemChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with a null
        // tag, raises a RuntimeException instead of being bound to the wrong views.
        if (!"layout/item_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
