/*
 * Shows a swipeable full-screen gallery of the images passed to set, with a like toggle, a page
 * counter, and a menu to download, delete or report the current photo. An upward drag closes the
 * screen. The index field is the shared current-page pointer: the pager listener updates it, and
 * setupLikes, the like handler and the menu all act on the image at that index. Tapping a photo
 * toggles hideAll, which hides the header and bottom bar and is reapplied after recreation.
 * waitingAnswerSet tracks like requests per index, so further taps on that page are ignored until
 * the server replies.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.network.CountLikes;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.view.BugFixedViewPager;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Selectedable gallery from already received values.
 */
public class PhotoGalleryFragment extends BaseFragment {

    @Inject
    ServerApi api;
    @Inject
    Picasso picasso;

    @InjectView(R.id.galery_pager)
    BugFixedViewPager pager;

    /**
     * Set by set before the view is built; onViewCreated reads images.get(0), so the list is
     * expected to hold at least one image by then.
     */
    @Icicle
    ArrayList<ImageObject> images;
    @Icicle
    int index;
    @InjectView(R.id.counter_likes)
    TextView counterLike;

    /**
     * Holds the indices whose like or unlike request has not answered yet; onCreate creates it
     * when no saved set was restored.
     */
    @Icicle
    HashSet<Integer> waitingAnswerSet;
    @InjectView(R.id.tv_photos_position)
    TextView position_TV;
    @InjectView(R.id.main_head_bottom)
    View bottomBar_V;

    @Icicle
    boolean hideAll;
    private PhotoViewAttacher.OnPhotoTapListener hideShow = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            // The flag is flipped before the branch, so one tap hides the bars and the next shows
            // them. Because the flag is saved, onViewCreated can reapply it.
            hideAll = !hideAll;
            if (hideAll) {
                getViewController().hideHead(false);
                bottomBar_V.setVisibility(View.GONE);
            } else {
                getViewController().showHead();
                bottomBar_V.setVisibility(View.VISIBLE);
            }
        }
    };


    public PhotoGalleryFragment() {
        titleId = R.string.photos;
    }


    /**
     * Keeps the given list itself, so deletes made on this screen also change the caller's list.
     */
    public PhotoGalleryFragment set(ArrayList<ImageObject> images, int index) {
        this.images = images;
        this.index = index;
        return this;
    }


    @OnClick(R.id.counter_likes)
    void onLikesClicked() {

        // Short-circuiting matters here: isWaitAnswer runs only for a valid index, and calling it
        // also marks that index as waiting. A second tap before the reply therefore does nothing.
        if (images.size() > index && isWaitAnswer(index) == false) {
            // The current like state picks the request: a liked photo is unliked, any other is
            // liked.
            if (images.get(index).getiLike()) {//delete
                api.deleteLikes(images.get(index).id)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<CountLikes>() {
                            // Captures the page at tap time, so the reply updates the photo that
                            // was tapped even if the user has swiped on since.
                            int indexSaved = index;

                            @Override
                            public void onNext(CountLikes countLikes) {
                                // Takes the count from the server instead of adjusting the local
                                // one, then redraws the counter for the page now showing.
                                images.get(indexSaved).setLikes(countLikes.count);
                                images.get(indexSaved).setiLike(false);
                                setupLikes(images, index);
                                removeWaitAnswer(indexSaved);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Clearing the index on error too lets the user retry; without it
                                // that index would stay blocked.
                                removeWaitAnswer(indexSaved);
                            }
                        });
            } else {
                api.setLikes(images.get(index).id)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<CountLikes>() {
                            int indexSaved = index;

                            @Override
                            public void onNext(CountLikes countLikes) {
                                images.get(indexSaved).setLikes(countLikes.count);
                                images.get(indexSaved).setiLike(true);
                                setupLikes(images, index);
                                removeWaitAnswer(indexSaved);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                removeWaitAnswer(indexSaved);
                            }
                        });
            }
        }
    }

    private boolean isWaitAnswer(int index) {
        // Set.add returns false when the index is already present, so this call both tests and
        // reserves. For example, the first call with 3 adds it and returns false, and a second
        // call returns true.
        return !waitingAnswerSet.add(index);
    }

    private void removeWaitAnswer(int indexSaved) {
        waitingAnswerSet.remove(indexSaved);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new set only when saved state supplied none, so a restored set is kept.
        if (waitingAnswerSet == null) {
            waitingAnswerSet = new HashSet<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_photo_galery, container, false);
        // Binds the annotated view fields that setupLikes and the tap listener use, so it has to
        // run before onViewCreated.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (images != null) {
            // Creating the adapter also runs setupLikes, which fills the counter and position
            // before the first page shows. Setting the current item afterwards opens the stored
            // page.
            pager.setAdapter(new Adapter(images));
            pager.setCurrentItem(index);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                setupLikes(images, index);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (hideAll) {//restore state after screen rotation
            getViewController().hideHead(false);
            bottomBar_V.setVisibility(View.GONE);

        }

        final boolean isMy;
        // Decided once, when the view is built, by comparing the first image's userId with
        // user.getId(). It picks which menu resource is inflated.
        isMy = user.getId().equals(images.get(0).userId);
        getViewController().setRightButton(R.drawable.ic_threedots, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images == null || images.size() <= index) {
                    return;
                }
                PopupMenu menu = new PopupMenu(v.getContext(), v);
                menu.inflate(isMy ? R.menu.photo_menu_my : R.menu.photo_menu);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.downloadPhoto:
                                // Downloads the original-size file, not the big-size image shown
                                // in the pager.
                                downloadFile(images.get(index).getOriginal());

                                break;
                            case R.id.delete:
                                // Captured before the request, so the reply removes this exact
                                // object even if the page changes in the meantime.
                                final ImageObject picture = images.get(index);
                                api.deletePicture(picture.id)
                                        .observeOn(uiScheduler)
                                        .subscribe(new FragmentSubscription<Object>() {

                                            @Override
                                            public void onNext(Object o) {
                                                images.remove(picture);
                                                // Deleting the last photo closes the screen through
                                                // the activity's back handling.
                                                if (images.isEmpty()) {
                                                    getActivity().onBackPressed();
                                                } else {
                                                    // Steps back one page unless already at the first.
                                                    // For example, deleting index 2 of three photos
                                                    // moves to index 1, while deleting index 0 stays at
                                                    // 0, which now shows the following photo.
                                                    if(index>0){
                                                        index--;
                                                    }
                                                    // A new adapter rebuilds every page from the
                                                    // shortened list and, through its constructor,
                                                    // refreshes the counter and position.
                                                    pager.setAdapter(new Adapter(images));
                                                    pager.setCurrentItem(index);
                                                }
                                            }
                                        });
                                break;
                            case R.id.complaint:
                                api.complaintPhoto(images.get(index).id)
                                        .observeOn(uiScheduler)
                                        .subscribe(new FragmentSubscription<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                showToast(R.string.complaint_accepted);
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    private void setupLikes(List<ImageObject> images, int position) {

        if (images != null && images.size() > index) {
            int counter = images.get(position).getLikes();
            // A count below 1 leaves the badge blank instead of showing 0.
            if (counter < 1) {
                counterLike.setText("");
            } else {
                counterLike.setText(String.valueOf(counter));
            }
            int backgroundRes = images.get(position).getiLike() ? R.drawable.bg_likes_liking : R.drawable.bg_likes_unliking;
            counterLike.setBackgroundResource(backgroundRes);
            // Shown one-based: index 0 of 5 photos reads "1 / 5".
            position_TV.setText((index + 1) + " / " + images.size());
        }
    }

    /**
     * Pager adapter over a fixed list reference. Each page is built fresh in instantiateItem and
     * removed in destroyItem, with the page's FrameLayout serving as the key object.
     */
    class Adapter extends PagerAdapter {
        private final List<ImageObject> images;

        public Adapter(List<ImageObject> imageObjects) {
            images = imageObjects;
            setupLikes(imageObjects, index);
        }


        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            FrameLayout frameLayout = new FrameLayout(getActivity());
            // A transparent overlay sits over the photo, so it receives touches first and can
            // handle the drag-to-close gesture.
            View view = new View(getActivity());
            final PhotoView photoView = new PhotoView(container.getContext());
            frameLayout.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setOnPhotoTapListener(hideShow);
            container.addView(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            picasso.load(images.get(position).getBigSize())
                    .into(photoView);

            view.setOnTouchListener(new View.OnTouchListener() {
                private float beforeY;
                float movingY;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every event is forwarded to the PhotoView first, so zoom, pan and the tap
                    // listener keep working under the overlay.
                    photoView.dispatchTouchEvent(event);

                    // While the photo is zoomed in, drag-to-close is skipped and only the
                    // PhotoView responds.
                    if (photoView.getScale() > 1.0f) {
                        return true;
                    }
                    switch (event.getAction()) {
                        case (MotionEvent.ACTION_DOWN):
                            // beforeY records where the press began, for the final distance;
                            // movingY tracks the last position, for the offset of each move.
                            movingY = beforeY = event.getY();
                            break;
                        case (MotionEvent.ACTION_MOVE):
                            if (photoView.getY() != 0f || event.getY() < movingY) { //at rest, only start following an upward drag
                                // Moves the photo by the change since the last event: a finger
                                // going from 500 to 460 shifts it up 40 pixels.
                                photoView.setY(photoView.getY() + (event.getY() - movingY));
                            }
                            movingY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_OUTSIDE:
                            // Closes when the finger ends at least 300 pixels above where it went
                            // down. For example, down at 900 and up at 550 gives 350 and pops the
                            // fragment, while a shorter drag snaps the photo back.
                            boolean fullScroll = beforeY - event.getY() >= 300;
                            if (fullScroll) {
                                getFragmentStack().pop();
                            } else {
                                photoView.setY(0);
                            }
                            break;
                    }
                    // Consuming every event keeps the rest of the gesture coming to this overlay.
                    return true;
                }
            });

            return frameLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void downloadFile(String url) {
        final String appName = getString(R.string.app_name);
        String folder = File.separator + appName;

        DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);
        // The name keeps the leading slash of the URL's last path segment and gets .jpg appended
        // unless it already ends that way. For example, a URL ending "/a/pic.png" gives
        // "/pic.png.jpg", placed after folder.
        String name = url.substring(url.lastIndexOf("/"));
        if (!name.endsWith(".jpg"))
            name += ".jpg";
        // Saved to the public Downloads directory in a subfolder named after the app (given in the
        // sub-path: Android 10 takes only a standard directory as the type); roaming is not allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(appName)
                .setDescription(getString(R.string.upload_picture))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        folder + name);
        mgr.enqueue(request);

    }
}
