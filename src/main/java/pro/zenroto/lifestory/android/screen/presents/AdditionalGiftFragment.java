/*
 * Shows one addition (a gift) with a paging image gallery, a quantity counter and an add button.
 * The addition and order arrive as arguments. Working copies are kept in saved-state fields, and
 * the addition is cloned so counter changes do not touch the argument object. Pressing add pops
 * the screen and returns both to the previous screen, while the left head button pops without
 * returning data. A subject carries page positions, and after five seconds with no new position
 * the pager moves to the next image and wraps around.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenAdditionalGiftBinding;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Order;

import rx.subjects.PublishSubject;

public class AdditionalGiftFragment extends BaseFragment {

    @Icicle
    Addition gift;
    @Icicle
    Order order;

    /**
     * Each selected page and each explicit re-emission pushes a position here, and this restarts
     * the five-second auto-advance timer.
     */
    final PublishSubject<Integer> publishSubjectOnPageChange = PublishSubject.create();

    @Inject
    Picasso picasso;

    private ScreenAdditionalGiftBinding binding;

    /**
     * Stores the original objects; onCreate reads them only for fields that are still null.
     */
    public AdditionalGiftFragment setArguments(Addition addition, Order order) {
        getArguments().putParcelable("addition", addition);
        getArguments().putParcelable("order", order);
        return this;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields that already hold a value, such as restored state, are kept, so a changed count
        // is not reset to the argument's value.
        if (gift == null) {
            try {
                gift = ((Addition) getArguments().getParcelable("addition")).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (order == null) {
            order = getArguments().getParcelable("order");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_additional_gift, container, false);
        binding.setGift(gift);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getViewController().hideHead(true);
        // Each button's tag must be an Integer delta that is added to the number currently shown.
        // For example, shown 1 with tag -1 gives 0, and shown 0 with tag -1 gives -1, which
        // becomes 0.
        View.OnClickListener onClickPlus = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(binding.tvCount.getText().toString());
                count += (int) v.getTag();
                // Any result below 1 is clamped to 0, so the count never goes negative.
                if (count < 1) {
                    count = 0;
                }
                gift.setCount(count);
            }
        };

        binding.tvPlus.setOnClickListener(onClickPlus);
        binding.tvMinus.setOnClickListener(onClickPlus);
        binding.ivHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentStack().pop();
            }
        });

        binding.bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putParcelable("add_item", gift);
                data.putParcelable("order", order);
                getFragmentStack().popReturnArgs(data);
            }
        });

        binding.vpPictures.setAdapter(new Adapter());
        // The indicator is connected after the adapter is set, so it can read the page count.
        binding.ciPresents.setViewPager(binding.vpPictures);

        binding.vpPictures.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                publishSubjectOnPageChange.onNext(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Auto-advance the pager after five seconds without a page change
        publishSubjectOnPageChange
                .debounce(5, TimeUnit.SECONDS)
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<Integer>() {
                    @Override
                    public void onNext(Integer currPos) {
                        setNewPosition(currPos);
                    }
                });

        // The initial emission starts the first timer before the user touches the pager.
        publishSubjectOnPageChange.onNext(binding.vpPictures.getCurrentItem());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-emitting restarts the cycle from the current page when the fragment comes back into
        // view.
        publishSubjectOnPageChange.onNext(binding.vpPictures.getCurrentItem());
    }

    private void setNewPosition(Integer currPos) {
        // With fewer than two pages there is nothing to advance to. With three pages, position 2
        // moves to (2 + 1) % 3 = 0, wrapping to the first image.
        if (binding.vpPictures.getAdapter() != null && binding.vpPictures.getAdapter().getCount() >= 2) {
            int newPoss = (currPos + 1) % binding.vpPictures.getAdapter().getCount();
            binding.vpPictures.setCurrentItem(newPoss, true);
        }
    }

    class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A null image list gives zero pages, which also stops the auto-advance.
            return gift.images == null ? 0 : gift.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own view, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that Picasso fills to the page size, center-cropped.
            // The view itself is returned as the page key.
            final ImageView imageView = new ImageView(container.getContext());
            picasso.load(gift.images.get(position))
                    .fit()
                    .centerCrop()
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the ImageView added in instantiateItem, so removing it detaches that
            // page.
            container.removeView((View) object);
        }
    }
}
