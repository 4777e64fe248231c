/*
 * Base activity that sets up each screen. In onCreate it builds the subscription list, injects
 * dependencies, and asks the subclass for its ViewController. It then creates a FragmentStack on
 * R.id.fragments, restores Icepick state and binds views. It offers a UI scheduler whose executor
 * is paused and resumed along with the activity. It also exposes two hot streams: one for every
 * onActivityResult call and one for finished camera captures started by takePhoto. Every
 * subscription registered through addSubscription or ActivitySubscription is unsubscribed in
 * onDestroy.
 */
package pro.zenroto.lifestory.android.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import butterknife.ButterKnife;

import icepick.Icepick;
import icepick.Icicle;

import java.io.File;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.FragmentStack;
import pro.zenroto.lifestory.android.ensuring.UIExecutor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public abstract class BaseActivity extends Activity {

    @Icicle
    Bundle imageCaptureData;
    /**
     * The binary literal equals 256, and the gallery code below equals 512. Each code has one
     * distinct bit set.
     */
    public final static int CODE_GET_PHOTO_FROM_CAMERA = Integer.parseInt("0000000100000000", 2);
    public final static int CODE_GET_PHOTO_FROM_GALLERY = Integer.parseInt("0000001000000000", 2);

    private FragmentStack fragmentStack;
    private SubscriptionList subscriptions;
    private UIExecutor uiExecutor = new UIExecutor();
    /**
     * Work scheduled here runs through uiExecutor, which gets pause() in onPause and ready() in
     * onResume.
     */
    protected Scheduler uiScheduler = Schedulers.from(uiExecutor);

    private ViewController viewController;
    /**
     * The subject is serialized, so onNext calls from different threads are delivered one at a
     * time.
     */
    private Subject<Bundle, Bundle> photos = PublishSubject.<Bundle>create().toSerialized();
    /**
     * This is a PublishSubject, so subscribers receive only results that arrive after they
     * subscribe. Earlier results are not replayed.
     */
    private PublishSubject<ActivityResult> activityResults = PublishSubject.create();

    protected abstract ViewController createViewController();

    /**
     * This works only between onCreate and onDestroy. Outside that window, subscriptions is null
     * and the call throws NullPointerException.
     */
    public void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    public Scheduler getScheduler() {
        return uiScheduler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created first so that subscriptions made during injection or by
        // createViewController can register.
        subscriptions = new SubscriptionList();
        App.inject(this);
        viewController = createViewController();

        fragmentStack = new FragmentStack(getFragmentManager(), R.id.fragments);

        // This runs before ButterKnife and before any onActivityResult, so a camera capture that
        // was pending across recreation gets its imageCaptureData back.
        Icepick.restoreInstanceState(this, savedInstanceState);

        ButterKnife.inject(this);
    }

    @Override
    protected void onPause() {
        uiExecutor.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiExecutor.ready();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing and then nulling the list means any later addSubscription or
        // ActivitySubscription construction fails instead of leaking.
        subscriptions.unsubscribe();
        subscriptions.clear();
        subscriptions = null;
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public Observable<ActivityResult> activityResults() {
        return activityResults.asObservable();
    }

    public FragmentStack getFragmentStack() {
        return fragmentStack;
    }

    public ViewController getViewController() {
        return viewController;
    }

    public Observable<Bundle> observeCamera() {
        return photos.asObservable();
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against every running service. Passing
        // Integer.MAX_VALUE asks for the whole list.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        Fragment current = fragmentStack.peek();
        // The top fragment can consume the back press by returning false. Otherwise, or when it is
        // not a listener, normal back handling runs.
        if (current instanceof BackPressedListener && !((BackPressedListener) current).allowBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is published here, including camera results, before any camera-specific
        // handling.
        activityResults.onNext(new ActivityResult(requestCode, resultCode, data));

        if (requestCode == CODE_GET_PHOTO_FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                photos.onNext(imageCaptureData);
            }
            // The pending capture is cleared on both success and cancel, so takePhoto can be
            // called again.
            imageCaptureData = null;
        }

    }

    /**
     * Starts the camera writing to external storage, for example photo_1700000000000.jpg. The file
     * name goes into the caller's bundle under "_photo_name", or into a new bundle if the caller
     * passed null. That bundle is kept in imageCaptureData until the result arrives, and it is
     * emitted on observeCamera only when the result is RESULT_OK.
     */
    public void takePhoto(Bundle data) {
        // Only one capture may be pending at a time.
        Easy.assertNull(imageCaptureData);
        if(data==null){
            data = new Bundle();
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoName = "photo_" + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), photoName)));
        data.putString("_photo_name", photoName);
        imageCaptureData = data;
        startActivityForResult(cameraIntent, CODE_GET_PHOTO_FROM_CAMERA);
    }


    /**
     * Subscribers built from this class add themselves to the activity's list in the constructor.
     * They are therefore unsubscribed in onDestroy, and they must be created between onCreate and
     * onDestroy.
     */
    protected abstract class ActivitySubscription<T> extends Subscriber<T> {

        protected ActivitySubscription() {
            subscriptions.add(this);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged under the concrete activity's class, and they are not
            // rethrown.
            Easy.logD(BaseActivity.this.getClass(), e.toString());
        }

    }

    public static class ActivityResult {

        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

}
