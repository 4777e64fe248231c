/*
 * Hosts the news screen: a ViewPager with three tabs whose views come from tab wrapper objects,
 * plus the tab strip linked to it. The fragment itself acts as each wrapper's parent interface,
 * giving them the activity as context and turning their two-method callbacks into
 * FragmentSubscription instances. The wrappers are built and initialised once, when the binding is
 * first inflated, and are reused when the view is created again. Results from child screens go
 * only to the friends' blog tab.
 */
package pro.zenroto.lifestory.android.screen.news;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemBlogBinding;
import pro.zenroto.lifestory.android.databinding.ScreenNewsBinding;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.network.BlogMessage;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.view.adapters.BlogAdapter;
import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;

import rx.Subscriber;

public class NewsFragment extends BaseFragment implements BaseNewsTabWrapper.IParentFragmentInterface {
    private static final String TAG = NewsFragment.class.getSimpleName();
    @Inject
    ServerApi api;
    @Inject
    User user;
    @Inject
    PhotoPlacer photoPlacer;
    private ScreenNewsBinding binding;
    private NewsLineTabWrapper newsLineTab;
    private FriendsBlogTabWrapper friendsBlogTab;
    private EventsTabWrapper eventsTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.t_band;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Reuses the existing binding when the fragment's view is recreated, so the tabs keep
        // their loaded data and are not rebuilt.
        if (binding == null || binding.getRoot() == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.screen_news, container, false);
            setupViews();
        }

        return binding.getRoot();
    }

    /**
     * Each wrapper is initialised before setupVp because the pager adapter reads their views.
     */
    private void setupViews() {
        newsLineTab = new NewsLineTabWrapper(this, api, user);
        newsLineTab.init();
        friendsBlogTab = new FriendsBlogTabWrapper(this, api, photoPlacer);
        friendsBlogTab.init();
        eventsTab = new EventsTabWrapper(this, api);
        eventsTab.init();
        setupVp();
    }


    private DataBindingRecyclerAdapter<BlogMessage, ItemBlogBinding> createAdapter() {
        BlogAdapter blogAdapter = new BlogAdapter(photoPlacer);
        return new DataBindingRecyclerAdapter<>(null, R.layout.item_blog, BR.blog, blogAdapter);
    }

    private void setupVp() {
        binding.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed at three; this must match the cases in instantiateItem and getPageTitle.
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This works because instantiateItem returns the page view itself as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = null;
                switch (position) {
                    case 0:
                        // Each page's view is created once by its wrapper; here it is only added
                        // to the container.
                        container.addView(newsLineTab.getView());
                        view = newsLineTab.getView();
                        break;
                    case 1:
                        container.addView(friendsBlogTab.getView());
                        view = friendsBlogTab.getView();
                        break;
                    case 2:
                        container.addView(eventsTab.getView());
                        view = eventsTab.getView();
                        break;
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view. The wrapper keeps it, so the page can be added again
                // later.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String title = null;
                switch (position) {
                    case 0:
                        title = getString(R.string.news_feed_tab_news);
                        break;
                    case 1:
                        title = getString(R.string.news_feed_tab_friends_blog);
                        break;
                    case 2:
                        title = getString(R.string.news_feed_tab_events);
                        break;
                }
                return title;
            }
        });
        // With three pages and a limit of three, every tab stays attached and none is destroyed
        // while swiping.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.tabs.setupWithViewPager(binding.viewpager);
    }


    @Override
    public Context getParentContext() {
        // The activity is the context that every tab uses for its views, resources and menus.
        return getActivity();
    }

    @Override
    public <T> Subscriber<T> createSubscription(final ISubscriber<T> subscriber) {
        // Each call makes a new FragmentSubscription, so every request gets its own subscriber.
        return NewsFragment.this.new FragmentSubscription<T>() {
            @Override
            public void onNext(T result) {
                subscriber.onNext(result);
            }

            @Override
            public void onError(Throwable e) {
                // BaseFragment's error handling runs first. The tab's onError then receives only
                // the signal, with no Throwable.
                super.onError(e);
                subscriber.onError();
            }
        };
    }

    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        // Skipped when the tab has no view yet. Only this tab receives the arguments.
        if (friendsBlogTab != null && friendsBlogTab.getView() != null) {
            friendsBlogTab.onFragmentsResult(getArguments());
        }
    }
}
