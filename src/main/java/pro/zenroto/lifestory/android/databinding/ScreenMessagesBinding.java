/*
 * Binds the messages layout's fifteen views to public fields for callers to use directly; the
 * layout declares no variables. The constructor maps the view tree into slots 0 to 14, casts each
 * slot to its field type, tags the root and calls invalidateAll. setVariable rejects every id, and
 * executeBindings only clears the dirty flag, so rebinding leaves every view as it was. The
 * inflate overloads either delegate to DataBindingUtil or inflate and then call bind. bind checks
 * the root's tag before constructing.
 */
package pro.zenroto.lifestory.android.databinding;

import android.view.View;

import pro.zenroto.lifestory.android.R;

public class ScreenMessagesBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids take slots 1 to 14 in the order they are listed. Slot 0 is the root chat
     * layout, which has no entry here but is read from bindings[0].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.rv_messages, 2);
        sViewsWithIds.put(R.id.fl_stickers_content, 3);
        sViewsWithIds.put(R.id.rv_stickers, 4);
        sViewsWithIds.put(R.id.stickers_progress_bar, 5);
        sViewsWithIds.put(R.id.rl_send, 6);
        sViewsWithIds.put(R.id.sv_new_post, 7);
        sViewsWithIds.put(R.id.fl_ib_add_photo, 8);
        sViewsWithIds.put(R.id.ib_add_photo, 9);
        sViewsWithIds.put(R.id.et_text, 10);
        sViewsWithIds.put(R.id.ib_add_sticker, 11);
        sViewsWithIds.put(R.id.fl_b_send, 12);
        sViewsWithIds.put(R.id.b_send, 13);
        sViewsWithIds.put(R.id.gv_uploading, 14);
    }
    // views
    public final android.widget.ImageButton bSend;
    public final pro.zenroto.lifestory.android.view.SoftKeyboardListenedLinearLayout chatLinearLayout;
    public final android.widget.EditText etText;
    public final android.widget.FrameLayout flBSend;
    public final android.widget.FrameLayout flIbAddPhoto;
    public final android.widget.FrameLayout flStickersContent;
    public final pro.zenroto.lifestory.android.view.ExpandableHeightGridView gvUploading;
    public final android.widget.ImageView ibAddPhoto;
    public final android.widget.ImageButton ibAddSticker;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout rlSend;
    public final android.support.v7.widget.RecyclerView rvMessages;
    public final android.support.v7.widget.RecyclerView rvStickers;
    public final android.widget.ProgressBar stickersProgressBar;
    public final android.widget.ScrollView svNewPost;
    // dirty flag
    private  long dirtyFlags = -1L;

    public ScreenMessagesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 15 covers slots 0 to 14, matching the highest slot, 14, given to gv_uploading.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // here, during construction.
        this.bSend = (android.widget.ImageButton) bindings[13];
        this.chatLinearLayout = (pro.zenroto.lifestory.android.view.SoftKeyboardListenedLinearLayout) bindings[0];
        // Only the root's tag is cleared here. The other views keep theirs, since none of them is
        // bound to data.
        this.chatLinearLayout.setTag(null);
        this.etText = (android.widget.EditText) bindings[10];
        this.flBSend = (android.widget.FrameLayout) bindings[12];
        this.flIbAddPhoto = (android.widget.FrameLayout) bindings[8];
        this.flStickersContent = (android.widget.FrameLayout) bindings[3];
        this.gvUploading = (pro.zenroto.lifestory.android.view.ExpandableHeightGridView) bindings[14];
        this.ibAddPhoto = (android.widget.ImageView) bindings[9];
        this.ibAddSticker = (android.widget.ImageButton) bindings[11];
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.rlSend = (android.widget.LinearLayout) bindings[6];
        this.rvMessages = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rvStickers = (android.support.v7.widget.RecyclerView) bindings[4];
        this.stickersProgressBar = (android.widget.ProgressBar) bindings[5];
        this.svNewPost = (android.widget.ScrollView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with the one flag this binding uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false and no state changes.
        boolean variableSet = true;
        {
            variableSet= false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only effect is zeroing the flag under the lock, which ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ScreenMessagesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenMessagesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ScreenMessagesBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.screen_messages, root, attachToRoot, bindingComponent);
    }
    public static ScreenMessagesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenMessagesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then goes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.screen_messages, null, false), bindingComponent);
    }
    public static ScreenMessagesBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ScreenMessagesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged "layout/screen_messages_0", including one with a null tag, throws a
        // RuntimeException that names the tag found.
        if (!"layout/screen_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenMessagesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
