/*
 * Connects the profile screen's views to three inputs: a shared click listener, a User and a
 * UserObject. Each setter stores its value, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and derives display values from
 * the inputs: whether the user's id equals the object's id, the relation to the object, counts as
 * text, and whether the city is shown. It then writes those values only into the view groups whose
 * inputs changed. The static inflate and bind factories build the instance, and the constructor
 * maps layout slots into the public view fields.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;

public class ScreenNewProfileBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots (21 to 28) in the
     * array returned by mapBindings, so those views are found by id rather than by tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final Button bAddFriend;
    public final Button bBottom;
    
    public final CollapsingToolbarLayout collapsing;
    public final ImageButton ibCall;
    public final ImageButton ibMessage;
    public final ImageButton ibPresent;
    
    
    public final ImageView ivAvatar;
    public final ImageView ivFriendAvatar;
    public final ImageView ivHeart;
    
    public final TextView lastVisit;
    public final LinearLayout llButtons;
    
    public final ProgressBar pbCompatibility;
    
    
    public final TextView photosCount;
    private View.OnClickListener mClick;
    private User mUser;
    private UserObject mObject;
    // 1: click, 2: user, 4: object, 8: initial bind
    private long mDirtyFlags = -1;
    /**
     * The root view of the layout, in slot 0; it gets no public field.
     */
    private final FrameLayout mboundView0;

    public final HorizontalScrollView svInfo;
    
    public final TabLayout tabs;
    
    public final Toolbar toolbar;
    public final TextView tvCity;
    public final TextView tvInfo;
    public final TextView tvName;
    public final TextView tvProfileFollowers;
    public final TextView tvProfileFriends;
    public final TextView tvProfileWatches;
    
    public final View vAnchor;
    public final LinearLayout vProfileFollowers;
    public final LinearLayout vProfileFriends;
    public final LinearLayout vProfilePhotos;
    
    public final ViewPager viewpager;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 21);
        sViewsWithIds.put(R.id.collapsing, 22);
        sViewsWithIds.put(R.id.iv_avatar, 23);
        sViewsWithIds.put(R.id.sv_info, 24);
        sViewsWithIds.put(R.id.v_anchor, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.tabs, 27);
        sViewsWithIds.put(R.id.viewpager, 28);
    }

    public ScreenNewProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a 29-slot array from the view tree. Slots 0 to 20 hold views that carry binding
        // expressions, and clearing their tags afterwards frees the tag, which bAddFriend later
        // reuses to hold the UserObject.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[21];
        this.ibCall = (ImageButton) bindings[18];
        this.ibCall.setTag(null);
        this.ivFriendAvatar = (ImageView) bindings[1];
        this.ivFriendAvatar.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.vProfileFriends = (LinearLayout) bindings[11];
        this.vProfileFriends.setTag(null);
        this.svInfo = (HorizontalScrollView) bindings[24];
        this.vAnchor = (View) bindings[25];
        this.vProfilePhotos = (LinearLayout) bindings[8];
        this.vProfilePhotos.setTag(null);
        this.pbCompatibility = (ProgressBar) bindings[7];
        this.pbCompatibility.setTag(null);
        this.tvProfileFollowers = (TextView) bindings[14];
        this.tvProfileFollowers.setTag(null);
        this.collapsing = (CollapsingToolbarLayout) bindings[22];
        this.ibMessage = (ImageButton) bindings[16];
        this.ibMessage.setTag(null);
        this.bAddFriend = (Button) bindings[19];
        this.bAddFriend.setTag(null);
        this.ivAvatar = (ImageView) bindings[23];
        this.tvCity = (TextView) bindings[5];
        this.tvCity.setTag(null);
        this.lastVisit = (TextView) bindings[4];
        this.lastVisit.setTag(null);
        this.tvProfileFriends = (TextView) bindings[12];
        this.tvProfileFriends.setTag(null);
        this.vProfileFollowers = (LinearLayout) bindings[13];
        this.vProfileFollowers.setTag(null);
        this.ivHeart = (ImageView) bindings[2];
        this.ivHeart.setTag(null);
        this.viewpager = (ViewPager) bindings[28];
        this.toolbar = (Toolbar) bindings[26];
        this.ibPresent = (ImageButton) bindings[17];
        this.ibPresent.setTag(null);
        this.llButtons = (LinearLayout) bindings[15];
        this.llButtons.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvProfileWatches = (TextView) bindings[10];
        this.tvProfileWatches.setTag(null);
        this.photosCount = (TextView) bindings[9];
        this.photosCount.setTag(null);
        this.tvInfo = (TextView) bindings[6];
        this.tvInfo.setTag(null);
        this.bBottom = (Button) bindings[20];
        this.bBottom.setTag(null);
        this.tabs = (TabLayout) bindings[27];
        // Links the root view to this binding, then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 8 alone runs every group in executeBindings, because 8 overlaps each
            // mask it tests: 0xe & 8, 0xc & 8, 9 & 8 and 8 & 8 are all non-zero.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, until executeBindings clears the field.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        switch (variableId) {
            case 13:
                setClick((View.OnClickListener) variable);
                break;
            case 50:
                setObject((UserObject) variable);
                break;
            case 71:
                setUser((User) variable);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Every call marks bit 1 and rebinds, with no equality check, so setting the same listener
     * again still reapplies it to all nine clickable views.
     */
    public void setClick(View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Marks bit 2, which feeds only the 0xe group: isMe, the bottom button text, the call, message
     * and present buttons, and the panel height.
     */
    public void setUser(User User) {
        this.mUser = User;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    /**
     * Marks bit 4, which feeds both the 0xe and 0xc groups, since the object's id decides isMe and
     * its fields fill the profile views.
     */
    public void setObject(UserObject Object) {
        this.mObject = Object;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public UserObject getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        City objectCity = null;
        String followersText = null;
        int objectPhotosCount = 0;
        LatLng positionLocation = null;
        int viewsCount = 0;
        String userId = null;
        boolean compatibilityVisible = false;
        String objectName = null;
        int friendCompatibility = 0;
        ShortUserObject relatedUser = null;
        boolean hasSlave = false;
        int compatibility = 0;
        boolean hasLocation = false;
        boolean isMe = false;
        UserObject.Relation relations = null;
        String requestText = null;
        String viewsText = null;
        UserObject.Position objectPosition = null;
        boolean hasCityName = false;
        View.OnClickListener Click = this.mClick;
        boolean lastVisitVisible = false;
        float buttonsPanelHeight = 0.0f;
        int friendsCount = 0;
        Date lastVisitDate = null;
        String friendsText = null;
        User user = this.mUser;
        boolean isNotFriend = false;
        String photosText = null;
        int followersCount = 0;
        boolean isNotMe = false;
        String objectId = null;
        UserObject object = this.mObject;
        boolean callVisible = false;
        String friendAvatar = null;
        Relation.RelationType objectRelation = null;
        String bottomText = null;
        boolean cityVisible = false;
        String cityName = null;
        // 0xe covers user, object and the initial bind. isMe is true only when both ids are
        // present and equal, for example user id "a" and object id "a". A null user, a null user
        // id or a null object leaves it false.
        if ((0xeL & dirtyFlags) != 0) {
            if (user != null) {
                userId = user.getId();
            }
            if (object != null) {
                objectId = object.id;
            }
            if (userId != null) {
                isMe = userId.equals(objectId);
            }
            if ((0xeL & dirtyFlags) != 0) {
                if (isMe) {
                    // Records the branch taken: 0x10 (not me) later triggers recomputing
                    // isNotFriend, and 0x1000 or 0x2000 record the location case.
                    dirtyFlags |= 0x20L | 0x200L | 0x800L;
                } else {
                    dirtyFlags |= 0x10L | 0x100L | 0x400L;
                }
            }
            if (isMe) {
                // Viewing one's own profile shrinks the buttons panel to 0.5f instead of the
                // h_buttons_panel dimension. The value is applied through setLayoutParams further
                // down.
                buttonsPanelHeight = 0.5f;
            } else {
                buttonsPanelHeight = this.llButtons.getResources().getDimension(R.dimen.h_buttons_panel);
            }
            isNotMe = !isMe;
            if (isMe) {
                bottomText = this.bBottom.getResources().getString(R.string.new_post);
            } else {
                bottomText = this.bBottom.getResources().getString(R.string.t_invite);
            }
            // 0xc covers only object and the initial bind, so a change to the user alone does not
            // re-read the object's fields here.
            if ((0xcL & dirtyFlags) != 0) {
                if (object != null) {
                    objectCity = object.city;
                    objectPhotosCount = object.photosCount;
                    viewsCount = object.viewsCount;
                    objectName = object.name;
                    hasSlave = object.hasSlave();
                    compatibility = object.compatibility;
                    relations = object.relations;
                    objectPosition = object.position;
                    friendsCount = object.friendsCount;
                    lastVisitDate = object.last;
                    followersCount = object.followersCount;
                    objectRelation = object.relation;
                }
                // A missing city leaves cityName null, and that null is set as tvCity's text.
                if (objectCity != null) {
                    cityName = objectCity.name;
                }
                // Counts become plain text, for example 12 becomes "12". With a null object every
                // count stays 0 and shows as "0".
                photosText = String.valueOf(objectPhotosCount);
                viewsText = String.valueOf(viewsCount);
                // The compatibility bar is shown only for values above zero.
                compatibilityVisible = compatibility > 0;
                friendsText = String.valueOf(friendsCount);
                lastVisitVisible = lastVisitDate != null;
                followersText = String.valueOf(followersCount);
                // Following picks the cancel_request label and any other relation picks
                // take_request. Any relation other than friend, including null, keeps the
                // add-friend button visible.
                boolean isFollowing = objectRelation == Relation.RelationType.following;
                isNotFriend = objectRelation != Relation.RelationType.friend;
                if ((0xcL & dirtyFlags) != 0) {
                    if (isFollowing) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if (relations != null) {
                    relatedUser = relations.user;
                }
                if (objectPosition != null) {
                    positionLocation = objectPosition.location;
                }
                if (isFollowing) {
                    requestText = this.bAddFriend.getResources().getString(R.string.cancel_request);
                } else {
                    requestText = this.bAddFriend.getResources().getString(R.string.take_request);
                }
                // Bit 0x1000 (no location) is what later triggers the city-name check. With a
                // location the city is shown regardless of the name.
                hasLocation = positionLocation != null;
                if ((0xcL & dirtyFlags) != 0) {
                    if (hasLocation) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Without relations or a related user, the friend avatar url stays null and its
                // compatibility stays 0.
                if (relatedUser != null) {
                    friendCompatibility = relatedUser.compatibility;
                    friendAvatar = relatedUser.avatar;
                }
            }
        }
        // Only evaluated when there is no location, because cityVisible needs hasCityName only in
        // that case.
        if ((0x1000L & dirtyFlags) != 0) {
            hasCityName = cityName != null;
        }
        // Needed when only the user changed: the 0xc block was skipped, so isNotFriend still holds
        // its default false. Without this recompute, callVisible would wrongly treat the object as
        // a friend.
        if ((0x10L & dirtyFlags) != 0) {
            if (object != null) {
                objectRelation = object.relation;
            }
            isNotFriend = objectRelation != Relation.RelationType.friend;
        }
        if ((0xeL & dirtyFlags) != 0) {
            // The call button shows only for someone else's profile whose relation is friend. For
            // example, isMe false with relation friend gives isNotFriend false, so callVisible is
            // true.
            boolean isMeOrNotFriend = isMe || isNotFriend;
            callVisible = !isMeOrNotFriend;
        }
        if ((0xcL & dirtyFlags) != 0) {
            // The city line shows if there is a location or a non-null city name.
            cityVisible = hasLocation || hasCityName;
        }
        if ((0xcL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bAddFriend, requestText);
            BindingHelper.setVisibility(this.bAddFriend, isNotFriend);
            // Stores the current UserObject, possibly null, as the button's tag.
            this.bAddFriend.setTag(object);
            BindingHelper.setVisibility(this.ivFriendAvatar, hasSlave);
            BindingHelper.setPercentDrawable(this.ivFriendAvatar, friendCompatibility);
            BindingHelper.loadImage(this.ivFriendAvatar, friendAvatar,
                    getDrawableFromResource(this.ivFriendAvatar, R.drawable.avatar_placeholder_circle), true);
            BindingHelper.setVisibility(this.ivHeart, hasSlave);
            BindingHelper.setVisibility(this.lastVisit, lastVisitVisible);
            this.pbCompatibility.setProgress(compatibility);
            BindingHelper.setVisibility(this.pbCompatibility, compatibilityVisible);
            TextViewBindingAdapter.setText(this.photosCount, photosText);
            TextViewBindingAdapter.setText(this.tvCity, cityName);
            BindingHelper.setVisibility(this.tvCity, cityVisible);
            // Receives the whole object, which may be null.
            BindingHelper.setYearsAndRelation(this.tvInfo, object);
            TextViewBindingAdapter.setText(this.tvName, objectName);
            TextViewBindingAdapter.setText(this.tvProfileFollowers, followersText);
            TextViewBindingAdapter.setText(this.tvProfileFriends, friendsText);
            TextViewBindingAdapter.setText(this.tvProfileWatches, viewsText);
        }
        // Runs whenever isMe could have changed: own profile shows new_post and hides message and
        // present, while other profiles show t_invite.
        if ((0xeL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.bBottom, bottomText);
            BindingHelper.setVisibility(this.ibCall, callVisible);
            BindingHelper.setVisibility(this.ibMessage, isNotMe);
            BindingHelper.setVisibility(this.ibPresent, isNotMe);
            BindingHelper.setLayoutParams(this.llButtons, 0.0f, buttonsPanelHeight);
        }
        // 9 covers click and the initial bind. The same listener instance, possibly null, is
        // attached to all nine views.
        if ((9L & dirtyFlags) != 0) {
            this.bBottom.setOnClickListener(Click);
            this.ibCall.setOnClickListener(Click);
            this.ibMessage.setOnClickListener(Click);
            this.ibPresent.setOnClickListener(Click);
            this.ivFriendAvatar.setOnClickListener(Click);
            this.tvCity.setOnClickListener(Click);
            this.vProfileFollowers.setOnClickListener(Click);
            this.vProfileFriends.setOnClickListener(Click);
            this.vProfilePhotos.setOnClickListener(Click);
        }
        // The progress drawable depends on no variable, so it is set only on the initial bind.
        if ((dirtyFlags & 8) != 0) {
            this.pbCompatibility.setProgressDrawable(getDrawableFromResource(this.pbCompatibility, R.drawable.progress));
        }
    }

    /**
     * These overloads pass the default DataBindingComponent through to the four-argument form.
     */
    public static ScreenNewProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ScreenNewProfileBinding) DataBindingUtil.inflate(inflater, R.layout.screen_new_profile, root, attachToRoot, bindingComponent);
    }

    public static ScreenNewProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.screen_new_profile, null, false), bindingComponent);
    }

    public static ScreenNewProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenNewProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is this layout's tag string. Any other view throws a
        // RuntimeException that includes the tag it found.
        if ("layout/screen_new_profile_0".equals(view.getTag())) {
            return new ScreenNewProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
