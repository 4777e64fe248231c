/*
 * Binds one Film to a list row: the event image, the name, a likes counter whose background
 * follows the like state, and a price line whose visibility follows whether a minimum price
 * exists. setFilm sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings recomputes and
 * writes all six outputs whenever either bit is present, reading the film and then its nested
 * about object and images array with a null check at each level. The static inflate and bind
 * methods build the instance, and the constructor's invalidateAll makes the first pass run even
 * when no film is set. mDirtyFlags is read and written only inside blocks synchronized on the
 * instance.
 */
package pro.zenroto.lifestory.android.databinding;

import pro.zenroto.lifestory.android.R;

public class ItemBillBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView counterLikes;
    public final android.widget.ImageView ivEvent;
    public final android.widget.TextView textView21;
    public final android.widget.TextView tvName;
    // variables
    private pro.zenroto.lifestory.android.network.Film mFilm;

    public ItemBillBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Five views are mapped: slot 0 is the root layout, 1 the event image, 2 the name, 3 the
        // price text and 4 the likes counter.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.counterLikes = (android.widget.TextView) bindings[4];
        // The tag of each mapped view is cleared after the field captures it.
        this.counterLikes.setTag(null);
        this.ivEvent = (android.widget.ImageView) bindings[1];
        this.ivEvent.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView21 = (android.widget.TextView) bindings[3];
        this.textView21.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, which executeBindings handles the same as
                // a film change.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                // Only variable id 27 is handled; every other id reports false.
                case 27 :
                    setFilm((pro.zenroto.lifestory.android.network.Film) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setFilm(pro.zenroto.lifestory.android.network.Film Film) {
        this.mFilm = Film;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the id that setVariable handles, then requests the rebind that will
        // consume bit 0x1.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.Film getFilm() {
        return mFilm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setFilm arriving mid-pass marks another
        // pass instead of being swallowed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer filmMinPrice = null;
        String filmAboutImage0 = null;
        java.lang.String likesText = null;
        String filmAboutName = null;
        String[] filmAboutImages = null;
        Boolean filmILike = null;
        Integer filmLikes = null;
        pro.zenroto.lifestory.android.network.Film.About filmAbout = null;
        int likesBackgroundRes = 0;
        java.lang.String priceText = null;
        pro.zenroto.lifestory.android.network.Film film = mFilm;
        boolean hasMinPrice = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null film leaves minPrice, iLike, likes and about all null. The name and image
                // then stay null, and iLike counts as not liked.
                if (film != null) {
                    // read film.minPrice
                    filmMinPrice = film.minPrice;
                    // read film.iLike
                    filmILike = film.iLike;
                    // read film.likes
                    filmLikes = film.likes;
                    // read film.about
                    filmAbout = film.about;
                }

                // read (R.string.from) + (" ") + (film.minPrice)
                java.lang.String fromPrice = this.textView21.getResources().getString(R.string.from) + " " + filmMinPrice;
                // read (film.minPrice) != (null)
                hasMinPrice = filmMinPrice != null;
                // read DynamicUtil.safeUnbox(film.iLike)
                boolean boolFilmILike = android.databinding.DynamicUtil.safeUnbox(filmILike);
                // read ("") + (film.likes)
                likesText = ("") + (filmLikes);
            if((dirtyFlags & 0x3L) != 0) {
                if(boolFilmILike) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // The name and images are read only when the film carried an about object;
                // otherwise both stay null.
                if (filmAbout != null) {
                    // read film.about.name
                    filmAboutName = filmAbout.name;
                    // read film.about.images
                    filmAboutImages = filmAbout.images;
                }

                java.lang.String fromPriceSpaced = fromPrice + " ";
                // read film.iLike ? R.drawable.bg_likes_finger : R.drawable.bg_likes_finger_transparent
                likesBackgroundRes = boolFilmILike ? R.drawable.bg_likes_finger : R.drawable.bg_likes_finger_transparent;

                // Only the first image is used. getFromArray checks bounds, so an empty array
                // yields null for the loader.
                if (filmAboutImages != null) {
                    // read film.about.images[0]
                    filmAboutImage0 = getFromArray(filmAboutImages, 0);
                }

                // For example, with minPrice 500 the text is the from string, a space, 500, a
                // space, then the rub string, all read through the price view's resources.
                priceText = fromPriceSpaced + this.textView21.getResources().getString(R.string.rub);
        }
        // Same 0x3 test as above, so all six view writes run together.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.counterLikes, likesText);
            // The like state picks the counter background: true gives bg_likes_finger, while false
            // or a null iLike (safeUnbox turns null into false) gives bg_likes_finger_transparent.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setBackgroundRes(this.counterLikes, likesBackgroundRes);
            // placeholder_date is handed to the loader as its fallback drawable.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.ivEvent, filmAboutImage0, getDrawableFromResource(this.ivEvent, R.drawable.placeholder_date));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView21, priceText);
            // hasMinPrice is true only for a non-null minPrice. The price text is still assigned
            // in either case, and this flag is passed on to decide visibility.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.setVisibility(this.textView21, hasMinPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, filmAboutName);
        }
    }

    public static ItemBillBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_bill through DataBindingUtil, and the result is cast to this type.
        return (ItemBillBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_bill, root, attachToRoot, bindingComponent);
    }

    public static ItemBillBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The parentless path goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.item_bill, null, false), bindingComponent);
    }

    public static ItemBillBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemBillBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name item_bill, before the constructor casts
        // the mapped slots.
        if (!"layout/item_bill_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBillBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
