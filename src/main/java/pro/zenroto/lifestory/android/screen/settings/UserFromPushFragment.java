/*
 * Loads the profile named by the "id" argument in onCreate and keeps it in userObject. The binding
 * shows the profile in one of two ways: from onNext if the answer arrives after the view exists,
 * or from onViewCreated if it arrived first. The three buttons read userObject when tapped and do
 * nothing until it is loaded. Call and message push new screens on the fragment stack, while route
 * hands a map link to another app.
 */
package pro.zenroto.lifestory.android.screen.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.databinding.ScreenUserFromPushBinding;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.UserObject;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;

/**
 * The card of a user nearby that a push opens (argument "id"): call, message, or a route to the
 * user's position.
 */
public class UserFromPushFragment extends BaseFragment {
    @Inject
    ServerApi api;

    private ScreenUserFromPushBinding binding;
    private UserObject userObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api.getProfile(getArguments().getString("id"))
                .observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<UserObject>() {
                    @Override
                    public void onNext(UserObject result) {
                        // binding is null before onCreateView; in that case onViewCreated binds
                        // the stored profile instead.
                        userObject = result;
                        if (binding != null) binding.setObject(userObject);
                        getViewController().setHeader(userObject.name);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenUserFromPushBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // userObject may still be null here. The binding is updated again from onNext once the
        // profile arrives.
        binding.setObject(userObject);
        binding.bCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userObject != null) getFragmentStack().push(new CallFragment().setUser(userObject));
            }
        });
        binding.bMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userObject != null) getFragmentStack().push(new MessagesFragment().setUser(userObject));
            }
        });
        binding.bRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a position or a location there is no route, and the tap is ignored.
                if (userObject == null || userObject.position == null || userObject.position.location == null) return;
                // The destination is latitude and longitude joined by a comma: latitude 55.75 and
                // longitude 37.62 give daddr=55.75,37.62.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="
                        + userObject.position.location.latitude + "," + userObject.position.location.longitude));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignore) {
                    showToast(R.string.not_support_function);
                }
            }
        });
    }
}
