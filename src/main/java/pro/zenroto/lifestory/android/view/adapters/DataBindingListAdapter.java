/*
 * Feeds a ListView or GridView from a list, one data-binding row per item. getView inflates a row
 * only when no recycled view is given and runs onCreate once for it. On every display it sets the
 * item, runs onBind and flushes the bindings. notifyDataSetChanged(List) swaps in a new list
 * before refreshing.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter that inflates each row as a data-binding layout and sets the item as
 * the row's binding variable. Row set-up and per-position work go to onCreate and onBind, which
 * subclasses override or hand to a DataBindingAdapter.
 */
public class DataBindingListAdapter<T, B extends ViewDataBinding> extends BaseAdapter {

    /**
     * Not final, because notifyDataSetChanged(List) replaces it; a null list counts as empty.
     */
    private List<T> items;
    private final int layoutId;
    private final int variableId;
    private final DataBindingAdapter<B> bindingAdapter;

    public DataBindingListAdapter(List<T> items, int layoutId, int variableId) {
        this(items, layoutId, variableId, null);
    }

    public DataBindingListAdapter(List<T> items, int layoutId, int variableId, DataBindingAdapter<B> bindingAdapter) {
        this.items = items;
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.bindingAdapter = bindingAdapter;
    }

    public void onCreate(B binding) {
        if (bindingAdapter != null) {
            bindingAdapter.onCreate(binding);
        }
    }

    public void onBind(B binding, int position) {
        if (bindingAdapter != null) {
            bindingAdapter.onBind(binding, position);
        }
    }

    public void notifyDataSetChanged(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        B binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            onCreate(binding);
        } else {
            // A recycled row was inflated by this adapter, so its binding is already attached to
            // its root.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setVariable(variableId, getItem(position));
        onBind(binding, position);
        // Applies the new values now rather than on the next frame, so the returned view is
        // already up to date when the list measures it.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
