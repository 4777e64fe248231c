/*
 * Binds one user row: it holds the row's views and the viewer's own id plus a ShortUserObject, and
 * turns them into the avatar, name, online dot, relation icon and compatibility text. The setters
 * store a value, mark a dirty bit and request a rebind. executeBindings later reads and clears
 * those bits and writes only the views whose inputs changed. Bit 1 stands for the self id, bit 2
 * for the object and bit 4 for a full invalidation, so mask 7 means anything changed and mask 6
 * means the object changed or everything did. Instances come from the inflate and bind factories,
 * which check the root view's tag.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.PercentageBitmapFactory;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;

public class ItemUserBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView ivAvatar;
    public final ImageView ivFriendIndicator;
    public final View onlineIndicator;
    public final TextView tvCompatibility;
    public final TextView tvName;
    private String mSelfId;
    private ShortUserObject mObject;
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * binding runs; it is only touched under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public ItemUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot order used below: 0 root, 1 avatar, 2 online dot, 3 name, 4 compatibility text, 5
        // relation icon.
        @SuppressWarnings("ConstantConditions") Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivFriendIndicator = (ImageView) bindings[5];
        this.ivFriendIndicator.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onlineIndicator = (View) bindings[2];
        this.onlineIndicator.setTag(null);
        this.tvCompatibility = (TextView) bindings[4];
        this.tvCompatibility.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        this.invalidateAll();
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemUserBinding) DataBindingUtil.inflate(inflater, R.layout.item_user, root, attachToRoot, bindingComponent);
    }

    public static ItemUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_user, null, false), bindingComponent);
    }

    public static ItemUserBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs, including a null tag, throws rather than being read with the
        // wrong slot layout.
        if ("layout/item_user_0".equals(view.getTag())) {
            return new ItemUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because every mask in executeBindings includes bit 4, so
            // that bit alone rebinds all views.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 61:
                this.setSelfId((String) variable);
                return true;
            case 50:
                this.setObject((ShortUserObject) variable);
                return true;
            default:
                return false;
        }
    }

    public void setSelfId(String selfId) {
        this.mSelfId = selfId;
        synchronized (this) {
            // Bit 1 alone rebinds the relation icon's visibility and the compatibility text, but
            // leaves the avatar, name and online dot untouched.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    public String getSelfId() {
        return this.mSelfId;
    }

    public void setObject(ShortUserObject object) {
        this.mObject = object;
        synchronized (this) {
            // Bit 2 triggers the full object-dependent pass as well as the self check.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(50);
        super.requestRebind();
    }

    public ShortUserObject getObject() {
        return this.mObject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running mid-pass sets fresh bits and
            // schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String selfId = this.mSelfId;
        String name = null;
        int visibilityRelation = 0;
        int iconRes = 0;
        int compatibility = 0;
        int visibilityOnline = 0;
        boolean objectIsNull = false;
        boolean self = false;
        String avatar = null;
        boolean offline = false;
        String stringInteresIncersect = null;
        String userId = null;
        ShortUserObject object = this.mObject;
        boolean online = false;
        Relation.RelationType relation = null;
        String textCompatibility = null;
        int colorCompatibility = 0;

        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                if (object != null) {
                    name = object.name;
                    compatibility = object.compatibility;
                    avatar = object.avatar;
                    relation = object.relation;
                }
                objectIsNull = object == null;

                // Bits 128/256 here, and 8/16, 32/64 and 1024 further down, record which branch
                // was taken; of these, only 512 and 128 are read afterwards.
                if ((dirtyFlags & 6L) != 0) {
                    if (objectIsNull) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                // Also runs with a null object, in which case compatibility stays 0 and the colour
                // for 0 is used.
                colorCompatibility = PercentageBitmapFactory.getColor(compatibility);
                if (relation != null) {
                    iconRes = relation.iconId;
                }
            }
            if (object != null) {
                userId = object.id;
            }

            // self is true only when both ids are present and equal. A null selfId or a null
            // object gives false, so the row is shown as someone else's.
            if (selfId != null) {
                self = selfId.equals(userId);
            }
            if ((dirtyFlags & 7L) != 0) {
                if (self) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 512L;
                }
            }

            // the relation icon is hidden on the user's own entry
            if (self) {
                visibilityRelation = View.GONE;
            } else {
                visibilityRelation = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 512L) != 0) {
            if (object != null) {
                // Read again here because when only the self id changed (bit 1), the object block
                // above was skipped and compatibility would still be 0.
                compatibility = object.compatibility;
            }
            String compatibilityCut = this.tvCompatibility.getResources().getString(R.string.interest_intercect) + ' ' + compatibility;
            // Example: compatibility 75 gives the interest_intercect string, a space, then "75%".
            stringInteresIncersect = compatibilityCut + '%';
        }
        if ((dirtyFlags & 128L) != 0) {
            if (object != null) {
                online = object.online;
            }
            // Bit 128 is set only for a non-null object, so offline stays false when there is
            // none; the null case is handled by hideOnline below.
            offline = !online;
        }
        if ((dirtyFlags & 6L) != 0) {
            // no object counts as offline
            boolean hideOnline;
            if (objectIsNull) {
                hideOnline = true;
            } else {
                hideOnline = offline;
            }
            if ((dirtyFlags & 6L) != 0) {
                if (hideOnline) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            if (hideOnline) {
                visibilityOnline = View.GONE;
            } else {
                visibilityOnline = View.VISIBLE;
            }
        }
        // Example: if selfId equals object.id, the it_is_you string is shown. Otherwise the
        // percentage text built above is used, which exists because the non-self branch set bit
        // 512.
        if ((dirtyFlags & 7L) != 0) {
            if (self) {
                textCompatibility = this.tvCompatibility.getResources().getString(R.string.it_is_you);
            } else {
                textCompatibility = stringInteresIncersect;
            }
        }

        if ((dirtyFlags & 6L) != 0) {
            // The percentage drawable is set before the image load. A null object passes 0 and a
            // null avatar, leaving the outcome to BindingHelper.
            BindingHelper.setPercentDrawable(this.ivAvatar, compatibility);
            BindingHelper.loadImage(this.ivAvatar, avatar,
                    getDrawableFromResource(this.ivAvatar, R.drawable.avatar_placeholder_circle), true);
            // iconRes stays 0 when the object or its relation is null.
            this.ivFriendIndicator.setImageResource(iconRes);
            this.onlineIndicator.setVisibility(visibilityOnline);
            this.tvCompatibility.setTextColor(colorCompatibility);
            TextViewBindingAdapter.setText(this.tvName, name);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Runs under mask 7, so a change of the self id alone still updates these two views.
            this.ivFriendIndicator.setVisibility(visibilityRelation);
            TextViewBindingAdapter.setText(this.tvCompatibility, textCompatibility);
        }
    }
}
