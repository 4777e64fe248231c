/*
 * Fills a sidebar holder's icon, title and subtitle fields by looking each id up as an optional
 * view in the source. A row layout that lacks one of these ids leaves that field null instead of
 * failing. The cast keeps a field description for its error message.
 */
package pro.zenroto.lifestory.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

public class SidebarViewHolder$$ViewInjector<T extends SidebarViewHolder> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.iv_sidebar_icon, null);
        target.icon = (ImageView) finder.castView(view, R.id.iv_sidebar_icon, "field 'icon'");
        view = finder.findOptionalView(source, R.id.tv_sidebar_title, null);
        target.title = (TextView) finder.castView(view, R.id.tv_sidebar_title, "field 'title'");
        view = finder.findOptionalView(source, R.id.tv_sidebar_subtitle, null);
        target.subtitle = (TextView) finder.castView(view, R.id.tv_sidebar_subtitle, "field 'subtitle'");
    }

    /**
     * Nulls all three fields so the holder no longer points at the row's views.
     */
    public void reset(T target) {
        target.icon = null;
        target.title = null;
        target.subtitle = null;
    }
}
