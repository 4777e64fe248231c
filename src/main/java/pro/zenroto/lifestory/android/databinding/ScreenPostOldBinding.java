/*
 * Fills the screen_post_old layout from a BlogMessage and a comment count. Each setter stores its
 * value, sets a dirty bit (0x1 for the blog, 0x2 for the count, and invalidateAll uses 0x4) and
 * requests a rebind. executeBindings then takes and clears the bits and refreshes only the views
 * whose inputs changed. The blog is watched as observable slot 0, so its change notifications set
 * bit 0x1 again through onFieldChange and onChangeBlog. BindingHelper decides the visibility of
 * the map pin, the position name and the image rows from the blog's position and its image count.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ImageObject;

public class ScreenPostOldBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three views that take no values from the blog or count are found by id, in slots 10
     * to 12. Slots 0 to 9 hold the bound views, whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_blog_container, 10);
        sViewsWithIds.put(R.id.iv_blog_avatar, 11);
        sViewsWithIds.put(R.id.ll_1, 12);
    }
    public final ImageView ivBlogAvatar;
    public final ImageView ivBlogMapPin;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll3;
    public final LinearLayout llBlogContainer;
    public final LinearLayout llImages;
    public final ScrollView svPost;
    public final TextView tvBlogMessage;
    public final TextView tvBlogName;
    public final TextView tvBlogPositionName;
    public final TextView tvBlogTime;
    public final TextView tvCommentsCount;
    /**
     * May be null; executeBindings then skips every blog read and passes the defaults of its
     * locals to the views.
     */
    private BlogMessage mBlog;
    /**
     * Starts at 0 until setCommentsCount is called, so the first pass formats a count of 0.
     */
    private int mCommentsCount;

    public ScreenPostOldBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, since only the blog is registered.
        super(bindingComponent, root, 1);
        // 13 slots: the root at 0, the bound views at 1 to 9, and the id-only views at 10 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivBlogAvatar = (ImageView) bindings[11];
        this.ivBlogMapPin = (ImageView) bindings[3];
        this.ivBlogMapPin.setTag(null);
        this.ll1 = (LinearLayout) bindings[12];
        this.ll2 = (LinearLayout) bindings[7];
        this.ll2.setTag(null);
        this.ll3 = (LinearLayout) bindings[8];
        this.ll3.setTag(null);
        this.llBlogContainer = (LinearLayout) bindings[10];
        this.llImages = (LinearLayout) bindings[6];
        this.llImages.setTag(null);
        this.svPost = (ScrollView) bindings[0];
        this.svPost.setTag(null);
        this.tvBlogMessage = (TextView) bindings[5];
        this.tvBlogMessage.setTag(null);
        this.tvBlogName = (TextView) bindings[1];
        this.tvBlogName.setTag(null);
        this.tvBlogPositionName = (TextView) bindings[4];
        this.tvBlogPositionName.setTag(null);
        this.tvBlogTime = (TextView) bindings[2];
        this.tvBlogTime.setTag(null);
        this.tvCommentsCount = (TextView) bindings[9];
        this.tvCommentsCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is covered by both the 0x5 mask and the 0x6 mask in executeBindings, so
                // a full invalidate refreshes every view group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 15 match the ids these setters pass to notifyPropertyChanged. Any other id
        // returns false. For id 15 the value is unboxed, so passing null throws
        // NullPointerException.
        switch(variableId) {
            case 8 :
                setBlog((BlogMessage) variable);
                break;
            case 15 :
                setCommentsCount((Integer) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setBlog(BlogMessage Blog) {
        // Puts the blog in observer slot 0 before it is stored, so its notifications arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Blog);
        this.mBlog = Blog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public BlogMessage getBlog() {
        return mBlog;
    }
    public void setCommentsCount(int CommentsCount) {
        // A plain int cannot send notifications, so nothing is registered here; only this setter
        // marks bit 0x2.
        this.mCommentsCount = CommentsCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public int getCommentsCount() {
        return mCommentsCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBlog((BlogMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlog(BlogMessage Blog, int fieldId) {
        // Only fieldId 0 dirties the blog, and that refreshes all views that depend on it.
        // Notifications for any other field id return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock. Changes made during the pass set new bits and are
        // picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String blogCommentsCountTextView = null;
        int blogImagesSize = 0;
        LatLng blogPosition = null;
        String blogUserName = null;
        String blogCreatedAtTextView = null;
        String blogText = null;
        ArrayList<ImageObject> blogImages = null;
        String blogPositionName = null;
        int commentsCount = mCommentsCount;
        boolean blogImagesIsEmpty = false;
        boolean blogImagesSizeGreaterThan2 = false;
        boolean blogImagesSizeGreaterThan6 = false;
        Date blogCreatedAt = null;
        boolean blogPositionIsNotNull = false;
        boolean blogImagesIsNotEmpty = false;
        BlogMessage blog = mBlog;

        // 0x5 covers the blog bit 0x1 and the full-invalidate bit 0x4, so blog-derived values are
        // computed only when one of them is set.
        if ((dirtyFlags & 0x5L) != 0) {


                if (blog != null) {
                    // read blog.position
                    blogPosition = blog.position;
                    // read blog.images
                    blogImages = blog.images;
                    // read blog.positionName
                    blogPositionName = blog.positionName;
                    // read blog.userName
                    blogUserName = blog.userName;
                    // read blog.createdAt
                    blogCreatedAt = blog.createdAt;
                    // read blog.text
                    blogText = blog.text;
                }


                // read blog.position != null
                blogPositionIsNotNull = (blogPosition) != (null);
                // read BindingHelper.formatDate(blog.createdAt)
                blogCreatedAtTextView = BindingHelper.formatDate(blogCreatedAt);


                // With no image list, the size stays 0, so both row thresholds below come out
                // false.
                if (blogImages != null) {
                    // read blog.images.size()
                    blogImagesSize = blogImages.size();
                    // read blog.images.isEmpty()
                    blogImagesIsEmpty = blogImages.isEmpty();
                }


                // read blog.images.size() > 6
                blogImagesSizeGreaterThan6 = blogImagesSize > 6;
                // read blog.images.size() > 2
                blogImagesSizeGreaterThan2 = blogImagesSize > 2;
                // read !blog.images.isEmpty()
                blogImagesIsNotEmpty = !blogImagesIsEmpty;

        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The comment count is put into the comments_n resource format, so 3 comments
                // gives that string with 3 in place. It runs only when bit 0x2 or 0x4 is set.
                blogCommentsCountTextView = String.format(tvCommentsCount.getResources().getString(R.string.comments_n), Integer.valueOf(commentsCount));
        }
        // Views are written only after every value has been computed, and again only the groups
        // whose masks match are touched.
        if ((dirtyFlags & 0x5L) != 0) {

                BindingHelper.setVisibility(this.ivBlogMapPin, blogPositionIsNotNull);
                BindingHelper.setVisibility(this.ll2, blogImagesSizeGreaterThan2);
                BindingHelper.setVisibility(this.ll3, blogImagesSizeGreaterThan6);
                BindingHelper.setVisibility(this.llImages, blogImagesIsNotEmpty);
                TextViewBindingAdapter.setText(this.tvBlogMessage, blogText);
                TextViewBindingAdapter.setText(this.tvBlogName, blogUserName);
                // The position name follows the same flag as the map pin, so it is shown whenever
                // a position exists, even if positionName is null.
                BindingHelper.setVisibility(this.tvBlogPositionName, blogPositionIsNotNull);
                TextViewBindingAdapter.setText(this.tvBlogPositionName, blogPositionName);
                TextViewBindingAdapter.setText(this.tvBlogTime, blogCreatedAtTextView);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Only the count group writes this view, so a blog change alone leaves the comment
                // text as it was.
                TextViewBindingAdapter.setText(this.tvCommentsCount, blogCommentsCountTextView);
        }
    }
    public static ScreenPostOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPostOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.screen_post_old and returns this binding type for it.
        return (ScreenPostOldBinding)DataBindingUtil.<ScreenPostOldBinding>inflate(inflater, R.layout.screen_post_old, root, attachToRoot, bindingComponent);
    }
    public static ScreenPostOldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPostOldBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, and bind checks the tag before the binding is built.
        return bind(inflater.inflate(R.layout.screen_post_old, null, false), bindingComponent);
    }
    public static ScreenPostOldBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ScreenPostOldBinding bind(View view, DataBindingComponent bindingComponent) {
        // Equals is called on the literal, so a view with a null or foreign tag throws here before
        // any slot is cast.
        if (!"layout/screen_post_old_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenPostOldBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
