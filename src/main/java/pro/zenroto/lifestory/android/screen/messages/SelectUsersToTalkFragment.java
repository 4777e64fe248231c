/*
 * Lets the user pick people for a conversation. The list comes from setUsers, or from getMyFriends
 * on the server when users is still null in onCreate. setList then passes it to the EmptyView and
 * builds a SelectUsersAdapter, and swipe-to-refresh calls reload again. Picks go into the
 * inherited selected collection. If setIsAdd was called, the right button returns them under
 * "selected"; otherwise it pushes a NewConversationFragment with them.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.view.EmptyView;

public class SelectUsersToTalkFragment extends BaseUsersFragment {

    @Icicle ArrayList<TinyUserObject> users;
    @Icicle boolean add;

    private EmptyView users_EV;
    private ListView users_LV;

    @Inject ServerApi api;

    /**
     * The list is stored as given rather than copied. A non-null list makes onCreate skip the
     * network request.
     */
    public SelectUsersToTalkFragment setUsers(ArrayList<TinyUserObject> users) {
        this.users = users;
        return this;
    }

    /**
     * Pre-selects the given users and turns the right button into an OK that returns to the
     * caller. Call it before the view is created, because onViewCreated reads add only once.
     */
    public SelectUsersToTalkFragment setIsAdd(Collection<TinyUserObject> addAll) {
        add = true;
        selected.addAll(addAll);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.create_conversation;
        // Null here means that neither setUsers nor restored state supplied a list.
        if (users == null) {
            reload();
        }
    }

    private void reload() {
        api.getMyFriends()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override
                    public void onNext(ArrayList<ShortUserObject> users) {
                        // The response is copied into a new ArrayList, which is the type the
                        // saved-state helper stores.
                        SelectUsersToTalkFragment.this.users = new ArrayList<>(users);
                        setList();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, the EmptyView receives the current users, which is still
                        // null if nothing has loaded yet.
                        users_EV.setLoadingError(users);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        users_EV = new EmptyView(getActivity());
        users_LV = new ListView(getActivity());
        users_LV.setDivider(null);
        users_LV.setSelector(android.R.color.transparent);
        users_EV.setContent(users_LV);
        return users_EV;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        users_EV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        // When the list is not ready yet, reload's onNext calls setList later instead.
        if (users != null) {
            setList();
        }
        if (add) {
            getViewController().setRightButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    // selected is copied into a new ArrayList because the Bundle stores a
                    // parcelable ArrayList.
                    args.putParcelableArrayList("selected",
                            new ArrayList<TinyUserObject>(selected));
                    getFragmentStack().popReturnArgs(args);
                }
            });
        } else {
            getViewController().setRightButton(R.string.next, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentStack().push(new NewConversationFragment()
                            .setUsers(new ArrayList<TinyUserObject>(selected)));
                }
            });
        }
    }

    private void setList() {
        users_EV.setLoadingFinished(users);
        users_LV.setAdapter(new SelectUsersAdapter(users));
    }
}
