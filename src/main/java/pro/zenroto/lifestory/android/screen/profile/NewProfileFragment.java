/*
 * Shows one user's profile: a header, a two-page pager with a wall of posts and a questionnaire,
 * and a toolbar whose menu differs between one's own profile and someone else's. onCreate starts
 * the network loads, which fill the Icicle fields userObject and blog. updateInfo and updateBlog
 * then draw those fields into views built in onCreateView and wired in onViewCreated. On one's own
 * profile, the shared user's profile stream and photo upload progress keep the header current.
 * onFragmentResult applies changes left in this fragment's arguments under the "deleted",
 * "comments_count" and "new_message" keys.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ScreenNewProfileBinding;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.QuestionnaireLoader;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.screen.search.UsersAdapterFactory;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.FixedRecyclerView;
import pro.zenroto.lifestory.android.view.adapters.BlogAdapter;
import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;
import pro.zenroto.lifestory.android.view.face_centering.FaceCenterCrop;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

public class NewProfileFragment extends BaseUsersFragment {

    private ScreenNewProfileBinding binding;

    @Inject
    ServerApi api;
    @Inject
    PhotosUploader photosUploader;
    @Inject
    PhotoPlacer photoPlacer;

    /**
     * Id of the profile being shown. It comes from the arguments or, when absent, from the
     * signed-in user. Comparing it with user.getId() decides every own-profile branch below.
     */
    private String id;
    private TextView lastVisit_TV;
    private FixedRecyclerView blog_RV;
    private LinearLayout questionnaire_LL;
    private EmptyView blog_EV;

    private QuestionnaireLoader questionnaireLoader;

    /**
     * Null until a profile arrives or is restored. The click handler and updateBlog do nothing
     * while it is null, and updateInfo must only be called once it is set.
     */
    @Icicle
    UserObject userObject;
    /**
     * Null means not loaded yet, which shows the loading row; an empty list means the user has no
     * posts. After the first load, reloadBlog refills this same list object instead of replacing
     * it.
     */
    @Icicle
    ArrayList<BlogMessage> blog;

    /**
     * Writes into the bundle returned by getArguments(), so an arguments bundle must already be
     * attached. Returns this so it can be chained after the constructor.
     */
    public NewProfileFragment setId(String id) {
        getArguments().putString("id", id);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id", null);
        // With an id, the other user's profile is fetched here. Without one, the screen shows the
        // signed-in user, and the reloaded profile arrives through user.observeProfile(), which
        // onViewCreated subscribes to.
        if (id != null) {
            loadUser();
        } else {
            id = user.getId();
            user.reloadProfile();
        }
        // The blog load always starts. reloadBlog skips the request only if userObject is already
        // set and blocked.
        reloadBlog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_new_profile, container, false);
        // The wall list and the questionnaire container are built in code instead of coming from
        // the layout. The pager adapter in onViewCreated inserts these same instances as its two
        // pages.
        blog_EV = new EmptyView(getActivity());

        blog_RV = new FixedRecyclerView(getActivity());

        // The bottom padding with clipping turned off lets the list scroll its last rows into the
        // padded strip instead of stopping above it.
        blog_RV.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.m_button_bottom));
        blog_RV.setClipToPadding(false);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        blog_RV.setLayoutManager(llm);

        questionnaire_LL = new LinearLayout(getActivity());
        questionnaire_LL.setOrientation(LinearLayout.VERTICAL);
        final int size = getResources().getDimensionPixelSize(R.dimen.m_questionnaire);
        questionnaire_LL.setPadding(size, size, size, size);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewController().hideHead(false);
        // updateInfo uses this loader, so it is created before the restored-state calls to
        // updateInfo further down.
        questionnaireLoader = new QuestionnaireLoader(this);
        binding.setUser(user);

        // The back-stack check runs after a 100 ms delay on the UI scheduler. A back arrow is
        // shown when the activity's back stack has entries, and the menu icon when it is empty.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<Long>() {
                    @Override
                           public void onNext(Long aLong) {
                               int icon = getActivity().getFragmentManager().getBackStackEntryCount() > 0
                                       ? R.drawable.ic_back
                                       : R.drawable.ic_menu;
                               binding.toolbar.setNavigationIcon(icon);
                           }
                       }
                );

        lastVisit_TV = binding.lastVisit;
        // One handler serves the own-profile menu and the block/unblock menus alike. Item ids that
        // are not listed still return true, marking the click as handled.
        binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.settings:
                        getFragmentStack().push(new SettingsFragment());
                        break;
                    case R.id.edit:
                        getFragmentStack().push(new EditProfileFragment());
                        break;
                    case R.id.block:
                        // Only after the server confirms is the local black list updated and the
                        // menu swapped to the opposite action. The profile is then refetched so
                        // its blocked state and wall are redrawn.
                        api.blockUser(id).observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object o) {
                                user.addToBlackList(id);
                                showToast(R.string.user_was_blocked);
                                binding.toolbar.getMenu().clear();
                                binding.toolbar.inflateMenu(R.menu.unblock_user);
                                loadUser();
                            }
                        });
                        break;
                    case R.id.unblock:
                        api.unblockUser(id).observeOn(uiScheduler).subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object o) {
                                user.removeFromBlackList(id);
                                showToast(R.string.user_was_unblocked);
                                binding.toolbar.getMenu().clear();
                                binding.toolbar.inflateMenu(R.menu.block_user);
                                loadUser();
                            }
                        });
                        break;
                    case R.id.claim:
                        getFragmentStack().push(new ComplaintFragment().setId(id));
                        break;
                }
                return true;
            }
        });
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the icon choice above: pop when there is somewhere to go back to,
                // otherwise open the side menu.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentStack().pop();
                } else {
                    getViewController().openMenu();
                }
            }
        });

        blog_RV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index directly into blog, the list the wall adapter is built over.
                getFragmentStack().push(new PostFragment().set(blog.get(position)));
            }
        });

        // After a state restore these fields may already hold data, so the views are filled at
        // once without waiting for the network.
        if (userObject != null) {
            updateInfo();
        }
        if (blog != null) {
            updateBlog();
        }

        if (user.getId().equals(id)) {
            binding.toolbar.inflateMenu(R.menu.profile);
            // Bursts of profile updates within 500 ms collapse into the last one, delivered on the
            // UI scheduler. If the blog arrived first, updateBlog returned early because
            // userObject was still null and set no adapter; the check below fills the wall in that
            // case.
            user.observeProfile()
                    .debounce(500, TimeUnit.MILLISECONDS, uiScheduler)
                    .subscribe(new ViewSubscription<UserObject>() {
                        @Override
                        public void onNext(UserObject object) {
                            userObject = object;
                            updateInfo();
                            if (blog_RV.getAdapter() == null) {
                                updateBlog();
                            }
                        }
                    });
            // Only progress events with status SUCCESS pass the filter, and each one adds one photo
            // to the shown count. This assumes SUCCESS marks a single completed upload.
            photosUploader.observeProgress()
                    .filter(new Func1<PhotosUploader.UploadingProgress, Boolean>() {
                        @Override
                        public Boolean call(PhotosUploader.UploadingProgress progress) {
                            return progress.status == PhotosUploader.SUCCESS;
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // On unsubscribe, the locally counted profile is pushed back to the
                            // shared user. That only happens if the shared user is still this one
                            // (not signed out) and its photo count still equals the local one,
                            // which keeps a newer server value from being overwritten.
                            if (userObject != null) {
                                if (user.getId().equals(userObject.id) && user.get().photosCount == userObject.photosCount) {
                                    user.setUserObject(userObject);
                                }
                            }
                        }
                    })
                    .observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<PhotosUploader.UploadingProgress>() {
                        @Override
                        public void onNext(PhotosUploader.UploadingProgress progress) {
                            if (userObject != null) {
                                userObject.photosCount++;
                                updatePhotosCount(userObject.photosCount);
                            }
                        }
                    });
        } else {
            // Another user's profile offers unblock when their id is in the local black list, and
            // block otherwise.
            binding.toolbar.inflateMenu(user.isInBlackList(id) ? R.menu.unblock_user : R.menu.block_user);
        }
        // Exactly two pages: position 0 is the wall list, and position 1 wraps the questionnaire
        // container in a new NestedScrollView. instantiateItem returns the page view itself, which
        // is why isViewFromObject compares by identity.
        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view;
                if (position == 0) {
                    container.addView(blog_RV);
                    view = blog_RV;
                } else {
                    NestedScrollView scrollView = new NestedScrollView(getActivity());
                    scrollView.addView(questionnaire_LL);
                    container.addView(scrollView);
                    view = scrollView;
                }
                return view;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wall : R.string.questionnaire);
            }
        });

        // Tab labels come from getPageTitle: "wall" for page 0 and "questionnaire" for page 1.
        binding.tabs.setupWithViewPager(binding.viewpager);
        // One data-bound listener serves every clickable header view and dispatches by view id.
        // Every action is ignored until userObject has loaded.
        binding.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userObject != null) {
                    switch (view.getId()) {
                        case R.id.b_bottom:
                            // On one's own profile the bottom button opens the new-post screen. On
                            // another user's profile it opens the present catalog with the date
                            // event type.
                            if (user.getId().equals(id)) {
                                getFragmentStack().push(new NewPostFragment());
                            } else {
                                getFragmentStack().push(new CatalogPresentsFragment().setEventType(ServerApi.EventType.date));
                            }
                            break;
                        case R.id.iv_friend_avatar:
                            // Opens a new profile screen for the user named in this profile's
                            // relations.
                            getFragmentStack().push(new NewProfileFragment().setId(userObject.relations.user.id));
                            break;
                        case R.id.tv_city:
                            // The city opens the map only when the profile carries a location.
                            if (userObject.position.location != null) {
                                getFragmentStack().push(new LocationFragment().set(userObject.position.location));
                            }
                            break;
                        case R.id.v_profile_friends:
                            getFragmentStack().push(new FriendsFragment().setUserId(userObject.id));
                            break;
                        case R.id.v_profile_photos:
                            // A zero photo count gives a toast instead of opening an empty album
                            // screen.
                            if (userObject.photosCount == 0) {
                                showToast(R.string.no_photos);
                            } else {
                                getFragmentStack().push(new PhotoAlbumsFragment().set(id));
                            }
                            break;
                        case R.id.v_profile_followers:
                            getFragmentStack().push(new FriendsFragment().setUserId(userObject.id).setShowFollowers());
                            break;
                        case R.id.ib_call:
                            getFragmentStack().push(new CallFragment().setUser(userObject));
                            break;
                        case R.id.ib_message:
                            getFragmentStack().push(new MessagesFragment().setUser(userObject));
                            break;
                        case R.id.ib_present:
                            getFragmentStack().push(new CatalogPresentsFragment().setEventType(ServerApi.EventType.surprise));
                            break;
                    }
                }
            }
        });

        // make the status bar almost transparent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Alpha 10 out of 255 over black is roughly 4% opacity.
            getActivity().getWindow().setStatusBarColor(Color.argb(10, 0, 0, 0));
        }
    }

    /**
     * The "deleted" and "comments_count" cases exclude each other, and deletion is checked first.
     * "new_message" is checked on its own afterwards. The "deleted" and "new_message" keys are
     * removed once applied.
     */
    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        if (getArguments().containsKey("deleted")) {
            // List.remove and indexOf below find the entry by equals against the parcelable read
            // back from the arguments.
            blog.remove((BlogMessage) getArguments().getParcelable("deleted"));
            updateBlog();
            getArguments().remove("deleted");
        } else if (getArguments().containsKey("comments_count")) {
            BlogMessage message = getArguments().getParcelable("blog_message");
            int index = blog.indexOf(message);
            if (index != -1) {
                int count = getArguments().getInt("comments_count");
                // The new count is written into the adapter's item at the same index, and only
                // that row is redrawn.
                DataBindingRecyclerAdapter dataAdapter = (DataBindingRecyclerAdapter) blog_RV.getAdapter();
                if (dataAdapter.getItem(index) != null && dataAdapter.getItem(index) instanceof BlogMessage) {
                    ((BlogMessage) dataAdapter.getItem(index)).commentsCount = count;
                    dataAdapter.notifyItemChanged(index);
                }
            }
        }
        if (getArguments().containsKey("new_message")) {
            // If the blog never loaded, a full reload will include the new post. Otherwise the
            // post goes in at index 0 and a fresh list adapter is built over blog.
            if (blog == null) {
                reloadBlog();
            } else {
                blog.add(0, (BlogMessage) getArguments().getParcelable("new_message"));
                blog_RV.setAdapter(new DataBindingRecyclerAdapter<>(blog, R.layout.item_blog, BR.blog,
                        new BlogAdapter(photoPlacer)));
            }
            getArguments().remove("new_message");
        }
    }

    /**
     * Fetches the profile for id, stores it and redraws both the header and the wall. It also
     * wires the add-friend button to a listener from adapterFactory. Each relation that listener
     * emits rebinds the header from the current userObject, reloads the avatar and reloads the
     * black list.
     */
    private void loadUser() {
        api.getProfile(id).observeOn(uiScheduler).subscribe(new FragmentSubscription<UserObject>() {
            @Override
            public void onNext(UserObject object) {
                userObject = object;
                updateInfo();
                updateBlog();
                UsersAdapterFactory.AddRemoveFriend listener = adapterFactory.createAddFriendListener();
                listener.observe().observeOn(uiScheduler).subscribe(new ViewSubscription<Relation>() {

                    @Override
                    public void onNext(Relation relation) {
                        binding.setObject(userObject);
                        loadAvatar(userObject.avatar);
                        user.reloadBlackList();
                    }
                });
                binding.bAddFriend.setOnClickListener(listener);
                // Online takes precedence. Otherwise the last visit shows day, full month name and
                // time in the default locale. If the user is neither online nor has a last value,
                // the text is left as it was.
                if (object.online) {
                    lastVisit_TV.setText(R.string.online);
                } else if (object.last != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM в HH:mm", Locale.getDefault());
                    lastVisit_TV.setText(getString(R.string.last_visit, sdf.format(object.last)));
                }
            }
        });
    }

    /**
     * Blocked users get no request, because updateBlog shows a block message in place of posts.
     */
    private void reloadBlog() {
        if (userObject != null && userObject.blocked()) {
            return;
        }
        api.getBlog(id).observeOn(uiScheduler).subscribe(new FragmentSubscription<ArrayList<BlogMessage>>() {
            @Override
            public void onNext(ArrayList<BlogMessage> messages) {
                // The first result becomes blog. Later results replace its contents in place,
                // keeping the list instance an existing wall adapter was built with, so updateBlog
                // only needs to notify that adapter.
                if (blog == null) {
                    blog = messages;
                } else {
                    blog.clear();
                    blog.addAll(messages);
                }
                updateBlog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The reload row appears only if nothing was ever loaded; otherwise the posts stay.
                if (blog == null) {
                    blog_RV.setAdapter(new BlogEmptyAdapter(R.string.reload));
                }
            }
        });
    }

    /**
     * Chooses the wall content in priority order. Nothing happens while userObject is null. A
     * blocked user gets one message row: a complaint block uses own or other wording, and any
     * other block uses the access message. Next comes a loading row while blog is null, then a
     * no-posts row for an empty list, and otherwise the real list. An existing list adapter is
     * only notified; an empty-state adapter is replaced.
     */
    @Deprecated
    private void updateBlog() {
        if (userObject == null) return;
        if (userObject.blocked()) {
            if ("complaint".equals(userObject.block)) {
                final int message = id.equals(user.getId())
                        ? R.string.me_block_complaint
                        : R.string.user_block_complaint;
                blog_RV.setAdapter(new BlogEmptyAdapter(message));
            } else {
                blog_RV.setAdapter(new BlogEmptyAdapter(R.string.user_block_access));
            }
        } else if (blog == null) {
            blog_RV.setAdapter(new BlogEmptyAdapter(R.string.loading));
        } else if (blog.isEmpty()) {
            blog_RV.setAdapter(new BlogEmptyAdapter(R.string.no_posts));
        } else {
            RecyclerView.Adapter adapter = blog_RV.getAdapter();
            if (adapter == null || adapter instanceof BlogEmptyAdapter) {
                blog_RV.setAdapter(new DataBindingRecyclerAdapter<>(blog, R.layout.item_blog, BR.blog,
                        new BlogAdapter(photoPlacer)));
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A one-row adapter for placeholder states. The message id alone decides the row: a progress
     * bar for loading, and otherwise a text view showing the message.
     */
    class BlogEmptyAdapter extends RecyclerView.Adapter {

        int message;

        public BlogEmptyAdapter(int message) {
            this.message = message;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (message == R.string.loading) {
                ProgressBar bar = (ProgressBar) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_progress_bar, parent, false);
                bar.setClickable(true);
                return new RecyclerView.ViewHolder(bar) {
                };
            } else {
                TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_blog, parent, false);
                textView.setText(message);
                // Only the reload message becomes clickable. Every other message is shown
                // disabled.
                if (message != R.string.reload) {
                    textView.setEnabled(false);
                } else {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // reload
                            if (message == R.string.reload) {
                                // Retrying reloads the blog and also the profile when it never
                                // arrived, because updateBlog draws nothing without a profile.
                                reloadBlog();
                                if (userObject == null) {
                                    loadUser();
                                }
                            }
                        }
                    });
                }

                return new RecyclerView.ViewHolder(textView) {
                };
            }
        }

        /**
         * Nothing to bind: the single row is set up completely in onCreateViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    /**
     * Requires a non-null userObject. It rebinds the header and avatar, then rebuilds the
     * questionnaire. The loader's views are gathered with toList, the container is cleared on the
     * UI thread, and the views are added back one by one. After the last one, doOnCompleted
     * appends an interests field.
     */
    @Deprecated
    private void updateInfo() {
        binding.setObject(userObject);
        loadAvatar(userObject.avatar);
        binding.ivFriendAvatar.setTag(userObject);
        questionnaireLoader.loadForShow(R.raw.questionnaire, userObject.getProfileExtended())
                .toList()
                .observeOn(uiScheduler)
                .flatMap(new Func1<List<View>, Observable<View>>() {
                    @Override
                    public Observable<View> call(List<View> views) {
                        // Clearing waits until toList has gathered every view, so the old fields
                        // stay visible until their replacements are ready.
                        questionnaire_LL.removeAllViews();
                        return Observable.from(views);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // The interests field is added only for a non-empty array, after all
                        // questionnaire views, one chip per interest string.
                        if (userObject.interests != null && userObject.interests.length > 0) {
                            final LayoutInflater inflater = LayoutInflater.from(getActivity());
                            final View field = inflater.inflate(R.layout.view_interests_field, questionnaire_LL, false);
                            ViewGroup holder = (ViewGroup) field.findViewById(R.id.agl_profile_interests);
                            for (String interest : userObject.interests) {
                                View interest_V = inflater.inflate(R.layout.view_interest_show, null);
                                ((TextView) interest_V.findViewById(R.id.tv_interest_show)).setText(interest);
                                holder.addView(interest_V);
                            }
                            questionnaire_LL.addView(field);
                        }
                    }
                })
                .subscribe(new ViewSubscription<View>() {
                    @Override
                    public void onNext(View view) {
                        questionnaire_LL.addView(view);
                    }
                });
    }

    private void updatePhotosCount(int photosCount) {
        binding.photosCount.setText(String.valueOf(photosCount));
    }

    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and the result then
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void loadAvatar(final String avatarUrl) {
        // Posting to the image view defers the work to a later UI pass, so the view's size at that
        // point is what gets passed to FaceCenterCrop. Picasso shows the placeholder, fits the
        // image to the view with centerInside, applies the crop and loads at high priority.
        binding.ivAvatar.post(new Runnable() {
            @Override
            public void run() {
                int width = binding.ivAvatar.getWidth();
                int height = binding.ivAvatar.getHeight();
                Log.i(NewProfileFragment.class.getSimpleName(), "loadAvatar: " + width + "  x   h" + height);
                Picasso.with(getActivity())
                        .load(avatarUrl)
                        .placeholder(R.drawable.avatar_placeholder)
                        .fit()
                        .centerInside()
                        .transform(new FaceCenterCrop(width, height))
                        .priority(Picasso.Priority.HIGH)
                        .into(binding.ivAvatar);
            }
        });
    }
}
