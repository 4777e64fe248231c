/*
 * Feeds a RecyclerView from a list, one data-binding row per item. onCreateViewHolder inflates the
 * row, attaches one click listener per holder and runs the DataBindingAdapter's onCreate.
 * onBindViewHolder sets the binding variable, runs onBind and flushes. The list edits below tell
 * the RecyclerView what changed.
 */
package pro.zenroto.lifestory.android.view.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates each row as a data-binding layout and sets the item (or what
 * getBindingVariable makes of it) as the row's binding variable. The list given is used as is, so
 * callers may change it and notify.
 */
public class DataBindingRecyclerAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<DataBindingRecyclerAdapter.BindingHolder<B>> {

    /**
     * Never null: both the constructor and setItems replace null with an empty list.
     */
    private List<T> items;
    private final int layoutId;
    private final int variableId;
    private final DataBindingAdapter<B> bindingAdapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    public DataBindingRecyclerAdapter(List<T> items, int layoutId, int variableId) {
        this(items, layoutId, variableId, null);
    }

    public DataBindingRecyclerAdapter(List<T> items, int layoutId, int variableId, DataBindingAdapter<B> bindingAdapter) {
        this.items = items != null ? items : new ArrayList<T>();
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.bindingAdapter = bindingAdapter;
    }

    /**
     * The value bound to the row; the item itself unless overridden.
     */
    public Object getBindingVariable(T item) {
        return item;
    }

    /**
     * Returns null for a position outside the list.
     */
    public T getItem(int position) {
        // E.g. with 3 items, positions -1 and 3 both give null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            // E.g. 20 items plus 5 new ones: rows 20 to 24 are announced as inserted, so existing
            // rows are not rebound.
            int start = items.size();
            items.addAll(newItems);
            notifyItemRangeInserted(start, newItems.size());
        }
    }

    public void clearItems() {
        // Clears the list object itself, which may be the caller's.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * The listener gets a null AdapterView, the row view and its adapter position.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BindingHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        final BindingHolder<B> holder = new BindingHolder<>(binding);
        // The handler reads onItemClickListener on each click, so a listener set later still
        // reaches rows that already exist.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, since rows may have moved after
                // binding; NO_POSITION means the row has no valid place, e.g. after removal, and
                // the click is dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(null, v, position, getItemId(position));
                }
            }
        });
        if (bindingAdapter != null) {
            bindingAdapter.onCreate(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder<B> holder, int position) {
        holder.binding.setVariable(variableId, getBindingVariable(items.get(position)));
        if (bindingAdapter != null) {
            bindingAdapter.onBind(holder.binding, position);
        }
        // Flushes now so the row shows its new values before RecyclerView measures it.
        holder.binding.executePendingBindings();
    }

    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reuse the binding instead of looking it up from the view.
         */
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
