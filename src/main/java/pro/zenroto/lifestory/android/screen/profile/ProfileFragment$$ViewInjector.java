/*
 * Looks up the profile fragment's blog list and pull-to-refresh layout in the given source with
 * ButterKnife's Finder and stores them in the target's fields. The list's item click is routed to
 * showMessage and its long click to blogContextMenu, and both receive the tapped position. reset
 * sets both fields back to null so the views are no longer held.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

public class ProfileFragment$$ViewInjector<T extends pro.zenroto.lifestory.android.screen.profile.ProfileFragment> implements ButterKnife.Injector<T>
{
  public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // The description names every field and method bound to this view, and it is what
    // findRequiredView reports when the id cannot be found.
    view = finder.findRequiredView(source, R.id.lv_profile_blog, "field 'blog_LV', method 'showMessage', and method 'blogContextMenu'");
    target.blog_LV = finder.castView(view, R.id.lv_profile_blog, "field 'blog_LV'");
    ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener()
            {
              @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
              {
                target.showMessage(p2);
              }
            });
    ((AdapterView<?>) view).setOnItemLongClickListener(
            new AdapterView.OnItemLongClickListener()
            {
              @Override public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3)
              {
                // The result is returned so the list knows whether the long press was consumed,
                // and the row view p1 becomes the popup's anchor.
                return target.blogContextMenu(p2, p1);
              }
            });
    view = finder.findRequiredView(source, R.id.srl_profile, "field 'refresher_SRL'");
    target.refresher_SRL = finder.castView(view, R.id.srl_profile, "field 'refresher_SRL'");
  }

  public void reset(T target)
  {
    target.blog_LV = null;
    target.refresher_SRL = null;
  }
}
