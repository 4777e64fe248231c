/*
 * Shows the find-friends choices from a data-bound layout inflated in onCreateView and wires them
 * in onViewCreated. One listener serves every social network button and reads the network name
 * from the view's tag. The share and advanced search entries have their own listeners. Each
 * handler sends an analytics event before it acts.
 */
package pro.zenroto.lifestory.android.screen.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.databinding.ScreenSelectSearchFriendsBinding;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.screen.settings.SocialFriendsFragment;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment;

/**
 * Ways to find friends: the friends on each social network (tagged with the network's name; a
 * network not yet connected is connected first through its web sign-in), an invitation to share,
 * and the advanced user search.
 */
public class SelectSearchFriendsFragment extends BaseFragment {
    @Inject
    Analitics analitics;

    /**
     * Set in onCreateView and used in onViewCreated, which always runs after it.
     */
    private ScreenSelectSearchFriendsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.t_find_friends;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenSelectSearchFriendsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setAddFriendsClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every social button shares this listener; the view's tag holds the network name.
                String social = (String) v.getTag();
                // Only a facebook tag gets its own metric; any other tag, null included, counts as
                // invitingSocNet.
                analitics.sendEvent("facebook".equals(social) ? Analitics.TypeMetrics.invitingFacebook : Analitics.TypeMetrics.invitingSocNet);
                // A configured network goes straight to its friends list, with the network name
                // passed as the path.
                if (user.get().isConfigured(social)) {
                    getFragmentStack().push(new SocialFriendsFragment().setPath(social));
                } else {
                    // Otherwise its web sign-in opens first, with the network name appended to the
                    // auth path.
                    getFragmentStack().push(new WebViewFragment().set("https://api.example/v1/auth/" + social));
                }
            }
        });
        binding.tvSettingsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analitics.sendEvent(Analitics.TypeMetrics.invitingSharing);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The user id is appended straight after the message text, with no separator added
                // here.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_message) + user.getId());
                // Plain text, so any app that handles ACTION_SEND for text can receive it.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        binding.tvAdvancedSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analitics.sendEvent(Analitics.TypeMetrics.findPartner);
                // The advanced search opens as the users-on-map screen in its advanced mode.
                getFragmentStack().push(new UsersOnMapFragment().setAdvancedSearch());
            }
        });
    }
}
