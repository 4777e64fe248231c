/*
 * Binds one blog post item layout to a BlogMessage and a show-menu flag. The setters, and changes
 * reported by the observed blog, set bits in a shared dirty mask under a lock and request a
 * rebind. The bits are 1 for the blog, 2 for the menu flag and 4 for a full refresh.
 * executeBindings later takes a snapshot of that mask, clears it, and updates only the views whose
 * bits are set. Blog bits drive the text, avatar, location, image rows and comment count, while
 * the menu bit drives the menu button and the right margin of the time text. Static inflate and
 * bind helpers create the binding from the item_blog layout.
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
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ImageObject;

public class ItemBlogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 12 and 13 for the two views found by id rather than by layout
     * tag; it is filled in by the static block at the end.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivBlogAvatar;
    public final ImageView ivBlogMapPin;
    public final ImageView ivMenuBtn;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll3;
    public final LinearLayout llImages;
    private BlogMessage mBlog;
    /**
     * Bit mask of pending work, read and written only while synchronized on this: 1 means the blog
     * changed, 2 means the menu flag changed, 4 means a full refresh.
     */
    private long mDirtyFlags;
    private boolean mShowMenuIcon;
    private final FrameLayout mboundView0;
    public final TextView tvBlogEtc;
    public final TextView tvBlogMessage;
    public final TextView tvBlogName;
    public final TextView tvBlogPositionName;
    public final TextView tvBlogTime;
    public final TextView tvCommentsCount;

    public ItemBlogBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, matching the single slot 0 that setBlog uses
        // for the blog.
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with the full-refresh bit 4.
        this.mDirtyFlags = -1;
        // Collects 14 views from the root into an array indexed by binding slot, so each cast
        // below depends on these slot numbers matching the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivBlogAvatar = (ImageView) bindings[1];
        // Tags are cleared on views found through layout tags; ll1 and tvBlogEtc are found by id
        // and keep theirs.
        this.ivBlogAvatar.setTag((Object) null);
        this.ivBlogMapPin = (ImageView) bindings[4];
        this.ivBlogMapPin.setTag((Object) null);
        this.ivMenuBtn = (ImageView) bindings[11];
        this.ivMenuBtn.setTag((Object) null);
        this.ll1 = (LinearLayout) bindings[13];
        this.ll2 = (LinearLayout) bindings[8];
        this.ll2.setTag((Object) null);
        this.ll3 = (LinearLayout) bindings[9];
        this.ll3.setTag((Object) null);
        this.llImages = (LinearLayout) bindings[7];
        this.llImages.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvBlogEtc = (TextView) bindings[12];
        this.tvBlogMessage = (TextView) bindings[6];
        this.tvBlogMessage.setTag((Object) null);
        this.tvBlogName = (TextView) bindings[2];
        this.tvBlogName.setTag((Object) null);
        this.tvBlogPositionName = (TextView) bindings[5];
        this.tvBlogPositionName.setTag((Object) null);
        this.tvBlogTime = (TextView) bindings[3];
        this.tvBlogTime.setTag((Object) null);
        this.tvCommentsCount = (TextView) bindings[10];
        this.tvCommentsCount.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; until then the views show layout defaults.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and bit 4 falls inside both masks 5 and 6 in
            // executeBindings, so every view group is refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including the gap between a setter call and the
            // scheduled executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Returns false for any variable id this layout does not handle, so the caller can tell
        // the value was not applied.
        switch (variableId) {
            case 8:
                setBlog((BlogMessage) variable);
                break;
            case 64:
                // Unboxes directly, so a null Boolean passed for this id throws
                // NullPointerException.
                setShowMenuIcon(((Boolean) variable).booleanValue());
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setBlog(BlogMessage Blog) {
        // Registers the blog as observable in slot 0, replacing any earlier registration, so its
        // change callbacks reach onFieldChange.
        updateRegistration(0, Blog);
        this.mBlog = Blog;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        // Views are not touched here; the requested rebind runs executeBindings later.
        super.requestRebind();
    }

    public BlogMessage getBlog() {
        return this.mBlog;
    }

    public void setShowMenuIcon(boolean ShowMenuIcon) {
        this.mShowMenuIcon = ShowMenuIcon;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public boolean getShowMenuIcon() {
        return this.mShowMenuIcon;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBlog((BlogMessage) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBlog(BlogMessage Blog, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the whole blog dirty; any other id returns false and triggers no
            // rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a setter called during the
            // view updates below sets fresh bits and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int blogCommentsCount = 0;
        LatLng blogPosition = null;
        ArrayList<ImageObject> blogImages = null;
        String blogPositionName = null;
        String blogUserName = null;
        String blogUserAvatar = null;
        Date blogCreatedAt = null;
        String blogText = null;
        String stringTvCommentsCountAndroidStringCommentsN = null;
        String blogTimeText = null;
        boolean blogPositionIsNull = false;
        boolean blogTextIsNull = false;
        boolean blogTextIsEmpty = false;
        boolean blogTextEmptyOrNull = false;
        boolean blogImagesIsEmpty = false;
        boolean blogImagesSizeGt2 = false;
        boolean blogImagesSizeGt6 = false;
        int blogImagesSize = 0;
        int blogPositionVisibility = 0;
        int blogImagesVisibility = 0;
        int blogImagesSizeGt2Visibility = 0;
        int blogImagesSizeGt6Visibility = 0;
        int blogTextVisibility = 0;
        int menuBtnVisibility = 0;
        boolean noMenuIcon = false;
        float timeMarginRight = 0.0f;
        // Read once into locals so the whole pass works on one consistent pair of values.
        BlogMessage blog = this.mBlog;
        boolean showMenuIconValue = this.mShowMenuIcon;
        // Mask 5 covers a blog change (1) and a full refresh (4); with a null blog every field
        // keeps its default, such as a comment count of 0 and null texts.
        if ((5 & dirtyFlags) != 0) {
            if (blog != null) {
                blogCommentsCount = blog.commentsCount;
                blogPosition = blog.position;
                blogImages = blog.images;
                blogPositionName = blog.positionName;
                blogUserName = blog.userName;
                blogUserAvatar = blog.userAvatar;
                blogCreatedAt = blog.createdAt;
                blogText = blog.text;
            }
            // Fills the count into the comments_n string resource, so a commentsCount of 3 gives
            // that template with 3 inserted.
            stringTvCommentsCountAndroidStringCommentsN = String.format(this.tvCommentsCount.getResources().getString(R.string.comments_n), new Object[]{Integer.valueOf(blogCommentsCount)});
            if (blogPosition == null) {
                blogPositionIsNull = true;
            }
            blogTimeText = BindingHelper.formatDate(blogCreatedAt);
            if (blogText == null) {
                blogTextIsNull = true;
            }
            // These branches record their outcome as extra bits in the local copy; of these, 8192
            // (text not null) is read again below before isEmpty is called.
            if ((5 & dirtyFlags) != 0) {
                if (blogPositionIsNull) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (blogTextIsNull) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if (blogImages != null) {
                blogImagesSize = blogImages.size();
                // With a null image list, including a null blog, the size stays 0 and isEmpty
                // stays false, so llImages remains visible while both extra rows are hidden.
                blogImagesIsEmpty = blogImages.isEmpty();
            }
            if ((5 & dirtyFlags) != 0) {
                if (blogImagesIsEmpty) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the map pin and place name disappear when
            // the post has no position.
            blogPositionVisibility = blogPositionIsNull ? 8 : 0;
            // Rows follow the image count: 4 images makes gt2 true and gt6 false, so ll2 shows and
            // ll3 is hidden; 7 images shows both rows, and 2 or fewer shows neither.
            if (blogImagesSize > 6) {
                blogImagesSizeGt6 = true;
            }
            if (blogImagesSize > 2) {
                blogImagesSizeGt2 = true;
            }
            blogImagesVisibility = blogImagesIsEmpty ? 8 : 0;
            if ((5 & dirtyFlags) != 0) {
                if (blogImagesSizeGt6) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if ((5 & dirtyFlags) != 0) {
                if (blogImagesSizeGt2) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            blogImagesSizeGt6Visibility = blogImagesSizeGt6 ? 0 : 8;
            blogImagesSizeGt2Visibility = blogImagesSizeGt2 ? 0 : 8;
        }
        // isEmpty is called only when the text is non-null, which avoids a NullPointerException.
        if ((dirtyFlags & 8192) != 0 && blogText != null) {
            blogTextIsEmpty = blogText.isEmpty();
        }
        if ((5 & dirtyFlags) != 0) {
            // The message view is hidden when the text is null or empty: empty text leaves
            // blogTextIsNull false, then isEmpty returns true, so the visibility becomes 8.
            if (blogTextIsNull || blogTextIsEmpty) {
                blogTextEmptyOrNull = true;
            }
            if ((5 & dirtyFlags) != 0) {
                if (blogTextEmptyOrNull) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if (blogTextEmptyOrNull) {
                blogTextVisibility = 8;
            }
        }
        // Mask 6 covers a menu flag change (2) and a full refresh (4), independent of blog
        // changes.
        if ((6 & dirtyFlags) != 0) {
            if ((6 & dirtyFlags) != 0) {
                if (showMenuIconValue) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            menuBtnVisibility = showMenuIconValue ? 0 : 8;
            noMenuIcon = !showMenuIconValue;
            if ((6 & dirtyFlags) != 0) {
                if (noMenuIcon) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // The time text gets the _20sdp dimension as its right margin only while the menu
            // button is shown, and 0 otherwise.
            timeMarginRight = noMenuIcon ? 0.0f : this.tvBlogTime.getResources().getDimension(R.dimen._20sdp);
        }
        if ((5 & dirtyFlags) != 0) {
            // Loads the avatar URL through BindingHelper, passing the circular placeholder
            // drawable.
            BindingHelper.loadImage(this.ivBlogAvatar, blogUserAvatar, getDrawableFromResource(this.ivBlogAvatar, R.drawable.avatar_placeholder_circle), true);
            this.ivBlogMapPin.setVisibility(blogPositionVisibility);
            this.ll2.setVisibility(blogImagesSizeGt2Visibility);
            this.ll3.setVisibility(blogImagesSizeGt6Visibility);
            this.llImages.setVisibility(blogImagesVisibility);
            TextViewBindingAdapter.setText(this.tvBlogMessage, blogText);
            this.tvBlogMessage.setVisibility(blogTextVisibility);
            TextViewBindingAdapter.setText(this.tvBlogName, blogUserName);
            TextViewBindingAdapter.setText(this.tvBlogPositionName, blogPositionName);
            this.tvBlogPositionName.setVisibility(blogPositionVisibility);
            TextViewBindingAdapter.setText(this.tvBlogTime, blogTimeText);
            TextViewBindingAdapter.setText(this.tvCommentsCount, stringTvCommentsCountAndroidStringCommentsN);
        }
        // Handled apart from the blog fields, so toggling the menu flag updates only these two
        // views.
        if ((dirtyFlags & 6) != 0) {
            this.ivMenuBtn.setVisibility(menuBtnVisibility);
            BindingHelper.setMarginRight(this.tvBlogTime, timeMarginRight);
        }
    }

    public static ItemBlogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default-component variants delegate to the overloads that take an explicit
        // DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBlogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                          DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_blog and returns its binding; attachToRoot decides whether
        // the view is added to root.
        return (ItemBlogBinding) DataBindingUtil.inflate(inflater, R.layout.item_blog, root, attachToRoot, bindingComponent);
    }

    public static ItemBlogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBlogBinding inflate(LayoutInflater inflater,
                                          DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then bound directly, so the caller must add
        // the root to a hierarchy itself.
        return bind(inflater.inflate(R.layout.item_blog, null, false), bindingComponent);
    }

    public static ItemBlogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBlogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries the item_blog layout tag; any other view, including one
        // with no tag, throws a RuntimeException that names the tag it found.
        if ("layout/item_blog_0".equals(view.getTag())) {
            return new ItemBlogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Runs once when the class loads, before any constructor passes this map to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_blog_etc, 12);
        sViewsWithIds.put(R.id.ll_1, 13);
    }
}
