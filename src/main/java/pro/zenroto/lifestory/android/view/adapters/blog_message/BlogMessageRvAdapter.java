/*
 * Shows a blog post as a header row followed by its comments, building both rows from data-binding
 * layouts and leaving the header offset to BaseBlogMessageRvAdapter. The Picasso instance, photo
 * placer and user must be supplied through the setters before rows bind, since bind uses them
 * without checks; the callback interface is optional. Comment rows allow the right swipe that
 * reveals delete only to the comment's author or the post's author. A delete tap is reported to
 * the callback, which can then call deleteComment.
 */
package pro.zenroto.lifestory.android.view.adapters.blog_message;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemCommentBinding;
import pro.zenroto.lifestory.android.databinding.ItemScreenPostHeaderBinding;
import pro.zenroto.lifestory.android.ensuring.CircleTransform;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Comment;

public class BlogMessageRvAdapter extends BaseBlogMessageRvAdapter {
    Picasso           picasso;
    User              user;
    PhotoPlacer       photoPlacer;
    IBlogMessageAdapterInterface adapterInterface;

    public void setPicasso(Picasso picasso) {
        this.picasso = picasso;
    }

    public void setPhotoPlacer(PhotoPlacer photoPlacer) {
        this.photoPlacer = photoPlacer;
    }

    public void setAdapterInterface(IBlogMessageAdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * position is the adapter position, not the list index: with a header, the comment at items
     * index 2 sits at position 3, which is what onClickDelete reports. The comment is found by
     * indexOf, so nothing is removed or notified if the list no longer holds an equal one.
     */
    public void deleteComment(Comment comment, int position){
        int index = items.indexOf (comment);
        if (index != -1){
            items.remove (index);
            notifyItemRemoved (position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderVH(ViewGroup parent, int viewType) {
        ItemScreenPostHeaderBinding binding = DataBindingUtil
          .inflate (LayoutInflater.from (parent.getContext ()), R.layout.item_screen_post_header,
                    parent, false);

        return new HeaderVH (binding);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemVH(ViewGroup parent, int viewType) {
        ItemCommentBinding binding = DataBindingUtil
          .inflate (LayoutInflater.from (parent.getContext ()), R.layout.item_comment, parent,
                    false);
        return new PostCommentsVH (binding);
    }

    @Override
    public void onBindHeaderVH(RecyclerView.ViewHolder holder, BlogMessage header) {
        ((HeaderVH) holder).bind (header);
    }

    @Override
    public void onBindItemVH(RecyclerView.ViewHolder holder, Comment item) {
        ((PostCommentsVH) holder).bind (item);
    }

    /**
     * Every row names the same swipe layout id; the base adapter binds it through the item manager
     * for comment rows only.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    public class HeaderVH extends RecyclerView.ViewHolder{
        ItemScreenPostHeaderBinding binding;
        @InjectViews({R.id.ll_1, R.id.ll_2, R.id.ll_3})
        LinearLayout[] layouts;

        public HeaderVH(ItemScreenPostHeaderBinding binding) {
            super (binding.getRoot ());

            this.binding = binding;
            ButterKnife.inject (this, itemView);
        }

        public void bind(BlogMessage item) {
            binding.setBlog(item);
            // Lifts any line limit from the layout so the header shows the whole message.
            binding.tvBlogMessage.setMaxLines(Integer.MAX_VALUE);

            picasso.load(item.userAvatar)
                    .placeholder(R.drawable.avatar_placeholder_circle)
                    .transform(CircleTransform.instance())
                    .into(binding.ivBlogAvatar);

            // Hands the post's images and the three layouts to the photo placer; layouts is filled
            // by ButterKnife.inject in the constructor.
            photoPlacer.preload (item.images, layouts);
        }

        @OnClick ({R.id.iv_blog_map_pin, R.id.tv_blog_position_name})
        public void onMapClicked(){
            if (adapterInterface != null){
                adapterInterface.onGoToMapClicked ();
            }
        }
    }

    public class PostCommentsVH extends RecyclerView.ViewHolder {
        ItemCommentBinding binding;

        public PostCommentsVH(ItemCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.inject (this, itemView);
        }

        public void bind(Comment item) {
            binding.setComment(item);
            // Reads getHeader().userId, so a header must be set before any comment row binds.
            // Example: current user id 7, a comment by user 3 on a post by user 7 gives true, so
            // the post author can swipe open others' comments.
            boolean isEnable = item.user.id.equals (user.getId()) || getHeader ().userId.equals (user.getId());
            binding.swipeLayout.setRightSwipeEnabled (isEnable);
        }

        @OnClick (R.id.btn_delete_comment)
        public void onClickDelete(){
            // Closes the opened swipe menu before the tap is reported, so the row is not left
            // open.
            binding.swipeLayout.close (true, false);

            if (adapterInterface != null) {
                // getItem subtracts the header offset from the adapter position, while the raw
                // position goes on for deleteComment to notify.
                adapterInterface.onDeleteCommentClicked (getItem (getAdapterPosition ()), getAdapterPosition ());
            }
        }
    }

}
