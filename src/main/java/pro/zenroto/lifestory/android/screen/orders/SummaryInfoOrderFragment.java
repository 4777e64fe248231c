/*
 * Shows the detailed information of one order. The order is supplied with setOrder before the
 * fragment is shown and survives recreation through the saved state. The layout is bound to the
 * order's full data. Once the view exists, one row bound to the whole order is added, followed by
 * one row for each ordered addition.
 */
package pro.zenroto.lifestory.android.screen.orders;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import icepick.Icicle;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemAdditionsInfoBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSummaryInfoOrderBinding;
import pro.zenroto.lifestory.android.network.FullAdditionOrdered;
import pro.zenroto.lifestory.android.network.Order;

public class SummaryInfoOrderFragment extends BaseFragment {
    @Icicle
    Order order;

    ScreenSummaryInfoOrderBinding binding;

    /**
     * Returns this so it can be chained when the fragment is created.
     */
    public SummaryInfoOrderFragment setOrder(Order order) {
        this.order = order;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.detailed_information;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_summary_info_order, container, false);
        // The order must already be set here; a null fullOrder is handed to the binding as is.
        binding.setOrder(order.fullOrder);
        return binding.getRoot();
    }

    /**
     * Runs on each new view, and each view has a freshly inflated binding, so the rows do not pile
     * up. If fullOrder has two additions, three rows are added: one bound to the order, then one
     * for each addition in list order.
     */
    private void inflateAdditions() {
        if (order.fullOrder != null && order.fullOrder.additions != null) {
            // Attaching is false here; the row is added explicitly on the next lines.
            final ItemAdditionsInfoBinding firstItem = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_additions_info, binding.llAditionsGroup, false);
            firstItem.setOrder(order);
            binding.llAditionsGroup.addView(firstItem.getRoot());
            for (FullAdditionOrdered addition : order.fullOrder.additions) {
                final ItemAdditionsInfoBinding item = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_additions_info, binding.llAditionsGroup, false);
                item.setFullAdditionOrdered(addition);
                binding.llAditionsGroup.addView(item.getRoot());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflateAdditions();
    }
}
