/*
 * Wires the plus, minus and delete buttons of a basket addition row to the row holder's
 * onClickPlus, onClickMinus and onClickDelete. Each view is looked up as required, so if an id is
 * absent from the source, injection fails with a message naming the method. Every listener is a
 * ButterKnife DebouncingOnClickListener, so rapid repeated taps are collapsed into one. reset is
 * empty, so the listeners stay attached.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class AdditionsBasketRvAdapter$AdditionVH$$ViewInjector<T extends AdditionsBasketRvAdapter.AdditionVH> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each listener captures the final target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_plus_basket, "method 'onClickPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPlus();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_minus_basket, "method 'onClickMinus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMinus();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.btn_delete_addition, "method 'onClickDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDelete();
        }
      });
  }

  @Override
  public void reset(T target) {
  }
}
