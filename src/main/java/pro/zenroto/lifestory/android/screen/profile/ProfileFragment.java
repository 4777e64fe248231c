/*
 * Shows one user's profile header and blog posts in a single list, with the data-bound profile
 * view added as the list's header row. onCreate takes the user from the "id" argument, or uses the
 * signed-in user when it is absent, and starts loading the profile and the blog. onViewCreated
 * builds the header and wires its click handlers. For the fragment's own profile it also listens
 * for profile updates and finished photo uploads. Responses arrive on uiScheduler and update the
 * shared fields userObject and blog. updateInfo then fills the header, and updateBlog chooses
 * between the posts adapter and a one-row placeholder.
 */
package pro.zenroto.lifestory.android.screen.profile;

import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ViewProfileBinding;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.QuestionnaireLoader;
import pro.zenroto.lifestory.android.ensuring.RelationDescription;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.Relation;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.screen.search.UsersAdapterFactory;
import pro.zenroto.lifestory.android.screen.settings.UserFromPushFragment;
import pro.zenroto.lifestory.android.view.adapters.BlogAdapter;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;

@Deprecated
public class ProfileFragment extends BaseUsersFragment {

    /**
     * Created in onViewCreated with this fragment and used by updateInfo to build the
     * questionnaire views.
     */
    QuestionnaireLoader questionnaireLoader;

    @Inject WebSocketAPI rpc;
    @Inject PhotoPlacer photoPlacer;
    @Inject SharedPreferences preferences;
    @Inject PhotosUploader photosUploader;
    @Inject ServerApi api;

    @Inject User user;
    @Inject Picasso picasso;

    /**
     * The shown user's profile, which is null until it is loaded or restored. Most click handlers
     * ignore taps while it is null.
     */
    @Icicle UserObject userObject;
    /**
     * Null means the posts have not arrived yet, and updateBlog then shows a loading row. An empty
     * list shows no_posts. Once the list exists, reloadBlog refills this same instance, so an
     * adapter built over it sees the new contents.
     */
    @Icicle ArrayList<BlogMessage> blog;
    @InjectView(R.id.lv_profile_blog) ListView blog_LV;
    @InjectView(R.id.srl_profile) SwipeRefreshLayout refresher_SRL;

    /**
     * Set in onCreate and compared with user.getId() throughout to tell the own profile apart from
     * someone else's.
     */
    private String id;
    /**
     * Loaded on first use by updatePhotosCount and reused after that.
     */
    private Animation updatePhotosCountAnim;
    /**
     * Created in onViewCreated and unbound in onDestroyView.
     */
    private ViewProfileBinding binding;

    /**
     * Stores the id in the arguments bundle that onCreate reads. It returns this so the call can
     * follow a constructor, as goToProfile does.
     */
    public ProfileFragment setId(String id) {
        getArguments().putString("id", id);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the outer layout. The profile header is inflated separately in
        // onViewCreated and added to the list.
        return inflater.inflate(R.layout.screen_profile, container, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        id = getArguments().getString("id", null);
        // With an id, another user's profile is fetched here. Without one, id becomes the
        // signed-in user's id and the shared user object reloads; its updates reach the header
        // through observeProfile in onViewCreated. The blog loads in both cases.
        if (id != null) {
            loadUser();
        } else {
            id = user.getId();
            user.reloadProfile();
        }
        reloadBlog();
    }

    /**
     * Fetches the profile for id. The response can change the blocked state, which decides both
     * whether the questionnaire is opened and which blog adapter is shown.
     */
    private void loadUser() {
        api.getProfile(id)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<UserObject>() {
                    @Override
                    public void onNext(UserObject object) {
                        userObject = object;
                        // The questionnaire is shown when the saved preference is true. Calling
                        // onClick toggles from the current visibility, so it is only called
                        // while the container is GONE.
                        if (!userObject.blocked() && preferences.getBoolean("show_questionnaire", false)
                                && binding.llProfileQuestionnaireContainer.getVisibility() == View.GONE) {
                            hideShowQuestionnaire.onClick(null);
                        }
                        // updateInfo runs before updateBlog, and updateBlog's choice of adapter
                        // depends on the blocked state of the userObject just stored.
                        updateInfo();
                        updateBlog();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleId = R.string.t_profile;
        savable.put("list", blog_LV);
        questionnaireLoader = new QuestionnaireLoader(this);
        // The header is inflated without a parent. It is added to the list before updateBlog below
        // can set an adapter, because older Android ListViews refuse headers once an adapter is
        // set.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_profile, null, false);
        binding.setDescriptions(new RelationDescription(getResources()));
        blog_LV.addHeaderView(binding.getRoot());

        // A profile restored from saved state is shown straight away. The questionnaire toggle is
        // applied to the freshly inflated header when the profile is not blocked and the saved
        // preference asks for it.
        if (userObject != null) {
            updateInfo();
            if (!userObject.blocked() && preferences.getBoolean("show_questionnaire", false)) {
                hideShowQuestionnaire.onClick(null);
            }
        }
        if (blog != null) updateBlog();

        // The relation event rebinds userObject so the friend indicator redraws, and it refreshes
        // the black list. updateInfo puts userObject in the indicator's tag.
        UsersAdapterFactory.AddRemoveFriend addRemoveFriend = adapterFactory.createAddFriendListener();
        addRemoveFriend.observe().observeOn(uiScheduler).subscribe(new ViewSubscription<Relation>() {
            @Override
            public void onNext(Relation relation) {
                binding.setObject(userObject);
                user.reloadBlackList();
            }
        });
        binding.friendIndicator.setOnClickListener(addRemoveFriend);
        binding.tvHideQuestionnaire.setOnClickListener(hideShowQuestionnaire);
        binding.editProfile.setOnClickListener(goToEdit);
        binding.vProfilePhotos.setOnClickListener(goToGallery);
        binding.ivProfileAvatarSlave.setOnClickListener(goToProfile);
        // Opens UserFromPushFragment for the shown user's id.
        binding.llProfileRequests.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserFromPushFragment fragment = new UserFromPushFragment();
                fragment.getArguments().putString("id", id);
                getFragmentStack().push(fragment);
            }
        });
        binding.vProfileFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userObject != null) {
                    // Taps before the profile has loaded do nothing.
                    getFragmentStack().push(new FriendsFragment().setUserId(userObject.id));
                }
            }
        });
        binding.vProfileFollowers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userObject != null) {
                    // Same screen as the friends list, switched to followers by setShowFollowers.
                    getFragmentStack().push(
                            new FriendsFragment()
                            .setUserId(userObject.id)
                            .setShowFollowers());
                }
            }
        });
        binding.ivMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userObject != null) {
                    getFragmentStack().push(
                            new MessagesFragment().setUser(userObject));
                }
            }
        });
        binding.ivCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userObject != null) {
                    getFragmentStack().push(
                            new CallFragment().setUser(userObject));
                }
            }
        });
        binding.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the presents catalog for a date. Only the event type is passed, not the
                // shown user.
                getFragmentStack().push(new CatalogPresentsFragment()
                        .setEventType(ServerApi.EventType.date));
            }
        });
        binding.ivSurprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same catalog, opened with the surprise event type.
                getFragmentStack().push(new CatalogPresentsFragment()
                        .setEventType(ServerApi.EventType.surprise));
            }
        });

        // Everything in this block applies only to the signed-in user's own profile: the edit
        // button, live profile updates and the photo upload counter.
        if (user.getId().equals(id)) {
            binding.editProfile.setVisibility(View.VISIBLE);
            // The debounce collapses bursts of profile emissions into the last one. For example,
            // three updates 100 ms apart produce a single header refresh 500 ms after the third.
            user.observeProfile()
                    .debounce(500, TimeUnit.MILLISECONDS, uiScheduler)
                    .subscribe(new ViewSubscription<UserObject>() {
                        @Override
                        public void onNext(UserObject object) {
                            userObject = object;
                            updateInfo();
                            // The blog adapter is set only when the list has none yet, so a
                            // placeholder or post list already shown is not rebuilt on every
                            // profile update.
                            if (blog_LV.getAdapter() == null) updateBlog();
                        }
                    });
            photosUploader
                    .observeProgress()
                    .filter(new Func1<PhotosUploader.UploadingProgress, Boolean>() {
                        @Override
                        public Boolean call(PhotosUploader.UploadingProgress uploadingProgress) {
                            // Only progress events with status SUCCESS get through. Each one adds
                            // one to the photo count shown on screen.
                            return uploadingProgress.status == PhotosUploader.SUCCESS;
                        }
                    })
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // When the subscription ends, the locally incremented count is pushed
                            // into the shared user, but only if it is still this user (not signed
                            // out) and the two counts still agree.
                            if (userObject != null && user.getId().equals(userObject.id)
                                    && user.get().photosCount == userObject.photosCount) {
                                user.setUserObject(userObject);
                            }
                        }
                    })
                    .observeOn(uiScheduler)
                    .subscribe(new ViewSubscription<PhotosUploader.UploadingProgress>() {
                        @Override
                        public void onNext(PhotosUploader.UploadingProgress uploadingProgress) {
                            if (userObject != null) {
                                userObject.photosCount++;
                                // updatePhotosCount shows the incremented number with its
                                // animation.
                                updatePhotosCount(userObject.photosCount);
                            }
                        }
                    });
        }

        // Pull-to-refresh reloads the blog and the profile along the same paths used at creation.
        // The spinner stops in updateInfo when the profile arrives, or in handleError.
        refresher_SRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadBlog();
                if (user.getId().equals(id)) {
                    user.reloadProfile();
                } else {
                    loadUser();
                }
            }
        });

        // The own profile gets the floating new-post button and the mask button on the right.
        // Other profiles get the block, unblock and complaint menu instead.
        if (user.getId().equals(id)) {
            getViewController().setFloatingButton(0, R.drawable.ic_new, newPost);
            setRightButton();
        } else {
            setRightMenu();
        }
    }

    @Override
    public void handleError(Throwable error, Object viewObject) {
        // Stops the spinner on any error so that a failed refresh does not leave it running.
        refresher_SRL.setRefreshing(false);
        super.handleError(error, viewObject);
    }

    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        if (getArguments().containsKey("deleted")) {
            // The post is removed by equals. If no equal element is in the list, the list stays
            // the same.
            blog.remove(getArguments().getParcelable("deleted"));
            updateBlog();
            getArguments().remove("deleted");
        }
        if (getArguments().containsKey("new_message")) {
            // If the blog was never loaded, the whole blog is fetched instead of inserting the
            // single post.
            if (blog == null) {
                reloadBlog();
            } else {
                blog.add(0, (BlogMessage) getArguments().getParcelable("new_message"));
                // A new adapter over the same list is set so that the post inserted at index 0
                // appears at the top.
                blog_LV.setAdapter(new DataBindingListAdapter(
                        blog,
                        R.layout.item_blog,
                        BR.blog,
                        new BlogAdapter(photoPlacer)));
            }
            getArguments().remove("new_message");
        }
    }

    @OnItemClick(R.id.lv_profile_blog)
    void showMessage(int position) {
        // The position counts the header row. blog_LV.getAdapter() returns the list's wrapping
        // adapter, so getItem maps the position past the header.
        BlogMessage item = (BlogMessage) blog_LV.getAdapter().getItem(position);
        getFragmentStack().push(new PostFragment().set(item));
    }

    @OnItemLongClick(R.id.lv_profile_blog)
    boolean blogContextMenu(final int position, View view) {
        // Only the own profile gets a menu. getItem returns null for the header row and for a
        // BlogEmptyAdapter placeholder, so those rows are skipped.
        if (!user.getId().equals(id) || blog_LV.getAdapter().getItem(position) == null) {
            return false;
        } else {
            PopupMenu menu;
            // The PopupMenu constructor with a gravity argument exists only from API 19 (KitKat).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                menu = new PopupMenu(getActivity(), view, Gravity.RIGHT);
            } else {
                menu = new PopupMenu(getActivity(), view);
            }
            menu.getMenu().add(R.string.remove);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    BlogMessage item = (BlogMessage) blog_LV.getAdapter().getItem(position);
                    // On success the whole blog is fetched again rather than removing the item
                    // locally.
                    api.deleteBlog(item.id)
                            .observeOn(uiScheduler)
                            .subscribe(new FragmentSubscription<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    reloadBlog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Replaces the default error handling with a fixed toast.
                                    showToast("Не удалось удалить сообщение");
                                }
                            });
                    return true;
                }
            });
            menu.show();
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the header binding before the fragment's view is destroyed.
        binding.unbind();
        super.onDestroyView();
    }

    private void setRightMenu() {
        // The menu resource is chosen on each tap from the current black list, so after a block or
        // unblock it offers the opposite action. Both actions call setRightMenu again and reload
        // the profile, so the new blocked state reaches the header and the blog.
        getViewController().setRightButton(R.drawable.ic_threedots, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(getActivity(), v);
                menu.inflate(user.isInBlackList(id) ? R.menu.unblock_user : R.menu.block_user);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.block:
                                api
                                        .blockUser(id)
                                        .observeOn(uiScheduler)
                                        .subscribe(new FragmentSubscription<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                user.addToBlackList(id);
                                                showToast(R.string.user_was_blocked);
                                                setRightMenu();
                                                loadUser();
                                            }
                                        });
                                break;
                            case R.id.unblock:
                                api
                                        .unblockUser(id)
                                        .observeOn(uiScheduler)
                                        .subscribe(new FragmentSubscription<Object>() {
                                            @Override
                                            public void onNext(Object o) {
                                                user.removeFromBlackList(id);
                                                showToast(R.string.user_was_unblocked);
                                                setRightMenu();
                                                loadUser();
                                            }
                                        });
                                break;
                            case R.id.claim:
                                // Opens ComplaintFragment for the shown user.
                                getFragmentStack().push(new ComplaintFragment().setId(id));
                                break;
                        }
                        // Returns true for every item, including ids that no case handles.
                        return true;
                    }
                });
                menu.show();
            }
        });
    }

    private void reloadBlog() {
        // Skipped for a blocked user. When the profile has not arrived yet, the blog is fetched
        // anyway.
        if (userObject == null || !userObject.blocked()) {
            api.getBlog(id)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<ArrayList<BlogMessage>>() {
                        @Override
                        public void onNext(ArrayList<BlogMessage> messages) {
                            // The first response becomes the list itself. Later responses replace
                            // its contents in place, so [A, B] followed by a response [C] leaves
                            // the same list instance holding [C].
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
                            // The reload row appears only when nothing was ever loaded, so posts
                            // that are already shown stay visible after a failed refresh.
                            if (blog == null) {
                                blog_LV.setAdapter(new BlogEmptyAdapter(R.string.reload));
                            }
                        }
                    });
        }
    }

    private void updateInfo() {
        // The profile has arrived, so the pull-to-refresh spinner stops. userObject must be
        // non-null here.
        refresher_SRL.setRefreshing(false);
        binding.setUser(user);
        binding.setObject(userObject);
        binding.friendIndicator.setTag(userObject);
        binding.vPinButton.setOnClickListener(showUserPosition);

        // toList waits for every questionnaire view, so the old content is cleared only once the
        // new views are ready. flatMap then emits them one at a time into the container.
        // doOnCompleted runs after the last onNext, which places the interests block after all
        // questionnaire views.
        questionnaireLoader.loadForShow(R.raw.questionnaire, userObject.getProfileExtended())
                .toList()
                .observeOn(uiScheduler)
                .flatMap(new Func1<List<View>, Observable<View>>() {
                    @Override
                    public Observable<View> call(List<View> views) {
                        binding.vgProfileQuestionnaire.removeAllViews();
                        return Observable.from(views);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // The interests block is added only when there is at least one interest.
                        // Each interest gets its own inflated view carrying its text.
                        if (userObject.interests != null && userObject.interests.length > 0) {
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            View view = inflater.inflate(R.layout.view_interests_field, binding.vgProfileQuestionnaire, false);
                            ViewGroup container = (ViewGroup) view.findViewById(R.id.agl_profile_interests);
                            for (String interest : userObject.interests) {
                                View interest_V = inflater.inflate(R.layout.view_interest_show, null);
                                TextView textView = (TextView) interest_V.findViewById(R.id.tv_interest_show);
                                textView.setText(interest);
                                container.addView(interest_V);
                            }
                            binding.vgProfileQuestionnaire.addView(view);
                        }
                    }
                })
                .subscribe(new ViewSubscription<View>() {
                    @Override
                    public void onNext(View view) {
                        binding.vgProfileQuestionnaire.addView(view);
                    }
                });
    }

    /**
     * Checks run in this order: nothing happens while userObject is null; a blocked profile shows
     * a block message; a null blog shows loading; an empty blog shows no_posts; otherwise the
     * posts are shown. For example, an unblocked profile with blog = [] gets the no_posts
     * placeholder.
     */
    private void updateBlog() {
        if (userObject != null) {
            if (userObject.blocked()) {
                if ("complaint".equals(userObject.block)) {
                    // A complaint block uses a different message for the signed-in user's own
                    // profile than for another user's.
                    int messageId = id.equals(user.getId()) ? R.string.me_block_complaint : R.string.user_block_complaint;
                    blog_LV.setAdapter(new BlogEmptyAdapter(messageId));
                } else {
                    blog_LV.setAdapter(new BlogEmptyAdapter(R.string.user_block_access));
                }
            } else if (blog == null) {
                blog_LV.setAdapter(new BlogEmptyAdapter(R.string.loading));
            } else if (blog.isEmpty()) {
                blog_LV.setAdapter(new BlogEmptyAdapter(R.string.no_posts));
            } else {
                ListAdapter adapter = blog_LV.getAdapter();
                // The instanceof check decides whether the current adapter is kept. Otherwise a
                // DataBindingListAdapter over blog replaces it, including any placeholder.
                if (adapter == null || !(adapter instanceof BlogAdapter)) {
                    blog_LV.setAdapter(
                            new DataBindingListAdapter(
                                    blog,
                                    R.layout.item_blog,
                                    BR.blog,
                                    new BlogAdapter(photoPlacer)));
                }
            }
        }
    }

    private void setRightButton() {
        getViewController().setRightButton(R.drawable.ic_mask, adapterFactory.createOnMaskClickListener(getActivity()));
    }

    /**
     * Called by the upload subscription after each successful upload.
     */
    void updatePhotosCount(int count) {
        if (updatePhotosCountAnim == null)
            updatePhotosCountAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.update_photos_count);
        // Concatenating with "" selects the CharSequence overload, because setText(int) would
        // treat the count as a string resource id.
        binding.photosCount.setText("" + count);
        binding.photosCount.startAnimation(updatePhotosCountAnim);
    }

    private View.OnClickListener newPost = new View.OnClickListener() {

        public void onClick(View view) {
            getFragmentStack().push(new NewPostFragment());
        }
    };

    /**
     * Flips the container between GONE and VISIBLE and updates the label to match. The new state
     * is saved under "show_questionnaire" so that later profile loads reopen the questionnaire.
     */
    View.OnClickListener hideShowQuestionnaire = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean show = binding.llProfileQuestionnaireContainer.getVisibility() == View.GONE;
            if (show) {
                binding.llProfileQuestionnaireContainer.setVisibility(View.VISIBLE);
                binding.tvHideQuestionnaire.setText(R.string.hide_questionnaire);
            } else {
                binding.llProfileQuestionnaireContainer.setVisibility(View.GONE);
                binding.tvHideQuestionnaire.setText(R.string.show_questionnaire);
            }
            preferences.edit().putBoolean("show_questionnaire", show).apply();
        }
    };

    View.OnClickListener goToGallery = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks before userObject has loaded are ignored.
            if (userObject == null) {
                return;
            }
            // With zero photos a toast is shown instead of opening the albums.
            if (userObject.photosCount == 0) {
                showToast(R.string.no_photos);
            } else {
                getFragmentStack().push(new PhotoAlbumsFragment().set(id));
            }
        }
    };

    View.OnClickListener goToEdit = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps before the profile has loaded are ignored. A blocked profile gets a toast
            // instead of the editor.
            if (userObject == null) {
                return;
            }
            if (userObject.blocked()) {
                showToast(R.string.settings_disabled);
            } else {
                getFragmentStack().push(new EditProfileFragment());
            }
        }
    };

    View.OnClickListener goToProfile = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens a new profile screen for userObject.relations.user, using setId.
            getFragmentStack().push(new ProfileFragment().setId(userObject.relations.user.id));
        }
    };

    View.OnClickListener showUserPosition = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the map at the user's position. updateInfo attaches this listener to the pin
            // button.
            getFragmentStack().push(new LocationFragment().set(userObject.position.location));
        }
    };

    /**
     * A one-row adapter shown in place of the posts. It displays a message string resource, or a
     * progress bar when the message is R.string.loading. getItem returns null, which lets
     * blogContextMenu skip the row.
     */
    class BlogEmptyAdapter extends BaseAdapter {

        int message;

        public BlogEmptyAdapter(int message) {
            this.message = message;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, final ViewGroup viewGroup) {
            if (message == R.string.loading) {
                ProgressBar bar = (ProgressBar) LayoutInflater.from(viewGroup.getContext())
                        .inflate(
                                R.layout.view_progress_bar,
                                viewGroup,
                                false);
                // A clickable row handles the tap itself, so the list's item click does not reach
                // showMessage for the spinner row.
                bar.setClickable(true);
                return bar;
            } else {
                TextView result = (TextView) LayoutInflater.from(viewGroup.getContext())
                        .inflate(
                                R.layout.item_empty_blog,
                                viewGroup,
                                false);
                result.setText(message);
                if (message == R.string.reload) {
                    // Tapping the reload row fetches the blog again, and also the profile if it
                    // has never arrived.
                    result.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (message == R.string.reload) {
                                reloadBlog();
                                if (userObject == null) {
                                    loadUser();
                                }
                            }
                        }
                    });
                } else {
                    // Rows for every other message are disabled text.
                    result.setEnabled(false);
                }
                return result;
            }
        }
    }

}
