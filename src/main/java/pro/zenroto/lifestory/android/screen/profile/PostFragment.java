/*
 * Shows one blog post and its comments in a single list. It lets the viewer add comments, delete
 * comments after a confirmation, and delete the post when the viewer wrote it. Callers set it up
 * through the set and setPosition builders, which write into the arguments bundle. onViewCreated
 * then shows a passed message at once or fetches one by id, and setBlogMessage wires the header,
 * menu, send button and comment loading. Server results are observed on uiScheduler and handled by
 * FragmentSubscription callbacks. On back press the post, any changed comment count and the list
 * position are handed back to the previous fragment.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenPostBinding;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Comment;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.view.adapters.blog_message.BlogMessageRvAdapter;
import pro.zenroto.lifestory.android.view.adapters.blog_message.IBlogMessageAdapterInterface;

import rx.functions.Action0;
import rx.functions.Action1;

public class PostFragment extends BaseFragment implements IBlogMessageAdapterInterface, BackPressedListener {

    /**
     * Holds the post as its header and the comments as its items. It is created in setupRv, before
     * setBlogMessage or any server result writes to it.
     */
    private BlogMessageRvAdapter adapter;

    /**
     * Stays null until the "message" argument or the fetch by id supplies it. The refresh, send
     * and back handlers check for null before using it.
     */
    @Nullable
    BlogMessage message;

    @Inject
    User user;

    @Inject
    Picasso picasso;

    @Inject
    PhotoPlacer photoPlacer;

    @Inject
    ServerApi api;

    private ScreenPostBinding binding;

    public PostFragment() {
    }

    /**
     * Writes straight into getArguments(), so an arguments bundle must already exist. Returns this
     * so calls can be chained.
     */
    public PostFragment set(BlogMessage message) {
        getArguments().putParcelable("message", message);
        return this;
    }

    /**
     * Used when only the id is known. onViewCreated falls back to this id when no "message"
     * parcelable was set.
     */
    public PostFragment set(String blogMessageId) {
        Easy.logD("set blogMessageId: %s", blogMessageId);
        getArguments().putString("blog_message_id", blogMessageId);
        return this;
    }

    /** set position in list so the list item can be updated after this fragment is popped from the stack */
    public PostFragment setPosition(int position) {
        Easy.logD("setPosition: %s", position);
        getArguments().putInt("position", position);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleId = R.string.t_post;
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_post, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        message = getArguments().getParcelable("message");

        // The refresh layout and adapter must exist before a message is shown, because
        // setBlogMessage writes the header into the adapter and reloadComments toggles the refresh
        // layout.
        setupSrl();
        setupRv();

        if (message != null) {
            setBlogMessage(message);
        } else {
            // A null or empty id makes loadBlogMessage do nothing, which leaves the list empty and
            // message null.
            loadBlogMessage(getArguments().getString("blog_message_id"));
        }
    }

    /**
     * Runs once a message is known, whether it was passed in or fetched. Comments load with
     * scrollToEnd false, so the list stays at the header.
     */
    private void setBlogMessage(BlogMessage message) {
        adapter.setHeader(message);

        setupMenu(message);
        setupCommentsBtn();
        reloadComments(message, false);
    }

    private void setupSrl() {
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no message there is nothing to reload, so the spinner the gesture started
                // is cleared at once.
                if (message == null){
                    binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                binding.swipeRefreshLayout.setRefreshing(true);
                // Refresh stays disabled until the comments request finishes, which blocks
                // overlapping reloads.
                binding.swipeRefreshLayout.setEnabled(false);

                reloadComments(message, false);
            }
        });
    }

    private void setupRv() {
        // disable change animations for updated items
        RecyclerView.ItemAnimator animator = binding.rvPost.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Picasso, photoPlacer and user must already be injected here. The fragment registers
        // itself as the adapter's callback for map and comment-deletion clicks.
        adapter = new BlogMessageRvAdapter();
        adapter.setPicasso(picasso);
        adapter.setPhotoPlacer(photoPlacer);
        adapter.setUser(user);
        adapter.setAdapterInterface(this);

        binding.rvPost.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvPost.setAdapter(adapter);
    }

    private void setupMenu(BlogMessage message) {
        // The delete button is added only when the current user's id equals the post's userId. For
        // anyone else the toolbar is left unchanged.
        if (user.getId().equals(message.userId)) {
            getViewController().setRightButton(R.drawable.ic_delete_post, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }
    }

    private void setupCommentsBtn() {
        binding.bSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message == null){
                    return;
                }
                String text = binding.etText.getText().toString().trim();
                if (text.isEmpty()){
                    return;
                }

                // The button stays disabled for the whole request, so a second tap can't send the
                // same text twice. doOnTerminate enables it again after both success and error.
                binding.bSend.setEnabled(false);
                // doOnNext comes before observeOn, so the reload starts on the thread that
                // delivers the comment response. reloadComments observes its own result on
                // uiScheduler. scrollToEnd is true so the new comment comes into view.
                api.comment(message.id, text).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        reloadComments(message, true);
                    }
                })
                        .observeOn(uiScheduler)
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                binding.bSend.setEnabled(true);
                            }
                        })
                .subscribe(new FragmentSubscription<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The input is cleared only after the server has accepted the comment, so
                        // failed text stays in the field to be sent again.
                        binding.etText.setText("");
                    }
                });
            }
        });

    }

    private void loadBlogMessage(String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            // The spinner covers the fetch, and both onNext and onError clear it.
            binding.swipeRefreshLayout.setRefreshing(true);
            api.getBlogMessageById(messageId)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<BlogMessage>() {
                        @Override
                        public void onNext(BlogMessage blogMessage) {
                            binding.swipeRefreshLayout.setRefreshing(false);

                            // message is set even when the response is null, so refresh and send
                            // stay inert and only a toast is shown.
                            message = blogMessage;
                            if (blogMessage != null) {
                                setBlogMessage(blogMessage);
                            } else {
                                showToast(R.string.cannot_obtain_data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                    });

        }
    }

    @Override
    public void onGoToMapClicked() {
        getFragmentStack().push(new LocationFragment().set(message.position));
    }

    @Override
    public void onDeleteCommentClicked(final Comment comment, final int position) {
        CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
                .setTitle(R.string.do_delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletedComment(comment, position);
                    }
                }), null, null)
                .show();
    }

    /**
     * Both the success and error paths stop the spinner and enable pull-to-refresh again, which
     * onRefresh had disabled to prevent overlapping reloads.
     */
    private void reloadComments(final BlogMessage message, final boolean scrollToEnd) {
        api.getComments(message.id)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<Comment>>() {
                    @Override
                    public void onNext(ArrayList<Comment> newComments) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.swipeRefreshLayout.setEnabled(true);
                        setComments(newComments, scrollToEnd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.swipeRefreshLayout.setEnabled(true);
                    }
                });
    }

    private void setComments(final ArrayList<Comment> comments, boolean scrollToEnd) {
        // Replaces all comment items. The header set earlier is passed separately through
        // setHeader.
        adapter.setItems(comments);
        if (scrollToEnd) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The header sits ahead of the comments, so comments.size() is the index of
                    // the last row. With 5 comments, the header is at 0 and the last comment is at
                    // 5.
                    binding.rvPost.smoothScrollToPosition(comments.size());
                }
            });
        }
    }

    /**
     * Asks for confirmation, then deletes the post on the server. On success this fragment is
     * popped and the post is returned under "deleted" so the previous screen can remove it. On
     * failure only a toast is shown and the screen stays.
     */
    void delete() {
        CustomDialogBuilder.create(new AlertDialog.Builder(getActivity())
                .setTitle(R.string.do_delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        api.deleteBlog(message.id)
                                .observeOn(uiScheduler)
                                .subscribe(new FragmentSubscription<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("deleted", message);
                                        getFragmentStack().popReturnArgs(bundle);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        showToast(R.string.cannot_delete_message);
                                    }
                                });
                    }
                }), null, null)
                .show();
    }

    /**
     * The comment is removed from the adapter only after the server confirms. position is the one
     * the adapter passed with the click.
     */
    void deletedComment(final Comment comment, final int position) {
        api.deleteComment(comment.id).observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
            @Override
            public void onNext(Object o) {
                adapter.deleteComment(comment, position);
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.cannot_delete_message);
            }
        });
    }

    /**
     * Returning true lets the back press proceed normally, which happens when no message was
     * loaded. Otherwise this method pops the fragment with results itself and returns false so the
     * press is not handled twice.
     */
    @Override
    public boolean allowBackPress() {
        if (message == null){
            return true;
        } else {

            Bundle bundle = new Bundle();
            bundle.putParcelable("blog_message", message);

            // pass the comments count back only when it changed
            int commentsCount = adapter.getTrueItemCount();
            // If the post arrived with commentsCount 3 and the adapter now holds 4,
            // "comments_count" is set to 4. If the adapter still holds 3, the key is left out of
            // the bundle.
            if (message.commentsCount != commentsCount) {
                bundle.putInt("comments_count", commentsCount);
            }

            // The value is -1 when setPosition was never called, which signals to the receiver
            // that there is no list row to update.
            bundle.putInt("position", getArguments().getInt("position", -1));
            getFragmentStack().popReturnArgs(bundle);
            return false;
        }
    }
}
