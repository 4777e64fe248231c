/*
 * Shows a basket as a RecyclerView list of additions between one header row and one footer row,
 * each built with data binding. The header and footer show the shared event and order, and the
 * footer also shows credits. Each addition row has plus, minus and swipe-to-delete controls that
 * change the addition's count in place. After such a change, the order from the attached
 * BasketFragment is set again on the fragment's binding and on the footer binding, so both redraw
 * without rebinding the list. Holder positions are shifted by one for the header, so list index i
 * is adapter position i + 1.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketFooterBinding;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsBasketHeaderBinding;
import pro.zenroto.lifestory.android.ensuring.CustomDialogBuilder;
import pro.zenroto.lifestory.android.network.Addition;
import pro.zenroto.lifestory.android.network.Event;
import pro.zenroto.lifestory.android.network.Order;
import pro.zenroto.lifestory.android.screen.presents.BasketFragment;

public class AdditionsBasketRvAdapter extends HFRecyclerSwipeAdapter {

    /**
     * Shown in the footer. It stays null until setCredits is called.
     */
    Integer credits;
    /**
     * event and order are the fields the Icicle helper saves and restores.
     */
    @Icicle
    Event event;
    @Icicle
    Order order;
    Picasso picasso;
    BasketFragment adapterFragment;

    /**
     * Each field holds only the most recently inflated binding of its kind. bindingfooter is the
     * one that row handlers update, and it stays null until the footer row has been created.
     */
    ItemAdditionsBasketBinding binding;
    ItemAdditionsBasketHeaderBinding bindingheader;
    ItemAdditionsBasketFooterBinding bindingfooter;

    /**
     * The constructor and setItems store the caller's list by reference, so the delete dialog's
     * removals also change the caller's list.
     */
    private ArrayList<Addition> additions;

    public void setPicasso(Picasso picasso) {
        this.picasso = picasso;
    }

    public AdditionsBasketRvAdapter(Event event, Order order, ArrayList<Addition> additions) {
        this.event = event;
        this.order = order;
        this.additions = additions;
    }

    /**
     * No notify call is made here, so rows already on screen keep their old data until the list is
     * refreshed.
     */
    public void setItems(Event event, Order order, ArrayList<Addition> additions) {
        this.event = event;
        this.order = order;
        this.additions = additions;
    }

    /**
     * If the footer already exists, the value is pushed to it straight away. Otherwise
     * FooterAdditionVH.bind applies it later, but only when a fragment is set.
     */
    public void setCredits(Integer credits) {
        this.credits = credits;
        if (bindingfooter != null)
            bindingfooter.setCredits(credits);
    }

    public void setAdapterFragment(BasketFragment adapterFragment) {
        this.adapterFragment = adapterFragment;
    }

    @Override
    public boolean useHeader() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        bindingheader = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_additions_basket_header, parent, false);
        return new HeaderAdditionVH(bindingheader);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        ((HeaderAdditionVH) holder).bind();
    }

    @Override
    public boolean useFooter() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        bindingfooter = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_additions_basket_footer, parent, false);
        return new FooterAdditionVH(bindingfooter);
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
        ((FooterAdditionVH)holder).bind();
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_additions_basket, parent, false);
        return new AdditionVH(binding);
    }

    /**
     * The position received here is used directly as an index into additions.
     */
    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ((AdditionVH)holder).bind(additions.get(position));
    }

    @Override
    public int getBasicItemCount() {
        // A null list counts as empty, so only the header and footer are shown.
        return additions != null ? additions.size() : 0;
    }

    @Override
    public int getBasicItemType(int position) {
        // Every addition row uses the same view type.
        return 0;
    }

    public Addition getItem(int position) {
        // Returns null when the position is out of range. The click handlers rely on this when
        // they compute a position for the header, or for NO_POSITION, where -1 minus 1 gives -2.
        return additions != null && position >= 0 && position < additions.size() ? additions.get(position) : null;
    }

    public class HeaderAdditionVH extends RecyclerView.ViewHolder {

        ItemAdditionsBasketHeaderBinding binding;

        public HeaderAdditionVH(ItemAdditionsBasketHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.inject(this, itemView);
        }

        public void bind() {
            binding.setEvent(event);
            binding.setOrder(order);
            // event is dereferenced here, so it must not be null. The header image is set only
            // when the event has images, and the first one is used.
            if (event.images != null && !event.images.isEmpty()) {
                binding.setImageUrl(event.images.get(0));
            }
        }
    }

    public class FooterAdditionVH extends RecyclerView.ViewHolder {

        ItemAdditionsBasketFooterBinding binding;

        public FooterAdditionVH(ItemAdditionsBasketFooterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.inject(this, itemView);
        }

        public void bind() {
            binding.setEvent(event);
            binding.setOrder(order);
            // Credits reach the footer only once a fragment is attached.
            if (adapterFragment != null)
                binding.setCredits(credits);
        }

        @OnCheckedChanged(R.id.pay_with_scores)
        public void onCheckedChangeScores(CompoundButton buttonView, boolean isChecked) {
            // Changes the shared order in place, then sets it on the binding again so the footer
            // redraws with the new payment choice.
            order.payCredits = isChecked;
            binding.setOrder(order);
            if (adapterFragment != null)
                binding.setCredits(credits);
        }
    }

    public class AdditionVH extends RecyclerView.ViewHolder {

        ItemAdditionsBasketBinding binding;

        public AdditionVH(ItemAdditionsBasketBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ButterKnife.inject(this, itemView);
        }

        public void bind(Addition gift) {
            binding.setGift(gift);
            binding.swipeLayoutBasket.setRightSwipeEnabled(true);
        }

        @OnClick(R.id.tv_plus_basket)
        public void onClickPlus() {
            // One is subtracted to skip the header, so adapter position 3 maps to additions index
            // 2.
            Addition gift = getItem(getAdapterPosition() - 1);
            if (gift != null)
            {
                gift.setCount(gift.getCount() + 1);
                // The fragment's order is set again on the fragment's binding and on the footer so
                // that values bound to it are redrawn after the count change.
                if (adapterFragment != null)
                {
                    adapterFragment.binding.setOrder(adapterFragment.getOrder());
                    if (bindingfooter != null)
                        bindingfooter.setOrder(adapterFragment.getOrder());
                }
            }
        }

        @OnClick(R.id.tv_minus_basket)
        public void onClickMinus() {
            Addition gift = getItem(getAdapterPosition() - 1);
            if (gift != null)
            {
                // When a count of 1 drops to 0, the bindings are refreshed, the count is put back
                // to 1 and a delete confirmation opens. A count already at 0 or below is reset to
                // 1 the same way. So the count never stays at 0: either the dialog removes the
                // row, or the row stays at 1.
                if (gift.getCount() > 0)
                {
                    gift.setCount(gift.getCount() - 1);
                    if (adapterFragment != null)
                    {
                        adapterFragment.binding.setOrder(adapterFragment.getOrder());
                        if (bindingfooter != null)
                            bindingfooter.setOrder(adapterFragment.getOrder());
                    }
                    if (gift.getCount() == 0)
                    {
                        gift.setCount(1);
                        showDeleteDialog();
                    }
                }
                else
                {
                    gift.setCount(1);
                    showDeleteDialog();
                }
            }
        }

        /**
         * Does nothing without a fragment, because the dialog is built on the fragment's activity.
         */
        private void showDeleteDialog() {
            if (adapterFragment != null) {
                AlertDialog.Builder dlg = new AlertDialog.Builder(adapterFragment.getActivity())
                        .setTitle(R.string.do_delete)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read when Yes is pressed, not when the dialog
                                // opens. It must not be NO_POSITION, because index -2 would make
                                // remove throw.
                                int newPosition = getAdapterPosition();
                                additions.remove(newPosition - 1);
                                // The adapter position includes the header, while the list index
                                // is one less; for example, adapter position 2 removes additions
                                // index 1.
                                notifyItemRemoved(newPosition);
                                // Marks the rows from the removed position onward as changed so
                                // they rebind at their new positions. The count adds two to the
                                // list size for the header and footer.
                                notifyItemRangeChanged(newPosition, additions.size() + 2);
                                adapterFragment.binding.setOrder(adapterFragment.getOrder());
                                if (bindingfooter != null)
                                    bindingfooter.setOrder(adapterFragment.getOrder());
                            }
                        });
                CustomDialogBuilder.create(dlg, null, null).show();
            }
        }

        @OnClick(R.id.btn_delete_addition)
        public void onClickDelete() {
            // Closes the swiped-open row before asking for confirmation.
            binding.swipeLayoutBasket.close(true, false);
            showDeleteDialog();
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id.
        return R.id.swipe_layout_basket;
    }
}
