/*
 * Abstract fragment whose WebViewClient locks screen rotation while a page loads and unlocks it
 * once loading has settled. Each page start sets isLoading, locks the current orientation and
 * shows the wait indicator. Each finish clears isLoading and signals debounceLockSubject, which
 * unlocks 500 ms after the last signal unless a page is loading again. Subclasses decide which
 * URLs are their redirects, handle them, and show the wait indicator.
 */
package pro.zenroto.lifestory.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.TimeUnit;

import rx.subjects.PublishSubject;

public abstract class BaseWebViewFragment extends BaseFragment {

    /**
     * Debounces unlocking of the rotation, so it stays locked until the page has fully loaded
     */
    PublishSubject<Boolean> debounceLockSubject = PublishSubject.create();
    boolean isLoading = false;

    protected WebViewClient webViewClient = new WebViewClient() {

        // Returns true so the WebView never handles the URL itself: redirect URLs stop the current
        // load and go to onRedirect, and other URLs load in the same view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isMyRedirect(url)) {
                view.stopLoading();
                onRedirect(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isLoading = true;

            lockRotation();

            super.onPageStarted(view, url, favicon);
            showWait(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoading = false;
            // The value sent is ignored; only the timing of the signal matters to the debounce.
            debounceLockSubject.onNext(false);
            super.onPageFinished(view, url);
            showWait(false);
        }
    };

    protected abstract boolean isMyRedirect(String url);

    protected abstract void onRedirect(String url);

    protected abstract void showWait(boolean show);


    /**
     * Maps the display rotation to a fixed orientation, so a display turned 90 degrees locks to
     * landscape; 270 and any unknown value lock to reverse landscape. Does nothing while detached.
     */
    private void lockRotation() {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // Lock to the current orientation
                int rotation = wm.getDefaultDisplay().getRotation();
                int orientation;
                switch (rotation) {
                    case Surface.ROTATION_0:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        break;
                    case Surface.ROTATION_90:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        break;
                    case Surface.ROTATION_180:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    case Surface.ROTATION_270:
                    default:
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                }
                activity.setRequestedOrientation(orientation);
            }
        }
    }

    private void unlockRotation() {
        Activity activity = getActivity();

        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on uiScheduler and is a ViewSubscription, so it ends with the view. Finishes at 0
        // ms and 300 ms give one unlock check at 800 ms, which is skipped if a new page has
        // started.
        debounceLockSubject
                .debounce(500, TimeUnit.MILLISECONDS, uiScheduler)
                .subscribe(new ViewSubscription<Boolean>() {
                    @Override
                    public void onNext(Boolean lock) {
                        if (!isLoading) {
                            unlockRotation();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Super has already unsubscribed the pending debounce, so rotation is released here
        // directly.
        super.onDestroyView();
        unlockRotation();
    }
}
