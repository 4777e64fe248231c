/*
 * Stores an item click listener on the view and hands it to each DataBindingRecyclerAdapter as
 * that adapter is set, so the listener survives adapter swaps.
 */
package pro.zenroto.lifestory.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;

/**
 * RecyclerView that keeps one item click listener across adapter changes: every
 * DataBindingRecyclerAdapter set on it gets the listener. Other adapters handle their own clicks.
 */
public class FixedRecyclerView extends RecyclerView {

    private AdapterView.OnItemClickListener onItemClickListener;

    public FixedRecyclerView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Kept in a field so later setAdapter calls can pass it on; setting null also clears it on
        // the current adapter.
        onItemClickListener = listener;
        passListener(getAdapter());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        passListener(adapter);
    }

    private void passListener(Adapter adapter) {
        // A null adapter or an adapter of any other type fails instanceof and is left alone.
        if (adapter instanceof DataBindingRecyclerAdapter) {
            ((DataBindingRecyclerAdapter) adapter).setOnItemClickListener(onItemClickListener);
        }
    }
}
