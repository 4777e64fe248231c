/*
 * A screen for choosing who may see or use one privacy-controlled item, with the arguments Bundle
 * as its working store. setArgs fills in the title, type and current value before the screen is
 * shown. onResume hides the options that do not apply to the type and checks the current one.
 * Picking a plain option closes the screen and returns the type and value at once. Picking the
 * "allow" option shows the selected friends, built from an id list and the friends loaded from the
 * server. A back press returns the type, the value and the id list.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.OnClick;

import icepick.Icicle;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BackPressedListener;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ItemBlackListBinding;
import pro.zenroto.lifestory.android.databinding.ScreenSelectPrivateSettingsBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.ShortUserObject;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;

public class SelectPrivateSettingsFragment extends BaseFragment implements BackPressedListener {
    /**
     * Keys in the arguments Bundle: title, privacy type, the value handed back to the previous
     * screen, and the value currently chosen.
     */
    private static final String TITLE_ITEM = "title_item";
    public static final String TYPE_PS = "typePrivateSettings";
    public static final String VAL_PS = "valuePrivateSettings";
    public static final String CURRRENT_VALUE_PS = "currentValuePrivateSettings";

    /**
     * Privacy values stored under CURRRENT_VALUE_PS and returned under VAL_PS; onResume maps five
     * of them to a checked option.
     */
    public static final String PR_ALL = "all";
    public static final String PR_FRIENDS = "friends";
    public static final String PR_FRIENDS_OF_FRIENDS = "friends of friends";
    public static final String PR_NO = "no";
    public static final String PR_ALLOW = "allow";
    public static final String PR_DENY = "deny";
    private ScreenSelectPrivateSettingsBinding bindingHeader;

    private Adapter adapter;
    /**
     * Friends whose id is in idList; it backs the adapter rows and is kept across recreation
     * through the Icicle helper.
     */
    @Icicle
    ArrayList<ShortUserObject> friendsSelected;

    /**
     * All of the user's friends; while it is empty, showing the allow list triggers loadFriends
     * instead of a rebuild.
     */
    ArrayList<ShortUserObject> friends;
    private ListView listView;
    /**
     * Ids of the users allowed for this type; the remove button edits it and saveClick returns it.
     */
    ArrayList<String> idList;
    @Inject
    User user;
    @Inject
    ServerApi api;

    private View.OnClickListener remove = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // getView sets the remove button's tag to its row's user, so the id removed is always
            // that of the row the button belongs to.
            ShortUserObject userObj = (ShortUserObject) view.getTag();
            idList.remove(userObj.id);
            // Storing the edited list under "currentListFriends" lets setVisibleSelectFriends pick
            // it up again instead of the stored allow list.
            getArguments().putStringArrayList("currentListFriends", idList);
            updateData();
        }
    };

    private View.OnClickListener goToProfile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's root view carries its binding as the tag (set in getView), so the bound
            // object supplies the profile id.
            ItemBlackListBinding binding = (ItemBlackListBinding) v.getTag();
            TinyUserObject userObject = binding.getObject();
            getFragmentStack().push(new NewProfileFragment().setId(userObject.id));
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new Adapter();
        // The settings layout becomes the list's header, so the option rows scroll together with
        // the friend rows; attachToRoot is false because addHeaderView attaches it.
        bindingHeader = DataBindingUtil.inflate(inflater, R.layout.screen_select_private_settings, listView, false);

        listView.setDivider(null);
        listView.addHeaderView(bindingHeader.getRoot());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lists already restored are kept, and friendsSelected must be non-null before setAdapter
        // because getCount calls size on it.
        if (friends == null) {
            friends = new ArrayList<>();
        }
        if (friendsSelected == null) {
            friendsSelected = new ArrayList<>();
        }
        listView.setAdapter(adapter);
        // "title_item" is the same key that setArgs writes through TITLE_ITEM.
        getViewController().setHeader(getArguments().getString("title_item"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no current value was passed, the screen treats the setting as PR_ALL.
        String currentVal = getArguments().getString(CURRRENT_VALUE_PS, PR_ALL);

        // TYPE_PS must already be set, since equals is called on the stored value. "friends" hides
        // two rows and relabels one; "position" leaves only all-users and only-me; "blog" hides
        // only-me and friends-of-friends.
        if (getArguments().get(TYPE_PS).equals("friends")) {
            bindingHeader.tvPsOnlyFriends.setVisibility(View.GONE);
            bindingHeader.tvPsFriendsFriends.setText(R.string.ps_only_friends_of_friends);
            bindingHeader.tvPsAllowSameFriends.setVisibility(View.GONE);
        } else if (getArguments().get(TYPE_PS).equals("position")) {
            bindingHeader.tvPsFriendsFriends.setVisibility(View.GONE);
            bindingHeader.tvPsOnlyFriends.setVisibility(View.GONE);
            bindingHeader.tvPsAllowSameFriends.setVisibility(View.GONE);
        }else if (getArguments().get(TYPE_PS).equals("blog")) {
            bindingHeader.tvPsOnlyMe.setVisibility(View.GONE);
            bindingHeader.tvPsFriendsFriends.setVisibility(View.GONE);
        }
        // Any other value, PR_DENY included, checks no option and leaves the add-friends button as
        // it was.
        switch (currentVal) {
            case PR_ALL:
                bindingHeader.tvPsAllUser.setChecked(true);
                setVisibleSelectFriends(false);
                break;
            case PR_FRIENDS:
                bindingHeader.tvPsOnlyFriends.setChecked(true);
                setVisibleSelectFriends(false);
                break;
            case PR_FRIENDS_OF_FRIENDS:
                bindingHeader.tvPsFriendsFriends.setChecked(true);
                setVisibleSelectFriends(false);
                break;
            case PR_NO:
                bindingHeader.tvPsOnlyMe.setChecked(true);
                setVisibleSelectFriends(false);
                break;
            case PR_ALLOW:
                bindingHeader.tvPsAllowSameFriends.setChecked(true);
                // Showing the selection also fills idList and either loads the friends or rebuilds
                // the rows.
                setVisibleSelectFriends(true);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The friends list goes into the arguments Bundle, which stays with the fragment, so
        // onViewStateRestored can read it back.
        getArguments().putParcelableArrayList("friendsListPS", friends);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This only runs when the fragment is being recreated; if no list was saved, the empty
        // list from onViewCreated stays.
        if (savedInstanceState != null) {
            ArrayList<ShortUserObject> userObjects = getArguments().getParcelableArrayList("friendsListPS");
            if (userObjects != null) {
                friends = userObjects;
            }
        }
    }


    /**
     * Writes into the existing arguments Bundle and returns this, so it can be chained after
     * construction.
     */
    public SelectPrivateSettingsFragment setArgs(String title, String typeItem, String currentVal) {
        getArguments().putString(TITLE_ITEM, title);
        getArguments().putString(TYPE_PS, typeItem);
        getArguments().putString(CURRRENT_VALUE_PS, currentVal);
        return this;
    }
    /**
     * Holds the allowed ids that getAllowList uses for the "blog" type.
     */
    public SelectPrivateSettingsFragment setSelected(ArrayList<String> selected) {
        getArguments().putStringArrayList("blog_selected", selected);
        return this;
    }


    @OnClick({R.id.tv_ps_all_user, R.id.tv_ps_only_friends, R.id.tv_ps_friends_friends, R.id.tv_ps_only_me, R.id.tv_ps_allow_same_friends})
    void clickAllUser(View view) {
        LogS.v("id" + view.getId());
        String val = "";
        // When true, the choice is final and the screen closes with the result.
        Boolean setArgsNow = false;
        switch (view.getId()) {
            case R.id.tv_ps_all_user:
                setArgsNow = true;
                setVisibleSelectFriends(false);
                val = PR_ALL;
                break;
            case R.id.tv_ps_only_friends:
                setArgsNow = true;
                setVisibleSelectFriends(false);
                val = PR_FRIENDS;
                break;
            case R.id.tv_ps_friends_friends:
                setArgsNow = true;
                setVisibleSelectFriends(false);
                val = PR_FRIENDS_OF_FRIENDS;
                break;
            case R.id.tv_ps_only_me:
                setArgsNow = true;
                setVisibleSelectFriends(false);
                val = PR_NO;
                break;
            case R.id.tv_ps_allow_same_friends:
                setArgsNow = false;
                setVisibleSelectFriends(true);
                val = PR_ALLOW;
                // This replaces the list that setVisibleSelectFriends just took from
                // "currentListFriends" with the stored allow list for the type, and the rows are
                // rebuilt once more.
                idList = getAllowList(getArguments().getString(TYPE_PS));
                if (friends.isEmpty()) loadFriends();
                else updateData();
                break;
        }
        // The allow option keeps the screen open and only records the value, so that saveClick
        // returns it on back.
        if (!setArgsNow) {
            getArguments().putString(TYPE_PS, getArguments().getString(TYPE_PS));
            LogS.v("val=" + val);
            getArguments().putString(CURRRENT_VALUE_PS, val);
        }else {
            // The type and value are merged into the arguments and also returned to the previous
            // screen in a new Bundle.
            Bundle args = new Bundle();
            args.putString(TYPE_PS, getArguments().getString(TYPE_PS));
            args.putString(VAL_PS, val);
            getArguments().putAll(args);
            getFragmentStack().popReturnArgs(args);
        }
    }

    /**
     * Returns the chosen value together with the current id list under "currentListFriends";
     * allowBackPress calls it.
     */
    void saveClick() {
        Bundle args = new Bundle();
        args.putString(TYPE_PS, getArguments().getString(TYPE_PS));
        args.putString(VAL_PS, getArguments().getString(CURRRENT_VALUE_PS));
        args.putStringArrayList("currentListFriends", idList);
        getFragmentStack().popReturnArgs(args);
    }

    /**
     * Maps a type to the user's stored allow list. For "blog" it uses the list given to
     * setSelected or an empty one, and unknown types get an empty list. A null type throws,
     * because switching on a null String does.
     */
    private ArrayList<String> getAllowList(String type) {
        switch (type) {
            case "messages":
               return user.get().privacy.messagesAllow;
            case "profile":
                return user.get().privacy.profileAllow;
            case "presents":
                return user.get().privacy.presentsAllow;
            case "posts":
                return user.get().privacy.postsAllow;
            case "friends":
                return user.get().privacy.friendsAllow;
            case "events":
                return user.get().privacy.eventsAllow;
            case "profilePosition":
                return user.get().privacy.profilePositionAllow;
            case "invites":
                return user.get().privacy.invitesAllow;
            case "blog":
                return getArguments().getStringArrayList("blog_selected") !=null ?
                        getArguments().getStringArrayList("blog_selected")
                        : new ArrayList<String>();
            default:
                return new ArrayList<>();
        }
    }

    @OnClick(R.id.button_add_friends)
    void clickButtonAddFriends() {
        // The list fragment receives the current ids, the loaded friends and this screen's whole
        // arguments Bundle.
        ListFriendsPrivateFragment fragment = new ListFriendsPrivateFragment()
                .setArgs(idList, friends, getArguments());
        getFragmentStack().push(fragment);
    }

    /**
     * Hiding only removes the button and leaves the rows as they are. Showing takes idList from
     * "currentListFriends" and falls back to the stored allow list when that is absent or empty,
     * then loads friends or rebuilds the rows.
     */
    private void setVisibleSelectFriends(boolean visible) {
        int vis = visible ? View.VISIBLE : View.GONE;
        bindingHeader.buttonAddFriends.setVisibility(vis);
        if (visible) {
            idList = getArguments().getStringArrayList("currentListFriends");
            LogS.v("строка1" + idList);
            //тута проверка на список
            if (idList == null || idList.isEmpty()) {
                idList = getAllowList(getArguments().getString(TYPE_PS));
                LogS.v("" + idList);
                if (friends.isEmpty()) loadFriends();
                else updateData();
            } else {
                LogS.v("" + idList);
                if (friends.isEmpty()) loadFriends();
                else updateData();
            }
        }
    }

    private void loadFriends() {
        // The result is observed on uiScheduler, so the assignment and notifyDataSetChanged run on
        // the UI thread.
        api.getMyFriends()
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<ArrayList<ShortUserObject>>() {
                    @Override
                    public void onNext(ArrayList<ShortUserObject> shortUserObjects) {
                        friends = shortUserObjects;
                        updateData();
                    }
                });
    }

    private void updateData() {
        // A new list is built on each call by filtering friends on membership in idList, so rows
        // keep the order of friends: friends a, b, c with idList [c, a] give rows a, c. idList
        // must be non-null here.
        friendsSelected = new ArrayList<>();
        for (ShortUserObject shortUserObject : friends) {
            if (idList.contains(shortUserObject.id)) {
                friendsSelected.add(shortUserObject);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean allowBackPress() {
        saveClick();
        return false;
    }


    /**
     * One row per entry in friendsSelected; every row reports the same item id, 0.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return friendsSelected.size();
        }

        @Override
        public Object getItem(int position) {
            return friendsSelected.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemBlackListBinding binding;
            // Listeners are attached only when a row is inflated, and the binding is stored as the
            // tag so recycled rows can reuse it.
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_black_list, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
                binding.ibRemove.setOnClickListener(remove);
                convertView.setOnClickListener(goToProfile);
            } else {
                binding = (ItemBlackListBinding) convertView.getTag();
            }
            ShortUserObject userObject = friendsSelected.get(position);
            binding.setObject(userObject);
            // The remove button's tag is set again on every bind because a recycled row may now
            // show a different user.
            binding.ibRemove.setTag(userObject);
            return convertView;
        }
    }

}
