/*
 * Lays out photos across up to three LinearLayout rows as a justified grid, then loads their
 * thumbnails with Picasso. Every image in a row shares the row's height, and together the images
 * fill the layout width. The public preload overloads differ only in the click handler they
 * attach: one opens a PostFragment for a blog at a position, the other a PhotoGalleryFragment at
 * the tapped image's index, read from the view tag. init builds the views and collects their
 * aspect ratios; start places them, deferring through post() until the first layout has a width.
 */
package pro.zenroto.lifestory.android.ensuring;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment;
import pro.zenroto.lifestory.android.screen.profile.PostFragment;

public class PhotoPlacer {
    private final Picasso picasso;

    @Inject
    public PhotoPlacer(Picasso picasso) {
        this.picasso = picasso;
    }

    public void preload(final ArrayList<ImageObject> objects, LinearLayout[] layouts) {
        preload(objects, layouts, null);
    }

    /**
     * The click handler casts the view's context to BaseActivity, so these views must live in such
     * an activity.
     */
    public void preload(final BlogMessage blog, final int position, LinearLayout[] layouts) {
        View.OnClickListener photoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) v.getContext()).getFragmentStack().push(new PostFragment().set(blog).setPosition(position));
            }
        };
        init(blog.images, layouts, photoClick, null);
    }


    public void preload(final ArrayList<ImageObject> objects, LinearLayout[] layouts, final Runnable onCalculate) {
        View.OnClickListener photoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)v.getContext()).getFragmentStack().push(new PhotoGalleryFragment().set(objects, (int)v.getTag()));
            }
        };
        init(objects, layouts, photoClick, onCalculate);
    }


    /**
     * Creates one ImageView per image and records each image's proportion in sizes; start treats a
     * proportion as width over height. layouts[0] supplies the context, and the array needs as
     * many rows as start picks for this image count.
     */
    private void init(final ArrayList<ImageObject> objects, LinearLayout[] layouts, View.OnClickListener photoClick, Runnable onCalculate) {
        float[] sizes = new float[objects.size()];
        ImageView[] imageViews = new ImageView[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            ImageView iv = new ImageView(layouts[0].getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundResource(R.color.bg_profile);
            // The gallery click handler reads this index back to open the gallery at the tapped
            // photo.
            iv.setTag(i);
            iv.setOnClickListener(photoClick);
            imageViews[i] = iv;
            sizes[i] = objects.get(i).getProportion();
        }
        // first=true marks this direct call, so onCalculate runs only from a posted retry and not
        // when the width is already known here.
        start(objects,  imageViews, layouts, sizes, onCalculate, true);
    }

    private void start(final ArrayList<ImageObject> objects, final ImageView[] imageViews, final LinearLayout[] layouts, final float[] sizes, final Runnable onCalculate, final boolean first) {
        if (imageViews.length == 0) {
            return;
        }
        final int margin = imageViews[0].getResources().getDimensionPixelSize(R.dimen.m_photos_in_post);
        final int layersSize;
        // Row count by image total: 7 or more use three rows, 3 to 6 use two, and 1 or 2 use one.
        if (imageViews.length > 6) {
            layersSize = 3;
        } else if (imageViews.length > 2) {
            layersSize = 2;
        } else if (imageViews.length >= 1) {
            layersSize = 1;
        } else layersSize = 0;
        // not laid out yet: retry once the layout has a width
        int layoutWidth = layouts[0].getRight() - layouts[0].getLeft();
        if (layoutWidth == 0) {
            // The tag records which image list currently owns this layout. If preload runs again
            // on the same layout before the post fires, the tag changes and the stale retry does
            // nothing.
            layouts[0].setTag(objects);
            layouts[0].post(new Runnable() {
                @Override
                public void run() {
                    if (layouts[0].getTag() == objects) {
                        start(objects, imageViews, layouts, sizes, onCalculate, false);
                    }
                }
            });
        } else {
            // Example: 7 images over 3 rows gives imagesPerRow 2, so the rows hold images 0-1, 2-3
            // and 4-6, with the last row taking the remainder.
            int imagesPerRow = imageViews.length / layersSize;
            for (int l = 0; l < layersSize; l++) {
                LinearLayout layout = layouts[l];
                float layerSizeSum = 0;
                int lastI = 0;
                if (l == layersSize - 1) {
                    lastI = imageViews.length;
                } else {
                    lastI = imagesPerRow * (l + 1);
                }
                int relatedLayoutWidth;
                // Width left for images after the gaps; the gap count comes from imagesPerRow, not
                // the images in this row, so a last row with extra images is sized with fewer
                // gaps.
                if (imagesPerRow > 1)
                    relatedLayoutWidth = layoutWidth - (imagesPerRow - 1) * margin;
                else relatedLayoutWidth = layoutWidth;
                for (int i = imagesPerRow * l; i < lastI; i++) {
                    layerSizeSum += sizes[i];
                }
                int layerHeight = -1;
                layout.removeAllViews();
                for (int i = imagesPerRow * l; i < lastI; i++) {
                    layout.addView(imageViews[i]);
                    // Each width is the image's proportional share of the available width. With
                    // 1000px and proportions 1.5 and 0.5 (sum 2), the widths are 750 and 250. The
                    // first image fixes the row height (750/1.5 = 500), and that height is reused
                    // so rounding in later widths cannot make the row uneven.
                    int width = Math.round(relatedLayoutWidth / layerSizeSum * sizes[i]);
                    if (layerHeight == -1) {
                        layerHeight = Math.round(width / sizes[i]);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, layerHeight);
                    // Only images before the row's last get a right margin, so gaps fall between
                    // images and never at the row's end.
                    if (i + 1 != lastI)
                        params.setMargins(0, 0, margin, 0);
                    imageViews[i].setLayoutParams(params);
                    // fit() sizes the decode to the view, which relies on the explicit layout
                    // params set just above.
                    picasso.load(objects.get(i).getSmallSize()).fit().centerCrop().into(imageViews[i]);
                }
            }
            if (!first && onCalculate != null){
                onCalculate.run();
            }
        }
    }
}
