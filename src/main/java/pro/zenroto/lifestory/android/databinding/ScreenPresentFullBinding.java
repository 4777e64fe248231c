/*
 * Binds the screen_present_full layout to three inputs: an Event shown as the present, an Order
 * supplying dates, and a flag for whether options are expanded. It pushes derived text, visibility
 * and backgrounds onto the layout's views. Setters store a value, set its bit in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, recomputes only the
 * groups whose bits are set, then writes the results. The constructor looks up every view once
 * through mapBindings and ends with invalidateAll, so the first pass fills everything; the static
 * inflate and bind factories refuse a root view whose tag does not name this layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import me.relex.circleindicator.CircleIndicator;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.Parameter;

public class ScreenPresentFullBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button bInvite;
    @NonNull
    public final RelativeLayout bPresentsCall;
    @NonNull
    public final Button bProceed;
    @NonNull
    public final CircleIndicator ciPresents;
    @NonNull
    public final TextView counterLikes;
    @NonNull
    public final ImageView ivHeadLeft;
    @NonNull
    public final LinearLayout llAditions;
    @NonNull
    public final LinearLayout llDesiredDate;
    @NonNull
    public final RelativeLayout llPriceAll;
    @Nullable
    private Event mPresent;
    @Nullable
    private Order mOrder;
    private boolean mVisibleOptions;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final View view4;
    @NonNull
    public final ViewPager vpPresentPict;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout parametersBlock;
    @NonNull
    private final TextView optionsToggle;
    @NonNull
    private final View divider15;
    @NonNull
    private final LinearLayout infoBlock;
    @NonNull
    private final LinearLayout priceBlock;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final View divider9;
    @NonNull
    public final ScrollView svPresentFull;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDurationEvent;
    @NonNull
    public final TextView tvFullDescriptionEvent;
    @NonNull
    public final TextView tvIncludedAdditions;
    @NonNull
    public final TextView tvNameEvent;
    @NonNull
    public final TextView tvTimeFrom;
    @NonNull
    public final LinearLayout rlDate;
    @NonNull
    public final LinearLayout rlTimeFrom;
    @NonNull
    public final LinearLayout rlTimeTo;
    @NonNull
    public final TextView tvTimeTo;

    static {
        // There are no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps ids to slots 16 to 30 of the array built by mapBindings. Slots 1 to 15 hold the
        // views executeBindings writes, and slot 0 holds the root frame; none of those appear in
        // this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_present_full, 16);
        sViewsWithIds.put(R.id.vp_present_pict, 17);
        sViewsWithIds.put(R.id.iv_head_left, 18);
        sViewsWithIds.put(R.id.tv_included_additions, 19);
        sViewsWithIds.put(R.id.ll_aditions, 20);
        sViewsWithIds.put(R.id.ll_desired_date, 21);
        sViewsWithIds.put(R.id.rl_date, 22);
        sViewsWithIds.put(R.id.rl_time_from, 23);
        sViewsWithIds.put(R.id.rl_time_to, 24);
        sViewsWithIds.put(R.id.ll_price_all, 25);
        sViewsWithIds.put(R.id.b_invite, 26);
        sViewsWithIds.put(R.id.b_proceed, 27);
        sViewsWithIds.put(R.id.b_presents_call, 28);
        sViewsWithIds.put(R.id.view4, 29);
        sViewsWithIds.put(R.id.textView20, 30);
    }

    public ScreenPresentFullBinding(final DataBindingComponent bindingComponent, final View root) {
        // The final 0 registers no observable fields, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        // Fills 31 slots, one per indexed view; the count must reach past the highest index used
        // below, which is 30.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.bInvite = (Button) bindings[26];
        this.bPresentsCall = (RelativeLayout) bindings[28];
        this.bProceed = (Button) bindings[27];
        this.ciPresents = (CircleIndicator) bindings[1];
        // setTag(null) runs only on views from slots 0 to 15; the id-mapped views in slots 16 to
        // 30 keep their tags.
        this.ciPresents.setTag(null);
        this.counterLikes = (TextView) bindings[2];
        this.counterLikes.setTag(null);
        this.ivHeadLeft = (ImageView) bindings[18];
        this.llAditions = (LinearLayout) bindings[20];
        this.llDesiredDate = (LinearLayout) bindings[21];
        this.llPriceAll = (RelativeLayout) bindings[25];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.parametersBlock = (LinearLayout) bindings[10];
        this.parametersBlock.setTag(null);
        this.optionsToggle = (TextView) bindings[11];
        this.optionsToggle.setTag(null);
        this.divider15 = (View) bindings[15];
        this.divider15.setTag(null);
        this.infoBlock = (LinearLayout) bindings[3];
        this.infoBlock.setTag(null);
        this.priceBlock = (LinearLayout) bindings[6];
        this.priceBlock.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.divider9 = (View) bindings[9];
        this.divider9.setTag(null);
        this.rlDate = (LinearLayout) bindings[22];
        this.rlTimeFrom = (LinearLayout) bindings[23];
        this.rlTimeTo = (LinearLayout) bindings[24];
        this.svPresentFull = (ScrollView) bindings[16];
        this.textView20 = (TextView) bindings[30];
        this.tvDate = (TextView) bindings[12];
        this.tvDate.setTag(null);
        this.tvDurationEvent = (TextView) bindings[5];
        this.tvDurationEvent.setTag(null);
        this.tvFullDescriptionEvent = (TextView) bindings[8];
        this.tvFullDescriptionEvent.setTag(null);
        this.tvIncludedAdditions = (TextView) bindings[19];
        this.tvNameEvent = (TextView) bindings[4];
        this.tvNameEvent.setTag(null);
        this.tvTimeFrom = (TextView) bindings[13];
        this.tvTimeFrom.setTag(null);
        this.tvTimeTo = (TextView) bindings[14];
        this.tvTimeTo.setTag(null);
        this.view4 = (View) bindings[29];
        this.vpPresentPict = (ViewPager) bindings[17];
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every bound view, even if no
        // variable is ever set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 lies inside every group mask in executeBindings (0x9,
            // 0xA, 0xC), so it already forces all three groups and any earlier bits add nothing.
            this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until the next executeBindings clears the bits.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a generic variable id to its typed setter; each id matches the one that setter passes
     * to notifyPropertyChanged. False tells the caller the id is not a variable of this layout.
     * For id 74 the Boolean is unboxed into a primitive parameter, so it must not be null.
     */
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        switch (variableId) {
            case 52: {
                this.setOrder((Order) variable);
                return true;
            }
            case 56: {
                this.setPresent((Event) variable);
                return true;
            }
            case 74: {
                this.setVisibleOptions((Boolean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setPresent(@Nullable final Event present) {
        // Sets bit 0x1, which only the present group (mask 0x9) reacts to. notifyPropertyChanged
        // informs listeners of this binding, and requestRebind schedules executeBindings.
        this.mPresent = present;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Nullable
    public Event getPresent() {
        return this.mPresent;
    }

    public void setVisibleOptions(final boolean visibleOptions) {
        // Bit 0x2 is caught only by mask 0xA, so this changes nothing but the arrow text on
        // optionsToggle.
        this.mVisibleOptions = visibleOptions;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(74);
        super.requestRebind();
    }

    public boolean getVisibleOptions() {
        return this.mVisibleOptions;
    }

    public void setOrder(@Nullable final Order order) {
        // Bit 0x4 is caught only by mask 0xC, which rewrites the date and the two time texts.
        this.mOrder = order;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Nullable
    public Order getOrder() {
        return this.mOrder;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every change, since the constructor registered no observable fields.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear happen under the same lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 0x1 present, 0x2 visibleOptions, 0x4 order, 0x8 invalidate all
        final Event present = this.mPresent;
        ArrayList<String> images = null;
        int imagesSize = 0;
        boolean durationIsSet = false;
        String visibleOptionsName = null;
        Date startDateValue = null;
        String tvDateValue = null;
        boolean imagesNull = false;
        String tvFullDescriptionEventValue = null;
        String durationValue = null;
        String tvNameEventValue = null;
        String startTimeValue = null;
        Date endDateValue = null;
        boolean presentParametersIsEmpty = false;
        int parametersVisibility = 0;
        ArrayList<Parameter> presentParameters = null;
        boolean presentNull = false;
        final boolean visibleOptionsValue = this.mVisibleOptions;
        boolean priceIsSet = false;
        int presentNullVisibility = 0;
        boolean likeNotSet = false;
        boolean isSurpriseType = false;
        Boolean presentLikeIsSet = null;
        String sPrice = null;
        String endTimeValue = null;
        final Order order = this.mOrder;
        String durationFull = null;
        String presentType = null;
        String sLikeCount = null;
        Integer likeCount = null;
        boolean fewImages = false;
        int counterLikesBackground = 0;
        int ciPresentsVisibility = 0;

        // Present group, run on bit 0x1 or 0x8. Fields are read only from a non-null present, so a
        // null present leaves them null and drives the hidden states below.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (present != null) {
                images = present.images;
                tvFullDescriptionEventValue = present.fullDescription;
                durationValue = present.duration;
                tvNameEventValue = present.name;
                sPrice = present.price;
                presentType = present.type;
                likeCount = present.likes;
            }
            presentNull = present == null;
            if ((dirtyFlags & 0x9L) != 0L) {
                if (presentNull) {
                    // Bits above 0x8 live only in this local copy and steer the lazy blocks below.
                    // 0x4000 and 0x100 are set only for a non-null present, so parameters and
                    // likeIsSet are read only then.
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x1000L | 0x4000L;
                }
            }
            imagesNull = images == null;
            final boolean durationNull = durationValue == null;
            priceIsSet = sPrice != null;
            isSurpriseType = "surprise".equals(presentType);
            // String concatenation turns a null likeCount into the text "null". With a null
            // present that text lands in counterLikes, which the next value then sets to
            // visibility 8.
            sLikeCount = "" + likeCount;
            // 8 is View.GONE and 0 is View.VISIBLE; counterLikes and infoBlock both take this
            // value, so both vanish without a present.
            presentNullVisibility = presentNull ? 0x8 : 0;
            if ((dirtyFlags & 0x9L) != 0L) {
                if (imagesNull) {
                    // 0x10 is set only when images exist; the block gated by 0x10 then counts
                    // them.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            durationIsSet = !durationNull;
            // Concatenation embeds durationValue as it is, so a null becomes "null". Whether the
            // view is shown is handled separately through durationIsSet.
            durationFull = this.tvDurationEvent.getResources().getString(R.string.duration_of_visits) + " " + durationValue
                    + " " + this.tvDurationEvent.getResources().getString(R.string.hour);
        }
        // Options group, run on bit 0x2 or 0x8. A down arrow appears while options are hidden
        // (mVisibleOptions false) and an up arrow while they are shown.
        if ((dirtyFlags & 0xAL) != 0L) {
            final boolean visibleOptions = !visibleOptionsValue;
            if ((dirtyFlags & 0xAL) != 0L) {
                if (visibleOptions) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (visibleOptions) {
                visibleOptionsName = " ▼";
            } else {
                visibleOptionsName = " ▲";
            }
        }
        // Order group, run on bit 0x4 or 0x8. With a null order both dates stay null and go to the
        // BindingHelper formatters as such.
        if ((dirtyFlags & 0xCL) != 0L) {
            if (order != null) {
                startDateValue = order.getStartDate();
                endDateValue = order.getEndDate();
            }
            tvDateValue = BindingHelper.formatDateDMY(startDateValue);
            startTimeValue = BindingHelper.formatDateHM(startDateValue);
            endTimeValue = BindingHelper.formatDateHM(endDateValue);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            if (images != null) {
                imagesSize = images.size();
            }
            // One image gives fewImages true and hides the indicator; three images give false and
            // leave it shown.
            fewImages = imagesSize < 2;
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (present != null) {
                presentParameters = present.parameters;
            }
            // Only a non-null list is checked; otherwise presentParametersIsEmpty keeps its
            // default false.
            if (presentParameters != null) {
                presentParametersIsEmpty = presentParameters.isEmpty();
            }
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            if (present != null) {
                presentLikeIsSet = present.likeIsSet;
            }
            // safeUnbox turns a null Boolean into false, so a missing likeIsSet counts as not set
            // and selects the transparent background.
            likeNotSet = !DynamicUtil.safeUnbox(presentLikeIsSet);
        }
        // Each ternary falls back to true for a null present or null images. In those cases the
        // lazy blocks above did not run, and their results still hold defaults.
        if ((dirtyFlags & 0x9L) != 0L) {
            final boolean hideIndicator = imagesNull ? true : fewImages;
            final boolean transparentLikes = presentNull ? true : likeNotSet;
            final boolean hideParameters = presentNull ? true : presentParametersIsEmpty;
            if ((dirtyFlags & 0x9L) != 0L) {
                if (hideIndicator) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (transparentLikes) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (hideParameters) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Worked case: a present with one image, likeIsSet true and two parameters gives
            // ciPresentsVisibility 8, the bg_likes_finger background and parametersVisibility 0.
            ciPresentsVisibility = hideIndicator ? 0x8 : 0;
            if (transparentLikes) {
                counterLikesBackground = R.drawable.bg_likes_finger_transparent;
            } else {
                counterLikesBackground = R.drawable.bg_likes_finger;
            }
            parametersVisibility = hideParameters ? 0x8 : 0;
        }
        // Views are written only after all values are computed, and each group writes just its own
        // views, so a change to order alone never touches the present views.
        if ((dirtyFlags & 0x9L) != 0L) {
            this.ciPresents.setVisibility(ciPresentsVisibility);
            BindingHelper.setBackgroundRes(this.counterLikes, counterLikesBackground);
            TextViewBindingAdapter.setText(this.counterLikes, sLikeCount);
            this.counterLikes.setVisibility(presentNullVisibility);
            this.parametersBlock.setVisibility(parametersVisibility);
            // Driven by whether type equals "surprise" exactly; a null type gives false.
            BindingHelper.setVisibility(this.divider15, isSurpriseType);
            this.infoBlock.setVisibility(presentNullVisibility);
            BindingHelper.setVisibility(this.priceBlock, priceIsSet);
            TextViewBindingAdapter.setText(this.priceText, sPrice);
            // divider9 shares parametersVisibility with parametersBlock, so both show or hide
            // together.
            this.divider9.setVisibility(parametersVisibility);
            TextViewBindingAdapter.setText(this.tvDurationEvent, durationFull);
            BindingHelper.setVisibility(this.tvDurationEvent, durationIsSet);
            TextViewBindingAdapter.setText(this.tvFullDescriptionEvent, tvFullDescriptionEventValue);
            TextViewBindingAdapter.setText(this.tvNameEvent, tvNameEventValue);
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(this.optionsToggle, visibleOptionsName);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            TextViewBindingAdapter.setText(this.tvDate, tvDateValue);
            TextViewBindingAdapter.setText(this.tvTimeFrom, startTimeValue);
            TextViewBindingAdapter.setText(this.tvTimeTo, endTimeValue);
        }
    }

    @NonNull
    public static ScreenPresentFullBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup root,
                                                   final boolean attachToRoot) {
        // Delegates with the default DataBindingComponent registered in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenPresentFullBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup root,
                                                   final boolean attachToRoot,
                                                   @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ScreenPresentFullBinding>inflate(inflater, R.layout.screen_present_full, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ScreenPresentFullBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenPresentFullBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.screen_present_full, null, false), bindingComponent);
    }

    @NonNull
    public static ScreenPresentFullBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScreenPresentFullBinding bind(@NonNull final View view,
                                                @Nullable final DataBindingComponent bindingComponent) {
        // A root inflated from screen_present_full carries this tag. Any other view, including one
        // with no tag, is rejected with a RuntimeException naming the tag found.
        if ("layout/screen_present_full_0".equals(view.getTag())) {
            return new ScreenPresentFullBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
