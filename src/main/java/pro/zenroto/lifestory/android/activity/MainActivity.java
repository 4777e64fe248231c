/*
 * Runs the app's main screen: a header bar, a navigation drawer of sidebar rows, and a fragment
 * stack whose top fragment drives the header through the ViewController built in
 * createViewController. onCreate sends unauthenticated users to WelcomeActivity. Otherwise it
 * builds the sidebar, subscribes to the auth, profile, upload-progress and counter streams, and
 * opens the profile fragment on a fresh start. Incoming calls are observed only between onResume
 * and onPause, and waitShowing and existingCalls survive recreation through Icepick. Each
 * back-stack change refreshes the left button icon and the highlighted sidebar row, which is
 * matched through the binding_id argument every sidebar fragment carries.
 */
package pro.zenroto.lifestory.android.activity;

import android.app.AlarmManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.NotificationsSettings;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ActivityMainBinding;
import pro.zenroto.lifestory.android.ensuring.GCMUtil;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.PhotosUploaderSaver;
import pro.zenroto.lifestory.android.ensuring.Toaster;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.City;
import pro.zenroto.lifestory.android.network.Counters;
import pro.zenroto.lifestory.android.network.IncomingCallParams;
import pro.zenroto.lifestory.android.network.RemindersResult;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortHolidayObject;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;
import pro.zenroto.lifestory.android.service.LocationService;
import pro.zenroto.lifestory.android.service.TasksService;
import pro.zenroto.lifestory.android.view.SidebarAdapter;
import pro.zenroto.lifestory.android.view.SidebarViewHolder;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import dravedor.util.KeyboardFn;

public class MainActivity extends BaseActivity {
    private static final int SELF_PROFILE_FRAGMENT_ID = R.string.t_profile;

    /**
     * Filled in onCreate by DataBindingUtil.setContentView, which sets the same layout that the
     * injected fields are found in.
     */
    public ActivityMainBinding activityMainBinding;

    private MainActivity mainActivity = this;

    @InjectView(R.id.dl_main) DrawerLayout sidebar_DL;
    @InjectView(R.id.rv_main_drawer) RecyclerView drawer_RV;

    @InjectView(R.id.rl_main_head) ViewGroup head_VG;
    @InjectView(R.id.tv_head_title) TextView title_TV;
    @InjectView(R.id.iv_head_left) ImageView leftButton_IV;
    @InjectView(R.id.iv_head_right) ImageView rightButton_IV;
    @InjectView(R.id.tv_head_right) TextView rightButton_TV;
    @InjectView(R.id.ll_head_right_buttons) ViewGroup rightButtons_VG;

    @InjectView(R.id.fl_color_head_container) ViewGroup headContainer_VG;
    @InjectView(R.id.b_floating) FloatingActionButton floating_AB;
    @InjectView(R.id.btn_basket) RelativeLayout basketButton_RL;
    @InjectView(R.id.tv_basket_count) TextView basketCount_TV;

    @InjectView(R.id.rl_search) RelativeLayout search_RL;
    @InjectView(R.id.et_search) EditText search_ET;
    @InjectView(R.id.iv_close_search) ImageView searchClose_IV;
    /**
     * Created lazily by getSearchIcon, and stays null until something first asks for the search
     * icon.
     */
    private ImageView searchIconView;

    @InjectView(R.id.fl_main_wait) FrameLayout wait_FL;
    /**
     * Saved and restored by MainActivity$$Icicle, and onCreate passes it to showWait so the
     * overlay state is applied again after recreation; on a fresh start it is false.
     */
    @Icicle boolean waitShowing;

    /**
     * Static drawer rows: the profile header first, then one row per entry of the sidebar resource
     * arrays. updateCounters walks this list, while holiday rows are added later through the
     * adapter's addItems.
     */
    List<SidebarItem> sidebarItems;
    private SidebarAdapter sideBarAdapter;

    @Inject ServerApi api;
    @Inject NotificationsSettings notificationSettings;
    @Inject Picasso picasso;
    @Inject User auth;
    @Inject GCMUtil gcmUtil;
    @Inject SharedPreferences preferences;

    @Inject WebSocketAPI webSocketAPI;
    @Inject WebSocketHelper webSocketHelper;
    @Inject WebSocketEvents webSocketEvents;

    /**
     * Ids of calls already opened on screen. The incoming-call filter in onResume drops any id in
     * this set, so a repeated event for the same call does not open a second CallFragment. Icepick
     * stores it with putSerializable.
     */
    @Icicle HashSet<String> existingCalls = new HashSet<>();

    /**
     * Holds the incoming-call subscription, which is set in onResume and unsubscribed and nulled
     * in onPause.
     */
    private Subscription calling;
    @Inject Gson gson;
    /**
     * One newThread scheduler per activity; incoming call events hop onto it before being buffered
     * and delivered on uiScheduler.
     */
    private Scheduler callingOrder = Schedulers.newThread(); // Calls order
    @Inject Toaster toaster;
    @Inject PhotosUploader photosUploader;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the view tree already exists when
        // BaseActivity's onCreate runs.
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        super.onCreate(savedInstanceState);
        PermissionUtils.requestGCMPermissions(this);

        Intent intent = getIntent();
        String action = intent.getAction();

        // A VIEW intent with any scheme other than lifestory is treated as an email confirmation
        // link, and lifestory links are not handled here.
        if (Intent.ACTION_VIEW.equals(action)) {
            if (!"lifestory".equals(intent.getScheme())) {
                confirmEmail(intent);
            }
        }

        // Without authentication the activity moves to WelcomeActivity and finishes, skipping the
        // sidebar setup and every subscription below.
        if (!auth.isAuthenticated()) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {

            // doOnNext runs on the emitting thread before observeOn, so GCM registration or
            // unregistration follows each auth change even before the UI reacts to it.
            auth.observeAuth().doOnNext(new Action1<Boolean>() {
                @Override public void call(Boolean authenticated) {
                    if (authenticated) {
                        gcmUtil.register();
                    } else {
                        gcmUtil.unregister();
                    }
                }
            }).onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ActivitySubscription<Boolean>() {
                @Override public void onNext(Boolean authenticated) {
                    // On logout the cache preferences are cleared and WelcomeActivity starts in a
                    // new task with the old task cleared, so Back cannot return to this screen.
                    if (!authenticated) {
                        getSharedPreferences("cache", Context.MODE_PRIVATE).edit().clear().apply();
                        startActivity(new Intent(MainActivity.this, WelcomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                }
            });

            // Only a fresh start pushes the initial profile fragment; after recreation the
            // restored fragment stack is kept as it is.
            initSidebar(savedInstanceState == null);

            auth.observeProfile().onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ActivitySubscription<UserObject>() {
                @Override public void onNext(UserObject userObject) {
                    // A redraw is enough because the profile row reads name, city and avatar from
                    // auth.get() every time it binds.
                    if (drawer_RV.getAdapter() != null) {
                        drawer_RV.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            updateLeftButtonDrawable();
            // Location tracking starts only when the follow_location preference is on, the
            // permission check passes and LocationService is not already running, so repeated
            // onCreate calls do not start it twice.
            if (preferences.getBoolean("follow_location", false)) {
                if (PermissionUtils.requestLocationPermission(this)) {
                    if (!isServiceRunning(LocationService.class)) {
                        startService(new Intent(this, LocationService.class).putExtra("listen", true));
                    }
                }
            }

            // Runs on every push or pop: the left icon switches between back and menu, the
            // keyboard is hidden 100 ms later, and the highlighted sidebar row follows the new top
            // fragment.
            getFragmentStack().setOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                @Override public void onBackStackChanged() {
                    updateLeftButtonDrawable();
                    Observable.just(Boolean.TRUE).delay(100, TimeUnit.MILLISECONDS).observeOn(uiScheduler).subscribe(new Action1<Boolean>() {
                        @Override public void call(Boolean aBoolean) {
                            KeyboardFn.hideKeyboard(MainActivity.this);
                        }
                    });
                    selectSidebarItem();
                }
            });

            // startTaskService starts TasksService only if uploads are queued in memory or saved,
            // so with nothing pending this does nothing.
            startTaskService("actTryTask");

            photosUploader.observeProgress().onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ActivitySubscription<PhotosUploader.UploadingProgress>() {
                @Override public void onNext(PhotosUploader.UploadingProgress uploadingProgress) {
                    switch (uploadingProgress.status) {
                        case PhotosUploader.SUCCESS:
                            // The toast is shown only if getTasks() is empty at the moment a
                            // SUCCESS arrives.
                            if (photosUploader.getTasks().isEmpty()) {
                                toaster.toast(R.string.photos_uploaded);
                            }
                            break;
                        case PhotosUploader.QUEUED:
                            // A newly queued upload starts TasksService with the same action that
                            // onResume uses.
                            startService(new Intent(MainActivity.this, TasksService.class).setAction("actActivityOnResume"));
                            break;
                        case PhotosUploader.ERROR:
                            toaster.toast(R.string.cannot_upload_photo);
                            break;
                        default:
                            break;
                    }
                }
            });

            // Applies the restored wait state; on a fresh start waitShowing is false, so the
            // overlay is hidden.
            getViewController().showWait(waitShowing);
            if (savedInstanceState == null) {
                // A temporary password opens settings first, unless request_change_password has
                // been set to false; that preference defaults to true.
                if (auth.get().isPasswordTemporary && preferences.getBoolean("request_change_password", true)) {
                    getFragmentStack().push(new SettingsFragment());
                }
                // The open extra is a fragment class name, and the params bundle becomes that
                // fragment's arguments through showFragment.
                String open = intent.getStringExtra("open");
                if (open != null) {
                    showFragment(open, intent.getBundleExtra("params"));
                }
            }

            // Counters come from two sources: each time the socket reports it is online a fresh
            // counters() request is made, and counter pushes from webSocketEvents are merged in.
            // False connection states are filtered out, so going offline fetches nothing.
            webSocketHelper.observeConnection().filter(new Func1<Boolean, Boolean>() {
                @Override public Boolean call(Boolean isOnline) {
                    return isOnline;
                }
            }).flatMap(new Func1<Boolean, Observable<Counters>>() {
                @Override public Observable<Counters> call(Boolean aBoolean) {
                    return webSocketAPI.counters();
                }
            }).mergeWith(webSocketEvents.counters()).onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ActivitySubscription<Counters>() {
                @Override public void onNext(Counters counters) {
                    updateCounters(counters);
                }
            });
        }
    }

    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) head_VG.getLayoutParams();
        // getStatusBarHeight returns 0 for any resources, so the header's top margin ends up as 0.
        lp.topMargin = getStatusBarHeight(getResources());
        head_VG.setLayoutParams(lp);
    }

    @Override protected void onResume() {
        super.onResume();
        startTaskService("actActivityOnResume");
        // Incoming calls open a CallFragment only while this subscription is live, and that is
        // between onResume and onPause.
        calling = webSocketEvents.incomingCall().filter(new Func1<IncomingCallParams, Boolean>() {
            @Override public Boolean call(IncomingCallParams incomingCallParams) {
                // Calls whose id is already in existingCalls are dropped before they reach the UI
                // thread.
                return !existingCalls.contains(incomingCallParams.callId);
            }
        }).observeOn(callingOrder).onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ActivitySubscription<IncomingCallParams>() {
            @Override public void onNext(IncomingCallParams callParams) {
                // Если видно фрагмент с уже начавшимся звонком, то не начинаем новый
                if (!(getFragmentStack().peek() instanceof CallFragment)) {
                    // The id is recorded only when a CallFragment is actually pushed. If a call is
                    // skipped because another call screen is on top, the same id can still open
                    // later if its event comes again.
                    existingCalls.add(callParams.callId);
                    sidebar_DL.closeDrawer(drawer_RV);
                    getFragmentStack().push(new CallFragment().setUser(callParams.user).setIncoming());
                }
            }
        });
        // While resumed, incoming-call notifications are hidden, and onPause shows them again.
        notificationSettings.hideType("incomingCall");
    }

    @Override protected void onPause() {
        notificationSettings.showType("incomingCall");
        // calling is always non-null here because onResume sets it before any onPause.
        calling.unsubscribe();
        calling = null;
        super.onPause();
        startTaskService("actActivityOnPause");
    }

    /**
     * Picks a counter for each sidebar row by its icon resource, and rows whose icon matches no
     * case keep their subtitle. A null count leaves the subtitle unchanged, 0 clears it to an
     * empty string, and any other value is shown as text.
     */
    public void updateCounters(Counters counters) {

        for (SidebarItem sidebarItem : sidebarItems) {
            Integer count = null;
            switch (sidebarItem.getImageRes()) {
                case R.drawable.sidebar_5:
                    count = counters.feed;
                    break;
                case R.drawable.friends: // общее для друзей и отношение
                    // Friends and relations share one row. With relations 2 and friends null the
                    // row shows 2 + 0 = 2, and the row stays unchanged only when both are null.
                    if (counters.relations != null || counters.friends != null) {
                        count = (counters.relations == null ? 0 : counters.relations) + (counters.friends == null ? 0 : counters.friends);
                    }
                    break;
                case R.drawable.sidebar_11:
                    count = counters.events;
                    break;
                case R.drawable.sidebar_6:
                    count = counters.credits;
                    break;
                case R.drawable.sidebar_8:
                    count = counters.chats;
                    break;
            }
            if (count != null) {
                sidebarItem.setSubTitle(count == 0 ? "" : String.valueOf(count));
            }
        }
        sideBarAdapter.notifyDataSetChanged();
    }

    /**
     * A PhotosUploaderSaver is built on each call to check tasks persisted earlier. The service
     * starts with the given action only if in-memory or saved tasks exist.
     */
    private void startTaskService(String action) {
        PhotosUploaderSaver photosUploaderSaver = new PhotosUploaderSaver(getApplication(), photosUploader);

        if (!photosUploader.getTasks().isEmpty() || !photosUploaderSaver.getAllSavedTask().isEmpty()) {
            startService(new Intent(this, TasksService.class).setAction(action));
        }
    }

    /**
     * Builds the drawer: a profile header, one row per index of the sidebar resource arrays, then
     * holiday rows appended asynchronously from the reminders API. With setInitial the profile
     * fragment is placed first, and the final selectSidebarItem highlights the row matching the
     * top fragment.
     */
    private void initSidebar(boolean setInitial) {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        drawer_RV.setLayoutManager(llm);
        sidebarItems = new ArrayList<>();
        UserObject user = auth.get();
        // The getters are overridden to read auth.get() on each call, so the row follows profile
        // changes and the constructor values only seed it.
        SidebarItem profile = new SidebarItem(user.name, user.avatar, NewProfileFragment.class.getName()) {
            @Override public String getTitle() {
                return auth.get().name;
            }

            @Override public String getSubTitle() {
                City city = auth.get().city;
                return city == null ? null : city.name;
            }

            @Override public String getImageUrl() {
                return auth.get().avatar;
            }

            // This binding id matches the binding_id argument given to the profile fragment below,
            // which lets selectSidebarItem highlight this row.
            @Override public int getBindingId() {
                return R.string.t_profile;
            }
        };

        profile.setType(R.layout.item_sidebar_header);
        sidebarItems.add(profile);
        String[] titles = getResources().getStringArray(R.array.sidebar_titles);
        TypedArray drawables = getResources().obtainTypedArray(R.array.sidebar_drawables);
        TypedArray types = getResources().obtainTypedArray(R.array.sidebar_types);
        String[] fragments = getResources().getStringArray(R.array.sidebar_fragments);
        // titles, drawables and types must have equal lengths. fragments must have at least
        // titles.length entries, because the loop indexes it directly.
        if (titles.length != drawables.length() || titles.length != types.length()) {
            throw new IllegalArgumentException("wrong sidebar resources count");
        }
        for (int i = 0; i < titles.length; i++) {
            SidebarItem item = new SidebarItem();
            item.setTitle(titles[i]);
            // A missing resource at index i yields 0 for the image or the type.
            item.setImageRes(drawables.getResourceId(i, 0));
            item.setType(types.getResourceId(i, 0));
            item.setFragment(fragments[i]);
            sidebarItems.add(item);
        }
        // Both TypedArrays are recycled once their ids have been copied into the items.
        drawables.recycle();
        types.recycle();

        // Reminders are flattened in a fixed order: coming holidays, today's holidays, coming
        // birthdays, then today's birthdays. A null list is skipped.
        api.getReminders().map(new Func1<RemindersResult, List<ShortHolidayObject>>() {
            @Override public List<ShortHolidayObject> call(RemindersResult remindersResult) {
                List<ShortHolidayObject> list = new ArrayList<>();
                if (remindersResult.getHolidays().getComing() != null ) {
                    list.addAll(remindersResult.getHolidays().getComing());
                }
                if (remindersResult.getHolidays().getToday() != null ) {
                    list.addAll(remindersResult.getHolidays().getToday());
                }
                if (remindersResult.getBirthdays().getComing() != null ) {
                    list.addAll(remindersResult.getBirthdays().getComing());
                }
                if (remindersResult.getBirthdays().getToday() != null ) {
                    list.addAll(remindersResult.getBirthdays().getToday());
                }
                return list;
            }
        }).onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ActivitySubscription<List<ShortHolidayObject>>() {
            @Override public void onNext(List<ShortHolidayObject> list) {
                List<HolidaysSidebarItem> items = new ArrayList<>();
                for (ShortHolidayObject h : list) {
                    // Each reminder becomes a HolidaysSidebarItem that opens PresentsFragment.
                    items.add(HolidaysSidebarItem.createFrom(h));
                }
                sideBarAdapter.addItems(items);
            }
        });

        sideBarAdapter = new SidebarAdapter(sidebarItems, picasso, new View.OnClickListener() {
            @Override public void onClick(View view) {
                SidebarViewHolder holder = (SidebarViewHolder) drawer_RV.getChildViewHolder(view);
                // если элекмент уже выбран, просто закрываем сайдбар
                if (((SidebarAdapter) drawer_RV.getAdapter()).getSelectable() == holder.item.getBindingId()) {
                    sidebar_DL.closeDrawer(drawer_RV);
                } else {
                    try {
                        // A row with no fragment class only shows a placeholder toast. Otherwise
                        // the class is created by reflection and given its row's binding_id, which
                        // is how selectSidebarItem later finds that row.
                        if (holder.item.getFragment() == null) {
                            toaster.toast("Not implemented");
                        } else {
                            String className = holder.item.getFragment();
                            Fragment fragment = (Fragment) Class.forName(className).newInstance();
                            Bundle args = new Bundle();
                            args.putInt("binding_id", holder.item.getBindingId());
                            fragment.setArguments(args);

                            // Если переходим в фрагмент поиска - его не заменяем.
                            if (fragment instanceof GlobalSearchFragment) {
                                getFragmentStack().push(fragment);
                            } else {
                                getFragmentStack().replace(fragment);
                            }

                            sidebar_DL.closeDrawer(drawer_RV);
                        }
                    } catch (Exception e) {
                        // A bad class name, a missing no-arg constructor or a class that is not a
                        // Fragment is rethrown unchecked from the click.
                        throw new RuntimeException(e);
                    }
                }
            }
        }, new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This listener ignores which row was clicked, closes the drawer and always pushes
                // the surprise presents catalog.
                sidebar_DL.closeDrawer(drawer_RV);

                getFragmentStack().push(new CatalogPresentsFragment().setEventType(ServerApi.EventType.surprise));
            }
        });
        drawer_RV.setAdapter(sideBarAdapter);
        sidebar_DL.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override public void onDrawerOpened(View drawerView) {
                // Opening the drawer hides the keyboard, and the other drawer callbacks do
                // nothing.
                KeyboardFn.hideKeyboard(MainActivity.this);
            }

            @Override public void onDrawerClosed(View drawerView) {

            }

            @Override public void onDrawerStateChanged(int newState) {

            }
        });
        if (setInitial) {
            Fragment profileFragment = new NewProfileFragment();
            Bundle args = new Bundle();
            args.putInt("binding_id", profile.getBindingId());
            profileFragment.setArguments(args);
            getFragmentStack().replace(profileFragment);
        }
        selectSidebarItem();
    }

    private void selectSidebarItem() {
        // Highlights the row whose binding id equals the top fragment's binding_id argument. A
        // fragment without arguments, or without that key, gives 0.
        Fragment fragment = getFragmentStack().peek();
        int id = 0;
        if (fragment.getArguments() != null) {
            id = fragment.getArguments().getInt("binding_id", 0);
        }
        ((SidebarAdapter) drawer_RV.getAdapter()).setSelectable(id);
        drawer_RV.getAdapter().notifyDataSetChanged();
    }

    void updateLeftButtonDrawable() {
        // Any back-stack entry makes the button a back arrow, and an empty stack shows the menu
        // icon. onLeftButtonClick uses the same test, so the icon and the action always agree.
        int iconRes = getFragmentManager().getBackStackEntryCount() > 0 ? R.drawable.ic_back : R.drawable.ic_menu;
        leftButton_IV.setImageResource(iconRes);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        if (sidebar_DL.isDrawerOpen(drawer_RV)) {
            // The drawer close is posted, so it runs after intent delivery finishes instead of
            // inside it.
            sidebar_DL.post(new Runnable() {
                @Override public void run() {
                    sidebar_DL.closeDrawer(drawer_RV);
                }
            });
        }
        // Unlike onCreate, here the open extra is read only when the intent is not ACTION_VIEW.
        if (Intent.ACTION_VIEW.equals(action)) {
            if (!"lifestory".equals(intent.getScheme())) {
                confirmEmail(intent);
            }
        } else {
            String open = intent.getStringExtra("open");
            if (open != null) {
                showFragment(open, intent.getBundleExtra("params"));
            }
        }
    }

    private void confirmEmail(Intent intent) {
        // userId and code are query parameters of the link, so intent.getData() must be non-null.
        // Success and failure each show their own toast.
        api.confirmEmailOrPhone("email",
                intent.getData().getQueryParameter("userId"),
                intent.getData().getQueryParameter("code")
        ).observeOn(uiScheduler).subscribe(new ActivitySubscription<Object>() {
            @Override public void onNext(Object object) {
                toaster.toast(R.string.email_confirmed);
            }

            @Override public void onError(Throwable e) {
                toaster.toast(R.string.cannot_confirm_email);
            }
        });
    }

    /**
     * Pushes a new instance of fragmentClass with params merged into its arguments, unless the top
     * fragment already shows the same thing. params must be non-null.
     */
    private void showFragment(String fragmentClass, Bundle params) {
        try {
            Fragment f = (Fragment) Class.forName(fragmentClass).newInstance();
            Fragment cur = getFragmentStack().peek();
            // Nothing is pushed only when the top fragment is that class, or a subclass of it, and
            // has the same id argument. For example, a top id "7" with a requested "7" skips the
            // push, while "8" pushes. If params has no id, getString returns null, "".equals(null)
            // is false, and a push always happens.
            if (cur == null ||
                    !f.getClass().isAssignableFrom(cur.getClass()) ||
                    !cur.getArguments().getString("id", "").equals(params.getString("id", null))) {

                f.getArguments().putAll(params);
                getFragmentStack().push(f);
            }
        } catch (Exception e) {
            // Reflection or cast failures are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        // Returns 0 whatever resources are passed in.
        return 0;
    }


    /**
     * Uses the same back-stack test as updateLeftButtonDrawable: with entries present it acts as
     * Back, and with none it opens the drawer.
     */
    @OnClick(R.id.iv_head_left)
    void onLeftButtonClick() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            onBackPressed();
        } else {
            sidebar_DL.openDrawer(drawer_RV);
        }
    }

    @Override public void onBackPressed() {
        // Back closes an open drawer first, and only with the drawer closed does it reach the
        // fragment stack.
        if (sidebar_DL.isDrawerOpen(drawer_RV)) {
            sidebar_DL.closeDrawer(drawer_RV);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the header controller that fragments use. Every method edits this activity's single
     * header, so a fragment that changes the header should call clear when it leaves.
     */
    @Override public ViewController createViewController() {
        return new ViewController() {

            // A PublishSubject, so subscribers only receive text typed after they subscribe, and
            // earlier queries are not replayed.
            PublishSubject<String> searchSubject = PublishSubject.create();

            TextWatcher textWatcher = new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every text change, including setText from setQuery or the close button, is
                    // emitted as the full current text.
                    searchSubject.onNext(charSequence.toString());
                }

                @Override public void afterTextChanged(Editable editable) {

                }
            };

            {
                // Attaching the watcher is scheduled on uiScheduler rather than done directly
                // while the controller is being built.
                Observable.just(Boolean.TRUE).observeOn(uiScheduler).subscribe(new ActivitySubscription<Boolean>() {
                    @Override public void onNext(Boolean aBoolean) {
                        search_ET.addTextChangedListener(textWatcher);
                    }
                });
            }

            @Override public void setHeader(String header) {
                title_TV.setText(header);
            }

            @Override public void setHeader(int resId) {
                title_TV.setText(resId);
            }

            // Showing the wait overlay disables both right buttons, and hiding it enables them.
            // Either way the keyboard is hidden 200 ms later.
            @Override public void showWait(boolean show) {
                wait_FL.setVisibility(show ? View.VISIBLE : View.GONE);
                rightButton_IV.setEnabled(!show);
                rightButton_TV.setEnabled(!show);

                rightButton_IV.postDelayed(new Runnable() {
                    @Override public void run() {
                        KeyboardFn.hideKeyboard(MainActivity.this);
                    }
                }, 200);
            }

            @Override public void setRightButton(int resId, View.OnClickListener clickListener) {
                // The resource type decides the button: a drawable id shows the image button, and
                // any other id is used as the text button's string. The unused button loses its
                // listener and is hidden, so only one of them responds.
                String resType = getResources().getResourceTypeName(resId);
                if ("drawable".equals(resType)) {
                    rightButton_IV.setVisibility(View.VISIBLE);
                    rightButton_IV.setImageResource(resId);
                    rightButton_IV.setOnClickListener(clickListener);

                    rightButton_TV.setOnClickListener(null);
                    rightButton_TV.setVisibility(View.GONE);
                } else {
                    rightButton_TV.setVisibility(View.VISIBLE);
                    rightButton_TV.setText(resId);
                    rightButton_TV.setOnClickListener(clickListener);

                    rightButton_IV.setOnClickListener(null);
                    rightButton_IV.setVisibility(View.GONE);
                }
            }

            @Override public void setRightButtonEnabled(boolean enabled) {
                if (enabled) {
                    // Only the text button's color changes here; clicks still go through, and
                    // rightButton_IV is untouched.
                    rightButton_TV.setTextColor(getResources().getColor(android.R.color.white));
                } else {
                    rightButton_TV.setTextColor(getResources().getColor(R.color.t_middle));
                }
            }

            @Override public void removeRightButton() {
                rightButton_IV.setVisibility(View.GONE);
                rightButton_IV.setOnClickListener(null);

                rightButton_TV.setVisibility(View.GONE);
                rightButton_TV.setOnClickListener(null);
            }

            @Override public void setBasket(View.OnClickListener clickListener) {
                basketButton_RL.setOnClickListener(clickListener);
            }

            @Override public void showBasket() {
                basketButton_RL.setVisibility(View.VISIBLE);
            }

            @Override public void setFloatingButton(int bgColorResource, int drawable, View.OnClickListener clickListener) {
                // A bgColorResource of 0 keeps the button's current color and changes only its
                // icon and listener.
                if (bgColorResource != 0) {
                    int color = getResources().getColor(bgColorResource);
                    floating_AB.setColorNormal(color);
                }
                floating_AB.setImageResource(drawable);
                floating_AB.setVisibility(View.VISIBLE);
                floating_AB.show(true);
                floating_AB.setOnClickListener(clickListener);
            }

            @Override public void addCustomView(View view,
                                                @Nullable LinearLayout.LayoutParams layoutParams) {
                // Adding a view that is already a child does nothing. New views go in at index 0,
                // ahead of existing children, and a null layoutParams keeps what addView assigned.
                for (int i = 0; i < rightButtons_VG.getChildCount(); i++) {
                    if (rightButtons_VG.getChildAt(i) == view) {
                        return;
                    }
                }
                rightButtons_VG.addView(view, 0);
                if (layoutParams != null) {
                    view.setLayoutParams(layoutParams);
                }
            }

            @Override public void clear() {
                // Custom views are inserted at index 0, so removing from the front until two
                // children remain drops all of them. For example, with the search icon and one
                // other custom view added, the count goes from 4 to 2.
                while (rightButtons_VG.getChildCount() > 2) {
                    rightButtons_VG.removeViewAt(0);
                }
                // After this the header is back to defaults: no title, white right-button text, no
                // wait overlay, floating button and basket hidden, no top padding and the head
                // visible.
                removeRightButton();
                title_TV.setText("");
                rightButton_TV.setTextColor(getResources().getColor(android.R.color.white));
                showWait(false);
                removeFloatingButton();
                removeBasket();
                headContainer_VG.setPadding(0, 0, 0, 0);
                showHead();
            }

            @Override public void openMenu() {
                sidebar_DL.openDrawer(drawer_RV);
            }

            @Override public Observable<String> observeSearch() {
                return searchSubject;
            }

            @Override public void showIconSearch(boolean show) {
                // Hiding the icon also closes the search line and hides the keyboard.
                getSearchIcon().setVisibility(show ? View.VISIBLE : View.GONE);
                if (!show) {
                    showSearchLine(false);
                }
            }

            @Override public void setQuery(String query) {
                // setText triggers the watcher, so searchSubject emits this query as well.
                search_ET.setText(query);

                int iconSize = getResources().getDimensionPixelSize(R.dimen.h_head);
                // The icon is offered on every call, and addCustomView ignores it once it is
                // already in the header.
                getViewController().addCustomView(getSearchIcon(), new LinearLayout.LayoutParams(iconSize, iconSize));

                // A non-empty query shows both the icon and the search line, and a null or empty
                // one hides both.
                if (query != null && !query.isEmpty()) {
                    showIconSearch(true);
                    search_RL.setVisibility(View.VISIBLE);
                } else {
                    showIconSearch(false);
                    search_RL.setVisibility(View.GONE);
                }
            }

            @Override public void removeBasket() {
                basketButton_RL.setVisibility(View.GONE);
            }

            @Override public void removeFloatingButton() {
                // The hide animation runs only if the button is visible, but its listener is
                // cleared in both cases.
                if (!floating_AB.isHidden()) {
                    floating_AB.hide(true);
                }
                floating_AB.setOnClickListener(null);
            }

            @Override public void hideHead(boolean insertStatusBarPadding) {
                if (insertStatusBarPadding) {
                    // getStatusBarHeight returns 0, so the padding applied here is 0.
                    headContainer_VG.setPadding(0, getStatusBarHeight(getResources()), 0, 0);
                }
                head_VG.setVisibility(View.GONE);
            }

            @Override public void showHead() {
                head_VG.setVisibility(View.VISIBLE);
            }

            @Override public void setBackgroundColor(@ColorInt int backgroundColor) {
                head_VG.setBackgroundColor(backgroundColor);
            }
        };
    }

    private ImageView getSearchIcon() {
        // The icon is inflated once and cached. The close button's listener is set in the same
        // first call, so searchClose_IV has no listener from this code until getSearchIcon has
        // run.
        if (searchIconView == null) {
            searchIconView = (ImageView) LayoutInflater.from(MainActivity.this).inflate(R.layout.view_head_search, null);
            searchIconView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showSearchLine(true);
                }
            });

            searchClose_IV.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // чистим текст, скрываем линию, закрываем клавиатуру
                    search_ET.setText("");
                    showSearchLine(false);
                }
            });
        }
        return searchIconView;
    }



    // Утилиные методы
    //

    /**
     * показать или скрыть <code>search_RL</code> и скрыть или отобразить клавиатуру
     *
     * @param isVisible  флаг показать или скрыть
     */
    private void showSearchLine(boolean isVisible) {
        if (isVisible) {
            search_RL.setVisibility(View.VISIBLE);
            // The field takes focus before showKeyboard is called, so the keyboard opens for
            // search_ET.
            search_ET.requestFocus();
            KeyboardFn.showKeyboard(search_ET);
        } else {
            KeyboardFn.hideKeyboard(mainActivity);
            search_RL.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request code has its own action, and any other code just shows a granted or denied
        // toast.
        if (PermissionUtils.checkGrantedPermission(grantResults)) {
            switch (requestCode) {
                case PermissionUtils.GCM_REQUEST_CODE:
                    gcmUtil.register();
                    break;
                case PermissionUtils.STORAGE_REQUEST_CODE:
                    // Once storage access is granted, AlarmManager is set to start MainActivity
                    // again 100 ms later with the info extra, and then System.exit ends the
                    // process.
                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                    intent.putExtra("info", "Приложение перезапущено для работы с галереей");

                    int mStartActivity = 123456;
                    // 123456 is the PendingIntent request code, and FLAG_CANCEL_CURRENT replaces
                    // any earlier pending relaunch with that code.
                    PendingIntent pendingIntent = PendingIntent.getActivity(MainActivity.this, mStartActivity, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
                    System.exit(0);
                    break;
                default:
                    toaster.toast(R.string.permission_granted);
            }
        } else {
            switch (requestCode) {
                case PermissionUtils.MICROPHONE_REQUEST_CODE:
                    // Denied microphone access leaves an open call screen through onBackPressed;
                    // if the drawer happens to be open, that call closes the drawer instead.
                    if (getFragmentStack().peek() instanceof CallFragment) {
                        onBackPressed();
                    }
                    break;
                default:
                    toaster.toast(R.string.permission_denied);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        return super.onKeyDown(keycode, e);
    }


    /**
     * Sidebar row for a reminder. The instance initializer fixes its layout to
     * item_sidebar_holidays and its target to PresentsFragment.
     */
    public static class HolidaysSidebarItem extends SidebarItem {
        {
            setType(R.layout.item_sidebar_holidays);
            setFragment(PresentsFragment.class.getName());
        }

        /**
         * Copies the name into the title, the description into the subtitle and the image into the
         * image URL.
         */
        public static HolidaysSidebarItem createFrom(ShortHolidayObject object) {
            HolidaysSidebarItem item = new HolidaysSidebarItem();
            item.setTitle(object.getName());
            item.setSubTitle(object.getDescription());
            item.setImageUrl(object.getImage());
            return item;
        }
    }

    @Deprecated
    public static class FriendsSidebarItem extends SidebarItem {
        {
            setType(R.layout.item_sidebar_birth_date);
            setFragment(FriendsFragment.class.getName());
        }

        public List<ShortUserObject> birthdays;
    }
}
