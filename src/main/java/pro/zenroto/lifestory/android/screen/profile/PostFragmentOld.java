/*
 * Shows one blog post with the author avatar, images and a comment count, and opens a separate
 * comments screen when the count is tapped. The message comes only from the "message" argument
 * written by set(). Comments are kept in an @Icicle field so they survive saved state, and they
 * are fetched only while that field is null. Data binding fills most views, the view injector
 * supplies layouts and map clicks, and a delete button appears when the current user wrote the
 * post.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.InjectViews;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenPostOldBinding;
import pro.zenroto.lifestory.android.ensuring.CircleTransform;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Comment;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;

@Deprecated
public class PostFragmentOld extends BaseFragment {

    /**
     * Read from the arguments in onViewCreated and then dereferenced without a null check, so
     * set() must have been called first.
     */
    BlogMessage message;
    /**
     * Null until the first fetch or a state restore. Once it holds a list, setUpComments skips the
     * server request.
     */
    @Icicle
    ArrayList<Comment> comments;

    @Inject
    Picasso picasso;
    @Inject
    ServerApi api;
    @Inject
    PhotoPlacer photoPlacer;
    private ScreenPostOldBinding binding;
    /**
     * Filled in ll_1, ll_2, ll_3 order. The array is handed with the post's images to
     * photoPlacer.preload.
     */
    @InjectViews({R.id.ll_1, R.id.ll_2, R.id.ll_3})
    LinearLayout[] layouts;

    public PostFragmentOld() {
    }

    public PostFragmentOld set(BlogMessage message) {
        getArguments().putParcelable("message", message);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleId = R.string.t_post;
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_post_old, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        message = getArguments().getParcelable("message");
        binding.setBlog(message);
        binding.tvBlogMessage.setMaxLines(Integer.MAX_VALUE);

        picasso
                .load(message.userAvatar)
                .placeholder(R.drawable.avatar_placeholder_circle)
                .transform(CircleTransform.instance())
                .into(binding.ivBlogAvatar);

        photoPlacer.preload(message.images, layouts);

        // user is not declared in this class. The delete button is added only when its id equals
        // the post's userId.
        if (user.getId().equals(message.userId)) {
            getViewController().setRightButton(R.drawable.ic_delete_post, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }

        setUpComments();
        binding.tvCommentsCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the cached list, which is still null if the fetch has not finished.
                getFragmentStack().push(new CommentsFragment().set(message, comments));
            }
        });
    }

    @OnClick({R.id.iv_blog_map_pin, R.id.tv_blog_position_name})
    void goToMap() {
        getFragmentStack().push(new LocationFragment().set(message.position));
    }

    /**
     * Calls itself after the fetch. The second pass finds comments set, takes the else branch and
     * binds the count; with 7 comments the count shown is 7.
     */
    private void setUpComments() {
        if (comments == null) {
            api.getComments(message.id)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<ArrayList<Comment>>() {
                        @Override
                        public void onNext(ArrayList<Comment> newComments) {
                            comments = newComments;
                            setUpComments();
                        }
                    });

        } else {
            binding.setCommentsCount(comments.size());
        }
    }

    /**
     * Asks for confirmation, then deletes the post on the server. On success it pops with the post
     * under "deleted"; on failure it only shows a toast.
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
}
