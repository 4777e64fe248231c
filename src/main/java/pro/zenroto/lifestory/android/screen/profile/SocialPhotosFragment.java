/*
 * Shows a grid of photos from one social source, optionally narrowed to one album, and lets the
 * user pick photos to upload. Callers set arguments with setPath and setAlbum before the fragment
 * starts. onCreate reads the source into tag and requests the list from ServerApi; onViewCreated
 * rebinds a list kept in saved state and wires pull-to-refresh; onResume sets the header title.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.SocialPhoto;

public class SocialPhotosFragment extends BasePhotoSelectFragment {

	@Inject ServerApi api;
	@Inject PhotosUploader uploader;

	@Icicle ArrayList<SocialPhoto> photos;
	@Icicle ArrayList<SocialPhoto> selectedPhotos = new ArrayList<>();

	private String tag;


	/**
	 * Needs an arguments Bundle already set on the fragment; onCreate reads this value back as
	 * tag.
	 */
	public SocialPhotosFragment setPath(String tag) {
		getArguments().putString("social", tag);
		return this;
	}

	public SocialPhotosFragment setAlbum(String albumId, String albumName) {
		getArguments().putString("album", albumId);
		getArguments().putString("title", albumName);
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getArguments().getString("social");
		// Runs on every onCreate, including after recreation, so a restored photos list is
		// replaced once the new response arrives.
		reload();
	}

	private void reload() {
		api.getSocialPhotos(tag, getArguments().getString("album", null))
				.observeOn(uiScheduler)
				.subscribe(new FragmentSubscription<ArrayList<SocialPhoto>>() {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
						empty_EV.setLoadingError(photos);
					}

					@Override
					public void onNext(ArrayList<SocialPhoto> photos) {
						empty_EV.setLoadingFinished(!photos.isEmpty());
						// The callback parameter shadows the field, hence the explicit outer-class
						// assignment.
						SocialPhotosFragment.this.photos = photos;
						photos_GV.setAdapter(new PhotoGridAdapter((List) photos, (List) selectedPhotos));
					}
				});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (photos != null) {
			photos_GV.setAdapter(new PhotoGridAdapter((List) photos, (List) selectedPhotos));
			empty_EV.setLoadingFinished(!photos.isEmpty());
		}
		empty_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				reload();
			}
		});
	}


	@Override
	public void onResume() {
		super.onResume(); String title = getArguments().getString("title");
		if(title ==null) {
			// With no title argument, the source name is capitalised, e.g. "abc" becomes "Abc";
			// tag must be non-null and non-empty here.
			title = tag.substring(0, 1).toUpperCase() + tag.substring(1);
		}

		getViewController().setHeader(title);
	}

	@Override
	protected void setRightButton() {
		// The upload button appears only while something is selected. A click queues each selected
		// photo with the uploader, then pops back to the previous screen with selected=true in the
		// returned extras.
		if (selectedPhotos.isEmpty()) {
			getViewController().removeRightButton();
		} else {
			getViewController().setRightButton(R.string.upload, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (SocialPhoto photo : selectedPhotos) {
						uploader.upload(photo);
					}
					showToast(selectedPhotos.isEmpty() ? R.string.nothing_is_selected : R.string.photos_will_be_uploaded);
					Bundle extras = new Bundle();
					extras.putBoolean("selected", true);
					getFragmentStack().popReturnArgs(extras);
				}
			});
		}
	}

}
