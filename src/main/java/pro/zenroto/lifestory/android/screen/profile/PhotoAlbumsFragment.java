/*
 * Shows a user's photo albums as a list and opens an album's photos when a row is tapped. The user
 * id travels in the arguments Bundle: set stores it, onCreate sends it to the server, and the
 * click handler passes it on with the album id. The fetched list lives in albums, which is kept
 * across recreation, so onViewCreated can show it before a new reply arrives.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemAlbumBinding;
import pro.zenroto.lifestory.android.network.PhotoAlbum;
import pro.zenroto.lifestory.android.network.ServerApi;

public class PhotoAlbumsFragment extends BaseFragment {

    @Inject
    ServerApi api;
    @Icicle
    ArrayList<PhotoAlbum> albums;
    private ListView list_LV;


    /**
     * Writes into the existing arguments Bundle, so arguments must already be attached before this
     * is called. It returns this for chaining.
     */
    public PhotoAlbumsFragment set(String id) {
        getArguments().putString("id", id);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate, including after recreation, so a restored list is replaced once
        // the reply arrives on the UI scheduler.
        api.getPhotoAlbums(getArguments().getString("id"))
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<PhotoAlbum>>() {
                    @Override
                    public void onNext(ArrayList<PhotoAlbum> photoAlbums) {
                        albums = photoAlbums;
                        list_LV.setAdapter(new Adapter());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleId = R.string.photo;
        list_LV = new ListView(getActivity());
        list_LV.setSelector(android.R.color.transparent);
        list_LV.setDivider(null);
        return list_LV;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Albums is non-null here only when it was restored from saved state or the request has
        // already answered.
        if (albums != null) {
            list_LV.setAdapter(new Adapter());
        }
        list_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the album from the adapter, so it matches the row as it is currently
                // bound.
                PhotoAlbum album = (PhotoAlbum) parent.getAdapter().getItem(position);
                getFragmentStack().push(new SelectPhotosFromAlbumFragment().setViewMode(getArguments().getString("id"), album.id));
            }
        });

    }


    private class Adapter extends BaseAdapter {


        /**
         * Reads the fragment's albums field directly, so the count follows whichever list was last
         * assigned.
         */
        public int getCount() {
            return albums.size();
        }

        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemAlbumBinding binding;
            // Reuses recycled rows: the binding is kept in the view's tag, so each row view is
            // inflated only once.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_album, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (ItemAlbumBinding) convertView.getTag();
            }
            binding.setAlbum(albums.get(position));

            return convertView;
        }
    }

}
