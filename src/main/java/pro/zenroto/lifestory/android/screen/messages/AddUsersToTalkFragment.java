/*
 * Shows the current user's friends who are not yet in a chat, and adds one to the chat on each
 * tap. The chat id and the already-added list come in through set. reload fetches friends from
 * ServerApi, drops those already in added and shows the rest from newUsers. A tap calls the server
 * and, on success, moves that user from newUsers to added. On back press the added list is passed
 * to the previous fragment under the key "selected".
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

import rx.functions.Action0;

public class AddUsersToTalkFragment extends BaseUsersFragment implements BackPressedListener {
    @Inject ServerApi api;

    private EmptyView users_EV;
    private ListView users_LV;
    /**
     * These three fields survive recreation through the state helper, so set does not need to be
     * called again after a restore.
     */
    @Icicle String chatId;
    @Icicle ArrayList<TinyUserObject> added;
    @Icicle ArrayList<TinyUserObject> newUsers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetching starts before any view exists; the reply writes to users_EV and users_LV, which
        // onCreateView creates.
        reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        users_EV = new EmptyView(getActivity());
        users_LV = new ListView(getActivity());
        users_EV.setContent(users_LV);
        return users_EV;
    }

    public AddUsersToTalkFragment set(String chatId, ArrayList<TinyUserObject> added) {
        this.chatId = chatId;
        // Copies the caller's list, so additions made here do not touch the caller's list until it
        // is returned on back press.
        this.added = new ArrayList<>(added);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        users_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The adapter is built from newUsers, so the clicked position indexes that list
                // directly.
                final TinyUserObject userObject = newUsers.get(position);
                // The row stays disabled until the request ends, whether it succeeds or fails, so
                // a second tap on it cannot send another add for the same user.
                view.setEnabled(false);
                api.addUserToChat(chatId, userObject.id)
                        .observeOn(uiScheduler)
                        .doOnTerminate(new Action0() {
                            @Override public void call() {
                                view.setEnabled(true);
                            }
                        })
                        .subscribe(new FragmentSubscription<Object>() {
                            @Override public void onNext(Object o) {
                                // The user is moved only after the server accepts, so a failed
                                // request leaves both lists unchanged.
                                added.add(userObject);
                                newUsers.remove(userObject);
                                ((BaseAdapter)users_LV.getAdapter()).notifyDataSetChanged();
                            }
                        });
            }
        });

        users_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                reload();
            }
        });

        // After recreation, newUsers comes back from saved state and the list is shown at once,
        // without waiting for the reload started in onCreate.
        if (newUsers != null) setList();
    }

    private void setList() {
        users_EV.setLoadingFinished(newUsers);
        users_LV.setAdapter(adapterFactory.createSimple(newUsers));
    }

    private void reload() {
        api.getMyFriends()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                        users_EV.setLoadingFinished(shortUserObjects);
                        newUsers = new ArrayList<>(shortUserObjects);
                        // Removes friends already in added, so only users not yet in the chat are
                        // offered.
                        newUsers.removeAll(added);
                        users_LV.setAdapter(adapterFactory.createSimple(newUsers));
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the view receives the previous newUsers, which is null on a
                        // first load.
                        users_EV.setLoadingError(newUsers);
                    }
                });
    }

    @Override
    public boolean allowBackPress() {
        Bundle answer = new Bundle();
        // Includes users added earlier and those added on this screen.
        answer.putParcelableArrayList("selected", added);
        getFragmentStack().popReturnArgs(answer);
        return false;
    }
}
