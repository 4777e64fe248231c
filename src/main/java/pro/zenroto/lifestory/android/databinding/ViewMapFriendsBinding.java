/*
 * Binds a short user record, a distance and the current user's id onto a friend card layout that
 * also holds a map view. Each setter stores its value, raises its own dirty bit and requests a
 * rebind. executeBindings then snapshots the bits, derives display values only for the groups
 * whose inputs changed, and writes them to the views. One group joins name and distance for
 * tvName. Another holds object-only details such as avatar, relation icon, place and message. The
 * third is the self check that hides the action icons and swaps the compatibility text.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.PercentageBitmapFactory;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;

public class ViewMapFriendsBinding extends android.databinding.ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mvMapView and ll1 are located by these ids at slots 11 and 12; unlike the other views,
        // the constructor does not clear their tags.
        sViewsWithIds.put(pro.zenroto.lifestory.android.R.id.mv_map_view, 11);
        sViewsWithIds.put(pro.zenroto.lifestory.android.R.id.ll_1, 12);
    }
    // views
    public final android.widget.FrameLayout flMap;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.ImageView ivCall;
    public final android.widget.ImageView ivFriendIndicator;
    public final android.widget.ImageView ivMessage;
    public final android.widget.ImageView ivRoute;
    public final android.widget.LinearLayout ll1;
    public final com.google.android.gms.maps.MapView mvMapView;
    public final android.widget.RelativeLayout rlContainer;
    public final android.widget.TextView tvCompatibility;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPlaceName;
    // variables
    private pro.zenroto.lifestory.android.network.ShortUserObject mObject;
    /**
     * Each of the three inputs may be null; executeBindings copies them into locals before
     * deriving anything.
     */
    private java.lang.Integer mDistance;
    private java.lang.String mSelfId;

    public ViewMapFriendsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots cover every index from 0 to 12 read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.flMap = (android.widget.FrameLayout) bindings[0];
        this.flMap.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.ivCall = (android.widget.ImageView) bindings[7];
        this.ivCall.setTag(null);
        this.ivFriendIndicator = (android.widget.ImageView) bindings[9];
        this.ivFriendIndicator.setTag(null);
        this.ivMessage = (android.widget.ImageView) bindings[6];
        this.ivMessage.setTag(null);
        this.ivRoute = (android.widget.ImageView) bindings[8];
        this.ivRoute.setTag(null);
        this.ll1 = (android.widget.LinearLayout) bindings[12];
        this.mvMapView = (com.google.android.gms.maps.MapView) bindings[11];
        this.rlContainer = (android.widget.RelativeLayout) bindings[1];
        this.rlContainer.setTag(null);
        this.tvCompatibility = (android.widget.TextView) bindings[4];
        this.tvCompatibility.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[10];
        this.tvMessage.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvPlaceName = (android.widget.TextView) bindings[5];
        this.tvPlaceName.setTag(null);
        setRootTag(root);
        // The first pass runs with all variables null, so, for example, rlContainer is set to GONE
        // until an object arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside every mask executeBindings tests
                // (0xe, 0xf, 0xc, 0xd), so one pass updates every view; it also replaces the
                // all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x8L;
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
        switch (variableId) {
            // Each accepted id is the one the matching setter passes to notifyPropertyChanged;
            // unknown ids return false, and a value of the wrong type fails the cast with
            // ClassCastException.
            case 61 :
                setSelfId((java.lang.String) variable);
                break;
            case 22 :
                setDistance((java.lang.Integer) variable);
                break;
            case 50 :
                setObject((pro.zenroto.lifestory.android.network.ShortUserObject) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSelfId(java.lang.String SelfId) {
        this.mSelfId = SelfId;
        synchronized(this) {
            // Bit 0x1 only feeds the 0xd group, so changing selfId alone refreshes the action icon
            // visibility and the compatibility text, not the name or avatar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public java.lang.String getSelfId() {
        return mSelfId;
    }
    public void setDistance(java.lang.Integer Distance) {
        this.mDistance = Distance;
        synchronized(this) {
            // Bit 0x2 only reaches the 0xe group, so a distance change rewrites tvName and nothing
            // else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public java.lang.Integer getDistance() {
        return mDistance;
    }
    public void setObject(pro.zenroto.lifestory.android.network.ShortUserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new object refreshes every group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.ShortUserObject getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a setter call made during this pass as a
            // pending bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String selfId = mSelfId;
        int objectNullVisibility = 0;
        String distanceMetersText = null;
        String objectName = null;
        int selfIdEqualsObjectIdVisibility = 0;
        int objectRelationIconId = 0;
        boolean distanceNull = false;
        int objectCompatibility = 0;
        boolean selfIdEqualsObjectId = false;
        UserObject.Position objectPosition = null;
        String objectPositionName = null;
        String objectAvatar = null;
        String compatibilityPercentText = null;
        String nameWithDistanceText = null;
        int objectPositionNameVisibility = 0;
        String objectId = null;
        Integer distance = mDistance;
        ShortUserObject object = mObject;
        int objectPositionMessageVisibility = 0;
        Relation.RelationType objectRelation = null;
        String compatibilityText = null;
        int compatibilityColor = 0;
        String objectPositionMessage = null;

        // Bits from 0x10 upward exist only in this local copy and record which branch a value
        // took, so later blocks build text only when it is needed; here 0x4000 marks a non-null
        // distance and 0x8000 a null one.
        if ((dirtyFlags & 0xeL) != 0) {
                // read distance == null
                distanceNull = (distance) == (null);
            if((dirtyFlags & 0xeL) != 0) {
                if(distanceNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The name is read only when distance or object changed, since tvName is the only view
            // that uses it.
            if ((dirtyFlags & 0xeL) != 0 && object != null) {
                // read object.name
                objectName = object.name;
            }
            // 0xc means the object changed or a full refresh; avatar, compatibility colour,
            // relation icon, place and message depend only on the object, and a null object still
            // yields compatibility 0 for the colour lookup.
            if ((dirtyFlags & 0xcL) != 0) {
                if (object != null) {
                    // read object.compatibility
                    objectCompatibility = object.compatibility;
                    // read object.position
                    objectPosition = object.position;
                    // read object.avatar
                    objectAvatar = object.avatar;
                    // read object.relation
                    objectRelation = object.relation;
                }
                // read object == null
                boolean objectNull = (object) == (null);
                if((dirtyFlags & 0xcL) != 0) {
                    if(objectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read PercentageBitmapFactory.getColor(object.compatibility)
                compatibilityColor = PercentageBitmapFactory.getColor(objectCompatibility);
                // read object == null ? View.GONE : View.VISIBLE
                objectNullVisibility = ((objectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // A missing position leaves place name and message null, which hides both text
                // views below.
                if (objectPosition != null) {
                    // read object.position.name
                    objectPositionName = objectPosition.name;
                    // read object.position.message
                    objectPositionMessage = objectPosition.message;
                }
                // Without a relation the icon id stays 0 and is still passed to setImageResource.
                if (objectRelation != null) {
                    // read object.relation.iconId
                    objectRelationIconId = objectRelation.iconId;
                }
                // read (object.position.name) == (null)
                boolean objectPositionNameNull = (objectPositionName) == (null);
                // read (object.position.message) == (null)
                boolean objectPositionMessageNull = (objectPositionMessage) == (null);
                if((dirtyFlags & 0xcL) != 0) {
                    if(objectPositionNameNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(objectPositionMessageNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read (object.position.name) == (null) ? View.GONE : View.VISIBLE
                objectPositionNameVisibility = ((objectPositionNameNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (object.position.message) == (null) ? View.GONE : View.VISIBLE
                objectPositionMessageVisibility = ((objectPositionMessageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xd means selfId or object changed. A null selfId keeps the match false, so the
            // icons stay visible; selfId "u1" with object.id "u1" gives true and hides them.
            if ((dirtyFlags & 0xdL) != 0) {
                if (object != null) {
                    // read object.id
                    objectId = object.id;
                }
                if (selfId != null) {
                    // read selfId.equals(object.id)
                    selfIdEqualsObjectId = selfId.equals(objectId);
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(selfIdEqualsObjectId) {
                            // 0x2000 with 0x80 marks a match and 0x1000 with 0x40 a mismatch; only
                            // 0x1000 is tested later.
                            dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x40L | 0x1000L;
                    }
                }
                // read selfId.equals(object.id) ? View.GONE : View.VISIBLE
                selfIdEqualsObjectIdVisibility = ((selfIdEqualsObjectId) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Runs only when the object is not the current user. Compatibility is read again because
        // the 0xc block is skipped when only selfId changed; a compatibility of 73 yields the
        // interest_intercect string, a space, 73 and a percent sign.
        if ((dirtyFlags & 0x1000L) != 0) {
                if (object != null) {
                    // read object.compatibility
                    objectCompatibility = object.compatibility;
                }
                // read @string/interest_intercect + ' ' + object.compatibility + '%'
                compatibilityPercentText = tvCompatibility.getResources().getString(R.string.interest_intercect) + ' ' + objectCompatibility + '%';
        }
        // Runs only for a non-null distance: 250 becomes ", 250 " followed by the meters string,
        // which is appended after the name.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read ", " + distance + " " + @string/meters
                distanceMetersText = ", " + distance + " " + tvName.getResources().getString(R.string.meters);
        }
        // For the current user, the it_is_you string is used; the percentage text stays null then
        // because the 0x1000 block did not run.
        if ((dirtyFlags & 0xdL) != 0) {
                // read selfId.equals(object.id) ? @string/it_is_you : compatibility text
                compatibilityText = ((selfIdEqualsObjectId) ? (tvCompatibility.getResources().getString(R.string.it_is_you)) : (compatibilityPercentText));
        }
        // A null distance appends an empty string, so the name shows alone.
        if ((dirtyFlags & 0xeL) != 0) {
                // read object.name + (distance == null ? "" : distance text)
                nameWithDistanceText = objectName + ((distanceNull) ? ("") : (distanceMetersText));
        }
        // Text colour and the avatar's percent drawable belong to the object group, so a
        // selfId-only change keeps them while the compatibility text is swapped below.
        if ((dirtyFlags & 0xcL) != 0) {
                BindingHelper.setPercentDrawable(this.ivAvatar, objectCompatibility);
                BindingHelper.loadImage(this.ivAvatar, objectAvatar, getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
                this.ivFriendIndicator.setImageResource(objectRelationIconId);
                // The object itself becomes the indicator's tag, so code reading that tag gets the
                // current record or null.
                this.ivFriendIndicator.setTag(object);
                this.rlContainer.setVisibility(objectNullVisibility);
                this.tvCompatibility.setTextColor(compatibilityColor);
                TextViewBindingAdapter.setText(this.tvMessage, objectPositionMessage);
                this.tvMessage.setVisibility(objectPositionMessageVisibility);
                TextViewBindingAdapter.setText(this.tvPlaceName, objectPositionName);
                this.tvPlaceName.setVisibility(objectPositionNameVisibility);
            }
        if ((dirtyFlags & 0xdL) != 0) {
                // All four icons share one visibility: gone for the current user, visible
                // otherwise.
                this.ivCall.setVisibility(selfIdEqualsObjectIdVisibility);
                this.ivFriendIndicator.setVisibility(selfIdEqualsObjectIdVisibility);
                this.ivMessage.setVisibility(selfIdEqualsObjectIdVisibility);
                this.ivRoute.setVisibility(selfIdEqualsObjectIdVisibility);
                TextViewBindingAdapter.setText(this.tvCompatibility, compatibilityText);
            }
        if ((dirtyFlags & 0xeL) != 0) {
                TextViewBindingAdapter.setText(this.tvName, nameWithDistanceText);
        }
    }

    /**
     * Overloads without a DataBindingComponent use the default component; this one attaches the
     * view to root only when attachToRoot is true.
     */
    public static ViewMapFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMapFriendsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewMapFriendsBinding) DataBindingUtil.inflate(inflater, R.layout.view_map_friends, root, attachToRoot, bindingComponent);
    }

    public static ViewMapFriendsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and hands the view to bind, which checks its layout tag.
     */
    public static ViewMapFriendsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_map_friends, null, false), bindingComponent);
    }

    public static ViewMapFriendsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMapFriendsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, throwing a RuntimeException that shows
        // the actual tag.
        if (!"layout/view_map_friends_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewMapFriendsBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selfId
        flag 1 (0x2L): distance
        flag 2 (0x4L): object
        flag 3 (0x8L): null
    flag mapping end*/
}
