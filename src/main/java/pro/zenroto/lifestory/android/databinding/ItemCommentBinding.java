/*
 * Binds one comment row: a Comment handed in through setComment or setVariable fills a swipeable
 * row with an avatar, an online indicator view, the author's name, the message text and a relative
 * time. The constructor pulls the row's views out of the inflated layout, then marks everything
 * dirty so the first rebind fills them. Setters only store the value, raise a dirty bit and
 * schedule a rebind. executeBindings later reads and clears those bits under the object's lock and
 * pushes the values into the views. The static inflate and bind methods are the way instances are
 * created from a layout or an existing view.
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

public class ItemCommentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Lists views that have an id but no binding expression; the delete button is found through
     * its id and stored at slot 6 of the array mapBindings returns, after slots 0 to 5 used by the
     * bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_delete_comment, 6);
    }
    // views
    public final android.widget.FrameLayout btnDeleteComment;
    public final android.widget.ImageView ivBlogAvatar;
    private final android.view.View mboundView2;
    public final com.torrezo.swipe.SwipeLayout swipeLayout;
    public final android.widget.TextView tvBlogMessage;
    public final android.widget.TextView tvBlogName;
    public final android.widget.TextView tvBlogTime;
    // variables
    private pro.zenroto.lifestory.android.network.Comment mComment;

    public ItemCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the swipe layout root, 1 to 5 are the bound views assigned below, and
        // 6 is the delete button.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnDeleteComment = (android.widget.FrameLayout) bindings[6];
        this.ivBlogAvatar = (android.widget.ImageView) bindings[1];
        // Each bound view's tag is cleared once the view is found, since the tag only served to
        // locate it during mapping.
        this.ivBlogAvatar.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.swipeLayout = (com.torrezo.swipe.SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.tvBlogMessage = (android.widget.TextView) bindings[5];
        this.tvBlogMessage.setTag(null);
        this.tvBlogName = (android.widget.TextView) bindings[3];
        this.tvBlogName.setTag(null);
        this.tvBlogTime = (android.widget.TextView) bindings[4];
        this.tvBlogTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the 0x2 bit, which executeBindings handles like a changed comment, so every view
     * is refreshed from mComment at the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each setter
     * call until the scheduled pass runs.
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
     * Id 14 is the only variable this row accepts; any other id returns false and leaves the
     * binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 14 :
                    setComment((pro.zenroto.lifestory.android.network.Comment) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }

    /**
     * A null comment is stored as is; the next pass then sets all three texts to null and passes a
     * null avatar URL and an offline state to the helpers.
     */
    public void setComment(pro.zenroto.lifestory.android.network.Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 14 are told before the rebind is scheduled; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Comment getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter called while the views
            // are being updated raises a fresh bit and gets its own pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentUserName = null;
        java.lang.String commentComment = null;
        java.util.Date commentDate = null;
        pro.zenroto.lifestory.android.network.Comment Comment = mComment;
        java.lang.String commentDateDateStringdd_MM_yy_Int0 = null;
        boolean commentUserOnline = false;
        pro.zenroto.lifestory.android.network.ShortUserObject commentUser = null;
        java.lang.String commentUserAvatar = null;


        // The 0x3 mask covers both the comment bit and the invalidate-all bit, so either one
        // recomputes every value; with neither set, the method changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Comment != null) {
                    commentComment = Comment.comment;

                    commentUser = Comment.user;
                    commentDate = Comment.date;
                }


                // A comment whose user is null leaves the name and avatar URL null and the online
                // state false.
                if (commentUser != null) {
                    // read comment.user.name
                    commentUserName = commentUser.name;

                    commentUserAvatar = commentUser.avatar;
                    commentUserOnline = commentUser.online;
                }


                // read BindingHelper.relativeDate(comment.date)
                commentDateDateStringdd_MM_yy_Int0 = pro.zenroto.lifestory.android.ensuring.BindingHelper.relativeDate(commentDate);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The circular placeholder drawable is looked up on each pass and handed to the helper
            // together with the avatar URL.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivBlogAvatar, commentUserAvatar, getDrawableFromResource(ivBlogAvatar, R.drawable.avatar_placeholder_circle), true);
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.mboundView2, commentUserOnline);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogMessage, commentComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogName, commentUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogTime, commentDateDateStringdd_MM_yy_Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/

    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCommentBinding)DataBindingUtil.<ItemCommentBinding>inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }
    public static ItemCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied, then goes
        // through the same tag check as bind.
        return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
    }
    public static ItemCommentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemCommentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this exact tag; a view from another layout, or one with no tag,
        // fails here with its actual tag in the message, before the constructor's casts run.
        if (!"layout/item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentBinding(bindingComponent, view);
    }
}
