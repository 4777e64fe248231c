/*
 * Hooks the delete button in a comment row to PostCommentsVH.onClickDelete through a debounced
 * listener when the row's constructor calls ButterKnife.inject. No field is stored on the holder,
 * so reset has nothing to clear.
 */
package pro.zenroto.lifestory.android.view.adapters.blog_message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pro.zenroto.lifestory.android.R;

public class BlogMessageRvAdapter$PostCommentsVH$$ViewInjector<T extends BlogMessageRvAdapter.PostCommentsVH> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_delete_comment, "method 'onClickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickDelete();

      }
    });
  }

  @Override public void reset(T target) {
  }
}
