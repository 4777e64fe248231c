/*
 * Screen for choosing extra gifts for an order. On first creation it takes the event and order
 * from the arguments and asks the server for the addition types of that event, drawing one row per
 * type. Tapping a row's three-dots control pushes an AdditionalGiftsFragment targeted back at this
 * one, and an order returned through onActivityResult replaces the current one. A ViewPager pages
 * through the order's additions, with a "< n of total >" indicator and a popup delete per page.
 * The basket button pushes BasketFragment. Event, order and types are @Icicle fields, saved and
 * restored by the generated helper.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsOrderBinding;
import pro.zenroto.lifestory.android.databinding.ItemGroupsAdditionsBinding;
import pro.zenroto.lifestory.android.databinding.ScreenAdditionsBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.TypeParameter;

/**
 * Выбор дополнительных подарков
 */
public class AdditionsFragment extends BaseFragment {

    @Inject
    ServerApi api;

    @Icicle
    Event event;

    @Icicle
    Order order;

    @Icicle
    ArrayList<TypeParameter> typesAdditions;

    ScreenAdditionsBinding binding;

    /**
     * Reads the TypeParameter that fillTypesView stored in the clicked view's tag.
     */
    View.OnClickListener groupOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TypeParameter typeParameter = (TypeParameter) v.getTag();
            openAdditionListFragment(typeParameter);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null event means the fields are already filled, so reading the arguments and the
        // server request are both skipped.
        if (event == null) {
            event = getArguments().getParcelable("event");
            order = getArguments().getParcelable("order");
            reload();
        }
    }

    /**
     * Fetches the addition types for event.id and delivers them on uiScheduler. It then keeps the
     * list in typesAdditions so it survives recreation, and rebuilds the rows.
     */
    private void reload() {
        api.getTypesAdditions(event.id)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<TypeParameter>>() {
                    @Override
                    public void onNext(ArrayList<TypeParameter> typeParameters) {
                        AdditionsFragment.this.typesAdditions = typeParameters;
                        fillTypesView();
                    }
                });
    }

    /**
     * Removes any existing rows first, so a repeated call replaces the rows instead of adding a
     * second set. Each row is inflated with attachToRoot false and then added explicitly. Its
     * three-dots view carries the type as a tag for groupOnClickListener.
     */
    private void fillTypesView() {
        if (binding.llAditionsGroup.getChildCount() > 0) {
            binding.llAditionsGroup.removeAllViews();
        }
        for (TypeParameter typeAddition : typesAdditions) {
            ItemGroupsAdditionsBinding itemGroupsAdditionsBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_groups_additions, binding.llAditionsGroup, false);
            itemGroupsAdditionsBinding.setTypeAdditions(typeAddition);
            itemGroupsAdditionsBinding.flThreeDots.setTag(typeAddition);
            itemGroupsAdditionsBinding.flThreeDots.setOnClickListener(groupOnClickListener);
            binding.llAditionsGroup.addView(itemGroupsAdditionsBinding.getRoot());
        }
    }

    /**
     * Sets the target fragment with request code 0, so the edited order comes back through
     * onActivityResult below.
     */
    private void openAdditionListFragment(TypeParameter typeParameter) {
        Fragment fragment = new AdditionalGiftsFragment().setArguments(typeParameter, this.order, this.event);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    /**
     * Accepts only request code 0 with RESULT_OK, matching the setTargetFragment(this, 0) calls.
     * The order is replaced only when the result holds a non-null order with a non-null additions
     * list. Each addition's name and count is then logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Order order = data.getParcelableExtra("order");
            if (order != null && order.additions != null) {
                this.order = order;
                for (Addition addition : order.additions) {
                    LogS.v("name=" + addition.name + ":count=" + addition.getCount());
                }
                LogS.v("onActivityResult " + order.additions.size());
            }
        }
    }

    /**
     * The first event image becomes the header image only when the image list is non-null and
     * non-empty. When the host is MainActivity, the order is also set on the activity's own
     * binding.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_additions, container, false);
        binding.setEvent(event);
        if (event.images != null && !event.images.isEmpty()) {
            binding.setImageUrl(event.images.get(0));
        }
        binding.setOrder(order);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).activityMainBinding.setOrder(order);
        }
        return binding.getRoot();
    }

    /**
     * Runs after onCreateView, so binding is already inflated. Sets the title, installs the pager
     * adapter and replaces the right toolbar button with the basket button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleId = R.string.additionally;
        binding.vpAdditions.setAdapter(new Adapter());
        getViewController().removeRightButton();
        getViewController().setBasket(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBasketFragment();
            }
        });
        getViewController().showBasket();

        // Only page selection matters here; it keeps the indicator text in step with the visible
        // page.
        binding.vpAdditions.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Types that are already loaded, as after a restore where reload is not called, are drawn
        // here because no server response will come to draw them.
        if (typesAdditions != null) {
            fillTypesView();
        }
    }

    private void openBasketFragment() {
        Fragment fragment = new BasketFragment().setParametrs(order, event);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    private void openCommentFragment() {
        Fragment fragment = new CommentOrderFragment().setParametrs(order, event);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    /**
     * Shows the 1-based page and the total. For example, position 0 with 3 additions gives "< 1 of
     * 3 >", with the middle word taken from R.string.of. With no additions, the text is left as it
     * was.
     */
    private void setIndicator(int position) {
        if (order.additions != null && !order.additions.isEmpty()) {
            binding.tvIndicator.setText("< " + (position + 1) + " " + getString(R.string.of) + " " + order.additions.size() + " >");
        }
    }

    /**
     * Writes into the existing arguments Bundle, so an arguments Bundle must already be set on
     * this fragment before the call.
     */
    public AdditionsFragment setArguments(Event event, Order order) {
        getArguments().putParcelable("event", event);
        getArguments().putParcelable("order", order);
        return this;
    }

    /**
     * One page per addition in the current order. Its constructor resets the indicator to the
     * first page, so each new adapter shows "< 1 of n >".
     */
    class Adapter extends PagerAdapter {

        Adapter() {
            setIndicator(0);
        }

        @Override
        public int getCount() {
            if (order != null && order.additions != null) {
                return order.additions.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are identified by their root view, which instantiateItem returns as the page
            // key.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * The delete button's tag holds the page index, which deleteClickListener uses to pick the
         * addition to remove.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ItemAdditionsOrderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_additions_order, container, false);
            binding.setAddition(order.additions.get(position));
            binding.ibDelete.setTag(position);
            binding.ibDelete.setOnClickListener(deleteClickListener);
            container.addView(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Shows a popup holding a single delete item. On selection it removes the addition at the
     * tagged index, rebinds the order and installs a fresh Adapter, so every page and tag is
     * rebuilt with the shifted indices. For example, deleting index 1 of 3 leaves two pages and
     * the indicator "< 1 of 2 >".
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.getMenu().add(v.getContext().getString(R.string.delete));
            final int pos = (int) v.getTag();
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    LogS.v(AdditionsFragment.this.order.additions.get(pos).name);
                    // pos is an int, so ArrayList.remove(int) removes by index, not by object.
                    AdditionsFragment.this.order.additions.remove(pos);
                    binding.setOrder(order);
                    binding.vpAdditions.setAdapter(new Adapter());
                    return false;
                }
            });
            menu.show();
        }
    };
}
