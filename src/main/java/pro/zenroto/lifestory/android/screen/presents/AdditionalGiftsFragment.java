/*
 * Shows the gifts of one category in a grid, lets the user change each gift's count or toggle it,
 * and keeps the shared Order in step with those choices. Arguments supply the category id, order
 * and event; onCreate copies them into fields and starts loading. update merges the loaded list
 * with gifts already in the order, sorts it by price and installs a new Adapter. Every tap in a
 * grid cell changes the bound Addition and then calls addSelectedAdditions, which adds or removes
 * each gift in the order by its selected flag. The order goes back to the target fragment on back
 * press, and an order returned from the basket resets gifts it no longer contains.
 */
package pro.zenroto.lifestory.android.screen.presents;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.databinding.ItemAdditionalGiftBinding;
import pro.zenroto.lifestory.android.databinding.ScreenAdditionalGiftsBinding;
import pro.zenroto.lifestory.android.ensuring.AdditionsPriceComparator;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.TypeParameter;

/**
 * Экран со списком дополнительных подарков выбранной категории,
 * которые можно добавить в заказ.
 */

public class AdditionalGiftsFragment extends BaseFragment implements BackPressedListener {

    /**
     * Values for sortType; sortPriceBy reverses the comparator's order only for SORT_PRICE_DOWN,
     * while SORT_PRICE_UP and the initial 0 keep it.
     */
    public static final int SORT_PRICE_DOWN = -1;
    public static final int SORT_PRICE_UP = 1;

    @Inject
    ServerApi api;

    /**
     * The list shown by Adapter; update replaces it with each loaded result, and its Addition
     * instances are the ones changed by taps and added to the order.
     */
    @Icicle
    ArrayList<Addition> gifts;

    /**
     * Идентификатора категории для которой отображаются подарки.
     * По нему загружается список подарков.
     */
    @Icicle
    String idGroup;

    private ScreenAdditionalGiftsBinding binding;

    @Icicle
    Order order;

    @Icicle
    Event event;

    /**
     * Starts at 0, so the first load keeps the comparator's order; the sort popup sets it to one
     * of the SORT_ constants.
     */
    @Icicle
    int sortType = 0;

    public AdditionalGiftsFragment setList(ArrayList<Addition> gifts) {
        this.gifts = gifts;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before reload, because reload requests the additions for idGroup.
        restoreFromArg();

        reload();
    }

    /**
     * Восстанавливаем переменные из {@link #getArguments()} которые передавались из вызывающего
     * фрагмента.
     *
     */
    private void restoreFromArg() {
        //Восстанавливаем полученные аргументы из {@link #getArguments()} в переменные класса,
        // если они ещё не были восстановлены из сохранённого состояния.
        if (idGroup == null) {
            // getArguments() must be non-null here; setArguments(TypeParameter, Order, Event)
            // writes these same keys.
            idGroup = getArguments().getString("idGroup");
            title = getArguments().getString("title");
        }
        if (order == null) {
            order = getArguments().getParcelable("order");
        }
        if (event == null) {
            event = getArguments().getParcelable("event");
        }
    }

    /**
     * Загрузка и привязка обработчика загрузки данных
     *
     */
    private void reload() {
        // observeOn(uiScheduler) moves delivery of the result onto that scheduler before onNext
        // calls update, which touches the views.
        api.getAdditionsForType(idGroup).observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<Addition>>() {
                    @Override
                    public void onNext(ArrayList<Addition> types) {
                        update(types);
                    }
                });
    }

    private void sortPriceBy(ArrayList<Addition> gifts, AdditionsPriceComparator.Order typeOrder, int direction) {
        AdditionsPriceComparator additionsPriceComparator = new AdditionsPriceComparator();
        additionsPriceComparator.setSortingBy(typeOrder);
        // Example: a comparator order A, B, C becomes C, B, A under SORT_PRICE_DOWN and stays A,
        // B, C for any other direction.
        Collections.sort(gifts, additionsPriceComparator);
        switch (direction) {
            case SORT_PRICE_DOWN:
                Collections.reverse(gifts);
                break;
            case SORT_PRICE_UP:
                break;
        }
    }

    //TODO слишком много вложение, часть можно вынести в метод
    private void update(ArrayList<Addition> result) {
        // Gifts matched by equals() against order.additions are swapped for the order's own
        // instances, so counts and selected flags already in the order appear in the grid and
        // later taps change those same objects.
        if (result != null && order.additions != null && !order.additions.isEmpty()) {
            for (Addition oAddition : order.additions) {
                int index = result.indexOf(oAddition);
                if (index != -1) {
                    // replace with the instance already in the order
                    result.set(index, oAddition);
                }
            }
        }
        gifts = result;

        if (gifts != null) {
            // The list just assigned is sorted in place, and a fresh Adapter is set so the grid
            // reads it again.
            sortPriceBy(gifts, AdditionsPriceComparator.Order.Price, sortType);
            binding.gvGifts.setAdapter(new Adapter());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.screen_additional_gifts, container, false);

        // One column per 160 dp of screen width, truncated: a 360 dp wide screen gives 2.25, so 2
        // columns.
        binding.gvGifts.setNumColumns((int) (getResources().getConfiguration().screenWidthDp / 160f));
        // MainActivity's binding shows this order; the cell click handlers set it again after each
        // change.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).activityMainBinding.setOrder(order);
        }

        return binding.getRoot();
    }

    private void openBasketFragment() {
        // The basket is opened with this fragment as target and request code 0, which is the code
        // onActivityResult checks for its reply.
        Fragment fragment = new BasketFragment().setParametrs(order, event);
        fragment.setTargetFragment(this, 0);
        getFragmentStack().push(fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //чтобы небыло оранжевой обводки
        binding.gvGifts.setSelector(android.R.color.transparent);
        // Setting an adapter here shows an empty grid while gifts is still null, since getCount
        // then returns 0.
        binding.gvGifts.setAdapter(new Adapter());
        getViewController().setBasket(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBasketFragment();
            }
        });
        getViewController().showBasket();
        getViewController().removeRightButton();
        // показываем FAB
        getViewController().setFloatingButton(R.color.bg_action_button, R.drawable.ic_sort_white, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {
                        // An item id matching neither case leaves sortType unchanged;
                        // update(gifts) then sorts the current list again and rebuilds the adapter
                        // without reloading.
                        switch (item.getItemId()) {
                            case R.id.to_price_up:
                                sortType = SORT_PRICE_UP;
                                break;
                            case R.id.to_price_down:
                                sortType = SORT_PRICE_DOWN;
                                break;
                        }
                        update(gifts);
                        return true;
                    }
                });
                popup.inflate(R.menu.sort_additions);
                popup.show();
            }
        });
    }

    private boolean hasGift() {
        if (gifts == null || gifts.isEmpty()) {
            return false;
        }
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An "add_item" argument holds an Addition that replaces its equal entry in gifts at the
        // same position. It is marked selected when its count is positive, the order and grid are
        // refreshed, and the key is removed so the change applies only once.
        if (getArguments().containsKey("add_item")) {
            Addition item = getArguments().getParcelable("add_item");
            int index = gifts.indexOf(item);
            if (item.getCount() > 0) {
                item.selected = true;
            }
            gifts.remove(index);
            gifts.add(index, item);
            addSelectedAdditions();
            ((BaseAdapter)binding.gvGifts.getAdapter()).notifyDataSetChanged();
            getArguments().remove("add_item");
        }
        // Unlike restoreFromArg, which reads "order" only while the field is null, this overwrites
        // order and event from the arguments and then removes the keys, so each value put there is
        // taken once.
        if (getArguments().containsKey("order")) {
            order = getArguments().getParcelable("order");
            getArguments().remove("order");
        }
        if (getArguments().containsKey("event")) {
            event = getArguments().getParcelable("event");
            getArguments().remove("event");
        }
    }

    public AdditionalGiftsFragment setArguments(TypeParameter item, Order order, Event event) {
        // Writes the keys restoreFromArg reads; the fragment must already hold an arguments
        // Bundle, because this puts into getArguments() rather than creating one.
        getArguments().putString("idGroup", item.id);
        getArguments().putString("title", item.name);
        getArguments().putParcelable("order", order);
        getArguments().putParcelable("event", event);
        return this;
    }

    /**
     * Нажали кнопку назад в приложение, нужно переопределить поведение и выполнить действие, которого ждет родитель
     *
     * @return если удалось обработать, то вернет true, иначе false и системный обработчик вызовет родительский обработчик
     */
    @Override
    public boolean allowBackPress() {
        // The order is sent back to the target before the back press is reported as not handled.
        sendResult(false);
        return false;
    }

    private void sendResult(boolean isPayment) {
        // Without a target fragment or an order the screen is just popped. Otherwise the
        // selections are first folded into the order, which is delivered as an "order" extra with
        // request code 0 and RESULT_OK.
        if (getTargetFragment() != null && order != null) {
            addSelectedAdditions();
            Intent i = new Intent();
            i.putExtra("order", order);
            getTargetFragment().onActivityResult(0, Activity.RESULT_OK, i);
            getFragmentStack().pop();
        } else {
            getFragmentStack().pop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Handles the basket's reply; a null order or a null additions list leaves everything
            // unchanged.
            Order order = data.getParcelableExtra("order");
            if (order != null && order.additions != null) {
                //если пришел заказ, сбрасываем подарки, которых в нем больше нет
                this.order = order;

                for (Addition gift : gifts) {
                    LogS.v("name="+gift.name+":count="+gift.getCount());
                    // Membership uses equals(): a gift no longer in the returned order gets count
                    // 0 and selected false, so the grid stops showing it as chosen, while gifts
                    // still present keep their values.
                    if (!order.additions.contains(gift)){
                        gift.setCount(0);
                        gift.selected=false;
                    }
                }
                LogS.v("onActivityResult " + order.additions.size());
            }
        }
    }

    private void addSelectedAdditions() {
        if (gifts == null) {
            return;
        }
        // Brings the order in line with the whole list: each selected gift goes through addAdition
        // and every other one through delAddition.
        for (Addition gift : gifts) {
            if (gift.selected) {
                order.addAdition(gift);
            } else {
                order.delAddition(gift);
            }
        }
    }

    /**
     * Grid adapter over gifts; each cell binds one Addition, and its buttons edit that Addition in
     * place.
     */
    class Adapter extends BaseAdapter {

        private View.OnClickListener go = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentStack().push(new AdditionalGiftFragment().setArguments(((ItemAdditionalGiftBinding) v.getTag()).getGift(), order));
            }
        };

        @Override
        public int getCount() {
            return gifts == null ? 0 : gifts.size();
        }

        @Override
        public Object getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Собственно элемент с картинкой и ценой и пр.
            final ItemAdditionalGiftBinding itemBinding;
            // Click listeners are created only when a cell is inflated; because they read the gift
            // from itemBinding.getGift(), a reused cell acts on whatever gift was bound to it
            // last.
            if (convertView == null) {
                // Здесь мы переносим разметку созданную для item в ItemView
                itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_additional_gift, parent, false);
                convertView = itemBinding.getRoot();
                convertView.setTag(itemBinding);
                itemBinding.tvPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count is taken from the text in tvCount, so that text must parse as
                        // an integer; the count set after updateGift is the one that remains, so a
                        // shown 2 becomes 3.
                        int count = Integer.parseInt(itemBinding.tvCount.getText().toString());
                        Addition select = itemBinding.getGift();
                        count++;
                        updateGift(select, true);
                        itemBinding.getGift().setCount(count);
                        itemBinding.setGift(select);
                        addSelectedAdditions();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).activityMainBinding.setOrder(order);
                        }
                    }
                });

                itemBinding.tvMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(itemBinding.tvCount.getText().toString());
                        Addition select = itemBinding.getGift();
                        // Counts are clamped at 0: a shown 1 or 0 becomes 0 and the gift is
                        // unselected, while a shown 3 becomes 2 and stays selected.
                        count--;
                        if (count < 1) {
                            count = 0;
                            updateGift(select, false);
                        } else {
                            updateGift(select, true);
                        }
                        itemBinding.getGift().setCount(count);
                        itemBinding.setGift(select);
                        addSelectedAdditions();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).activityMainBinding.setOrder(order);
                        }
                    }
                });

                itemBinding.llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int count = Integer.parseInt(itemBinding.tvCount.getText().toString());
                        Addition select = itemBinding.getGift();
                        // Tapping the cell toggles the gift: a count of 0 or less becomes 1 and
                        // selected, and any positive count becomes 0 and unselected.
                        if (count <= 0) {
                            count = 1;
                            updateGift(select, true);
                        } else {
                            count = 0;
                            updateGift(select, false);
                        }
                        itemBinding.getGift().setCount(count);
                        itemBinding.setGift(select);
                        addSelectedAdditions();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).activityMainBinding.setOrder(order);
                        }
                    }
                });

                itemBinding.ivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen for the gift currently bound to this cell,
                        // passing the shared order.
                        getFragmentStack().push(new AdditionalGiftFragment().setArguments(((ItemAdditionalGiftBinding) itemBinding.getRoot().getTag()).getGift(), order));
                    }
                });
            } else {
                itemBinding = (ItemAdditionalGiftBinding) convertView.getTag();
            }

            Addition gift = gifts.get(position);
            // Binding on each call is what makes a reused cell show and edit the gift at this
            // position.
            itemBinding.setGift(gift);
            return convertView;
        }

        /**
         * Sets the selected flag, and sets the count to 1 only when selecting a gift whose count
         * is 0; in every other case the count becomes 0. Callers write their own count right
         * afterwards, which replaces this one, and a null gift is ignored.
         */
        private void updateGift(Addition select, boolean selected) {
            if (select != null) {
                select.selected = selected;
                if (selected && select.getCount() == 0) {
                    select.setCount(1);
                } else {
                    select.setCount(0);
                }
            }
        }
    }
}
