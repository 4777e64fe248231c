/*
 * Binds one search result onto a row made of an avatar image, a title and a category label. The
 * constructor maps the inflated views into fields and marks everything dirty. setResult stores the
 * result, sets a dirty bit and asks for a rebind. executeBindings then takes and clears the dirty
 * bits under the object's lock, works out the text, the category visibility and the avatar
 * placeholder, and writes them into the views. The static inflate and bind methods create the
 * binding, and bind rejects any view whose tag does not name this layout.
 */
package pro.zenroto.lifestory.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import pro.zenroto.lifestory.android.R;

public class ItemGlobalSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the ll_info id at slot 4 of the bindings array, so mapBindings finds that view by id
     * even though no value is ever written to it.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_info, 4);
    }

    public final android.widget.ImageView ivAvatar;
    public final android.widget.LinearLayout llInfo;
    /**
     * Bit 0x1 means the result changed and 0x2 means a full invalidation. Starting at -1 sets
     * every bit, and the constructor then replaces that with 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1;
    private pro.zenroto.lifestory.android.network.UniversalSearchResult mResult;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvCategory;
    public final android.widget.TextView tvTitle;

    public ItemGlobalSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 is the root, 1 the avatar, 2 the title, 3 the category and 4 the
        // info layout; the casts below take the views from those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.llInfo = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCategory = (android.widget.TextView) bindings[3];
        this.tvCategory.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Calling invalidateAll here schedules a first pass even if setResult is never called,
        // which leaves the title empty and the category hidden.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 59 is accepted. Any other id returns false and leaves the binding unchanged,
            // and an object of the wrong type under 59 fails in the cast.
            case 59:
                setResult((pro.zenroto.lifestory.android.network.UniversalSearchResult) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setResult(pro.zenroto.lifestory.android.network.UniversalSearchResult result) {
        this.mResult = result;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public pro.zenroto.lifestory.android.network.UniversalSearchResult getResult() {
        return mResult;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a bit set by setResult during
            // this pass is kept for a later pass and not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean resultCategoryIsEmpty = false;
        boolean resultTypeResultNotFriend = false;
        android.graphics.drawable.Drawable avatarPlaceholder = null;
        java.lang.String resultCategory = null;
        boolean resultCategoryVisible = false;
        java.lang.String resultName = null;
        boolean resultCategoryIsNull = false;
        pro.zenroto.lifestory.android.network.UniversalSearchResult result = mResult;
        java.lang.String resultImage = null;
        pro.zenroto.lifestory.android.network.UniversalSearchResult.TypeResult resultTypeResult = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null result leaves category, image, name and type all null. The title is then
            // cleared, the category hidden, and, because null is not friend, the round placeholder
            // is used.
            if (result != null) {
                // read result.category
                resultCategory = result.category;
                // read result.image
                resultImage = result.image;
                // read result.name
                resultName = result.name;
                // read result.typeResult
                resultTypeResult = result.typeResult;
            }


            // read result.category == null
            resultCategoryIsNull = (resultCategory) == (null);
            // read result.typeResult != pro.zenroto.lifestory.android.network.UniversalSearchResult.TypeResult.friend
            resultTypeResultNotFriend = (resultTypeResult) != (pro.zenroto.lifestory.android.network.UniversalSearchResult.TypeResult.friend);
            // These inner checks repeat the outer test. They only record in the local copy whether
            // the category was null (0x8) or not (0x4), and whether the type is friend (0x10) or
            // not (0x20); only 0x4 is read later.
            if ((dirtyFlags & 0x3L) != 0) {
                if (resultCategoryIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (resultTypeResultNotFriend) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // non-friends get the round placeholder, friends the circular avatar placeholder
            avatarPlaceholder = getDrawableFromResource(ivAvatar, ((resultTypeResultNotFriend) ? (R.drawable.placeholder_round) : (R.drawable.avatar_placeholder_circle)));
        }
        // isEmpty runs only when bit 0x4 says the category was not null, so it is never called on
        // null.
        if ((dirtyFlags & 0x4L) != 0) {
            if (resultCategory != null) {
                // read resultCategory.isEmpty()
                resultCategoryIsEmpty = resultCategory.isEmpty();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read !(result.category == null || result.category.isEmpty())
                resultCategoryVisible = !((resultCategoryIsNull) ? (true) : (resultCategoryIsEmpty));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivAvatar, resultImage,
                avatarPlaceholder, true);
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.tvCategory,
                resultCategoryVisible);

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, resultCategory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, resultName);
        }
    }
    public static ItemGlobalSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGlobalSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGlobalSearchBinding>inflate(inflater, pro.zenroto.lifestory.android.R.layout.item_global_search, root, attachToRoot, bindingComponent);
    }
    public static ItemGlobalSearchBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGlobalSearchBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the layout tag is
        // checked.
        return bind(inflater.inflate(pro.zenroto.lifestory.android.R.layout.item_global_search, null, false), bindingComponent);
    }
    public static ItemGlobalSearchBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemGlobalSearchBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A null or different tag means the view did not come from item_global_search, and the
        // casts would pick up the wrong views, so this throws right away.
        if (!"layout/item_global_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGlobalSearchBinding(bindingComponent, view);
    }
}
