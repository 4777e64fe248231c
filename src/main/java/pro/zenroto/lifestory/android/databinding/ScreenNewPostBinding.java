/*
 * Binds the new-post screen's views to two variables, a place name and a new-post flag, and
 * refreshes only the views that each one drives. Setters store the value, set a dirty bit under
 * the object lock and request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, then updates the hint, location block, grid, pin icon and place label whose bits
 * are set. Static inflate and bind methods build an instance from the screen_new_post layout, and
 * the constructor marks everything dirty so the first pass fills every bound view.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.view.ExpandableHeightGridView;

public class ScreenNewPostBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array,
     * slots 6 to 9, after the bound views in slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etNewPost;
    public final RelativeLayout flPostLocation;
    public final ExpandableHeightGridView gvNewPostUploading;
    public final ImageView ivPostAddPhoto;
    public final ImageView ivPostLocation;
    public final ImageView ivSettings;
    private boolean mIsNewPost;
    /**
     * Bit 1 marks the place name, bit 2 the new-post flag and bit 4 a full refresh.
     * executeBindings tests masks 5 and 6, so bit 4 falls in both.
     */
    private long mDirtyFlags;
    public final LinearLayout llBottomBlock;
    private final RelativeLayout mboundView0;
    private String mPlaceName;
    public final ScrollView svNewPost;
    public final TextView tvNewPostPlace;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_new_post, 6);
        sViewsWithIds.put(R.id.ll_bottom_block, 7);
        sViewsWithIds.put(R.id.iv_post_add_photo, 8);
        sViewsWithIds.put(R.id.iv_settings, 9);
    }

    public ScreenNewPostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns the layout's views in a 10-slot array, indexed by sViewsWithIds and by the
        // bound-view slots read below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etNewPost = (EditText) bindings[1];
        // Each bound view's tag is reset to null once the view is held in a field. The views from
        // slots 6 to 9 are left as they are.
        this.etNewPost.setTag((Object) null);
        this.flPostLocation = (RelativeLayout) bindings[4];
        this.flPostLocation.setTag((Object) null);
        this.gvNewPostUploading = (ExpandableHeightGridView) bindings[2];
        this.gvNewPostUploading.setTag((Object) null);
        this.ivPostAddPhoto = (ImageView) bindings[8];
        this.ivPostLocation = (ImageView) bindings[5];
        this.ivPostLocation.setTag((Object) null);
        this.ivSettings = (ImageView) bindings[9];
        this.llBottomBlock = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.svNewPost = (ScrollView) bindings[6];
        this.tvNewPostPlace = (TextView) bindings[3];
        this.tvNewPostPlace.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is covered by both masks tested in executeBindings, so the next pass updates
            // every bound view no matter which setter ran.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, means a pass is still due.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 45:
                this.setIsNewPost((Boolean) variable);
                break;
            case 55:
                this.setPlaceName((String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setPlaceName(String placeName) {
        this.mPlaceName = placeName;
        synchronized (this) {
            // For example, setPlaceName("Park") sets bit 1. In the next pass 5 & 1 is non-zero, so
            // the place views update, while 6 & 1 is zero, so the hint and location block stay
            // unchanged.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    public String getPlaceName() {
        return this.mPlaceName;
    }

    public void setIsNewPost(boolean isNewPost) {
        this.mIsNewPost = isNewPost;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public boolean getIsNewPost() {
        return this.mIsNewPost;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Setters set their bits under this same lock. A bit set after this snapshot is therefore
        // not cleared and carries over to the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable placeIcon = null;
        boolean placeNameIsNotNull = false;
        boolean placeNameIsNull = false;
        int placeNameVisibility = 0;
        String placeName = this.mPlaceName;
        boolean isNewPost = this.mIsNewPost;
        int isNewPostVisibility = 0;
        String hintText = null;
        // A null name gives visibility 8 (View.GONE) and the normal pin. Any non-null name gives 0
        // (View.VISIBLE) and the selected pin.
        if ((5L & dirtyFlags) != 0L) {
            placeNameIsNull = placeName == null;
            placeNameIsNotNull = placeName != null;
            if ((5L & dirtyFlags) != 0L) {
                if (placeNameIsNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((5L & dirtyFlags) != 0L) {
                if (placeNameIsNotNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            placeNameVisibility = placeNameIsNull ? 8 : 0;
            if (placeNameIsNotNull) {
                placeIcon = getDrawableFromResource(this.ivPostLocation, R.drawable.btn_pin_selected);
            } else {
                placeIcon = getDrawableFromResource(this.ivPostLocation, R.drawable.btn_pin_normal);
            }
        }

        // When true, the location block is shown (0) and the new_post hint is used. When false,
        // the block is hidden with 8 and whats_new is used.
        if ((6L & dirtyFlags) != 0L) {
            if ((6L & dirtyFlags) != 0L) {
                if (isNewPost) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
            }

            isNewPostVisibility = isNewPost ? 0 : 8;
            if (isNewPost) {
                hintText = this.etNewPost.getResources().getString(R.string.new_post);
            } else {
                hintText = this.etNewPost.getResources().getString(R.string.whats_new);
            }
        }

        // Views are written only after both values are computed. Each group is guarded by its own
        // mask, so an unchanged variable leaves its views alone.
        if ((6L & dirtyFlags) != 0L) {
            this.etNewPost.setHint(hintText);
            this.flPostLocation.setVisibility(isNewPostVisibility);
            // The grid's visibility is passed to BindingHelper as the raw flag, not as
            // isNewPostVisibility.
            BindingHelper.setVisibility(this.gvNewPostUploading, isNewPost);
        }

        if ((5L & dirtyFlags) != 0L) {
            BindingHelper.setSrc(this.ivPostLocation, placeIcon);
            this.tvNewPostPlace.setVisibility(placeNameVisibility);
            // The text is set even when the name is null, while the visibility line above hides
            // the label in that case.
            TextViewBindingAdapter.setText(this.tvNewPostPlace, placeName);
        }

    }

    /**
     * Uses the default binding component. The four-argument form lets callers pass their own.
     */
    public static ScreenNewPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewPostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenNewPostBinding) DataBindingUtil.<ScreenNewPostBinding>inflate(inflater, R.layout.screen_new_post, root, attachToRoot, bindingComponent);
    }

    public static ScreenNewPostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewPostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the root tag check applies here
        // too.
        return ScreenNewPostBinding.bind(inflater.inflate(R.layout.screen_new_post, (ViewGroup) null, false), bindingComponent);
    }

    public static ScreenNewPostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewPostBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from another layout fails here with a
        // RuntimeException that shows the tag found.
        if (!"layout/screen_new_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ScreenNewPostBinding(bindingComponent, view);
        }
    }
}
