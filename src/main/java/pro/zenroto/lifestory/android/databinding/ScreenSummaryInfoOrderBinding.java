/*
 * Shows an order's comment on the screen_summary_info_order layout. setOrder, or setVariable with
 * id 52, stores a FullOrder, sets dirty bit 0x1 and requests a rebind. executeBindings then reads
 * order.comment and picks a header string: R.string.no_comments when the comment is null,
 * otherwise R.string.comments. It writes the header into the view in slot 1 and the comment itself
 * into tvComment. invalidateAll uses bit 0x2, and either bit makes the binding pass run.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.FullOrder;

public class ScreenSummaryInfoOrderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 3 is found by id. Slots 0 to 2 are read by the constructor as the root, the
        // header text and the comment text.
        sViewsWithIds.put(R.id.ll_aditions_group, 3);
    }

    /**
     * Nothing in this binding writes to this group, so callers fill it themselves.
     */
    @NonNull
    public final LinearLayout llAditionsGroup;
    @Nullable
    private final ScrollView mboundView0;
    @Nullable
    private final TextView mboundView1;
    @NonNull
    public final TextView tvComment;
    /**
     * Null until setOrder is called. A null order shows the same way as an order with a null
     * comment.
     */
    @Nullable
    private FullOrder mOrder;
    /**
     * Bit 0x1 means the order changed and bit 0x2 means a full invalidate. It starts at -1 until
     * the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ScreenSummaryInfoOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 slots are the root, the header TextView, tvComment and the additions group.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llAditionsGroup = (LinearLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing these tags stops them from being found again as bound views; setRootTag then
        // links this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvComment = (TextView) bindings[2];
        this.tvComment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 52 is the order. An object of another type fails the cast with a
            // ClassCastException, and other ids return false.
            case 52:
                setOrder((FullOrder) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the order first, then sets bit 0x1 under the lock. notifyPropertyChanged announces id
     * 52, and requestRebind schedules executeBindings.
     */
    public void setOrder(@Nullable FullOrder Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Nullable
    public FullOrder getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String javaLangStringTvCommentAndroidStringCommentsAndroidStringNoCommentsOrderCommentTvcomment1 = null;
        String orderComment = null;
        boolean orderCommentTvcomment1 = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the current order and copies the flags taken under the lock.
        FullOrder Order = mOrder;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null order leaves orderComment null, which selects the no-comments header below.
            if (Order != null) {
                // read order.comment
                orderComment = Order.comment;
            }


            // read order.comment == null
            orderCommentTvcomment1 = (orderComment) == (null);
            // Bits 0x8 and 0x4 record which branch was taken, but only in the local copy;
            // mDirtyFlags is left unchanged.
            if ((dirtyFlags & 0x3L) != 0) {
                if (orderCommentTvcomment1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // Both strings are looked up through the resources of the header view. Example: a
            // comment of "Ring twice" gives R.string.comments in the header and "Ring twice" in
            // tvComment. A null comment gives R.string.no_comments and a null text.
            javaLangStringTvCommentAndroidStringCommentsAndroidStringNoCommentsOrderCommentTvcomment1 = (((orderComment) == (null)) ? (this.mboundView1.getResources().getString(R.string.no_comments)) : (this.mboundView1.getResources().getString(R.string.comments)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes both views in the same pass, so the header and the comment body always come
            // from the same order.
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringTvCommentAndroidStringCommentsAndroidStringNoCommentsOrderCommentTvcomment1);
            TextViewBindingAdapter.setText(this.tvComment, orderComment);
        }
    }

    @NonNull
    public static ScreenSummaryInfoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSummaryInfoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout; attachToRoot decides whether the new view is added
        // to root.
        return DataBindingUtil.<ScreenSummaryInfoOrderBinding>inflate(inflater, R.layout.screen_summary_info_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenSummaryInfoOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSummaryInfoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the marker tag is checked.
        return bind(inflater.inflate(R.layout.screen_summary_info_order, null, false), bindingComponent);
    }

    @NonNull
    public static ScreenSummaryInfoOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenSummaryInfoOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without the marker tag "layout/screen_summary_info_order_0" throws a
        // RuntimeException that includes the tag it found.
        if (!"layout/screen_summary_info_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScreenSummaryInfoOrderBinding(bindingComponent, view);
    }
}
