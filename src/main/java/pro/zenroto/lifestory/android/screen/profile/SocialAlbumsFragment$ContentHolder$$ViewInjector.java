/*
 * Binds the three views of a social album row, its image, name and count, to the holder's fields
 * by id. reset clears them again.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

public class SocialAlbumsFragment$ContentHolder$$ViewInjector<T extends SocialAlbumsFragment.ContentHolder> implements ButterKnife.Injector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the row. The quoted field name is used
        // in that failure message.
        view = finder.findRequiredView(source, R.id.iv_social_album, "field 'photo'");
        // castView turns the found view into the field's type, ImageView here and TextView for the
        // other two.
        target.photo = finder.castView(view, R.id.iv_social_album, "field 'photo'");
        view = finder.findRequiredView(source, R.id.tv_social_album_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_social_album_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_social_album_count, "field 'count'");
        target.count = finder.castView(view, R.id.tv_social_album_count, "field 'count'");
    }

    @Override 
    public void reset(T target) {
        target.photo = null;
        target.name = null;
        target.count = null;
    }
}
