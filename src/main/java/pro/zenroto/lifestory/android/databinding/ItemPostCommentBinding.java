/*
 * Binds one Feed entry to a comment row by copying the author's avatar, the author's name, a
 * formatted time and the comment text into the views. setFeed stores the object and sets dirty bit
 * 0x1, while invalidateAll sets bit 0x2 to force a full pass. Both schedule a rebind, and
 * executeBindings then takes and clears the flags under the object's lock and writes every bound
 * view when either bit is set. Instances come from the static inflate and bind methods, and bind
 * accepts only a view tagged as this layout's root.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Feed;
import pro.zenroto.lifestory.android.network.ShortComment;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ItemPostCommentBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // tv_info has an id but no binding expression, so mapBindings finds it by id and stores it
        // at slot 5 of the bindings array.
        viewsWithIds.put(R.id.tv_info, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivUserAvatar;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvBlogName;
    @NonNull
    public final android.widget.TextView tvBlogTime;
    @NonNull
    public final android.widget.TextView tvCommentText;
    @NonNull
    public final android.widget.TextView tvInfo;
    // variables
    @Nullable
    private Feed mFeed;
    // dirty bits: one per variable, the highest one forces a full rebind
    private long mDirtyFlags = -1L;

    public ItemPostCommentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, avatar 1, name 2, time 3, comment text 4 and tv_info 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.ivUserAvatar = (android.widget.ImageView) bindings[1];
        // Views reached through binding tags have their tag reset after lookup; tvInfo, found by
        // id, is left with its own tag.
        this.ivUserAvatar.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBlogName = (android.widget.TextView) bindings[2];
        this.tvBlogName.setTag(null);
        this.tvBlogTime = (android.widget.TextView) bindings[3];
        this.tvBlogTime.setTag(null);
        this.tvCommentText = (android.widget.TextView) bindings[4];
        this.tvCommentText.setTag(null);
        this.tvInfo = (android.widget.TextView) bindings[5];
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Starting fully dirty makes the first pass fill every view even if setFeed is never
        // called, in which case each view receives null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which is harmless because the 0x3 mask in
                // executeBindings already covers the feed bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start at -1L, so a new instance reports pending work until executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only this variable id is accepted; any other id returns false so the caller can tell
            // this layout does not hold it.
            case 26 :
                setFeed((Feed) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFeed(@Nullable Feed Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            // OR-ing keeps a full-rebind request from invalidateAll that has not yet run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public Feed getFeed() {
        return mFeed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the Feed after it is set are
        // not seen; call setFeed again to refresh the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together under the lock, so a setter called while views are being
            // written sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Feed feed = mFeed;
        ShortUserObject feedUser = null;
        String feedUserAvatar = null;
        ShortComment feedComment = null;
        Date feedAt = null;
        String feedUserName = null;
        String feedCommentComment = null;
        String formatDateFeedAt = null;
        // 0x3 is the feed bit plus the full-rebind bit, and either one recomputes all four values.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each nested value stays null when its parent is null; for example, a Feed with a
                // null user gives a null name and avatar, and the name view is set to null text.
                if (feed != null) {
                    feedUser = feed.user;
                    feedComment = feed.comment;
                    feedAt = feed.at;
                }
                if (feedUser != null) {
                    feedUserAvatar = feedUser.avatar;
                    feedUserName = feedUser.name;
                }
                if (feedComment != null) {
                    feedCommentComment = feedComment.comment;
                }
                formatDateFeedAt = BindingHelper.formatDate(feedAt);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingHelper.loadImage(this.ivUserAvatar, feedUserAvatar, getDrawableFromResource(ivUserAvatar, R.drawable.avatar_placeholder_circle), true);
            TextViewBindingAdapter.setText(this.tvBlogName, feedUserName);
            TextViewBindingAdapter.setText(this.tvBlogTime, formatDateFeedAt);
            TextViewBindingAdapter.setText(this.tvCommentText, feedCommentComment);
        }
    }

    @NonNull
    public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding class that matches this layout id, attaching the
        // inflated view to root only when attachToRoot is true.
        return (ItemPostCommentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_post_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then validates and wraps the result through bind.
        return bind(inflater.inflate(R.layout.item_post_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPostCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPostCommentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, including one with no tag at all, is rejected
        // with a RuntimeException before views are mapped.
        if (!"layout/item_post_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPostCommentBinding(bindingComponent, view);
    }

}
