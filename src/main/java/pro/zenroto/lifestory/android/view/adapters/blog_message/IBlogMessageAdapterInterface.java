package pro.zenroto.lifestory.android.view.adapters.blog_message;

import pro.zenroto.lifestory.android.network.Comment;

/**
 * Callbacks the blog message adapter raises for map taps and comment delete taps.
 */
public interface IBlogMessageAdapterInterface {
    void onGoToMapClicked();

    void onDeleteCommentClicked(Comment comment, int position);
}
