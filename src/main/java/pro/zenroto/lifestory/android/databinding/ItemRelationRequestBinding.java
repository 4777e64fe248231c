/*
 * Connects the item_relation_request layout's views to three values, a relation request, a shared
 * click listener and a relation description, and writes their contents into those views. Each
 * setter stores its value, sets its bit in mDirtyFlags under the object's lock and asks for a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * inputs changed. The request's type decides which controls show: "friend" shows the spam link,
 * the button row and the compatibility text, and any other type shows the mutual row and the
 * relation-type label. The static inflate and bind methods create instances.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pro.zenroto.lifestory.android.R;

public class ItemRelationRequestBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are located by their id rather than by a binding tag, with the array slot
     * each one lands in; here that is only ll_text, in slot 13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_text, 13);
    }
    // views
    public final android.widget.Button bAdd;
    public final android.widget.Button bRelationDecline;
    public final android.widget.TextView bRelationSpam;
    public final android.widget.ImageButton ibDecline;
    public final android.widget.ImageButton ibMutual;
    public final android.widget.ImageView ivAvatar;
    public final android.widget.LinearLayout llButton;
    public final android.widget.LinearLayout llMutual;
    public final android.widget.LinearLayout llText;
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View mboundView2;
    public final android.widget.TextView tvCompatibility;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvRelationType;
    // variables
    private pro.zenroto.lifestory.android.network.RelationRequest mRequest;
    private android.view.View.OnClickListener mClick;
    private pro.zenroto.lifestory.android.ensuring.RelationDescription mDescription;

    public ItemRelationRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns 14 slots, indices 0–13 used below; each cast must match the layout's
        // view type or construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bAdd = (android.widget.Button) bindings[12];
        // Clearing the tag removes the marker that mapBindings used to find each bound view;
        // llText is skipped because it was located by id instead.
        this.bAdd.setTag(null);
        this.bRelationDecline = (android.widget.Button) bindings[11];
        this.bRelationDecline.setTag(null);
        this.bRelationSpam = (android.widget.TextView) bindings[10];
        this.bRelationSpam.setTag(null);
        this.ibDecline = (android.widget.ImageButton) bindings[7];
        this.ibDecline.setTag(null);
        this.ibMutual = (android.widget.ImageButton) bindings[8];
        this.ibMutual.setTag(null);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.llButton = (android.widget.LinearLayout) bindings[9];
        this.llButton.setTag(null);
        this.llMutual = (android.widget.LinearLayout) bindings[6];
        this.llMutual.setTag(null);
        this.llText = (android.widget.LinearLayout) bindings[13];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCompatibility = (android.widget.TextView) bindings[4];
        this.tvCompatibility.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvRelationType = (android.widget.TextView) bindings[5];
        this.tvRelationType.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, the "all" bit; every update mask in executeBindings (0xd, 0x9,
                // 0xa) contains it, so one pass refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a rebind that has been requested but has
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false and stores nothing, while a value of the wrong type throws
        // ClassCastException in the cast.
        if (58 == variableId) {
            setRequest((pro.zenroto.lifestory.android.network.RelationRequest) variable);
        }
        else if (13 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (20 == variableId) {
            setDescription((pro.zenroto.lifestory.android.ensuring.RelationDescription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRequest(pro.zenroto.lifestory.android.network.RelationRequest Request) {
        this.mRequest = Request;
        synchronized(this) {
            // Bit 0x1 marks the request; the lock keeps this OR from racing executeBindings, which
            // reads and clears mDirtyFlags under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        // requestRebind schedules a later pass, so several setters called in a row can be applied
        // together.
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.RelationRequest getRequest() {
        return mRequest;
    }
    public void setClick(android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is tested only by the listener mask 0xa, so changing the click handler
            // leaves text and visibility untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }
    public void setDescription(pro.zenroto.lifestory.android.ensuring.RelationDescription Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x4 refreshes only the relation-type label: 0x4 & 0xd is nonzero but 0x4 & 0x9
            // is zero, so the views driven by the request alone are skipped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.ensuring.RelationDescription getDescription() {
        return mDescription;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so no field-change callback ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing under the lock means a setter that runs during this
            // pass keeps its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean requestUserIsNull = false;
        pro.zenroto.lifestory.android.network.RelationRequest request = mRequest;
        boolean userOnline = false;
        java.lang.String requestTypeRelation = null;
        java.lang.String requestType = null;
        java.lang.String userAvatar = null;
        android.view.View.OnClickListener click = mClick;
        java.lang.String typeFriend = "friend";
        int userCompatibility = 0;
        java.lang.String requestTypeRelationDescription = null;
        boolean userOffline = false;
        java.lang.String userName = null;
        pro.zenroto.lifestory.android.network.ShortUserObject requestUser = null;
        boolean showOnlineMarker = false;
        java.lang.String requestUserCompatibilityText = null;
        boolean isFriendTypeFriend = false;
        pro.zenroto.lifestory.android.ensuring.RelationDescription description = mDescription;
        boolean isNotFriendType = false;

        // Mask 0xd is request | description | all; the relation label needs both the request's
        // typeRelation and the description object, so a change to either recomputes it.
        if ((dirtyFlags & 0xdL) != 0) {

                if (request != null) {
                    // read request.typeRelation
                    requestTypeRelation = request.typeRelation;
                }
                // A null description leaves the label text null; a null request makes
                // getDescription receive a null typeRelation.
                if (description != null) {
                    // read description.getDescription(request.typeRelation)
                    requestTypeRelationDescription = description.getDescription(requestTypeRelation);
                }
            // Mask 0x9 is request | all: everything derived from the request alone, skipped when
            // only the description or the click listener changed.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (request != null) {
                        // read request.type
                        requestType = request.type;
                        // read request.user
                        requestUser = request.user;
                    }
                    // read "friend".equals(request.type)
                    isFriendTypeFriend = typeFriend.equals(requestType);
                    // read request.user == null
                    requestUserIsNull = requestUser == null;
                    // These bits exist only in the local copy and never reach mDirtyFlags: 0x10
                    // tells the next block that the user exists and its online flag must be read,
                    // and 0x20 records its absence.
                    if(requestUserIsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                    // A null user leaves avatar and name null and compatibility 0, so the text
                    // built below ends in " 0%"; with compatibility 75 it is the
                    // interest_intercect string, a space, then "75%".
                    if(requestUser != null) {
                        // read request.user.avatar
                        userAvatar = requestUser.avatar;
                        // read request.user.compatibility
                        userCompatibility = requestUser.compatibility;
                        // read request.user.name
                        userName = requestUser.name;
                    }
                    // read !"friend".equals(request.type)
                    isNotFriendType = !isFriendTypeFriend;
                    // read interest_intercect + ' ' + request.user.compatibility + '%'
                    requestUserCompatibilityText = this.tvCompatibility.getResources().getString(R.string.interest_intercect) + ' ' + userCompatibility + '%';
            }
        }
        // Runs only in a pass where the request block found a non-null user; otherwise userOnline
        // and userOffline keep their false defaults.
        if ((dirtyFlags & 0x10L) != 0) {

                if(requestUser != null) {
                    // read request.user.online
                    userOnline = requestUser.online;
                }
                // read !request.user.online
                userOffline = !userOnline;
        }
        // Example: with no user the marker is hidden; with an offline user userOffline is true and
        // the marker is hidden; with an online user it is shown.
        if ((dirtyFlags & 0x9L) != 0) {

                // the online marker is shown only for an existing user who is online
                showOnlineMarker = !(requestUserIsNull ? true : userOffline);
        }

        // A type that is null or anything but "friend" makes isFriendTypeFriend false, which hides
        // the spam link, button row and compatibility text and shows the mutual row and
        // relation-type label.
        if ((dirtyFlags & 0x9L) != 0) {

                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.bRelationSpam, isFriendTypeFriend);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setPercentDrawable(this.ivAvatar, userCompatibility);
                // The circular placeholder drawable is passed with the avatar URL, which is null
                // when the request has no user.
                pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivAvatar, userAvatar, getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.llButton, isFriendTypeFriend);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.llMutual, isNotFriendType);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.mboundView2, showOnlineMarker);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.tvCompatibility, isFriendTypeFriend);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompatibility, requestUserCompatibilityText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userName);
                pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.tvRelationType, isNotFriendType);
        }
        // Mask 0xa is click | all; one listener goes to all five buttons, so any difference in
        // action must come from the View passed to onClick.
        if ((dirtyFlags & 0xaL) != 0) {

                this.bAdd.setOnClickListener(click);
                this.bRelationDecline.setOnClickListener(click);
                this.bRelationSpam.setOnClickListener(click);
                this.ibDecline.setOnClickListener(click);
                this.ibMutual.setOnClickListener(click);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRelationType, requestTypeRelationDescription);
        }
    }

    public static ItemRelationRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; DataBindingUtil inflates item_relation_request
        // and returns it as this binding type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRelationRequestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemRelationRequestBinding) DataBindingUtil.inflate(inflater, R.layout.item_relation_request, root,
                attachToRoot, bindingComponent);
    }

    public static ItemRelationRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRelationRequestBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root, so no parent
        // layout params are applied to it.
        return bind(inflater.inflate(R.layout.item_relation_request, null, false), bindingComponent);
    }

    public static ItemRelationRequestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRelationRequestBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/item_relation_request_0; any other view is rejected
        // with a RuntimeException that names the tag it found.
        if (!"layout/item_relation_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRelationRequestBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately narrows it to
     * 0x8; bits 0x10 and 0x20 are used only on the local copy in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): request
        flag 1 (0x2L): click
        flag 2 (0x4L): description
        flag 3 (0x8L): null
        flag 4 (0x10L): request.user != null
        flag 5 (0x20L): request.user == null
    flag mapping end*/
}
