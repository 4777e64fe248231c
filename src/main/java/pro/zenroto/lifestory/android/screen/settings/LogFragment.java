/*
 * Shows the log messages stored under one tag in a plain ListView, with a button that clears that
 * tag. The tag is set through setTag before display and kept across state saving by the Icicle
 * helper. onViewCreated subscribes to the tag's log stream with backpressure buffering. Each
 * emitted batch is merged into one list that backs the adapter, and the view scrolls to the end.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ItemLogBinding;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.serializing.LogMessage;
import pro.zenroto.lifestory.android.view.adapters.DataBindingListAdapter;

public class LogFragment extends BaseFragment {
    @Inject
    DatabaseLog log;
    @Icicle
    String tag;
    private ListView listView;

    /**
     * Returns this so the call can be chained when the fragment is created. tag also becomes the
     * screen title.
     */
    public LogFragment setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        // Top padding with clipping disabled lets the first row start below the gap while rows
        // still scroll through it.
        listView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.m_general), 0, 0);
        listView.setClipToPadding(false);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One list instance is shared by the adapter and the subscriber, so changes made in onNext
        // show after notifyDataSetChanged.
        final List<LogMessage> list = new ArrayList<>();
        final Adapter adapter = new Adapter(list);
        listView.setAdapter(adapter);
        log.getLog(tag).onBackpressureBuffer().observeOn(uiScheduler).subscribe(new ViewSubscription<List<LogMessage>>() {
            @Override
            public void onNext(List<LogMessage> logMessages) {
                // An empty batch clears the screen. Otherwise, messages equal to ones already
                // shown are removed before the batch is appended, so they move to the end instead
                // of appearing twice. For example, [a, b] with batch [b, c] becomes [a, b, c].
                if (logMessages.isEmpty()) {
                    list.clear();
                } else {
                    list.removeAll(logMessages);
                }
                list.addAll(logMessages);
                adapter.notifyDataSetChanged();
                // Scrolls toward the end so the newest messages come into view.
                listView.smoothScrollToPosition(list.size());
            }
        });
        title = tag;

        getViewController().setRightButton(R.drawable.ic_delete_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stored log is cleared here. The displayed list changes only through the
                // subscription above.
                log.clear(tag);
            }
        });
    }

    /**
     * Binds each LogMessage to the item_log layout through its message binding variable.
     */
    private class Adapter extends DataBindingListAdapter<LogMessage, ItemLogBinding> {
        public Adapter(List<LogMessage> items) {
            super(items, R.layout.item_log, BR.message);
        }
    }


}
