/*
 * Shows a film event screen with details, an image slider, likes, participants, a date choice,
 * ordering and payment, and answers to an invitation to an order. State comes either from the
 * chained setters before the screen is shown, or from loading an order by the "id" argument in
 * onCreate, where source "afisha" selects the city-event endpoint. inflateAll binds everything
 * into the ScreenFilmBinding and is run again whenever the order, film or invitation status
 * changes, returning early while film is null. Fields marked @Icicle survive recreation through
 * FilmFragment$$Icicle, and allowBackPress hands an invitation answer back to the previous screen.
 */
package pro.zenroto.lifestory.android.screen.events;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemInviteUserStatusBinding;
import pro.zenroto.lifestory.android.databinding.ScreenFilmBinding;
import pro.zenroto.lifestory.android.dialogs.DialogSelectDate;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.network.CountLikes;
import pro.zenroto.lifestory.android.network.Film;
import pro.zenroto.lifestory.android.network.FilmParticipants;
import pro.zenroto.lifestory.android.network.Invition;
import pro.zenroto.lifestory.android.network.OrderingDataRambler;
import pro.zenroto.lifestory.android.network.RamblerOrder;
import pro.zenroto.lifestory.android.network.ServerApi;

import rx.Observable;
import rx.functions.Action0;

public class FilmFragment extends BaseFragment implements BackPressedListener {

    /**
     * Filled by FilmFragment_MembersInjector and unset until that injection has run.
     */
    @Inject ServerApi api;
    @Inject NetworkUtil networkUtil;
    @Inject Picasso picasso;

    /**
     * Most click listeners and getParticipants dereference film, so it must be set before they
     * run.
     */
    @Icicle Film film;
    @Icicle RamblerOrder ramblerOrder;
    @Icicle FilmParticipants participants;

    /**
     * Stays null until inflateAll gives it a default; afterwards only the date dialog changes it,
     * and getOrderingDataRambler reads it.
     */
    @Icicle Date dateSelected;
    @Icicle String cityId;

    @Icicle OrderingDataRambler orderingDataRambler;

    /**
     * Assigned in onCreateView; every bind call and subscription callback writes through it, so
     * they rely on the view having been created.
     */
    private ScreenFilmBinding binding;

    /**
     * An empty string means no invitation answer was given on this screen, and allowBackPress then
     * lets back proceed normally.
     */
    @Icicle String idGoing = "";
    @Icicle Boolean going = false;
    @Icicle boolean fromList = false;

    /**
     * When true the screen skips loading participants, disables date picking and shows
     * per-invitation status rows instead.
     */
    public FilmFragment setFromList( boolean fromList ) {
        this.fromList = fromList;
        return this;
    }

    /**
     * Writes into the existing arguments bundle, so arguments must already be set; onCreate reads
     * this "id".
     */
    public FilmFragment setIdOrder( String orderId ) {
        getArguments().putString( "id", orderId );
        return this;
    }

    public FilmFragment setSource( String source ) {
        getArguments().putString( "source", source );
        return this;
    }

    /**
     * The film is taken from the order's event, so the order must be non-null.
     */
    public FilmFragment setRamblerOrder( RamblerOrder ramblerOrder ) {
        this.ramblerOrder = ramblerOrder;
        this.film = ramblerOrder.event;
        return this;
    }

    public FilmFragment setFilm( Film film ) {
        this.film = film;
        return this;
    }

    public FilmFragment setCityId( String cityId ) {
        this.cityId = cityId;
        return this;
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // With an "id" argument the order is fetched first; without one the film must already be
        // set, because getParticipants reads film.type and film.id unless fromList is true.
        if ( getArguments().containsKey( "id" ) ) {
            String id = getArguments().getString( "id" );
            String source = getArguments().getString( "source" );

            Observable<RamblerOrder> observable;
            // Only "afisha" selects getEventCityOrder; any other source, or a null one, uses
            // getRamblerOrder.
            if ( source != null && source.equals( "afisha" ) )
                observable = api.getEventCityOrder( id );
            else
                observable = api.getRamblerOrder( id );

            observable.observeOn( uiScheduler )
                    .subscribe( new FragmentSubscription<RamblerOrder>() {
                        @Override public void onNext( RamblerOrder nextRamblerOrder ) {
                            ramblerOrder = nextRamblerOrder;
                            film = nextRamblerOrder.event;
                            // Removed once the order is here, so that a later onCreate with the
                            // same arguments does not load it again; one before loads it anew.
                            getArguments().remove( "id" );
                            getArguments().remove( "source" );

                            // Binds the screen now that the film is known, then requests
                            // participants, which need the film's source and id.
                            inflateAll();
                            getParticipants();
                        }
                    } );
        } else {
            getParticipants();
        }
    }

    private void getParticipants() {
        // In list mode no request is made and participants keeps its restored or null value;
        // otherwise failed requests are retried through networkUtil.retryInfinite.
        if ( !fromList )
            api.getFilmParticipants( film.type.source, film.id )
                    .retryWhen( networkUtil.retryInfinite() )
                    .observeOn( uiScheduler )
                    .subscribe( new FragmentSubscription<FilmParticipants>() {
                        @Override
                        public void onNext( FilmParticipants filmParticipants ) {
                            participants = filmParticipants;
                            // Friends are put at the front of otherParticipants, e.g. friends [A]
                            // and others [B, C] become [A, B, C].
                            participants.otherParticipants.addAll( 0, participants.friends );
                            binding.setParticipants( filmParticipants );
                            binding.llParticipants.setVisibility( View.VISIBLE );
                        }
                    } );
    }

    /**
     * Reads the arguments handed back by a screen popped off the stack: a returned order replaces
     * the current one, and "paymentTerminated" is removed so the success alert shows only once
     * before the order is reloaded; that reload needs ramblerOrder to be non-null.
     */
    @Override public void onFragmentResult() {
        super.onFragmentResult();

        if ( getArguments().containsKey( "ramblerOrder" ) )
            ramblerOrder = getArguments().getParcelable( "ramblerOrder" );

        if ( getArguments().containsKey( "paymentTerminated" ) ) {
            getArguments().remove( "paymentTerminated" );
            showAlert( R.string.payment_success );

            api.getRamblerOrder( ramblerOrder.id )
                    .observeOn( uiScheduler )
                    .subscribe( new FragmentSubscription<RamblerOrder>() {
                        @Override public void onNext( RamblerOrder nextRamblerOrder ) {
                            ramblerOrder = nextRamblerOrder;
                            film = nextRamblerOrder.event;

                            inflateAll();

                        }
                    } );
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // attachToRoot is false because the container attaches the returned root itself.
        binding = DataBindingUtil.inflate( inflater, R.layout.screen_film, container, false );
        return binding.getRoot();
    }

    @Override public void onViewCreated( View view, Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );

        // Binds whatever state is already present; if the film is still loading this returns early
        // and the onNext in onCreate binds again later.
        inflateAll();

        getViewController().hideHead( true );

    }

    private void inflateAll() {
        // Without a film nothing can be bound, so the whole screen is left as it is.
        if ( film == null ) return;
        LogS.v();
        if ( ramblerOrder != null ) {
            // The order belongs to someone else, so the viewer is an invitee: invitation mode is
            // shown with their current answer.
            if ( !ramblerOrder.user.id.equals( user.getId() ) ) {
                LogS.v();
                binding.setInvitation( true );
                setAnswered();
            }

            binding.setOrder( ramblerOrder );

        }
        LogS.v();
        binding.setFilm( film );

        // date

        if ( dateSelected == null ) {
            // The default date is the order's start date when one exists, otherwise the current
            // time; a date that was restored or picked earlier is kept.
            if ( ramblerOrder != null && ramblerOrder.startDate != null )
                dateSelected = ramblerOrder.startDate;
            else dateSelected = Calendar.getInstance().getTime();
        }
        binding.setSelectedDate( dateSelected );

        binding.setParticipants( participants );

        // slider
        binding.vpPresentPict.setAdapter( new Adapter() );
        // Attaches the page indicator to the pager, which gets a new Adapter on every inflateAll.
        binding.ciPresents.setViewPager( binding.vpPresentPict );

        // Rebuilt on each inflateAll with the current dateSelected as its starting value.
        dateDialog = new DateDialog( getActivity(), getString( R.string.set_date ), dateSelected );

        // likes
        binding.counterLikes.setOnClickListener( new View.OnClickListener() {
            // Sends a dislike if the film is already liked and a like otherwise, then flips iLike
            // and takes the count from the server.
            @Override public void onClick( final View v ) {
                // Disabled until the request ends; doOnTerminate enables it again on success or
                // error, so a tap cannot send a second request while one is running.
                v.setEnabled( false );
                (film.iLike ? api.dislikeFilm( film.type.source, film.id ) : api.likeFilm( film.type.source, film.id ))
                        .observeOn( uiScheduler )
                        .doOnTerminate( new Action0() {
                            @Override public void call() {
                                v.setEnabled( true );
                            }
                        } )
                        .subscribe( new FragmentSubscription<CountLikes>() {
                            @Override public void onNext( CountLikes countLikes ) {
                                // E.g. iLike true and a dislike answer with count 4 give iLike
                                // false and likes 4.
                                film.iLike = !film.iLike;
                                film.likes = countLikes.count;

                                binding.setFilm( film );
                            }
                        } );
            }
        } );

        // participants

        binding.llParticipants.setVisibility( participants == null ? View.GONE : View.VISIBLE );

        binding.setAvaClick( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                // Opens the participants list with the current participants object.
                getFragmentStack().push( new WantToGoFragment().setParticipants( participants ) );
            }
        } );

        // invite button
        binding.bInvite.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                // Passes the order, which may still be null, and the current ordering data,
                // including the selected date.
                getFragmentStack().push( new InviteUsersAfishaFragment().setOrderData( ramblerOrder, getOrderingDataRambler(),
                        film.type ) );
            }
        } );

        // proceed button
        binding.bProceed.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                // Without an order one is created from the ordering data before payment opens for
                // the new id; an existing order goes straight to payment, and onFragmentResult
                // handles the result.
                if ( ramblerOrder == null ) {
                    api.postRamblerOrder( getOrderingDataRambler() )
                            .observeOn( uiScheduler )
                            .subscribe( new FragmentSubscription<RamblerOrder>() {
                                @Override public void onNext( RamblerOrder newRamblerOrder ) {
                                    ramblerOrder = newRamblerOrder;
                                    getFragmentStack().push( new RamblerPaymentFragment()
                                            .setUrl( "https://api.example/v1//rambler/order/" + ramblerOrder.id + "/payment" ) );
                                    LogS.v( "ramblerOrder.id = " + ramblerOrder.id );
                                }
                            } );
                } else {
                    getFragmentStack().push( new RamblerPaymentFragment()
                            .setUrl( "https://api.example/v1//rambler/order/" + ramblerOrder.id + "/payment" ) );
                    LogS.v( "ramblerOrder.id = " + ramblerOrder.id );
                }
            }
        } );

        // participate button
        binding.bParticipate.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( final View v ) {
                // On success it stores the server count, marks the user as participating and
                // appends the current user, so participants must be non-null here.
                v.setEnabled( false );
                api.participate( film.type.source, film.id )
                        .observeOn( uiScheduler )
                        .doOnTerminate( new Action0() {
                            @Override public void call() {
                                v.setEnabled( true );
                            }
                        } )
                        .subscribe( new FragmentSubscription<CountLikes>() {
                            @Override public void onNext( CountLikes count ) {
                                participants.participantsCount = count.count;
                                participants.iParticipate = true;
                                participants.otherParticipants.add( user.get() );
                                binding.setParticipants( participants );
                            }
                        } );
            }
        } );

        binding.ivHeadLeft.setOnClickListener( new View.OnClickListener() {
            @Override public void onClick( View v ) {
                getActivity().onBackPressed();
            }
        } );

        // date
        if ( !fromList )
            binding.tvDate.setOnClickListener( new View.OnClickListener() {
                // The picker is limited to the film's start and end dates, and the chosen value
                // comes back through DateDialog.editObject.
                @Override public void onClick( View view ) {
                    dateDialog.showDatePicker( dateSelected, false, film.startDate, film.endDate );
                }
            } );
        else binding.tvDate.setEnabled( false );

        // user response on invite
        binding.bAccept.setOnClickListener( respondClickListener );
        // Both buttons share one listener; the tag of each view tells which answer it sends.
        binding.bDecline.setOnClickListener( respondClickListener );

        // Runs last so the list-mode rows reflect the order bound above.
        inflateParticipants();
    }

    private void inflateParticipants() {
        binding.setFromList( fromList );
        // Only list mode with invitations builds rows, and old rows are removed first so a
        // repeated inflateAll does not add duplicates.
        if ( fromList && ramblerOrder != null && ramblerOrder.invitations != null ) {
            final LinearLayout llParticipants = binding.llParticipantsOrder;
            if ( llParticipants.getChildCount() > 0 )
                llParticipants.removeAllViews();
            for ( Invition invition : ramblerOrder.invitations ) {
                // This local binding shadows the field and belongs to a single row.
                ItemInviteUserStatusBinding binding = DataBindingUtil.inflate( LayoutInflater.from( getActivity() ), R.layout.item_invite_user_status, llParticipants, false );
                binding.setInvition( invition );
                llParticipants.addView( binding.getRoot() );
            }
        }
    }

    private void setAnswered() {
        // Stays waiting when the current user has no invitation; if several match, the last one
        // wins.
        Invition.Status status = Invition.Status.waiting;
        for ( Invition invition : ramblerOrder.invitations ) {
            if ( invition.user.id.equals( user.getId() ) )
                status = invition.status;
        }
        binding.setStatus( status );
    }

    View.OnClickListener respondClickListener = new View.OnClickListener() {
        @Override public void onClick( View view ) {
            // The tag must hold an InvitationRespond, otherwise the cast throws.
            final ServerApi.InvitationRespond respond = (ServerApi.InvitationRespond)view.getTag();
            api.respondToInvitation( ramblerOrder.id, respond )
                    .observeOn( uiScheduler )
                    .subscribe( new FragmentSubscription<Object>() {
                        @Override public void onNext( Object o ) {
                            // The local status changes only after the server accepts the answer.
                            updateRespondStatus( respond );
                        }
                    } );
        }
    };

    private void updateRespondStatus( ServerApi.InvitationRespond respond ) {
        // accept marks the current user's invitation accepted; any other answer marks it rejected.
        for ( Invition invition : ramblerOrder.invitations ) {
            if ( invition.user.id.equals( user.getId() ) )
                invition.status = respond == ServerApi.InvitationRespond.accept
                        ? Invition.Status.accepted
                        : Invition.Status.rejected;
        }
        // Rebinds the status first, then records the answer that allowBackPress hands back.
        inflateAll();
        idGoing = ramblerOrder.id;
        going = (respond == ServerApi.InvitationRespond.accept);
    }

    private OrderingDataRambler getOrderingDataRambler() {
        // Built once: the event id and city come from the first call, while the start date is
        // refreshed on every call so it follows the latest picked date.
        if ( orderingDataRambler == null ) {
            orderingDataRambler = new OrderingDataRambler();
            orderingDataRambler.eventId = film.id;
            orderingDataRambler.cityId = cityId;
        }
        orderingDataRambler.startDate = dateSelected;
        return orderingDataRambler;
    }

    class Adapter extends PagerAdapter {

        @Override public int getCount() {
            // Zero pages while the film is null, otherwise one page per image in
            // film.about.images.
            return film == null ? 0 : film.about.images.length;
        }

        @Override public boolean isViewFromObject( View view, Object o ) {
            // Each page object is the ImageView itself, so identity is enough to match them.
            return view == o;
        }


        @Override public Object instantiateItem( ViewGroup container, int position ) {
            ImageView imageView = new ImageView( container.getContext() );
            imageView.setScaleType( ImageView.ScaleType.CENTER_CROP );
            // fit() waits until the view is measured before loading, and the placeholder shows in
            // the meantime.
            picasso.load( film.about.images[ position ] )
                    .placeholder( R.drawable.placeholder_date )
                    .fit()
                    .centerCrop()
                    .into( imageView );
            // Each image fills the whole pager page.
            container.addView( imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
            return imageView;
        }

        @Override public void destroyItem( ViewGroup container, int position, Object object ) {
            container.removeView( (View)object );
        }


    }

    /**
     * Returns true when no answer was given; after an answer it pops itself, passing idGoing and
     * going to the previous screen, and returns false.
     */
    @Override public boolean allowBackPress() {
        if ( idGoing.equals( "" ) )
            return true;

        // hand the answer to the invitation back to the previous screen
        Bundle bundle = new Bundle();
        bundle.putString( "idGoing", idGoing );
        bundle.putBoolean( "going", going );
        getFragmentStack().popReturnArgs( bundle );
        return false;
    }

    /**
     * Created in inflateAll, so the date click listener only works after the screen has been
     * bound.
     */
    DateDialog dateDialog;

    class DateDialog extends DialogSelectDate<Date> {

        public DateDialog( Activity activity, String title, Date editableObject ) {
            super( activity, title, editableObject );
        }

        /**
         * Takes year, month and day from the picker while keeping the current time of day from
         * Calendar.getInstance, stores the result as dateSelected and rebinds the shown date.
         */
        @Override protected void editObject( DatePicker datePicker, Date editableObject ) {
            Calendar calendar = Calendar.getInstance();
            calendar.set( datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth() );
            dateSelected = calendar.getTime();
            binding.setSelectedDate( dateSelected );
        }

        /**
         * An out-of-range date leaves dateSelected unchanged.
         */
        @Override protected void notActualDateRange( Date editableObject ) {

        }

        /**
         * Clearing also leaves dateSelected unchanged.
         */
        @Override protected void clearParamObject( Date editableObject ) {

        }
    }


}
