/*
 * Binds one PhotoAlbum to an album card: a thumbnail image, the album id as text, and a count line
 * built from the album length plus a string resource. The static inflate and bind methods create
 * the instance, and the constructor maps the four views and then calls invalidateAll, so the first
 * pass fills the views even before any album is set. setAlbum stores the album and sets bit 0x1 of
 * mDirtyFlags, while invalidateAll sets bit 0x2. executeBindings takes and clears those flags
 * under the instance lock, then rewrites all three views whenever either bit was present.
 */
package pro.zenroto.lifestory.android.databinding;

import pro.zenroto.lifestory.android.R;

public class ItemAlbumBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.v7.widget.CardView cardView;
    private final android.widget.ImageView thumbnail;
    public final android.widget.TextView textView11;
    public final android.widget.TextView textView8;
    // variables
    private pro.zenroto.lifestory.android.network.PhotoAlbum mAlbum;

    public ItemAlbumBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Four views are mapped, and the array slots follow the layout's numbering: 0 is the card
        // root, 1 the thumbnail, 2 the id text and 3 the count text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Each view's tag is cleared once the field holds that view.
        this.cardView.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.textView11 = (android.widget.TextView) bindings[3];
        this.textView11.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[2];
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings treats 0x2 exactly like a
                // pending 0x1, so overwriting a set 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings zeroes the flags,
            // so callers can tell whether a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 5 is handled here; any other id returns false so the caller knows
            // this layout does not declare it.
            switch (variableId) {
                case 5 :
                    setAlbum((pro.zenroto.lifestory.android.network.PhotoAlbum) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setAlbum(pro.zenroto.lifestory.android.network.PhotoAlbum Album) {
        this.mAlbum = Album;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts, then asks for a rebind so executeBindings
        // picks up the new bit.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public pro.zenroto.lifestory.android.network.PhotoAlbum getAlbum() {
        return mAlbum;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        Integer albumLength = null;
        java.lang.String countTextGetResourcesGetStringRPhotossAlbu = null;
        java.lang.String countTextRes = null;
        String albumThumbnail = null;
        String albumId = null;
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setAlbum landing after this
        // point sets a fresh bit and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        pro.zenroto.lifestory.android.network.PhotoAlbum album = mAlbum;

        // Mask 0x3 covers both an album change and a full invalidation, and both cases recompute
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null album, the thumbnail URL and id stay null and reach the loader and
                // the id text as null.
                if (album != null) {
                    // read album.thumbnail
                    albumThumbnail = album.thumbnail;
                    // read album.length
                    albumLength = album.length;
                    // read album.id
                    albumId = album.id;
                }


                // read (album.length) + (" ")
                countTextRes = (albumLength) + (" ");

            // For example, a length of 12 gives "12 " followed by the photoss string, read through
            // the count view's resources.
            countTextGetResourcesGetStringRPhotossAlbu = countTextRes + this.textView11.getResources().getString(R.string.photoss);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // No fallback drawable is passed, unlike the other rows, which supply a placeholder
            // resource.
            pro.zenroto.lifestory.android.ensuring.BindingHelper.loadImage(this.thumbnail, albumThumbnail, (android.graphics.drawable.Drawable) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, countTextGetResourcesGetStringRPhotossAlbu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, albumId);
        }
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The default-component overloads only fill in DataBindingUtil's default component and
        // then delegate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAlbumBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_album, root, attachToRoot, bindingComponent);
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent and then routed through bind, which checks the root tag before
        // construction.
        return bind(inflater.inflate(R.layout.item_album, null, false), bindingComponent);
    }

    public static ItemAlbumBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemAlbumBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag marks the layout the view came from, and any other view throws before the
        // constructor would cast slots that do not match.
        if (!"layout/item_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
