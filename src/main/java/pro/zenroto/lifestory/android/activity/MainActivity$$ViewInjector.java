/*
 * Binds the views of MainActivity's layout to the activity's fields for ButterKnife and wires the
 * left header button to onLeftButtonClick. inject looks up each id with findRequiredView, which
 * reports the given description if the view is missing, and then casts the view to the field's
 * type. reset sets the same fields back to null so the activity no longer holds its views. Any id
 * that inject handles must also be cleared in reset, or that field keeps a stale view after reset.
 */
package pro.zenroto.lifestory.android.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;

import pro.zenroto.lifestory.android.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and each lookup overwrites it, so a listener has to be
    // attached right after its own lookup, as is done for iv_head_left.
    View view;
    // The description string only appears in the error raised when the id is absent, and it has no
    // effect on which field receives the view.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'title_TV'");
    target.title_TV = finder.castView(view, R.id.tv_head_title, "field 'title_TV'");
    // The description names both the field and the click method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_head_left, "field 'leftButton_IV' and method 'onLeftButtonClick'");
    target.leftButton_IV = finder.castView(view, R.id.iv_head_left, "field 'leftButton_IV'");
    // DebouncingOnClickListener folds clicks that arrive in quick succession into a single call,
    // so a fast double tap on the left button does not open the drawer and then immediately go
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLeftButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_right, "field 'rightButton_IV'");
    target.rightButton_IV = finder.castView(view, R.id.iv_head_right, "field 'rightButton_IV'");
    view = finder.findRequiredView(source, R.id.tv_head_right, "field 'rightButton_TV'");
    target.rightButton_TV = finder.castView(view, R.id.tv_head_right, "field 'rightButton_TV'");
    view = finder.findRequiredView(source, R.id.ll_head_right_buttons, "field 'rightButtons_VG'");
    target.rightButtons_VG = finder.castView(view, R.id.ll_head_right_buttons, "field 'rightButtons_VG'");
    view = finder.findRequiredView(source, R.id.fl_color_head_container, "field 'headContainer_VG'");
    target.headContainer_VG = finder.castView(view, R.id.fl_color_head_container, "field 'headContainer_VG'");
    view = finder.findRequiredView(source, R.id.b_floating, "field 'floating_AB'");
    target.floating_AB = finder.castView(view, R.id.b_floating, "field 'floating_AB'");
    view = finder.findRequiredView(source, R.id.btn_basket, "field 'basketButton_RL'");
    target.basketButton_RL = finder.castView(view, R.id.btn_basket, "field 'basketButton_RL'");
    view = finder.findRequiredView(source, R.id.tv_basket_count, "field 'basketCount_TV'");
    target.basketCount_TV = finder.castView(view, R.id.tv_basket_count, "field 'basketCount_TV'");
    // wait_FL is the overlay that MainActivity's showWait switches between VISIBLE and GONE.
    view = finder.findRequiredView(source, R.id.fl_main_wait, "field 'wait_FL'");
    target.wait_FL = finder.castView(view, R.id.fl_main_wait, "field 'wait_FL'");
    // The DrawerLayout and the RecyclerView inside it are bound as a pair, and MainActivity opens
    // or closes the drawer by passing drawer_RV to sidebar_DL.
    view = finder.findRequiredView(source, R.id.dl_main, "field 'sidebar_DL'");
    target.sidebar_DL = finder.castView(view, R.id.dl_main, "field 'sidebar_DL'");
    view = finder.findRequiredView(source, R.id.rv_main_drawer, "field 'drawer_RV'");
    target.drawer_RV = finder.castView(view, R.id.rv_main_drawer, "field 'drawer_RV'");
    view = finder.findRequiredView(source, R.id.rl_main_head, "field 'head_VG'");
    target.head_VG = finder.castView(view, R.id.rl_main_head, "field 'head_VG'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'search_RL'");
    target.search_RL = finder.castView(view, R.id.rl_search, "field 'search_RL'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'search_ET'");
    target.search_ET = finder.castView(view, R.id.et_search, "field 'search_ET'");
    view = finder.findRequiredView(source, R.id.iv_close_search, "field 'searchClose_IV'");
    target.searchClose_IV = finder.castView(view, R.id.iv_close_search, "field 'searchClose_IV'");
  }

  /**
   * Only the fields are cleared here, and the click listener attached to the left button view
   * stays on that view.
   */
  @Override public void reset(T target) {
    target.title_TV = null;
    target.leftButton_IV = null;
    target.rightButton_IV = null;
    target.rightButton_TV = null;
    target.rightButtons_VG = null;
    target.headContainer_VG = null;
    target.floating_AB = null;
    target.basketButton_RL = null;
    target.basketCount_TV = null;
    target.wait_FL = null;
    target.sidebar_DL = null;
    target.drawer_RV = null;
    target.head_VG = null;
    target.search_RL = null;
    target.search_ET = null;
    target.searchClose_IV = null;
  }
}
