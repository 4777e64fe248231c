/*
 * Loads a web page in a WebView and watches its navigation for the address formed from the
 * requested URL plus "/callback". When that address is hit, the callback path goes to
 * ServerApi.socialCallback, the returned UserObject is logged in and the fragment pops itself. The
 * URL comes from the arguments written by set, which must be called before the fragment's view is
 * created. Back presses step back through the WebView's history before leaving the fragment.
 */
package pro.zenroto.lifestory.android.welcome.screen;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;

public class WebViewFragment extends BaseFragment implements BackPressedListener {

    @Inject
    ServerApi api;

    @Inject
    User auth;

    @Inject
    Analitics analitics;

    private WebView webView;
    private boolean redirected;
    private String requestedUrl;

    /**
     * Returns this so the URL can be set inline where the fragment is created and pushed.
     */
    public WebViewFragment set(String url) {
        Bundle args = new Bundle(2);
        args.putString("url", url);
        setArguments(args);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps navigation inside this WebView: callback URLs
                // are stopped and handled here, and all others are loaded again with loadUrl.
                if (url.startsWith(requestedUrl + "/callback")) {
                    onRedirect(url);
                    view.stopLoading();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                getViewController().showWait(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                getViewController().showWait(false);
            }
        });
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView.stopLoading();
        // Detaching the client keeps its page callbacks from reaching the view controller after
        // the view is gone.
        webView.setWebViewClient(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requestedUrl is read on restore too, because the callback check in
        // shouldOverrideUrlLoading needs it.
        requestedUrl = getArguments().getString("url");
        if (savedInstanceState == null) {
            webView.loadUrl(requestedUrl);
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        webView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void onRedirect(String url) {
        // Only the first callback starts a server request; later matches within this instance are
        // ignored.
        if (!redirected) {
            redirected = true;
            // The API expects the callback path relative to its base URL, which the callers
            // give as http or https.
            String query = url.replaceFirst("^https?://api\\.example/v1/", "");
            getViewController().showWait(true);
            api.socialCallback(query).observeOn(uiScheduler).subscribe(new ViewSubscription<UserObject>() {
                @Override
                public void onNext(UserObject result) {
                    // The account check runs before login, telling a linked account (user already
                    // signed in) from a new social registration.
                    if (auth.isAuthenticated()) analitics.sendEvent(Analitics.TypeMetrics.connectAccount);
                        else analitics.sendEvent(Analitics.TypeMetrics.regSocNet);
                    auth.login(result);
                    getFragmentStack().pop();
                }
            });
        }
    }

    @Override
    public boolean allowBackPress() {
        // Returns false after using the press for one step back; it returns true only when there
        // is no earlier page.
        boolean canGoBack = webView.canGoBack();
        if (canGoBack) webView.goBack();
        return !canGoBack;
    }
}
