/*
 * Shows one order invitation, loaded by id from ServerApi, and lets the current user accept or
 * decline it. From the screen the user can also open the venue on a map or open the inviter's
 * profile, and an image pager advances on its own. setId must put the id into the arguments before
 * onCreate, because onCreate starts the request. The result is stored in order and bound by
 * setObject. A response updates the local invitation statuses and records idGoing and going.
 * allowBackPress then passes these to the previous screen instead of doing a plain back. Page
 * indices go through a PublishSubject debounced by five seconds, and that drives the automatic
 * slide.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenOrderFullBinding;
import pro.zenroto.lifestory.android.network.FullOrderInvitation;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

import rx.subjects.PublishSubject;

public class OrderFullFragment extends BaseFragment implements BackPressedListener {
    @Inject
    ServerApi api;
    @Inject
    Picasso picasso;
    @Icicle
    FullOrderInvitation order;
    @Icicle
    String idGoing = "";  // id of the order responded to here; handed back on back press
    /**
     * True after an accept and false after a decline. It is only read when idGoing is non-empty.
     */
    @Icicle
    Boolean going=false;
    private ScreenOrderFullBinding binding;
    /**
     * Fed with the current page index on every page selection, on resume and after each bind.
     * Debounced subscribers turn each index into a move to the next page.
     */
    final PublishSubject<Integer> publishSubjectOnPageChange = PublishSubject.create();


    /**
     * Writes into the existing arguments Bundle, so arguments must already be attached, because
     * getArguments returns null otherwise. Returns this so the call can be chained after the
     * constructor.
     */
    public OrderFullFragment setId(String id) {
        getArguments().putString("id", id);
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment creation, not once per view. Results are delivered on
        // uiScheduler.
        api.getOrderInvitation(getArguments().getString("id"))
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<FullOrderInvitation>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error state and the head. A later onNext clears both.
                        binding.setNetworkError(true);
                        getViewController().showHead();
                    }

                    @Override
                    public void onNext(FullOrderInvitation order) {
                        binding.setNetworkError(false);
                        getViewController().hideHead(true);
                        OrderFullFragment.this.order = order;
                        setObject();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_order_full, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If order is already set when the view is built, it is bound right away, because the
        // request callback does not run again for a new view.
        if (order != null) {
            setObject();
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // A single listener serves both buttons. The response type is read from the clicked view's
        // tag, so each button must carry an InvitationRespond tag.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final ServerApi.InvitationRespond respond = (ServerApi.InvitationRespond) v.getTag();
                api.respondToInvitation(order.id, respond)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object object) {
                                // The local status changes only after the server call emits a
                                // value.
                                updateRespondStatus(respond);
                            }
                        });
            }
        };

        binding.bAccept.setOnClickListener(listener);
        binding.bDecline.setOnClickListener(listener);
        binding.tvPlaceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when the event has a position and that position yields a
                // LatLng. Otherwise the tap does nothing.
                if (order.event.position != null) {
                    LatLng location = order.event.position.getLatLng();
                    if (location != null) {
                        getFragmentStack().push(new LocationFragment()
                                .set(location));
                    }
                }
            }
        });

        binding.rlInvitedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentStack().push(new NewProfileFragment().setId(order.user.id));
            }
        });
        getViewController().hideHead(true);
    }

    /**
     * Sets every invitation for the current user to accepted when the response is accept, and to
     * rejected for any other value. It then rebinds and records the order id and the choice for
     * allowBackPress.
     */
    private void updateRespondStatus(ServerApi.InvitationRespond respond) {
        for (FullOrderInvitation.UserInvited invitation : order.invitations) {
            if (invitation.user.id.equals(user.getId())) {
                invitation.status = (respond == ServerApi.InvitationRespond.accept)
                        ? FullOrderInvitation.InvitationStatus.accepted
                        : FullOrderInvitation.InvitationStatus.rejected;
            }
        }
        setObject();
        idGoing = order.id;
        going = (respond== ServerApi.InvitationRespond.accept)?true:false;
    }

    /**
     * Each call creates a new Adapter, so the pager and the indicator reflect the current
     * order.images list.
     */
    private void setObject() {
        binding.setOrder(order);
        binding.vpPictures.setAdapter(new Adapter());
        binding.ciPresents.setViewPager(binding.vpPictures);
        binding.vpPictures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                publishSubjectOnPageChange.onNext(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Uses the current user's status from the invitations, or waiting if the user is not among
        // them.
        binding.setStatus(getInvitationStatus(user.getId()));

        // debounce emits an index only after five seconds with no newer one. For example, if pages
        // 1 and then 2 are selected within five seconds, only 2 arrives and the pager moves to
        // page 3.
        publishSubjectOnPageChange
                .debounce(5, TimeUnit.SECONDS)
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<Integer>() {
                    @Override
                    public void onNext(Integer currPos) {
                        setNewPosition(currPos);
                    }
                });
        // Seeds the subject so the slide starts without a swipe. Each automatic setCurrentItem
        // fires onPageSelected, which feeds the subject again, so the pager keeps advancing every
        // five seconds.
        publishSubjectOnPageChange.onNext(binding.vpPictures.getCurrentItem());
    }

    /**
     * Scans in order and returns the first invitation whose user id matches.
     */
    FullOrderInvitation.InvitationStatus getInvitationStatus(String id) {
        for (FullOrderInvitation.UserInvited invitation : order.invitations) {
            if (invitation.user.id.equals(id)) {
                return invitation.status;
            }
        }
        return FullOrderInvitation.InvitationStatus.waiting;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the five-second countdown from the visible page when the fragment resumes.
        publishSubjectOnPageChange.onNext(binding.vpPictures.getCurrentItem());
    }

    private void setNewPosition(Integer currPos) {
        // With fewer than two pages there is nothing to move to. The modulo wraps the last page to
        // the first: with three pages, position 2 gives (2+1)%3 = 0.
        if (binding.vpPictures.getAdapter() != null && binding.vpPictures.getAdapter().getCount() >= 2) {
            int newPoss = (currPos + 1) % binding.vpPictures.getAdapter().getCount();
            binding.vpPictures.setCurrentItem(newPoss, true);
        }
    }

    /**
     * Builds one ImageView per page on demand. The page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null images list yields zero pages.
            return order.event.images == null ? 0 : order.event.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picasso.load(order.event.images.get(position))
                    .placeholder(R.drawable.placeholder_date)
                    .fit().centerCrop()
                    .into(imageView);
                container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added.
            container.removeView((View) object);
        }
    }

    @Override
    public boolean allowBackPress() {
        // If the user has not responded, a normal back proceeds. Otherwise the screen pops with
        // "idGoing" and "going" as return arguments, and false is returned so the default back
        // does not run as well.
        if (idGoing.equals("")) {
            return true;
        } else {
            Bundle returnArgs =new Bundle();
            returnArgs.putString("idGoing",idGoing);
            returnArgs.putBoolean("going",going);
            getFragmentStack().popReturnArgs(returnArgs);
            return false;
        }
    }
}
