/*
 * A users screen that can embed a MapView of users' markers through MapUsersHelper. Tapping a
 * marker slides up a card with profile, friend, call, message and route actions. When disableMap
 * is true, every map step is skipped and mapBinding is never inflated. In that case setDisableMap
 * must come before initializeBinding, and initializeBinding before onViewCreated. The MapView
 * lifecycle is forwarded by hand: onCreate, onResume, onPause, onLowMemory and onDestroy. Its
 * state is saved into bundleStateMap in onDestroyView, kept by the state helper, and fed back to
 * onCreate.
 */
package pro.zenroto.lifestory.android.screen.map;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;

import icepick.Icicle;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ViewMapFriendsBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.ensuring.MapUsersHelper;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.profile.NewPostFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.screen.search.SearchFilterFragment;
import pro.zenroto.lifestory.android.screen.search.UsersAdapterFactory;

public class UserMapBaseFragment extends BaseUsersFragment {

    /**
     * Injected after construction and handed to MapUsersHelper in onViewCreated.
     */
    @Inject Picasso picasso;

    /**
     * Tab ids for setFloatingButton; any other value, such as the -1 used while a card is shown,
     * only removes the button.
     */
    protected static final int TAB_LIST = 0;
    protected static final int TAB_MAP = 1;

    /**
     * Captured from the helper in onPause and kept across state saves.
     */
    @Icicle protected CameraPosition cameraPosition;
    /**
     * The MapView's own saved state. It is null on first creation, so onCreate starts fresh; later
     * it is filled in onDestroyView.
     */
    @Icicle Bundle bundleStateMap;
    /**
     * Read by the map tab's floating button, to make the new post friends-only.
     */
    @Icicle public Boolean friendsOnly = false;
    @Icicle public boolean disableMap = false;

    /**
     * Null whenever disableMap was true at initializeBinding.
     */
    protected ViewMapFriendsBinding mapBinding;

    protected MapUsersHelper mapUsersHelper;

    protected void initializeBinding(ViewGroup rootView) {
        if (!disableMap) {
            mapBinding = DataBindingUtil.inflate(LayoutInflater.from(rootView.getContext()), R.layout.view_map_friends, rootView, false);
            // MapView needs its onCreate forwarded before any other lifecycle call or getMapAsync.
            mapBinding.mvMapView.onCreate(bundleStateMap);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final UsersAdapterFactory.AddRemoveFriend friendListener = adapterFactory.createAddFriendListener();
        friendListener.observe().subscribeOn(uiScheduler).subscribe(new BaseFragment.FragmentSubscription<Relation>() {
            @Override
            public void onNext(Relation relation) {
                // Setting the same object again makes the binding refresh the card, so the friend
                // indicator reflects the new relation.
                mapBinding.setObject(mapBinding.getObject());
            }
        });

        // Created even with the map disabled; it is only used on the map paths.
        mapUsersHelper = new MapUsersHelper(getActivity(), uiScheduler, getViewSubscriptions(), picasso);
        if (!disableMap) {
            mapBinding.mvMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap map) {
                    LogS.v();
                    // The helper receives the map together with the map container's width and
                    // height as measured at this moment.
                    UserMapBaseFragment.this.mapUsersHelper.setMap(map, mapBinding.flMap.getWidth(), mapBinding.flMap.getHeight());
                    map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // Markers map back to the users they were created for.
                            final ShortUserObject object = mapUsersHelper.getMarkers().get(marker);
                            mapBinding.setObject(object);
                            mapBinding.setSelfId(user.getId());
                            LatLng location = user.get().position.location;
                            // Distance is only computed when our own location is known. Otherwise
                            // the card keeps whatever distance was last set.
                            if (location != null) {
                                float[] results = new float[1];
                                Location.distanceBetween(location.latitude, location.longitude, object.position.location.latitude,
                                        object.position.location.longitude, results);
                                // distanceBetween puts metres into results[0]; the cast truncates
                                // it, so 1234.7 m shows as 1234.
                                mapBinding.setDistance((int) results[0]);
                            }
                            mapBinding.rlContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.appear_from_bottom));
                            // -1 matches neither tab, so the floating button is just removed while
                            // the card is up.
                            setFloatingButton(-1);
                            // Returning false keeps the map's default marker handling, which moves
                            // the camera to the marker and shows its info window.
                            return false;
                        }
                    });

                    map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            removeObject();
                        }
                    });

                    mapBinding.rlContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the profile only when a user is shown and no animation is
                            // attached to the card.
                            if (mapBinding.getObject() != null && mapBinding.rlContainer.getAnimation() == null) {
                                getFragmentStack().push(new NewProfileFragment().setId(mapBinding.getObject().id));
                            }
                        }
                    });

                    // Swiping the user card down by 60dp dismisses it
                    mapBinding.rlContainer.setOnTouchListener(new View.OnTouchListener() {
                        private float beforeY;
                        // 60dp in pixels for this screen; at density 3.0 that is 180 px.
                        private final float SWIPE_DISTANCE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    beforeY = event.getY();
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    // Only downward movement counts: the current Y must exceed the
                                    // Y at touch-down by the full swipe distance.
                                    if (event.getY() - beforeY >= SWIPE_DISTANCE) {
                                        removeObject();
                                        return true;
                                    }

                                    break;
                            }

                            // Touches that are not consumed fall through, so the card's click
                            // listener still fires.
                            return false;
                        }
                    });

                    // The same listener whose Relation events refresh the card above.
                    mapBinding.ivFriendIndicator.setOnClickListener(friendListener);

                    mapBinding.ivCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShortUserObject object = mapBinding.getObject();
                            if (object != null) {
                                getFragmentStack().push(new CallFragment().setUser(object));
                            }
                        }
                    });

                    mapBinding.ivMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShortUserObject object = mapBinding.getObject();
                            if (object != null) {
                                getFragmentStack().push(new MessagesFragment().setUser(object));
                            }
                        }
                    });

                    mapBinding.ivRoute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShortUserObject object = mapBinding.getObject();
                            if (object != null) {
                                route(object);
                            }
                        }
                    });

                    // A subclass hook, called only after every map listener is in place.
                    UserMapBaseFragment.this.onMapReadyAndInitialize();
                }
            });
        }
    }

    /**
     * Empty by default; subclasses override it to start work that needs the map.
     */
    public void onMapReadyAndInitialize() {}

    @Override
    public void onResume() {
        super.onResume();
        if (!disableMap) {
            mapBinding.mvMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!disableMap) {
            // The camera is read before the MapView is paused.
            cameraPosition = mapUsersHelper.getCameraPosition();
            mapBinding.mvMapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!disableMap) {
            mapUsersHelper.onDestroy();
            // A new Bundle each time, filled by the MapView before it is destroyed. The state
            // helper saves it, and initializeBinding passes it to onCreate on recreation.
            bundleStateMap = new Bundle();
            LogS.v("bundle=" + bundleStateMap);
            mapBinding.mvMapView.onSaveInstanceState(bundleStateMap);
            LogS.v("bundle=" + bundleStateMap);
            mapBinding.mvMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (!disableMap) {
            mapBinding.mvMapView.onLowMemory();
        }
    }

    /**
     * TAB_LIST shows a filter button and TAB_MAP a new-post pin; the old button is always removed
     * first.
     */
    protected void setFloatingButton(int tabLoadFriends) {
        getViewController().removeFloatingButton();
        switch (tabLoadFriends) {
            case TAB_LIST:
                getViewController().setFloatingButton(0, R.drawable.ic_filter, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        SearchFilterFragment fragment = new SearchFilterFragment();
                        getFragmentStack().push(fragment);
                    }
                });
                break;
            case TAB_MAP:
                getViewController().setFloatingButton(0, R.drawable.ic_pin_floating, new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        NewPostFragment fragment = new NewPostFragment().setType('c');
                        if (friendsOnly) {
                            fragment.setFriendsOnly();
                        }
                        getFragmentStack().push(fragment);
                    }
                });
                break;
        }
    }

    protected void route(ShortUserObject object) {
        // Builds a directions link to the user, e.g. latitude 52.5 and longitude 13.4 give
        // "...daddr=52.5,13.4". If no app handles it, a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + object.position.location.latitude + "," + object.position.location.longitude));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            showToast(R.string.not_support_function);
        }
    }

    private void removeObject() {
        // Does nothing when no card is shown. The data is cleared only after the slide-out ends,
        // so the card leaves with its contents visible.
        if (!disableMap && mapBinding.getObject() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.disappear_to_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation) {
                    mapBinding.setObject(null);
                    mapBinding.setDistance(null);
                    setFloatingButton(TAB_MAP);
                    // Clearing the animation lets the card's click listener, which checks
                    // getAnimation, accept taps again.
                    mapBinding.rlContainer.clearAnimation();
                }
            });
            mapBinding.rlContainer.startAnimation(animation);
        }
    }

    /**
     * Must be called before initializeBinding and onViewCreated; both read the flag to decide
     * whether the map exists.
     */
    public void setDisableMap(boolean disableMap) {
        this.disableMap = disableMap;
    }
}
