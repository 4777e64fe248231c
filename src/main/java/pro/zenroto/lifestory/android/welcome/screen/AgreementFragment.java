/*
 * Shows two web pages in a swipeable pager with a tab strip above it. onCreateView inflates the
 * layout and stores its binding, and onViewCreated then uses that binding to wire the pager and
 * tabs, so the two calls must run in that order. Each page is a WebView that is created when the
 * pager asks for it and removed when the pager discards it. While a page loads, the host's shared
 * wait indicator is shown.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenFriendsBinding;
import pro.zenroto.lifestory.android.view.SlidingTabLayout;

public class AgreementFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and read in onViewCreated, so it is null until the view has been
     * inflated.
     */
    ScreenFriendsBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_friends, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With only two pages, a limit of 2 keeps both WebViews alive after they are first built,
        // so swiping back does not rebuild and reload a page.
        binding.vpFrinds.setOffscreenPageLimit(2);
        binding.vpFrinds.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed count. The URL choice and the tab title only test for position 0, so any
                // extra page would get the second URL and the second title.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the WebView itself as the page key, so reference
                // identity is enough to match a view to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                // A fresh WebView is built each time the pager instantiates a position, and it is
                // added to the container before it loads its URL.
                final WebView wv = new WebView(getActivity());
                container.addView(wv);
                // Position 0 loads the first page, and every other position loads the second.
                wv.loadUrl(position == 0 ? "http://app-site.example/oferta.html" : "http://app-site.example/conditions.html");
                wv.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Callbacks can arrive after the fragment has left its activity. Skipping
                        // the indicator when getActivity() is null avoids using a detached
                        // fragment.
                        if (getActivity() != null)
                            getViewController().showWait(true);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (getActivity() != null)
                            getViewController().showWait(false);
                    }
                });
                return wv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the WebView returned by instantiateItem, so removing it undoes the
                // addView done there.
                container.removeView((View) object);
            }
        });

        binding.stlFriends.setTabInflater(new SlidingTabLayout.TabInflater() {
            @Override
            public View inflate(int position, ViewGroup container) {
                // The root of tab_users is cast straight to TextView, so that layout's root must
                // be a TextView or this throws ClassCastException.
                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_users, container, false);
                if (position == 0) {
                    view.setText(R.string.oferta);
                } else {
                    view.setText(R.string.conditions);
                }
                return view;
            }
        });
        binding.stlFriends.setSelectedIndicatorColors(getResources().getColor(R.color.t_accent));
        binding.stlFriends.setDistributeEvenly(true);
        binding.stlFriends.setBackgroundColor(getResources().getColor(R.color.bg_main));
        // Linking happens last, after the pager has its adapter and the strip has its colors and
        // layout mode.
        binding.stlFriends.setViewPager(binding.vpFrinds);
    }
}
