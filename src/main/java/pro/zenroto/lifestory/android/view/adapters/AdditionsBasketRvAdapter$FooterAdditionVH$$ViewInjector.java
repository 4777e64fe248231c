/*
 * Attaches a checked-change listener to the pay_with_scores toggle that passes the button and its
 * new state to the footer holder's onCheckedChangeScores. The view is cast to CompoundButton, so
 * that id must name a checkable widget. reset does nothing.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import pro.zenroto.lifestory.android.R;

public class AdditionsBasketRvAdapter$FooterAdditionVH$$ViewInjector<T extends AdditionsBasketRvAdapter.FooterAdditionVH> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pay_with_scores, "method 'onCheckedChangeScores'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChangeScores(p0, p1);
        }
      });
  }

  @Override
  public void reset(T target) {
  }
}
