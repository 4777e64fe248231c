/*
 * Shows a payment page in a WebView and reports back once the page redirects to the payment
 * callback. setUrl stores the address in the arguments, and onViewCreated loads it once and then
 * removes it. isMyRedirect and onRedirect override BaseWebViewFragment to recognise and handle the
 * callback URL. On the first matching redirect the callback path is sent to the server, and when
 * the server answers the screen pops with paymentTerminated set to true. Back presses step through
 * the WebView history before leaving the screen.
 */
package pro.zenroto.lifestory.android.screen.events;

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
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.activity.BaseWebViewFragment;
import pro.zenroto.lifestory.android.databinding.ScreenOrderPaymentBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.ServerApi;

public class RamblerPaymentFragment extends BaseWebViewFragment implements BackPressedListener {

    @Inject ServerApi api;
    ScreenOrderPaymentBinding binding;
    /**
     * Set by the first handled redirect, so repeated callback loads send the payment callback only
     * once.
     */
    private boolean redirected;

    /**
     * Requires arguments to be set on the fragment already; the URL is kept there until the view
     * is created.
     */
    public RamblerPaymentFragment setUrl(String url) {
        getArguments().putString("url", url);
        return this;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is reused when the view is recreated, so the WebView keeps its page and
        // history when the fragment comes back from the back stack.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_order_payment, container, false);
        WebSettings settings = binding.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Wide viewport and overview mode fit the page to the screen, and JavaScript is turned on
        // for the payment page.
        settings.setJavaScriptEnabled(true);
        return binding.getRoot();
    }

    @Override protected void showWait(boolean show) {
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.webView.setWebViewClient(webViewClient);
        // The URL is removed after it is loaded, so a recreated view does not reload the page over
        // the reused WebView.
        if (getArguments().containsKey("url")) {
            binding.webView.loadUrl(getArguments().getString("url"));
            getArguments().remove("url");
        }
    }

    @Override public boolean isMyRedirect(String url) {
        LogS.v("isMyRedirect = " + url);
        // A URL counts as the callback only when it contains both the order path and
        // payment/callback.
        return url.contains("v1/rambler/order") && url.contains("payment/callback");
    }

    @Override public void onRedirect(String url) {
        if (!redirected) {
            redirected = true;
            LogS.v(url);
            // Removing the backend's base prefix leaves a path relative to the API, which is what
            // paymentCallback takes; a URL with any other prefix is passed unchanged.
            String urlWithoutEndPoint = url.replace("http://backend.example/v1/", "");
            api.paymentCallback(urlWithoutEndPoint)
                    .observeOn(uiScheduler)
                    .subscribe(new FragmentSubscription<Map<String, String>>() {
                        @Override public void onNext(Map<String, String> result) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("paymentTerminated", true);
                            LogS.v("" + result);
                            // The server's answer is only logged; the caller receives nothing but
                            // paymentTerminated set to true.
                            getFragmentStack().popReturnArgs(bundle);
                        }
                    });
        }
    }

    /**
     * While the WebView has history, this steps back and returns false; once there is none it
     * returns true, so normal back handling goes ahead.
     */
    @Override public boolean allowBackPress() {
        boolean canGoBack = binding.webView.canGoBack();
        if (canGoBack) binding.webView.goBack();
        return !canGoBack;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stopping the load and detaching the client keeps late page events from reaching the
        // fragment after its view is gone.
        binding.webView.stopLoading();
        binding.webView.setWebViewClient(null);
    }
}
