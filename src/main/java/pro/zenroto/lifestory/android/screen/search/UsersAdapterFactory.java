/*
 * Builds the list adapters and click handlers for screens that show lists of users. They share
 * injected fields (ServerApi, User, SharedPreferences, Analitics) and the scheduler,
 * FragmentStack, ErrorHandler and SubscriptionList given to the constructor. UsersAdapter binds
 * ShortUserObject rows into a RecyclerView and sends friend-indicator clicks through its own
 * AddRemoveFriend. That handler calls follow or unFollow and republishes the server's Relation,
 * and the adapter then refreshes its rows and reloads the black list. UsersSimpleAdapter fills
 * ListView rows with an optional remove button, and createOnMaskClickListener opens a privacy
 * dialog for location tracking and map visibility. Each subscription made here goes into the
 * shared SubscriptionList, so its owner can cancel all of them together.
 */
package pro.zenroto.lifestory.android.screen.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.DialogProfilePrivacyBinding;
import pro.zenroto.lifestory.android.databinding.ItemBlackListBinding;
import pro.zenroto.lifestory.android.databinding.ItemUserBinding;
import pro.zenroto.lifestory.android.ensuring.ErrorHandler;
import pro.zenroto.lifestory.android.ensuring.FragmentStack;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.service.LocationService;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.internal.util.SubscriptionList;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class UsersAdapterFactory {
    @Inject
    ServerApi api;
    @Inject
    User user;
    @Inject
    SharedPreferences preferences;
    @Inject
    Analitics analitics;

    /**
     * Results of network calls are observed on this scheduler before they touch views;
     * UsersAdapter keeps it as uiScheduler.
     */
    private final Scheduler scheduler;
    private final FragmentStack fragmentStack;
    private final ErrorHandler errorHandler;
    /**
     * Each subscription made by this factory and its adapters is added here, so unsubscribing the
     * list cancels pending requests and the adapters' relation listeners at once.
     */
    private final SubscriptionList subscriptionList;


    public UsersAdapterFactory(Scheduler scheduler,
                               FragmentStack fragmentStack,
                               ErrorHandler errorHandler,
                               SubscriptionList subscriptionList) {
        // The create methods pass the injected user straight into each adapter, so injection has
        // to finish inside the constructor, before any factory method can be called.
        App.inject(this);
        this.scheduler = scheduler;
        this.fragmentStack = fragmentStack;
        this.errorHandler = errorHandler;
        this.subscriptionList = subscriptionList;
    }

    /**
     * Without an invalidator, a follow or unfollow result only triggers notifyDataSetChanged and a
     * black-list reload.
     */
    public UsersAdapter create(List<ShortUserObject> data) {
        return new UsersAdapter(data,
                user,
                scheduler,
                fragmentStack,
                subscriptionList,
                null);
    }

    /**
     * The invalidator runs right after notifyDataSetChanged each time a relation result arrives,
     * letting the caller refresh state outside the list.
     */
    public UsersAdapter create(List<ShortUserObject> data, Runnable invalidator) {
        return new UsersAdapter(data,
                user,
                scheduler,
                fragmentStack,
                subscriptionList,
                invalidator);
    }

    /**
     * Passes a null listener, which makes getView hide every row's remove button.
     */
    public UsersSimpleAdapter createSimple(List<? extends TinyUserObject> data) {
        return createSimple(data, null);
    }

    /**
     * One remove listener serves every row; it finds the row's TinyUserObject through the button
     * tag set in getView.
     */
    public UsersSimpleAdapter createSimple(List<? extends TinyUserObject> data, View.OnClickListener remove) {
        return new UsersSimpleAdapter(data, remove);
    }


    /**
     * Returns a separate AddRemoveFriend; unlike the one inside UsersAdapter, nothing here
     * subscribes to its observe() stream, so the caller has to.
     */
    public AddRemoveFriend createAddFriendListener() {
        return new AddRemoveFriend();
    }

    /**
     * The Activity serves as the dialog's context, the target of the permission request and the
     * context that starts LocationService.
     */
    public View.OnClickListener createOnMaskClickListener(final Activity context) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once per click; only the map switch's initial state uses it, while that
                // switch's listener rereads user.get() on each toggle.
                final UserObject userObject = user.get();
                final DialogProfilePrivacyBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_profile_privacy, null, false);
                final Dialog dialog = new Dialog(context);
                // requestFeature has to come before the dialog gets its content, which happens
                // later in setContentView.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                // Attributes are adjusted after show so the window sits at the top-right, with the
                // same m_half_general offset from the top and from the right edge.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.RIGHT;
                wmlp.y = context.getResources().getDimensionPixelSize(R.dimen.m_half_general);
                wmlp.x = wmlp.y;
                dialog.getWindow().setAttributes(wmlp);
                dialog.setContentView(binding.getRoot());
                // The switch starts from the stored follow_location flag, which defaults to false
                // when it was never saved.
                binding.setFollowLocation(preferences.getBoolean("follow_location", false));
                binding.scLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The change is saved, sent to the service and applied on the server only
                        // when requestLocationPermission returns true.
                        if (PermissionUtils.requestLocationPermission(context)) {
                            // Kept for the switch's next showing and for MainActivity's start.
                            preferences.edit().putBoolean("follow_location", isChecked).apply();
                            // LocationService gets the new state in the "listen" extra.
                            context.startService(new Intent(context, LocationService.class).putExtra("listen", isChecked));
                            if (!isChecked) {
                                // Turning tracking off also deletes the position on the server; on
                                // success the local user's location is cleared so screens reading
                                // user stop showing it.
                                subscriptionList.add(api.deletePosition()
                                        .observeOn(scheduler)
                                        .subscribe(new Observer<Object>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                errorHandler.handleError(e, null);
                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                UserObject userGeo = user.get();
                                                userGeo.position.location = null;
                                                user.setUserObject(userGeo);
                                            }
                                        }));
                            }
                        }
                    }
                });
                // Without privacy data the map switch is disabled and keeps its unbound state.
                if (userObject.privacy != null) {
                    // The switch is checked exactly when privacy.position equals "all".
                    binding.setViewOnMap(userObject.privacy.position.equals("all"));
                    binding.scViewOnMap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                            final UserObject current = user.get();
                            // A request is sent only when the new switch state differs from the
                            // stored value. Example: position is "all" and the user unchecks, so
                            // "no" is sent; if that fails, onError calls setChecked(true), this
                            // listener fires with true while position is still "all", and no
                            // second request goes out.
                            if ((isChecked && !current.privacy.position.equals("all"))
                                    || (!isChecked && current.privacy.position.equals("all"))) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("position", isChecked ? "all" : "no");
                                // Disabled while the request runs so toggles cannot overlap;
                                // onNext or onError enables it again.
                                binding.scViewOnMap.setEnabled(false);
                                // The subject hands the single server response to two observers:
                                // the first stores the returned UserObject into user, the second
                                // updates the switch on the scheduler.
                                Subject<UserObject, UserObject> request = PublishSubject.create();
                                // This observer ignores errors, which the second observer reports,
                                // and it is not added to subscriptionList.
                                request.subscribe(new Observer<UserObject>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(UserObject userObject) {
                                        user.setUserObject(userObject);
                                    }
                                });
                                // Only this UI-side subscription is registered for cancellation.
                                subscriptionList.add(request.observeOn(scheduler).subscribe(new Observer<UserObject>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        errorHandler.handleError(e, null);
                                        binding.scViewOnMap.setEnabled(true);
                                        // Restores the pre-toggle state; the guard above stops
                                        // this from sending another request.
                                        binding.scViewOnMap.setChecked(!isChecked);
                                    }

                                    @Override
                                    public void onNext(UserObject userObject) {
                                        binding.scViewOnMap.setEnabled(true);
                                    }
                                }));
                                // Subscribing the subject starts the request; both observers are
                                // attached first because a PublishSubject does not replay earlier
                                // items.
                                api.postPrivacySettings(map).subscribe(request);
                            }
                        }
                    });
                } else binding.scViewOnMap.setEnabled(false);
            }
        };
    }

    /**
     * ListView adapter that inflates item_black_list rows for TinyUserObject entries.
     */
    public class UsersSimpleAdapter extends BaseAdapter {
        private final List<? extends TinyUserObject> users;
        private View.OnClickListener remove;

        UsersSimpleAdapter(List<? extends TinyUserObject> users, View.OnClickListener remove) {
            this.users = users;
            this.remove = remove;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemBlackListBinding binding;
            // A new row stores its binding in the view tag for reuse, and the remove listener is
            // wired only here because it is the same for every row.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_black_list,
                        parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
                if (remove == null) binding.ibRemove.setVisibility(View.GONE);
                else binding.ibRemove.setOnClickListener(remove);
                // A focusable child would take focus from the ListView row and block row clicks,
                // so the button is made non-focusable.
                binding.ibRemove.setFocusable(false);
                binding.ibRemove.setFocusableInTouchMode(false);
            } else {
                binding = (ItemBlackListBinding) convertView.getTag();
            }
            TinyUserObject userObject = users.get(position);
            binding.setObject(userObject);
            // The tag is reset on each call because recycled rows move to other positions and the
            // remove listener reads it to know which user was clicked.
            binding.ibRemove.setTag(userObject);
            // Applies the bindings right away so a reused row does not briefly show its previous
            // user.
            binding.executePendingBindings();
            return convertView;
        }
    }

    /**
     * Click handler for a view whose tag is a ShortUserObject; it follows or unfollows based on
     * that user's current relation and publishes the server's new Relation through observe().
     */
    public class AddRemoveFriend implements View.OnClickListener {
        /**
         * Serialized so onNext calls from different callbacks reach observers one at a time.
         */
        private Subject<Relation, Relation> subject = PublishSubject.<Relation>create().toSerialized();

        public Observable<Relation> observe() {
            return subject.asObservable();
        }

        @Override
        public void onClick(final View v) {
            final ShortUserObject userObject = (ShortUserObject) v.getTag();
            // A relation of no or follower leads to follow; friend asks first through a one-item
            // popup menu and then unfollows; any other value unfollows at once.
            boolean follow = userObject.relation == Relation.RelationType.no || userObject.relation == Relation.RelationType.follower;
            if (follow) go(api.follow(userObject.id), userObject, v);
            else if (userObject.relation == Relation.RelationType.friend) {
                PopupMenu menu = new PopupMenu(v.getContext(), v);
                menu.getMenu().add("Удалить из друзей");
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        go(api.unFollow(userObject.id), userObject, v);
                        return false;
                    }
                });
                menu.show();
            } else {
                go(api.unFollow(userObject.id), userObject, v);
            }
        }

        /**
         * The clicked view stays disabled until the request ends; doOnTerminate enables it again
         * after both success and error.
         */
        private void go(Observable<Relation> request, final ShortUserObject userObject, final View v) {
            v.setEnabled(false);
            subscriptionList.add(request.observeOn(scheduler)
                    .doOnTerminate(new Action0() {
                        @Override
                        public void call() {
                            v.setEnabled(true);
                        }
                    })
                    .subscribe(new Action1<Relation>() {
                        @Override
                        public void call(final Relation relation) {
                            // Writes the new relation into the shared ShortUserObject, so the next
                            // click decides from the updated state and a rebind shows it.
                            userObject.relation = relation.relations;
                            if (relation.relations == Relation.RelationType.friend) {
                                // The analytics event is sent only when the result is a
                                // friendship.
                                analitics.sendEvent(Analitics.TypeMetrics.addingFriends);
                            }
                            subject.onNext(relation);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            errorHandler.handleError(e, null);
                        }
                    }));
        }
    }

    /**
     * RecyclerView adapter for item_user rows; it owns one AddRemoveFriend that every row's friend
     * indicator shares.
     */
    public class UsersAdapter extends RecyclerView.Adapter<UsersContentHolder> {
        private final AddRemoveFriend addRemoveFriendClick;
        private final List<ShortUserObject> users;
        private final User user;
        private final Scheduler uiScheduler;
        private final FragmentStack fragmentStack;
        private final Runnable invalidator;
        private View.OnClickListener onItemClick;
        private HolderBinder holderBinder;

        public UsersAdapter(List<ShortUserObject> users,
                            User user,
                            Scheduler scheduler,
                            FragmentStack fragmentStack,
                            SubscriptionList subscriptionList,
                            @Nullable Runnable invalidator) {
            this.users = users;
            this.user = user;
            this.uiScheduler = scheduler;
            this.fragmentStack = fragmentStack;
            this.invalidator = invalidator;
            addRemoveFriendClick = new AddRemoveFriend();
            // Each relation result redraws all rows and reloads the user's black list; the
            // subscription lives in the shared list.
            subscriptionList.add(addRemoveFriendClick
                    .observe()
                    .observeOn(uiScheduler)
                    .subscribe(new Action1<Relation>() {
                        @Override
                        public void call(Relation relation) {
                            invalidateInfo();
                            UsersAdapter.this.user.reloadBlackList();
                        }
                    }));
        }

        /**
         * Read only in onCreateViewHolder, so holders created before this call keep the
         * profile-opening default.
         */
        public void setOnItemClickListener(View.OnClickListener listener) {
            this.onItemClick = listener;
        }

        /**
         * Optional per-row hook, called at the end of each bind after the standard setup.
         */
        public void addCustomHolderBinder(HolderBinder holderBinder) {
            this.holderBinder = holderBinder;
        }

        @Override
        public UsersContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_user,
                    parent, false);
            // Set once when the holder is created, not on each bind.
            binding.setSelfId(user.getId());
            final UsersContentHolder holder = new UsersContentHolder(binding);
            holder.binding.ivFriendIndicator.setOnClickListener(addRemoveFriendClick);
            // The default row click opens the profile whose id comes from the root tag set in
            // onBindViewHolder.
            if (onItemClick == null) {
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShortUserObject userObject = (ShortUserObject) v.getTag();
                        fragmentStack.push(new NewProfileFragment()
                                .setId(userObject.id));
                    }
                });
            } else binding.getRoot().setOnClickListener(onItemClick);
            return holder;
        }

        @Override
        public void onBindViewHolder(final UsersContentHolder holder, int position) {
            final ShortUserObject userObject = users.get(position);
            holder.binding.setObject(userObject);
            holder.binding.ivFriendIndicator.setTag(userObject);
            // A recycled holder's indicator may have been disabled by a request made for another
            // row, so each bind enables it again.
            holder.binding.ivFriendIndicator.setEnabled(true);
            // The long-click menu reads holder.binding.getObject() at click time, so it acts on
            // whichever user the holder shows then.
            holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PopupMenu menu = new PopupMenu(v.getContext(), v);
                    menu.inflate(R.menu.user_list_context_menu);
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId()) {
                                case R.id.call:
                                    fragmentStack.push(new CallFragment().setUser(holder.binding.getObject()));
                                    break;
                                case R.id.message:
                                    fragmentStack.push(new MessagesFragment().setUser(holder.binding.getObject()));
                                    break;
                            }
                            return true;
                        }
                    });
                    menu.show();
                    return true;
                }
            });
            // The row tag feeds both the default profile click and any custom onItemClick
            // listener.
            holder.binding.getRoot().setTag(userObject);
            holder.binding.executePendingBindings();
            if (holderBinder != null) holderBinder.onBind(holder, userObject);
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Redraws every row, then runs the optional invalidator.
         */
        public void invalidateInfo() {
            notifyDataSetChanged();
            if (invalidator != null) invalidator.run();
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder and HolderBinder can reach the row's views.
     */
    public static class UsersContentHolder extends RecyclerView.ViewHolder {
        public ItemUserBinding binding;

        public UsersContentHolder(ItemUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callback that lets a screen add its own per-row setup after the default binding.
     */
    public interface HolderBinder {
        void onBind(UsersContentHolder holder, ShortUserObject object);
    }
}
