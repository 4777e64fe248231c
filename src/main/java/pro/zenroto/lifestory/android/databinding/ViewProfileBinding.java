/*
 * Binds a profile layout to three inputs: the signed-in User, a UserObject for the profile being
 * shown, and a RelationDescription. It then pushes derived text, visibility, images and sizes into
 * the views. Each setter stores its value, sets one bit in mDirtyFlags (0x1 user, 0x2
 * descriptions, 0x4 object) and requests a rebind, while invalidateAll sets 0x8, which every group
 * mask contains. executeBindings takes and clears the bits under the lock and recomputes only the
 * groups whose mask matches: 0xc for object-only values, 0xd for values needing user and object,
 * and 0xe for values needing descriptions and object. The static inflate and bind methods build
 * instances from the view_profile layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.PercentageBitmapFactory;
import pro.zenroto.lifestory.android.ensuring.RelationDescription;
import pro.zenroto.lifestory.android.ensuring.serializing.StringMap;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;

public class ViewProfileBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings has nothing of that kind to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 25 to 34 of the bindings array; executeBindings never writes to
        // these views, so the constructor fetches them without clearing their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_profile_info, 25);
        sViewsWithIds.put(R.id.fl_profile_avatars, 26);
        sViewsWithIds.put(R.id.linear_layout, 27);
        sViewsWithIds.put(R.id.v_profile_photos, 28);
        sViewsWithIds.put(R.id.v_profile_friends, 29);
        sViewsWithIds.put(R.id.v_profile_followers, 30);
        sViewsWithIds.put(R.id.relativeLayout, 31);
        sViewsWithIds.put(R.id.ll_profile_questionnaire_container, 32);
        sViewsWithIds.put(R.id.textView3, 33);
        sViewsWithIds.put(R.id.vg_profile_questionnaire, 34);
    }
    // views
    public final android.widget.TextView birthday;
    public final android.widget.TextView compatibility;
    public final android.widget.ImageView editProfile;
    public final android.widget.FrameLayout flProfileAvatars;
    public final android.widget.ImageView friendIndicator;
    public final android.widget.ImageView ivCall;
    public final android.widget.ImageView ivMessage;
    public final android.widget.ImageView ivProfileAvatar;
    public final android.widget.ImageView ivProfileAvatarBackground;
    public final android.widget.ImageView ivProfileAvatarSlave;
    public final android.widget.ImageView ivProfilePin;
    public final android.widget.ImageView ivSurprise;
    public final android.widget.HorizontalScrollView linearLayout;
    public final android.widget.LinearLayout llProfileInfo;
    public final android.widget.LinearLayout llProfileQuestionnaireContainer;
    public final android.widget.LinearLayout llProfileRequests;
    /**
     * Root layout at slot 0; its tag is cleared in the constructor before setRootTag(root) tags it
     * for this binding.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container at slot 12 with no public field; it is hidden, together with tvHideQuestionnaire,
     * when the shown profile is blocked.
     */
    private final android.widget.LinearLayout mboundView12;
    public final android.widget.TextView name;
    public final android.widget.TextView photosCount;
    public final android.widget.RelativeLayout relativeLayout;
    public final android.widget.TextView textView3;
    public final android.widget.TextView tvHideQuestionnaire;
    public final android.widget.TextView tvInvite;
    public final android.widget.TextView tvProfileCity;
    public final android.widget.TextView tvProfileFamilyState;
    public final android.widget.TextView tvProfileFollowers;
    public final android.widget.TextView tvProfileFriends;
    public final android.widget.TextView tvProfileRequests;
    public final android.widget.TextView tvProfileWatches;
    public final android.view.View vPinButton;
    public final android.widget.LinearLayout vProfileFollowers;
    public final android.widget.LinearLayout vProfileFriends;
    public final android.widget.LinearLayout vProfilePhotos;
    public final android.widget.LinearLayout vgProfileQuestionnaire;
    // variables
    private RelationDescription mDescriptions;
    /**
     * Inputs may be null; a null input leaves its dependent values at their defaults, such as zero
     * counts, null text and false checks.
     */
    private User mUser;
    private UserObject mObject;

    /**
     * Casts each slot of the 35-entry bindings array to its view type, so the slot numbers must
     * match the layout. Slots 0 to 24 hold views that executeBindings writes to, and their tags
     * are cleared; slots 25 to 34 come from sViewsWithIds.
     */
    public ViewProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.birthday = (TextView) bindings[7];
        this.birthday.setTag(null);
        this.compatibility = (TextView) bindings[6];
        this.compatibility.setTag(null);
        this.editProfile = (ImageView) bindings[11];
        this.editProfile.setTag(null);
        this.flProfileAvatars = (FrameLayout) bindings[26];
        this.friendIndicator = (ImageView) bindings[23];
        this.friendIndicator.setTag(null);
        this.ivCall = (ImageView) bindings[22];
        this.ivCall.setTag(null);
        this.ivMessage = (ImageView) bindings[21];
        this.ivMessage.setTag(null);
        this.ivProfileAvatar = (ImageView) bindings[3];
        this.ivProfileAvatar.setTag(null);
        this.ivProfileAvatarBackground = (ImageView) bindings[1];
        this.ivProfileAvatarBackground.setTag(null);
        this.ivProfileAvatarSlave = (ImageView) bindings[2];
        this.ivProfileAvatarSlave.setTag(null);
        this.ivProfilePin = (ImageView) bindings[4];
        this.ivProfilePin.setTag(null);
        this.ivSurprise = (ImageView) bindings[20];
        this.ivSurprise.setTag(null);
        this.linearLayout = (HorizontalScrollView) bindings[27];
        this.llProfileInfo = (LinearLayout) bindings[25];
        this.llProfileQuestionnaireContainer = (LinearLayout) bindings[32];
        this.llProfileRequests = (LinearLayout) bindings[15];
        this.llProfileRequests.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.name = (TextView) bindings[5];
        this.name.setTag(null);
        this.photosCount = (TextView) bindings[13];
        this.photosCount.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[31];
        this.textView3 = (TextView) bindings[33];
        this.tvHideQuestionnaire = (TextView) bindings[24];
        this.tvHideQuestionnaire.setTag(null);
        this.tvInvite = (TextView) bindings[19];
        this.tvInvite.setTag(null);
        this.tvProfileCity = (TextView) bindings[8];
        this.tvProfileCity.setTag(null);
        this.tvProfileFamilyState = (TextView) bindings[9];
        this.tvProfileFamilyState.setTag(null);
        this.tvProfileFollowers = (TextView) bindings[18];
        this.tvProfileFollowers.setTag(null);
        this.tvProfileFriends = (TextView) bindings[17];
        this.tvProfileFriends.setTag(null);
        this.tvProfileRequests = (TextView) bindings[16];
        this.tvProfileRequests.setTag(null);
        this.tvProfileWatches = (TextView) bindings[14];
        this.tvProfileWatches.setTag(null);
        this.vPinButton = (View) bindings[10];
        this.vPinButton.setTag(null);
        this.vProfileFollowers = (LinearLayout) bindings[30];
        this.vProfileFriends = (LinearLayout) bindings[29];
        this.vProfilePhotos = (LinearLayout) bindings[28];
        this.vgProfileQuestionnaire = (LinearLayout) bindings[34];
        setRootTag(root);
        // The 0x8 bit set here makes the first pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside the 0xc, 0xd and 0xe masks, so it forces every computed group plus
            // the one-time hiding of llProfileRequests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has set a bit that executeBindings has not yet
            // consumed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running during this pass
            // sets bits for the next pass instead of having them wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every derived value starts at null, 0 or false. Each view write below is guarded by the
        // same mask as the value it uses, so a skipped group's default never reaches a view.
        City objectCity = null;
        LatLng objectPositionLocation = null;
        String userId = null;
        int objectViewsCount = 0;
        String familyStateText = null;
        String relationDescription = null;
        boolean objectBlocked = false;
        String objectRelationsType = null;
        String objectProfileBirthDate = null;
        int birthdayVisibility = 0;
        UserObject.Relation objectRelations = null;
        String viewsCountText = null;
        UserObject.Position objectPosition = null;
        boolean objectHasSlave = false;
        String objectAvatar = null;
        int editProfileVisibility = 0;
        boolean objectRelationsUserNull = false;
        // The three inputs are copied once, so every step of this pass sees the same objects even
        // if a setter runs meanwhile.
        User user = mUser;
        String compatibilityText = null;
        int percentValue = 0;
        String objectId = null;
        boolean objectRelationsNull = false;
        int actionsVisibility = 0;
        String objectRelationsUserAvatar = null;
        Relation.RelationType objectRelation = null;
        int compatibilityColor = 0;
        int slaveAvatarVisibility = 0;
        String requestsCountText = null;
        int blockedVisibility = 0;
        String objectRelationsUserName = null;
        int cityVisibility = 0;
        int familyStateVisibility = 0;
        String followersCountText = null;
        int objectPhotosCount = 0;
        String objectName = null;
        int objectRelationIconId = 0;
        ShortUserObject objectRelationsUser = null;
        boolean objectProfileBirthDateNull = false;
        int objectCompatibility = 0;
        int objectRequestsCount = 0;
        int pinVisibility = 0;
        boolean isOwnProfile = false;
        float avatarSize = 0;
        int objectFriendsCount = 0;
        RelationDescription descriptions = mDescriptions;
        String friendsCountText = null;
        String photosCountText = null;
        int objectFollowersCount = 0;
        StringMap objectProfile = null;
        UserObject object = mObject;
        int avatarPadding = 0;
        boolean objectProfileNull = false;
        String objectCityName = null;

        if ((dirtyFlags & 0x8L) != 0) {
            dirtyFlags |= 0x1000L;
        }
        // The user id is needed only for the own-profile check, so it is read when the user or the
        // object changed (0xd).
        if ((dirtyFlags & 0xdL) != 0) {
            if (user != null) {
                // read user.getId()
                userId = user.getId();
            }
        }
        // 0xf covers all four input bits; the nested masks then split the work by which inputs
        // each value depends on.
        if ((dirtyFlags & 0xfL) != 0) {
            // Object-only values: counts, name, avatar, city, pin, compatibility colour and text,
            // and the blocked and profile checks.
            if ((dirtyFlags & 0xcL) != 0) {
                if (object != null) {
                    objectCity = object.city;
                    objectViewsCount = object.viewsCount;
                    objectBlocked = object.blocked();
                    objectPosition = object.position;
                    objectAvatar = object.avatar;
                    objectRelation = object.relation;
                    objectPhotosCount = object.photosCount;
                    objectName = object.name;
                    objectCompatibility = object.compatibility;
                    objectRequestsCount = object.requestsCount;
                    objectFriendsCount = object.friendsCount;
                    objectFollowersCount = object.followersCount;
                    objectProfile = object.profile;
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (objectBlocked) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if (objectCity != null) {
                    // read object.city.name
                    objectCityName = objectCity.name;
                }
                // Counts are plain ints, so a null object still yields the text "0" for each
                // count.
                viewsCountText = String.valueOf(objectViewsCount);
                // A blocked profile hides the slot-12 container and tvHideQuestionnaire.
                blockedVisibility = objectBlocked ? View.GONE : View.VISIBLE;
                photosCountText = String.valueOf(objectPhotosCount);
                // The colour is derived from the raw compatibility value by
                // PercentageBitmapFactory.
                compatibilityColor = PercentageBitmapFactory.getColor(objectCompatibility);
                // read compatibility.getResources().getString(R.string.interest_intercect) + ' ' + object.compatibility
                String compatibilityPrefix = compatibility.getResources().getString(R.string.interest_intercect) + ' ' + objectCompatibility;
                requestsCountText = String.valueOf(objectRequestsCount);
                friendsCountText = String.valueOf(objectFriendsCount);
                followersCountText = String.valueOf(objectFollowersCount);
                // read (object.profile) == (null)
                objectProfileNull = (objectProfile == null);
                // A present profile map sets 0x100000000, which later enables reading its
                // birthDate key; a null map sets 0x200000000 and the birthday stays hidden.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (objectProfileNull) {
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if (objectPosition != null) {
                    objectPositionLocation = objectPosition.location;
                }
                if (objectRelation != null) {
                    objectRelationIconId = objectRelation.iconId;
                }
                boolean objectCityNameNull = (objectCityName == null);
                // For a compatibility of 75, the text is the interest_intercect string, a space,
                // then "75%".
                compatibilityText = compatibilityPrefix + '%';
                boolean objectPositionLocationNull = (objectPositionLocation == null);
                if ((dirtyFlags & 0xcL) != 0) {
                    if (objectCityNameNull) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (objectPositionLocationNull) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // The city row is shown only when a city name exists. The pin and the pin button
                // are shown only when the position has a location.
                cityVisibility = objectCityNameNull ? View.GONE : View.VISIBLE;
                pinVisibility = objectPositionLocationNull ? View.GONE : View.VISIBLE;
            }
            // Values needing descriptions and object (0xe): relations, the slave check and the
            // relation description. When the object itself changed, this group also yields the
            // avatar size and the slave-avatar data.
            if ((dirtyFlags & 0xeL) != 0) {
                if (object != null) {
                    // read object.relations
                    objectRelations = object.relations;
                    // read object.hasSlave()
                    objectHasSlave = object.hasSlave();
                }
                // 0x80 (has slave) later makes the pass read relations.user.name for the
                // family-state suffix; 0x40 marks the no-slave case.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (objectHasSlave) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (objectHasSlave) {
                        dirtyFlags |= 0x80000000L;
                    }
                    else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if (objectRelations != null) {
                    // read object.relations.type
                    objectRelationsType = objectRelations.type;
                }
                // A null descriptions leaves relationDescription null. The description depends on
                // both the relation type and whether a slave exists.
                if (descriptions != null) {
                    relationDescription = descriptions.getDescription(objectRelationsType, objectHasSlave);
                }
                // Avatar size and slave-avatar data depend only on the object, so they are skipped
                // on a pass triggered by setDescriptions alone.
                if ((dirtyFlags & 0xcL) != 0) {
                    objectRelationsNull = (objectRelations == null);
                    // avatar is smaller when a second (slave) avatar is shown beside it
                    if (objectHasSlave) {
                        avatarSize = ivProfileAvatar.getResources().getDimension(R.dimen.h_avatar_master);
                    }
                    else {
                        avatarSize = ivProfileAvatar.getResources().getDimension(R.dimen.h_avatar);
                    }
                    if ((dirtyFlags & 0xcL) != 0) {
                        // Present relations set 0x400000000, which later enables the
                        // relations.user null check. Absent relations already hide the slave
                        // avatar, so that check is not needed.
                        if (objectRelationsNull) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x800000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x400000000L;
                        }
                    }
                    if (objectRelations != null) {
                        // read object.relations.user
                        objectRelationsUser = objectRelations.user;
                    }
                    // The family-state row is hidden when the object has no relations.
                    familyStateVisibility = objectRelationsNull ? View.GONE : View.VISIBLE;
                    if (objectRelationsUser != null) {
                        // read object.relations.user.avatar
                        objectRelationsUserAvatar = objectRelationsUser.avatar;
                    }
                }
            }
            // Values needing user and object (0xd): the own-profile check, edit button visibility
            // and avatar padding.
            if ((dirtyFlags & 0xdL) != 0) {
                if (object != null) {
                    // read object.id
                    objectId = object.id;
                }
                // With no user or no user id, isOwnProfile stays false and the profile is treated
                // as someone else's; a null object id also gives false.
                if (userId != null) {
                    // read user.getId().equals(object.id)
                    isOwnProfile = userId.equals(objectId);
                }
                // Own profile sets 0x200, 0x800, 0x20000 and 0x80000; otherwise 0x100, 0x400,
                // 0x10000 and 0x40000 are set. The 0x400 and 0x40000 bits are read below to
                // refetch compatibility and the blocked state.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isOwnProfile) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                editProfileVisibility = isOwnProfile ? View.VISIBLE : View.GONE;
                float avatarPaddingSize;
                if (isOwnProfile) {
                    avatarPaddingSize = ivProfileAvatar.getResources().getDimension(R.dimen.p_avatar_self);
                }
                else {
                    avatarPaddingSize = ivProfileAvatar.getResources().getDimension(R.dimen.p_avatar_other);
                }
                // The cast truncates, so a dimension of 12.75 px becomes a padding of 12.
                avatarPadding = (int) avatarPaddingSize;
            }
        }
        // For another user's profile, blocked() is read again. A pass triggered only by setUser
        // (0x1) skips the object-only block, which would leave objectBlocked false and show the
        // action views wrongly.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (object != null) {
                // read object.blocked()
                objectBlocked = object.blocked();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (objectBlocked) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // Reads the birthDate key only when the profile map is present; a missing key makes
        // objectProfileBirthDateNull true and hides the birthday.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (objectProfile != null) {
                // read object.profile.get("birthDate")
                objectProfileBirthDate = objectProfile.get("birthDate");
            }
            objectProfileBirthDateNull = (objectProfileBirthDate == null);
        }
        // Runs when relations exist (0x400000000) or a slave exists (0x80), since either needs
        // relations.user. A pass from setDescriptions alone reaches here only through 0x80.
        if ((dirtyFlags & 0x400000080L) != 0) {
            if (objectRelations != null) {
                // read object.relations.user
                objectRelationsUser = objectRelations.user;
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                objectRelationsUserNull = (objectRelationsUser == null);
            }
            // The slave's name is needed only as the family-state suffix, so it is read only when
            // a slave exists.
            if ((dirtyFlags & 0x80L) != 0) {
                if (objectRelationsUser != null) {
                    // read object.relations.user.name
                    objectRelationsUserName = objectRelationsUser.name;
                }
            }
        }
        // Same reason as the blocked refetch: a setUser-only pass skips the object-only block, so
        // compatibility is read again for another user's profile, where it becomes percentValue.
        if ((dirtyFlags & 0x400L) != 0) {
            if (object != null) {
                // read object.compatibility
                objectCompatibility = object.compatibility;
            }
        }
        // Family-state text is the relation description followed by the slave's name when a slave
        // exists, or by the empty string resource otherwise.
        if ((dirtyFlags & 0xeL) != 0) {
            String familyStateSuffix;
            if (objectHasSlave) {
                familyStateSuffix = objectRelationsUserName;
            }
            else {
                familyStateSuffix = tvProfileFamilyState.getResources().getString(R.string.empty);
            }
            familyStateText = relationDescription + familyStateSuffix;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // -1 hides the compatibility ring on the own profile
            percentValue = isOwnProfile ? -1 : objectCompatibility;
            // Viewing your own profile or a blocked profile hides the call, message, surprise and
            // invite views, plus the friend indicator and compatibility.
            boolean hideActions = isOwnProfile ? true : objectBlocked;
            if ((dirtyFlags & 0xdL) != 0) {
                if (hideActions) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            actionsVisibility = hideActions ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The birthday is hidden when the profile map is null or has no birthDate. The slave
            // avatar is hidden when relations or relations.user is null; for example, relations
            // present with a null user give hideSlaveAvatar true through objectRelationsUserNull.
            boolean hideBirthday = objectProfileNull ? true : objectProfileBirthDateNull;
            boolean hideSlaveAvatar = objectRelationsNull ? true : objectRelationsUserNull;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hideBirthday) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (hideSlaveAvatar) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            birthdayVisibility = hideBirthday ? View.GONE : View.VISIBLE;
            slaveAvatarVisibility = hideSlaveAvatar ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Object-only writes, guarded by the same 0xc mask as their computation.
            this.birthday.setVisibility(birthdayVisibility);
            // BindingHelper sets the birthday text from the whole profile map, separately from the
            // visibility set just above.
            BindingHelper.getBirthDate(this.birthday, objectProfile);
            this.compatibility.setTextColor(compatibilityColor);
            TextViewBindingAdapter.setText(this.compatibility, compatibilityText);
            this.friendIndicator.setImageResource(objectRelationIconId);
            // The main avatar and the background load the same avatar URL with different
            // placeholders; the trailing true is passed only for the circular images.
            BindingHelper.loadImage(this.ivProfileAvatar, objectAvatar, getDrawableFromResource(this.ivProfileAvatar, R.drawable.avatar_placeholder_circle), true);
            // Width and height both use avatarSize, so the main avatar stays square and shrinks
            // when a slave avatar is present.
            BindingHelper.setLayoutParams(this.ivProfileAvatar, avatarSize, avatarSize);
            BindingHelper.loadImage(this.ivProfileAvatarBackground, objectAvatar, getDrawableFromResource(this.ivProfileAvatarBackground, R.drawable.avatar_placeholder));
            this.ivProfileAvatarSlave.setVisibility(slaveAvatarVisibility);
            BindingHelper.loadImage(this.ivProfileAvatarSlave, objectRelationsUserAvatar, getDrawableFromResource(this.ivProfileAvatarSlave, R.drawable.avatar_placeholder_circle), true);
            this.ivProfilePin.setVisibility(pinVisibility);
            this.mboundView12.setVisibility(blockedVisibility);
            TextViewBindingAdapter.setText(this.name, objectName);
            TextViewBindingAdapter.setText(this.photosCount, photosCountText);
            this.tvHideQuestionnaire.setVisibility(blockedVisibility);
            this.tvProfileCity.setVisibility(cityVisibility);
            TextViewBindingAdapter.setText(this.tvProfileCity, objectCityName);
            this.tvProfileFamilyState.setVisibility(familyStateVisibility);
            TextViewBindingAdapter.setText(this.tvProfileFollowers, followersCountText);
            TextViewBindingAdapter.setText(this.tvProfileFriends, friendsCountText);
            TextViewBindingAdapter.setText(this.tvProfileRequests, requestsCountText);
            TextViewBindingAdapter.setText(this.tvProfileWatches, viewsCountText);
            this.vPinButton.setVisibility(pinVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // User-dependent writes; because they also run on setUser alone, the blocked state and
            // compatibility are refetched above.
            this.compatibility.setVisibility(actionsVisibility);
            this.editProfile.setVisibility(editProfileVisibility);
            this.friendIndicator.setVisibility(actionsVisibility);
            this.ivCall.setVisibility(actionsVisibility);
            this.ivMessage.setVisibility(actionsVisibility);
            BindingHelper.setPercentDrawable(this.ivProfileAvatar, percentValue);
            // Padding comes from p_avatar_self on the own profile and from p_avatar_other
            // otherwise.
            ViewBindingAdapter.setPadding(this.ivProfileAvatar, avatarPadding);
            this.ivSurprise.setVisibility(actionsVisibility);
            this.tvInvite.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The requests row is hidden only on a full invalidation; no input makes it visible
            // again here.
            this.llProfileRequests.setVisibility(View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Written whenever descriptions or object change, since the text combines the relation
            // description with object data.
            TextViewBindingAdapter.setText(this.tvProfileFamilyState, familyStateText);
        }
    }
    /**
     * Instance initializers run before the constructor body, so invalidateAll in the constructor
     * replaces this all-ones value with 0x8 before any pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the variable ids 71, 21 and 50 to their setters; any other id returns false, so
        // the caller knows it was not consumed.
        switch(variableId) {
            case 71 :
                setUser((User) variable);
                return true;
            case 21 :
                setDescriptions((pro.zenroto.lifestory.android.ensuring.RelationDescription) variable);
                return true;
            case 50 :
                setObject((pro.zenroto.lifestory.android.network.UserObject) variable);
                return true;
        }
        return false;
    }

    /**
     * The field is written before the lock; the 0x1 bit matches only the 0xd mask, so only the
     * own-profile values and their views are recomputed.
     */
    public void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public User getUser() {
        return mUser;
    }
    /**
     * The 0x2 bit matches only the 0xe mask, so only relation description and family-state text
     * are recomputed.
     */
    public void setDescriptions(pro.zenroto.lifestory.android.ensuring.RelationDescription Descriptions) {
        this.mDescriptions = Descriptions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.ensuring.RelationDescription getDescriptions() {
        return mDescriptions;
    }
    /**
     * The 0x4 bit lies in the 0xc, 0xd and 0xe masks, so a new object recomputes every group
     * except the one-time requests-row hiding.
     */
    public void setObject(pro.zenroto.lifestory.android.network.UserObject Object) {
        this.mObject = Object;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.UserObject getObject() {
        return mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Inflates view_profile with the default binding component, optionally attaching it to root.
     */
    public static ViewProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewProfileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewProfileBinding>inflate(inflater, R.layout.view_profile, root, attachToRoot, bindingComponent);
    }
    public static ViewProfileBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then binds the result, so no parent layout params are applied to
     * the root view.
     */
    public static ViewProfileBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_profile, null, false), bindingComponent);
    }
    public static ViewProfileBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewProfileBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker string, including a null tag, makes bind
        // throw instead of building a binding.
        if (!"layout/view_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewProfileBinding(bindingComponent, view);
    }
}
