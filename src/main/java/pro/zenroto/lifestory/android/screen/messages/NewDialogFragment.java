/*
 * Lists the user's friends for starting a one-to-one chat, and also leads to creating a group
 * chat. Loading starts in onCreate through reload, whose onNext stores users and calls setList.
 * onViewCreated calls setList itself only when users is already set. Tapping a friend returns it
 * to the screen below under "user", and pull-to-refresh calls reload again.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.databinding.ScreenNewDialogBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

public class NewDialogFragment extends BaseUsersFragment {
    @Inject ServerApi api;
    @Icicle ArrayList<TinyUserObject> users;
    private ScreenNewDialogBinding binding;
    private ListView users_LV;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleId = R.string.new_chat;
        // Because loading starts in onCreate, returning to this fragment from the back stack
        // recreates only the view and reuses users without a new request.
        reload();
    }

    private void reload() {
        api.getMyFriends()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override
                    public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                        // Copies the friends into a list typed as TinyUserObject. The entries are
                        // still ShortUserObject instances, which the item click casts back.
                        users = new ArrayList<>(shortUserObjects);
                        setList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Flags a loading error on evUsers; users keeps its previous value.
                        binding.evUsers.setLoadingError(true);
                    }
                });
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_new_dialog, container, false);

        users_LV = new ListView(getActivity());
        users_LV.setDivider(null);
        users_LV.setSelector(android.R.color.transparent);
        // The ListView sits inside the binding's evUsers container, and the binding root is
        // returned instead.
        binding.evUsers.setContent(users_LV);

        return binding.getRoot();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.evUsers.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() { reload(); }
        });

        users_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShortUserObject user = (ShortUserObject) parent.getAdapter().getItem(position);
                Bundle result = new Bundle();
                result.putParcelable("user", user);
                // Pops this screen and hands the Bundle to the screen below it.
                getFragmentStack().popReturnArgs(result);
            }
        });

        binding.llCreateConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the loaded friends to the group selection screen; the list is still null
                // if loading has not finished.
                getFragmentStack().push(new SelectUsersToTalkFragment().setUsers(users));
            }
        });

        if(users != null)
            setList();
    }

    private void setList() {
        binding.evUsers.setLoadingFinished(users);
        users_LV.setAdapter(adapterFactory.createSimple(users));
    }

}
