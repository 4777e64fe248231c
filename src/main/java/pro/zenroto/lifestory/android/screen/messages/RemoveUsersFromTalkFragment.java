/*
 * Shows the members of one chat in a ListView and deletes a member on the server when their row is
 * tapped. The caller passes the chat id and member list through set(). setList runs removeMe to
 * take the current user out of that list, then installs the adapter. Each successful deletion
 * moves that user from added into removed. On back press, removed is handed to the previous
 * fragment through the fragment stack.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

import rx.functions.Action0;

public class RemoveUsersFromTalkFragment extends BaseUsersFragment implements BackPressedListener {

    /**
     * Members still in the chat. It stays null until set() or a restore fills it, and while it is
     * null no list is built.
     */
    @Icicle ArrayList<TinyUserObject> added;
    @Icicle String chatId;
    @Icicle ArrayList<TinyUserObject> removed = new ArrayList<>();

    private ListView users_LV;

    @Inject ServerApi api;

    public RemoveUsersFromTalkFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        users_LV = new ListView(getActivity());
        return users_LV;
    }

    /**
     * Copies users so that later removals leave the caller's list unchanged. It must be called
     * before onViewCreated, which builds the list only when added is non-null.
     */
    public RemoveUsersFromTalkFragment set(String chatId, ArrayList<TinyUserObject> users) {
        this.chatId = chatId;
        added = new ArrayList<>(users);
        return this;
    }

    /**
     * Matches members to the logged-in user by id. When nothing matches, me stays null, and
     * remove(null) changes nothing unless the list holds a null entry.
     */
    private void removeMe() {
        if (added == null) {
            return;
        }
        UserObject user = this.user.get();
        TinyUserObject me = null;
        for (TinyUserObject u : added) {
            if (u.id.equals(user.id)) {
                me = u;
                break;
            }
        }
        added.remove(me);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        users_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                final TinyUserObject user = added.get(i);
                // The row stays disabled until the request either succeeds or fails, so repeated
                // taps cannot send a second deletion for the same row.
                view.setEnabled(false);
                api.deleteUserFromChat(chatId, user.id).observeOn(uiScheduler)
                        .doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                view.setEnabled(true);
                            }
                        })
                        .subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // The user moves to removed only after the server responds.
                                // Notifying the adapter afterwards makes the row disappear.
                                removed.add(user);
                                added.remove(user);
                                ((BaseAdapter)users_LV.getAdapter()).notifyDataSetChanged();
                            }
                        });
            }
        });


        titleId = R.string.remove_participant;
        if (added != null) {
            setList();
        }
    }

    private void setList() {
        removeMe();
        users_LV.setAdapter(adapterFactory.createSimple(added));
    }

    @Override
    public boolean allowBackPress() {
        // The result is sent even when nothing was removed; in that case it is an empty list.
        Bundle args = new Bundle();
        args.putParcelableArrayList("removed", removed);
        getFragmentStack().popReturnArgs(args);
        return false;
    }
}
