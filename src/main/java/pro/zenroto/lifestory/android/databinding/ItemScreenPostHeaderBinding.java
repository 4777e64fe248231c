/*
 * Fills the item_screen_post_header layout from one blog message: author name, formatted creation
 * time, text, position name with its map pin, and image rows whose visibility depends on how many
 * images the message holds. setBlog stores the message and registers it for change observation, so
 * a change notification from the message with field id 0 sets the same dirty bit as calling
 * setBlog again. executeBindings then takes the dirty bits, reads each field of the message once
 * and rewrites the bound views together. The static inflate and bind methods create instances from
 * a layout or from an existing root view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

public class ItemScreenPostHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views located by id rather than by binding tag: the avatar and ll_1 fill slots 9 and 10,
        // are not cleared below and receive no bound data.
        sViewsWithIds.put(R.id.iv_blog_avatar, 9);
        sViewsWithIds.put(R.id.ll_1, 10);
    }
    // views
    public final android.widget.ImageView ivBlogAvatar;
    public final android.widget.ImageView ivBlogMapPin;
    public final android.widget.LinearLayout ll1;
    public final android.widget.LinearLayout ll2;
    public final android.widget.LinearLayout ll3;
    public final android.widget.LinearLayout llBlogContainer;
    public final android.widget.LinearLayout llImages;
    public final android.widget.TextView tvBlogMessage;
    public final android.widget.TextView tvBlogName;
    public final android.widget.TextView tvBlogPositionName;
    public final android.widget.TextView tvBlogTime;
    // variables
    private pro.zenroto.lifestory.android.network.BlogMessage mBlog;

    public ItemScreenPostHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setBlog uses through updateRegistration(0,
        // ...).
        super(bindingComponent, root, 1);
        // 11 slots, indices 0–10, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivBlogAvatar = (android.widget.ImageView) bindings[9];
        this.ivBlogMapPin = (android.widget.ImageView) bindings[3];
        this.ivBlogMapPin.setTag(null);
        this.ll1 = (android.widget.LinearLayout) bindings[10];
        this.ll2 = (android.widget.LinearLayout) bindings[7];
        this.ll2.setTag(null);
        this.ll3 = (android.widget.LinearLayout) bindings[8];
        this.ll3.setTag(null);
        this.llBlogContainer = (android.widget.LinearLayout) bindings[0];
        this.llBlogContainer.setTag(null);
        this.llImages = (android.widget.LinearLayout) bindings[6];
        this.llImages.setTag(null);
        this.tvBlogMessage = (android.widget.TextView) bindings[5];
        this.tvBlogMessage.setTag(null);
        this.tvBlogName = (android.widget.TextView) bindings[1];
        this.tvBlogName.setTag(null);
        this.tvBlogPositionName = (android.widget.TextView) bindings[4];
        this.tvBlogPositionName.setTag(null);
        this.tvBlogTime = (android.widget.TextView) bindings[2];
        this.tvBlogTime.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view is filled from the current blog, which starts as
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "all" bit; the single update mask 0x3 contains it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 8 matches the id that setBlog passes to notifyPropertyChanged; any other id returns
        // false and leaves the blog unchanged.
        if (8 == variableId) {
            setBlog((pro.zenroto.lifestory.android.network.BlogMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlog(pro.zenroto.lifestory.android.network.BlogMessage Blog) {
        // Registers the new blog in observed slot 0 before storing it, replacing the previous
        // registration there, so later notifications from this object reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Blog);
        this.mBlog = Blog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.BlogMessage getBlog() {
        return mBlog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBlog((pro.zenroto.lifestory.android.network.BlogMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBlog(pro.zenroto.lifestory.android.network.BlogMessage Blog, int fieldId) {
        // Only field id 0 sets the blog bit and returns true to request a rebind; a notification
        // naming any other property id is ignored, so the header refreshes only on such
        // notifications or on setBlog.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setBlog or change notification that arrives
            // during this pass is kept for the next one.
            mDirtyFlags = 0;
        }
        com.google.android.gms.maps.model.LatLng blogPosition = null;
        boolean blogImagesSizeGreaterThan6 = false;
        java.util.ArrayList<pro.zenroto.lifestory.android.network.ImageObject> blogImages = null;
        pro.zenroto.lifestory.android.network.BlogMessage blog = mBlog;
        java.lang.String blogPositionName = null;
        boolean hasBlogPosition = false;
        boolean blogImagesSizeGreaterThan2 = false;
        java.lang.String blogName = null;
        java.util.Date blogCreatedAt = null;
        int blogImagesSize = 0;
        java.lang.String blogMessage = null;
        boolean blogImagesIsEmpty = false;
        boolean hasBlogImages = false;
        java.lang.String blogTime = null;

        // Mask 0x3 is blog | all; with only one variable, any dirty bit recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null blog leaves every field null, so the message, name and position texts are
                // cleared and the map pin and position name are hidden.
                if (blog != null) {
                    // read blog.position
                    blogPosition = blog.position;
                    // read blog.images
                    blogImages = blog.images;
                    // read blog.positionName
                    blogPositionName = blog.positionName;
                    // read blog.userName
                    blogName = blog.userName;
                    // read blog.createdAt
                    blogCreatedAt = blog.createdAt;
                    // read blog.text
                    blogMessage = blog.text;
                }
                // read blog.position != null
                hasBlogPosition = blogPosition != null;
                // read BindingHelper.formatDate(blog.createdAt)
                blogTime = pro.zenroto.lifestory.android.ensuring.BindingHelper.formatDate(blogCreatedAt);
                // Example: 5 images give size 5, so llImages and ll2 show (5 > 2) and ll3 stays
                // hidden (5 > 6 is false); 7 images also show ll3.
                if(blogImages != null) {
                    // read blog.images.size
                    blogImagesSize = blogImages.size();
                    // read blog.images.isEmpty()
                    blogImagesIsEmpty = blogImages.isEmpty();
                }
                // read (blog.images.size > 6)
                blogImagesSizeGreaterThan6 = (blogImagesSize > 6) ;
                // read (blog.images.size > 2)
                blogImagesSizeGreaterThan2 = (blogImagesSize > 2) ;
                // read !blog.images.isEmpty()
                hasBlogImages = !blogImagesIsEmpty;
        }

        // ivBlogAvatar and ll1 get nothing here and keep whatever the layout or outside code sets
        // on them.
        if ((dirtyFlags & 0x3L) != 0) {

                // The map pin and position name share hasBlogPosition, so both appear only when
                // blog.position is set, whether or not positionName has text.
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.ivBlogMapPin, hasBlogPosition);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.ll2, blogImagesSizeGreaterThan2);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.ll3, blogImagesSizeGreaterThan6);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.llImages, hasBlogImages);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogMessage, blogMessage);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogName, blogName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogPositionName, blogPositionName);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.tvBlogPositionName, hasBlogPosition);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBlogTime, blogTime);
        }
    }

    public static ItemScreenPostHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; DataBindingUtil inflates item_screen_post_header
        // and returns it as this binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemScreenPostHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemScreenPostHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_screen_post_header, root,
                attachToRoot, bindingComponent);
    }

    public static ItemScreenPostHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemScreenPostHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root, so no parent
        // layout params are applied.
        return bind(inflater.inflate(R.layout.item_screen_post_header, null, false), bindingComponent);
    }

    public static ItemScreenPostHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemScreenPostHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_screen_post_header_0; any other view is rejected
        // with a RuntimeException that names the tag it found.
        if (!"layout/item_screen_post_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemScreenPostHeaderBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately narrows it to
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blog
        flag 1 (0x2L): null
    flag mapping end*/
}
