/*
 * Binds one order row from an OrderedEvent plus a separate endedVisible flag. It fills the event
 * name and image, a readable start date, the price colours and price icon, the status text and
 * colour, the payment number, and the visibility flag of the flEnded frame. Setters store the
 * value, set a dirty bit and request a rebind. executeBindings takes and clears the bits under the
 * lock, derives each display value from the order's fields and hands dates, images, visibility and
 * colours to BindingHelper. Only flEnded depends on endedVisible, so changing that flag alone
 * refreshes just that frame.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.Payment;

public class ItemOrderBinding extends android.databinding.ViewDataBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // tvCompletedCount and llPriceAll have no binding expressions, so they are found by id and
    // take slots 10 and 11.
    sViewsWithIds.put(R.id.tv_completed_count, 10);
    sViewsWithIds.put(R.id.ll_price_all, 11);
  }
  // views
  public final android.widget.ImageView imageView6;
  public final android.widget.ImageView ivEvents;
  public final android.widget.RelativeLayout llPriceAll;
  private final android.widget.LinearLayout llRoot;
  private final android.widget.FrameLayout flEnded;
  public final android.widget.TextView tvCompletedCount;
  public final android.widget.TextView tvDate;
  public final android.widget.TextView tvName;
  public final android.widget.TextView tvNumber;
  public final android.widget.TextView tvPrice;
  public final android.widget.TextView tvStatus;
  public final pro.zenroto.lifestory.android.view.RoubleTextView view2;
  // variables
  private boolean mEndedVisible;
  private pro.zenroto.lifestory.android.network.OrderedEvent mOrder;
  // dirty flag
  private long mDirtyFlags = -1L;
  public ItemOrderBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
    super(bindingComponent, root, 0);
    // There are twelve slots: 0 is llRoot, 1 to 9 are the bound views, and 10 and 11 come from
    // sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.imageView6 = (android.widget.ImageView) bindings[5];
    this.imageView6.setTag(null);
    this.ivEvents = (android.widget.ImageView) bindings[2];
    this.ivEvents.setTag(null);
    this.llPriceAll = (android.widget.RelativeLayout) bindings[11];
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.flEnded = (android.widget.FrameLayout) bindings[1];
    this.flEnded.setTag(null);
    this.tvCompletedCount = (android.widget.TextView) bindings[10];
    this.tvDate = (android.widget.TextView) bindings[4];
    this.tvDate.setTag(null);
    this.tvName = (android.widget.TextView) bindings[3];
    this.tvName.setTag(null);
    this.tvNumber = (android.widget.TextView) bindings[8];
    this.tvNumber.setTag(null);
    this.tvPrice = (android.widget.TextView) bindings[6];
    this.tvPrice.setTag(null);
    this.tvStatus = (android.widget.TextView) bindings[9];
    this.tvStatus.setTag(null);
    this.view2 = (pro.zenroto.lifestory.android.view.RoubleTextView) bindings[7];
    this.view2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside both the 0x6 and 0x7 masks, so the next pass recomputes every bound
        // view.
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

  /**
   * Id 23 sets endedVisible and id 52 sets the order; any other id returns false. The value for 23
   * must be a non-null Boolean because it is unboxed for setEndedVisible.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
        case 23 :
            setEndedVisible((Boolean) variable);
            break;
        case 52 :
            setOrder((pro.zenroto.lifestory.android.network.OrderedEvent) variable);
            break;
        default :
            variableSet = false;
            break;
    }
    return variableSet;
  }


  public void setEndedVisible(boolean EndedVisible) {
    this.mEndedVisible = EndedVisible;
    synchronized(this) {
      // Bit 0x1 alone passes only the 0x7 checks, so the next pass re-reads order.ended and
      // updates only flEnded.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  public boolean getEndedVisible() {
    return mEndedVisible;
  }
  public void setOrder(pro.zenroto.lifestory.android.network.OrderedEvent Order) {
    this.mOrder = Order;
    synchronized(this) {
      // Bit 0x2 passes both the 0x6 and 0x7 masks, so every bound view is refreshed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }
  public pro.zenroto.lifestory.android.network.OrderedEvent getOrder() {
    return mOrder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers no observable fields, so no field change ever requests a rebind.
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
        // Swapping the flags out under the lock means a setter that runs during this pass sets
        // fresh bits for a later rebind rather than being cleared here.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // variables
        boolean endedVisible = mEndedVisible;
        boolean notEnded = false;
        int orderStatusColor = 0;
        java.lang.String orderEventName = null;
        boolean isEnded = false;
        java.lang.String numberMessage = null;
        int textViewTPriceColor = 0;
        java.util.Date orderStartDate = null;
        java.lang.String orderEventImage = null;
        pro.zenroto.lifestory.android.network.FullOrder.Status orderStatus = null;
        boolean isStatusCreated = false;
        int textViewTSmallColor = 0;
        Payment orderPayment = null;
        float orderTotalPrice = 0f;
        pro.zenroto.lifestory.android.network.OrderedEvent order = mOrder;
        pro.zenroto.lifestory.android.network.MicroEvent orderEvent = null;
        boolean visibility = false;
        boolean visibilityNumber = false;
        boolean orderIsOnlyDate = false;
        java.lang.String displayDate = null;
        boolean paymentNumberIsNull = false;
        boolean hasPrice = false;
        int orderStatusDescription = 0;
        String paymentNumber = null;

        // Mask 0x7 runs for any change, because flEnded depends on both order.ended and
        // endedVisible. A null order counts as not ended.
        if ((dirtyFlags & 0x7L) != 0) {
                if (order != null) {
                    // read order::ended
                    isEnded = order.ended;
                }
            // Ended orders get bits 0x10 and 0x400 and other orders get 0x8 and 0x200; these only
            // record which branch was taken.
            if((dirtyFlags & 0x6L) != 0) {
                if(isEnded) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            // Colours are reloaded only when the order changed or everything did. Both the price
            // view and the RoubleTextView get t_middle for an ended order and t_dark otherwise.
            if((dirtyFlags & 0x6L) != 0) {
                // read order.ended ? @android:color/t_middle : @android:color/t_dark
                textViewTPriceColor = isEnded ? getColorFromResource(view2, R.color.t_middle) : getColorFromResource(view2, R.color.t_dark);
                // read order.ended ? @android:color/t_middle : @android:color/t_dark
                textViewTSmallColor = isEnded ? getColorFromResource(tvPrice, R.color.t_middle) : getColorFromResource(tvPrice, R.color.t_dark);
            }
                // read !isEnded
                notEnded = !isEnded;
            if((dirtyFlags & 0x7L) != 0) {
                if(notEnded) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

        }
        // Values that depend only on the order. With a null order the defaults stay: no start
        // date, a null payment, status and event, and a total price of 0, so hasPrice is false.
        // The display date comes from BindingHelper.getReadableDate, which gets the start date,
        // the in and unknown strings from tvDate's resources, and the isOnlyDate flag.
        if ((dirtyFlags & 0x6L) != 0) {
                if (order != null) {
                    // read order::isOnlyDate
                    orderIsOnlyDate = order.isOnlyDate;
                    // read order::startDate
                    orderStartDate = order.startDate;
                    // read order::payment
                    orderPayment = order.payment;
                    // read order::status
                    orderStatus = order.status;
                    // read order::totalPrice
                    orderTotalPrice = order.totalPrice;
                    // read order::event
                    orderEvent = order.event;
                }


                // read @android:string/in
                java.lang.String tvDateResourcesGetStringTvDateInInTvDate = tvDate.getResources().getString(R.string.in);
                // read @android:string/unknown
                java.lang.String tvDateResourcesGetStringTvDateUnkno = tvDate.getResources().getString(R.string.unknown);
                // read BindingHelper.getReadableDate(order.startDate, tvDate.resources.getString(@android:string/in), tvDate.resources.getString(@android:string/unknown), order.isOnlyDate)
                displayDate = BindingHelper.getReadableDate(orderStartDate, tvDateResourcesGetStringTvDateInInTvDate, tvDateResourcesGetStringTvDateUnkno, orderIsOnlyDate);
                // read order::status==Status.created
                isStatusCreated = orderStatus == pro.zenroto.lifestory.android.network.FullOrder.Status.created;
                // read order.totalPrice != 0
                hasPrice = orderTotalPrice != 0f;
            // Bit 0x20 is set only when the status is not created. It later gates the null test on
            // the payment number, which matters only in that case.
            if((dirtyFlags & 0x6L) != 0) {
                if(isStatusCreated) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The payment number stays null when the order has no payment.
            if (orderPayment != null) {
                // read order.payment.number
                paymentNumber = orderPayment.number;
            }
                // A null status leaves both the colour and the description resource at 0.
                if (orderStatus != null) {
                    // read order.status.color
                    orderStatusColor = orderStatus.color;
                    // read order.status.descriptionResource
                    orderStatusDescription = orderStatus.descriptionResource;
                }
                // A null event leaves the name and image null; the null image still goes to
                // loadImageRoundedCorner along with the narrow placeholder.
                if (orderEvent != null) {
                    // read order.event.name
                    orderEventName = orderEvent.name;
                    // read order.event.image
                    orderEventImage = orderEvent.image;
                }
                // read @android:string/order_number
                java.lang.String tvnumberResourcesGetStringTvnumberO = tvNumber.getResources().getString(R.string.order_number);
                // read (tvnumberResourcesGetStringTvnumberO) + (order.payment.number)
                numberMessage = (tvnumberResourcesGetStringTvnumberO) + (paymentNumber);
        }
        // Runs only for a status other than created. Otherwise paymentNumberIsNull keeps false,
        // which has no effect because the created branch alone decides the result.
        if ((dirtyFlags & 0x20L) != 0) {
            // read order.payment.number==null
            paymentNumberIsNull = paymentNumber == null;
        }
        // The tvNumber flag is false when the status is created or the payment number is null, and
        // true otherwise. For example, a non-created status with a number gives !(false ? true :
        // false) = true, while a created status gives !(true) = false.
        if ((dirtyFlags & 0x6L) != 0) {
            // read !(order::status==Status.created ? true : order.payment.number==null)
            visibilityNumber = !(isStatusCreated ? true : paymentNumberIsNull);
        }
        // The flEnded flag is true whenever the order is not ended, and equals endedVisible when
        // it is ended. For example, an ended order with endedVisible false gives false, while a
        // not-ended order gives true either way.
        if ((dirtyFlags & 0x7L) != 0) {
            // read !order.ended ? true : endedVisible
            visibility = notEnded ? true : endedVisible;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // imageView6 gets hasPrice, so a total price of exactly 0 passes false.
            BindingHelper.setVisibility(this.imageView6, hasPrice);
            // Loads the event image with corner value 8 and the bg_presents_gray colour, falling
            // back to placeholder_narrow.
            BindingHelper.loadImageRoundedCorner(this.ivEvents, orderEventImage, getDrawableFromResource(ivEvents, R.drawable.placeholder_narrow), 8, getColorFromResource(ivEvents, R.color.bg_presents_gray));
            TextViewBindingAdapter.setText(this.tvDate, displayDate);
            TextViewBindingAdapter.setText(this.tvName, orderEventName);
            BindingHelper.setVisibility(this.tvNumber, visibilityNumber);
            TextViewBindingAdapter.setText(this.tvNumber, numberMessage);
            this.tvPrice.setTextColor(textViewTSmallColor);
            // tvStatus takes the status's description as a string resource id, and its colour is
            // set through BindingHelper.
            this.tvStatus.setText(orderStatusDescription);
            BindingHelper.setTextColor(this.tvStatus, orderStatusColor);
            this.view2.setTextColor(textViewTPriceColor);
        }
        // flEnded is the only view updated when just endedVisible changed.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingHelper.setVisibility(this.flEnded, visibility);
        }
  }
  public static ItemOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
      return (ItemOrderBinding)android.databinding.DataBindingUtil.inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_order, root, attachToRoot, bindingComponent);
  }
  public static ItemOrderBinding inflate(android.view.LayoutInflater inflater) {
      return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
      // Inflates with no parent and without attaching, then goes through bind so the tag check
      // still applies.
      return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_order, null, false), bindingComponent);
  }
  public static ItemOrderBinding bind(android.view.View view) {
      return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ItemOrderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
      // The root must carry the item_order layout tag. Any other view, including an untagged one,
      // is rejected with a RuntimeException before construction.
      if (!"layout/item_order_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ItemOrderBinding(bindingComponent, view);
  }

}
