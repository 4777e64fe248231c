/*
 * Binds one system-link chat message row: a Message supplies the date and title text, and a
 * TinyUserObject supplies the avatar image, the online indicator and the tag on the avatar frame.
 * Setters store a variable, set its bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and touches only the views whose inputs
 * changed. The static inflate and bind methods all end in the constructor, which marks everything
 * dirty so the first pass fills every view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;

public class ItemMessageSystemLinkBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views with no binding expression, keyed by id to their slots in the bindings array;
   * mapBindings finds the remaining slots through the views' layout tags.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vg_content, 6);
    sViewsWithIds.put(R.id.iv_message_image, 7);
  }
  // views
  public final android.widget.FrameLayout flUserAvatar;
  public final android.widget.ImageView ivMessageImage;
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.TextView tvMessageDate;
  private final android.widget.ImageView ivVisAVisAvatar;
  private final android.view.View vOnlineIndicator;
  public final android.widget.TextView tvMessageTitle;
  public final android.widget.FrameLayout vgContent;
  // variables
  private pro.zenroto.lifestory.android.network.TinyUserObject mVisAVis;
  private pro.zenroto.lifestory.android.network.Message mMessage;
  // dirty flag
  private long mDirtyFlags = -1L;
  public ItemMessageSystemLinkBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // There are eight slots: 0 is the root, 1 to 5 hold the bound views, and 6 and 7 come from
    // sViewsWithIds. The bound views' tags are then cleared with setTag(null).
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.flUserAvatar = (android.widget.FrameLayout) bindings[3];
    this.flUserAvatar.setTag(null);
    this.ivMessageImage = (android.widget.ImageView) bindings[7];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tvMessageDate = (android.widget.TextView) bindings[2];
    this.tvMessageDate.setTag(null);
    this.ivVisAVisAvatar = (android.widget.ImageView) bindings[4];
    this.ivVisAVisAvatar.setTag(null);
    this.vOnlineIndicator = (android.view.View) bindings[5];
    this.vOnlineIndicator.setTag(null);
    this.tvMessageTitle = (android.widget.TextView) bindings[1];
    this.tvMessageTitle.setTag(null);
    this.vgContent = (android.widget.FrameLayout) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x5 and 0x6 masks checked in executeBindings, so the next pass
        // recomputes both the user part and the message part.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit, including 0x4 after invalidateAll, means executeBindings still has work
      // to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Maps variable ids to setters: 73 takes a TinyUserObject and 48 takes a Message. Any other id
   * changes nothing and returns false. A value of the wrong type fails at the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
        case 73 :
            setVisAVis((pro.zenroto.lifestory.android.network.TinyUserObject) variable);
            break;
        case 48 :
            setMessage((pro.zenroto.lifestory.android.network.Message) variable);
            break;
        default :
            variableSet = false;
            break;
    }
    return variableSet;
  }


  public void setVisAVis(pro.zenroto.lifestory.android.network.TinyUserObject VisAVis) {
    this.mVisAVis = VisAVis;
    synchronized(this) {
      // Bit 0x1 passes only the 0x5 masks, so the next pass updates just the avatar frame tag, the
      // avatar image and the online indicator.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  public pro.zenroto.lifestory.android.network.TinyUserObject getVisAVis() {
    return mVisAVis;
  }
  public void setMessage(pro.zenroto.lifestory.android.network.Message Message) {
    this.mMessage = Message;
    synchronized(this) {
      // Bit 0x2 passes only the 0x6 masks, so the next pass updates just the date and title text
      // views.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }
  public pro.zenroto.lifestory.android.network.Message getMessage() {
    return mMessage;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields (it passes 0), so a field change never
    // triggers a rebind.
    switch (localFieldId) {
        case 0 :
            return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own rebind, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // variables
        pro.zenroto.lifestory.android.network.TinyUserObject visAVis = mVisAVis;
        pro.zenroto.lifestory.android.network.Message message = mMessage;
        java.lang.String visAvisImage = null;
        boolean visaVisIsOnline = false;
        int visibilityNotOnline = 0;
        java.lang.String messageText = null;
        java.lang.String correctDate = null;
        java.util.Date messageAt = null;

        // Mask 0x5 means visAVis changed or everything did. With a null visAVis the defaults
        // stand: online stays false, so the indicator gets View.GONE, and a null image URL goes to
        // loadImage with the round placeholder.
        if ((dirtyFlags & 0x5L) != 0) {
                if (visAVis != null) {
                    // read visAVis::online
                    visaVisIsOnline = visAVis.online;
                    // read visAVis::avatar
                    visAvisImage = visAVis.avatar;
                }
            // read !visAVis::online
            boolean visaVisNotOnline = !visaVisIsOnline;
            // Bits 0x10 and 0x8 only record which branch of the online test ran; nothing later in
            // this method reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(visaVisNotOnline) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        // read !visAVis::online?View.GONE:View.VISIBLE
        visibilityNotOnline = visaVisNotOnline ? View.GONE : View.VISIBLE;
        }
        // Mask 0x6 means the message changed or everything did. A null message leaves messageAt
        // null, and that null is still passed to BindingHelper.formatTime.
        if ((dirtyFlags & 0x6L) != 0) {
                if (message != null) {
                    // read message::at
                    messageAt = message.getAt();
                    // read message::text
                    messageText = message.text;
                }
                // read BindingHelper.formatTime(message.at)
                correctDate = BindingHelper.formatTime(messageAt);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The whole user object is stored as the avatar frame's tag, so code holding that
                // view can read it back with getTag().
                this.flUserAvatar.setTag(visAVis);
            BindingHelper.loadImage(this.ivVisAVisAvatar, visAvisImage, getDrawableFromResource(ivVisAVisAvatar, R.drawable.avatar_placeholder_circle), true);
            this.vOnlineIndicator.setVisibility(visibilityNotOnline);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvMessageDate, correctDate);
            TextViewBindingAdapter.setText(this.tvMessageTitle, messageText);
        }
  }
  public static ItemMessageSystemLinkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemMessageSystemLinkBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      // With a parent given, DataBindingUtil inflates the layout and creates this binding itself.
      return (ItemMessageSystemLinkBinding)android.databinding.DataBindingUtil.inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_message_system_link, root, attachToRoot, bindingComponent);
  }
  public static ItemMessageSystemLinkBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemMessageSystemLinkBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates with no parent and without attaching, then goes through bind so the tag check
      // still applies.
      return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_message_system_link, null, false), bindingComponent);
  }
  public static ItemMessageSystemLinkBinding bind(android.view.View view) {
      return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemMessageSystemLinkBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
      // The root must carry the item_message_system_link layout tag. Any other view, including an
      // untagged one, is rejected with a RuntimeException before construction.
      if (!"layout/item_message_system_link_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ItemMessageSystemLinkBinding(bindingComponent, view);
  }

}
