/*
 * Shows one invoice image on a zoomable pager page and lets the user save it as a JPEG in the
 * public Downloads folder. setArg supplies the image URL and file name before the view is built,
 * and both survive recreation through the Icicle fields. Picasso loads the URL from one request
 * into two places: the PhotoView for display, and target, which keeps the bitmap and enables
 * saving. Saving writes that bitmap on the IO scheduler, then, on the UI scheduler, asks the media
 * scanner to index the file and shows a toast.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import icepick.Icicle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenInvoiceBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;

public class InvoiceFragment extends BaseFragment {

    @Inject Picasso picasso;

    ScreenInvoiceBinding binding;

    @Icicle String urlImage;
    @Icicle String nameInvoice;

    /**
     * Decoded invoice image kept for saving; it is null until target receives it, and the save
     * button stays disabled until then.
     */
    Bitmap bitmap;

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, so an unreferenced
     * one could be collected before the image arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            LogS.v();
            InvoiceFragment.this.bitmap = bitmap;
            binding.bSave.setEnabled(true);
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            binding.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Must be called before onCreateView, which builds the pager adapter from urlImage.
     */
    public InvoiceFragment setArg(String urlImage, String nameInvoice) {
        this.urlImage = urlImage;
        this.nameInvoice = nameInvoice;
        return this;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_invoice, container, false);
        binding.pager.setAdapter(new Adapter(urlImage));
        titleId = R.string.invoice;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bSave.setOnClickListener(saveClickListener);
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Disabled so that a second tap cannot start another save; doOnTerminate enables it
            // again on success or failure.
            binding.bSave.setEnabled(false);
            saveBitmap();
        }
    };

    private void saveBitmap() {
        binding.progressBar.setVisibility(View.VISIBLE);
        Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                // The file is named nameInvoice plus .jpg in Downloads. createNewFile leaves an
                // existing file in place and the output stream then overwrites it, so saving the
                // same invoice twice replaces the earlier copy.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + nameInvoice + ".jpg";
                File imageFile = new File(path);
                try {
                    imageFile.createNewFile();
                    FileOutputStream fout = new FileOutputStream(imageFile);
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(Uri.fromFile(imageFile));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        binding.bSave.setEnabled(true);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                })
                .subscribe(new FragmentSubscription<Uri>() {
                    @Override
                    public void onNext(Uri uri) {
                        // The scan broadcast has the media store index the newly written file.
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        showToast(R.string.save_invoice_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the user sees the failure toast.
                        super.onError(e);
                        showToast(R.string.uploading_error);
                    }
                });
    }

    /**
     * Single-page pager adapter that holds only the invoice URL.
     */
    class Adapter extends PagerAdapter {
        private final List<String> images = new ArrayList<>();

        public Adapter(String imageUrl) {
            this.images.add(imageUrl);
        }

        @Override public int getCount() {
            return images.size();
        }

        @Override public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Save stays off until target.onBitmapLoaded runs; a failed load leaves it off.
            binding.bSave.setEnabled(false);
            // One request creator feeds both the PhotoView and target, so display and saving use
            // the same image URL.
            RequestCreator requestCreator = picasso.load(images.get(position));
            requestCreator.into(photoView);
            requestCreator.into(target);
            return photoView;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
