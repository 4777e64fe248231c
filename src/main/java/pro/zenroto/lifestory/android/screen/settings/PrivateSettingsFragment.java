/*
 * Shows and edits the current user's privacy settings. updateValue copies the privacy object from
 * the injected User into the privacy field and fills one label per setting. Tapping a row pushes a
 * SelectPrivateSettingsFragment with that row's key and current value. On resume, a choice found
 * in this fragment's arguments is sent by postPrivateSettings, and the searchable row is toggled
 * and sent at once. Each successful server reply replaces the cached user object and runs
 * updateValue again, so the labels and the privacy field follow the server.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.databinding.ScreenPrivateSettingsBinding;
import pro.zenroto.lifestory.android.ensuring.LogS;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.service.LocationService;

public class PrivateSettingsFragment extends BaseFragment {

    @Inject
    ServerApi api;

    @Inject
    User user;

    private ScreenPrivateSettingsBinding binding;
    /**
     * Assigned only in updateValue; the click handlers and setSearchableValue read it, so it
     * reflects the last user object loaded.
     */
    UserObject.Privacy privacy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the returned root is handed back to the framework, which adds it
        // to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_private_settings, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleId = R.string.private_settings_title;

        updateValue();
    }

    @OnClick({
            R.id.lv_ps_position,
            R.id.lv_ps_profile,
            R.id.lv_ps_events,
            R.id.lv_ps_presents,
            R.id.lv_ps_posts,
            R.id.lv_ps_message,
            R.id.lv_ps_invites,
            R.id.lv_ps_friends,
            R.id.ll_ps_calls,
    })
    void showPrivateSettings(View view) {
        // Ids outside the cases leave both strings empty; every id in the OnClick list above has a
        // case.
        String idPar = "";
        String currentVal = "";
        switch (view.getId()) {
            case R.id.lv_ps_position:
                idPar = "profilePosition";
                currentVal = privacy.profilePosition;
                break;
            case R.id.lv_ps_profile:
                idPar = "profile";
                currentVal = privacy.profile;
                break;
            case R.id.lv_ps_events:
                idPar = "events";
                currentVal = privacy.events;
                break;
            case R.id.lv_ps_presents:
                idPar = "presents";
                currentVal = privacy.presents;
                break;
            case R.id.lv_ps_posts:
                idPar = "posts";
                currentVal = privacy.posts;
                break;
            case R.id.lv_ps_message:
                idPar = "messages";
                currentVal = privacy.messages;
                break;
            case R.id.lv_ps_invites:
                idPar = "invites";
                currentVal = privacy.invites;
                break;
            case R.id.lv_ps_friends:
                idPar = "friends";
                currentVal = privacy.friends;
                break;
            case R.id.ll_ps_calls:
                idPar = "calls";
                currentVal = privacy.calls;
                break;
        }

        // The row's tag, the key such as "events" and its current value such as "friends" go to
        // the selection screen; onResume later reads a result from this fragment's arguments.
        getFragmentStack().push(new SelectPrivateSettingsFragment().setArgs(view.getTag().toString(),idPar,currentVal));
    }

    @OnClick(R.id.lv_ps_searchable)
    void clickSearchable() {
        String val;
        // Toggle: "all" becomes "no", and any other stored value, such as "no" or "friends",
        // becomes "all".
        if(privacy.searchable.equals("all"))
            val = "no";
        else
            val = "all";
        postPrivateSettings("searchable",val,null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A pending choice is carried in the arguments under typePrivateSettings and
        // valuePrivateSettings, with an optional friend id list under currentListFriends; a null
        // type means there is nothing to send.
        String type = getArguments().getString("typePrivateSettings");

        LogS.v(type);

        if (type != null) {
            String value = getArguments().getString("valuePrivateSettings");

            LogS.v(type+":"+value);

            ArrayList<String> listId = getArguments().getStringArrayList("currentListFriends");

            postPrivateSettings(type, value, listId);

            // Clearing type and value keeps a later resume from posting the same choice again.
            getArguments().remove("typePrivateSettings");
            getArguments().remove("valuePrivateSettings");
        }
    }

    private void updateValue() {
        // With no privacy object there is nothing to show, so the fragment leaves the stack.
        if(user.get().privacy == null) getFragmentStack().pop();
        else {
            privacy = user.get().privacy;

            binding.tvPsPosition.setText(getTextByValue(privacy.profilePosition,false));
            binding.tvPsProfile .setText(getTextByValue(privacy.profile           ,false));
            binding.tvPsEvents  .setText(getTextByValue(privacy.events            ,false));
            binding.tvPsPresents.setText(getTextByValue(privacy.presents          ,false));
            binding.tvPsPosts   .setText(getTextByValue(privacy.posts             ,false));
            binding.tvPsMessage .setText(getTextByValue(privacy.messages          ,false));
            binding.tvPsInvites .setText(getTextByValue(privacy.invites           ,false));
            // Only the friends row passes true, so "friends of friends" gets its own wording
            // there.
            binding.tvPsFriends .setText(getTextByValue(privacy.friends           ,true));
            binding.tvPsCalls   .setText(getTextByValue(privacy.calls             ,false));

            setSearchableValue();
            // Runs after every successful post too, because onNext calls updateValue; the service
            // is started only when requestLocationPermission returns true.
            startLocationListener(getActivity());
        }
    }

    /**
     * Maps a server privacy value to a string resource for a label. isFriend only changes the
     * "friends of friends" case, and a value outside the five cases leaves 0.
     */
    private int getTextByValue(String value,boolean isFriend) {
        int textResId = 0;
        switch (value) {
            case "all":
                textResId = R.string.ps_all_user;
                break;
            case "friends":
                textResId = R.string.ps_only_friends;
                break;
            case "friends of friends":
                textResId = isFriend? R.string.ps_only_friends_of_friends : R.string.ps_friends_friends;
                break;
            case "no":
                textResId = R.string.ps_only_me;
                break;
            case "allow":
                textResId = R.string.ps_allow_same_friends;
                break;
        }
        return textResId;
    }

    private void postPrivateSettings(String type, String value, ArrayList<String> listId) {
        Map<String, Object> map = new HashMap<>();

        map.put(type, value);
        // Changing profilePosition also sets the "position" key, in the same request so that no
        // answer carries the other's old value: "no" maps to "no", anything else to "all".
        if (type.equals("profilePosition"))
            map.put("position", value.equals("no") ? "no" : "all");

        if(listId!=null) {
            // Builds the list key from type plus value with its first letter upper-cased: type
            // "posts" and value "friends" give "postsFriends".
            String typeList = type+value.replaceFirst(value.substring(0,1),value.substring(0,1).toUpperCase());
            map.put(typeList, listId);
        }

        // Results come back on uiScheduler, so the callbacks can update the bound views.
        api.postPrivacySettings(map)
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<UserObject>() {
                    @Override
                    public void onNext(UserObject userObject) {
                        LogS.v(""+userObject);
                        // Storing the reply first lets updateValue read the new privacy object.
                        user.setUserObject(userObject);
                        updateValue();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cache and labels keep their previous values; only a log
                        // entry and a toast follow.
                        super.onError(e);

                        LogS.v(e.getMessage());

                        showToast(R.string.cannot_send_settings);
                    }
                });
    }

    private void setSearchableValue() {
        String s;
        // Only "no" shows as no; "all" and any other value show as yes.
        if(privacy.searchable.equals("no"))
            s = getString(R.string.no);
        else
            s = getString(R.string.yes);
        binding.tvPsSearchable.setText(s);
    }

    private void startLocationListener(Activity context) {
        if (PermissionUtils.requestLocationPermission(context)) {
            context.startService(new Intent(context, LocationService.class).putExtra("listen", true));
        }
    }
}
