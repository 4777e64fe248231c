/*
 * Shows the albums of one social source in a vertical list. Tapping an album pushes a photo screen
 * for that album. onCreate reads the source tag from arguments, builds the title and starts
 * loading. onCreateView builds the views in code: an EmptyView wrapping a RecyclerView, with
 * pull-to-refresh calling reload. Loaded albums are kept in saved state, so a recreated view
 * refills the list at once. Each row holder keeps its bound album so its click listener can open
 * the right one.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.SocialAlbum;
import pro.zenroto.lifestory.android.view.EmptyView;

public class SocialAlbumsFragment extends BaseFragment {
    @Inject
    ServerApi api;
    @Inject
    Picasso picasso;

    /**
     * Both views are created in onCreateView, and the load callbacks use them.
     */
    private EmptyView empty_EV;
    private RecyclerView list;
    /**
     * The social source tag. It is used for the title and passed to every getSocialAlbums call.
     */
    private String tag;

    @Icicle
    ArrayList<SocialAlbum> albums;

    /**
     * Arguments must already be attached. onCreate reads the tag back from them.
     */
    public SocialAlbumsFragment setPath(String tag) {
        getArguments().putString("social", tag);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no tag was given, this falls back to "".
        tag = getArguments().getString("social", "");
        // Upper-cases only the first character. For example, "flickr" becomes "Flickr".
        title = tag.substring(0, 1).toUpperCase() + tag.substring(1);
        // The load starts on every creation, even when albums were restored.
        reload();
    }

    private void reload() {
        api.getSocialAlbums(tag).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<SocialAlbum>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The previous albums list, possibly null, is handed to the error view.
                empty_EV.setLoadingError(albums);
            }

            @Override
            public void onNext(ArrayList<SocialAlbum> socialAlbums) {
                // The wait indicator is hidden only on success.
                getViewController().showWait(false);
                albums = socialAlbums;
                list.setAdapter(new Adapter(albums));
                empty_EV.setLoadingFinished(albums);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the "selected" argument is true, this screen removes itself as soon as it resumes.
        if (getArguments().getBoolean("selected", false)) {
            getFragmentStack().pop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout resource is used. The EmptyView is the root and hosts the list as its content.
        empty_EV = new EmptyView(getActivity());
        list = new RecyclerView(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        empty_EV.setContent(list);
        // Pull-to-refresh repeats the same request, replacing albums and the adapter.
        empty_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        return empty_EV;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (albums != null) {
            list.setAdapter(new Adapter(albums));
            // Here the empty view gets a boolean: true when at least one album exists.
            empty_EV.setLoadingFinished(!albums.isEmpty());
        }
        // The list is registered under the key "list" in the base class's savable map.
        savable.put("list", list);
    }

    /**
     * Holds the given list by reference. Later changes go through a new Adapter, not through this
     * one.
     */
    class Adapter extends RecyclerView.Adapter<ContentHolder> {
        final List<SocialAlbum> albums;

        Adapter(List<SocialAlbum> albums) {
            this.albums = albums;
        }

        @Override
        public ContentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ContentHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_social_album, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ContentHolder contentHolder, int i) {
            SocialAlbum album = albums.get(i);
            contentHolder.name.setText(album.title);
            // The count is concatenated into a String because setText(int) would treat the number
            // as a string resource id.
            contentHolder.count.setText(album.length + "");
            if (album.thumbnail != null) {
                picasso.load(album.thumbnail).into(contentHolder.photo);
            } else {
                // Clearing the image keeps a recycled holder from showing the previous album's
                // thumbnail.
                contentHolder.photo.setImageDrawable(null);
            }
            // Rebinding updates the holder's album, so the click listener opens the album now
            // shown, not the first one bound.
            contentHolder.setAlbum(album);
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_social_album)
        ImageView photo;
        @InjectView(R.id.tv_social_album_name)
        TextView name;
        @InjectView(R.id.tv_social_album_count)
        TextView count;

        /**
         * Set on each bind and read only when the row is clicked.
         */
        private SocialAlbum album;

        void setAlbum(SocialAlbum album) {
            this.album = album;
        }

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // The listener is created once per holder and reads album at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album's source, id and title go to the photo screen.
                    getFragmentStack().push(
                            new SocialPhotosFragment()
                                    .setPath(album.source)
                                    .setAlbum(album.id, album.title));
                }
            });
        }
    }
}
