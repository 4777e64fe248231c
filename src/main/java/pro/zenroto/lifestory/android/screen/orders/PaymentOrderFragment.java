/*
 * Shows a payment page in a WebView, built from HTML and a base URL passed in through the fragment
 * arguments, and watches for the page to navigate to an order payment URL. On the first such URL
 * it sends the URL's path to the server callback and pops itself, returning the path and the
 * server's message to the previous screen. The binding and its WebView are kept when the view is
 * recreated, so the page and its history survive. The arguments are used up by the first load.
 * Back presses step through the WebView history before leaving the screen.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import java.util.Map;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseWebViewFragment;
import pro.zenroto.lifestory.android.databinding.ScreenOrderPaymentBinding;
import pro.zenroto.lifestory.android.network.ServerApi;

public class PaymentOrderFragment extends BaseWebViewFragment implements BackPressedListener {
    @Inject
    ServerApi api;

    ScreenOrderPaymentBinding binding;

    /**
     * Set on the first matching redirect, so the callback request is made at most once per
     * fragment instance even if the page reports several matching URLs.
     */
    private boolean redirected;

    /**
     * Both values go into the arguments Bundle and are read back in onViewCreated; getArguments()
     * must already return a Bundle when this is called.
     */
    public PaymentOrderFragment setHtmlData(String htmlString, String url) {
        getArguments().putString("htmlString", htmlString);
        getArguments().putString("url", url);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the existing binding keeps the loaded page and its back history when the
        // fragment's view is recreated.
        if (binding != null) {
            return binding.getRoot();
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.screen_order_payment, container, false);
            final WebSettings webSettings = binding.webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            return binding.getRoot();
        }
    }

    @Override
    protected void showWait(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client is set again on every view creation because onDestroyView detaches it.
        binding.webView.setWebViewClient(webViewClient);
        // The keys are removed after loading so that a recreated view does not reload the original
        // HTML over the page the WebView has since moved to.
        if (getArguments().containsKey("url") && getArguments().containsKey("htmlString")) {
            binding.webView.loadDataWithBaseURL(getArguments().getString("url"), getArguments().getString("htmlString"), "text/html", "utf-8", null);
            getArguments().remove("url");
            getArguments().remove("htmlString");
        }
    }

    @Override
    public boolean isMyRedirect(String url) {
        // Both substrings must appear: a URL ending in v1/events/orders/7/payment/done matches,
        // but one ending in v1/events/orders/7 does not.
        return url.contains("v1/events/orders") && url.contains("payment/");
    }

    @Override
    public void onRedirect(final String redirectUrl) {
        if (!redirected) {
            redirected = true;
            // Strip the API base, http or https, so the remainder can be passed as an endpoint path
            final String url = redirectUrl.replaceFirst("^https?://api\\.example/v1/", "");
            api.paymentCallback(url)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<Map<String, String>>() {
                        @Override
                        public void onNext(Map<String, String> returnData) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("message", returnData.get("message"));
                            getFragmentStack().popReturnArgs(bundle);
                        }
                    });
        }
    }

    @Override
    public boolean allowBackPress() {
        // Returns false when the WebView used the back press to go to its previous page, and true
        // only when it has no history left.
        final boolean possibleGoBack = binding.webView.canGoBack();
        if (possibleGoBack) {
            binding.webView.goBack();
        }
        return !possibleGoBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the load and detaching the client keeps a page that finishes after the view is
        // gone from reaching redirect handling; the binding itself is kept for reuse.
        binding.webView.stopLoading();
        binding.webView.setWebViewClient(null);
    }
}
