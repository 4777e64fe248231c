/*
 * Screen for creating a group chat, or editing an existing one when chat is set through setIsEdit.
 * onCreateView builds a ListView whose header holds the name field and group photo button, and
 * whose footer holds the add, leave and remove buttons. onViewCreated installs the Save action,
 * fills the fields from chat and listens for camera results. Changes to the member list and picked
 * photos come back through onFragmentResult under argument keys, after which setList rebuilds the
 * adapter. users, chat and groupPhoto survive recreation through the Icicle helper, and the group
 * photo is uploaded separately after the chat is saved or created.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseActivity;
import pro.zenroto.lifestory.android.ensuring.CircleTransform;
import pro.zenroto.lifestory.android.ensuring.FragmentStack;
import pro.zenroto.lifestory.android.ensuring.PermissionUtils;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.network.CreateChatResponse;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFragment;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;

import retrofit.mime.TypedFile;

import rx.functions.Func1;

public class NewConversationFragment extends BaseUsersFragment {
    private ListView users_LV;
    private EditText name_ET;
    private ImageButton groupPhoto_IB;

    @Inject ServerApi api;
    @Inject PhotosUploader photosUploader;
    @Inject Picasso picasso;
    /**
     * Photo picked from the camera or the gallery; it stays null until one is chosen, and is
     * uploaded only if the file still exists at save time.
     */
    @Icicle File groupPhoto = null;
    /**
     * Changed in place by onFragmentResult and by the row-removal click in setList, so the adapter
     * must be rebuilt after each change.
     */
    @Icicle ArrayList<TinyUserObject> users;
    /**
     * A non-null chat puts the screen in edit mode; see isEdit.
     */
    @Icicle Chat chat;

    public NewConversationFragment() {
        titleId = R.string.conversation;
    }

    /**
     * Both setters return this for chaining. They must run before onCreateView, because edit mode
     * decides which footer buttons and which list adapter appear.
     */
    public NewConversationFragment setUsers(ArrayList<TinyUserObject> users) {
        this.users = users;
        return this;
    }

    public NewConversationFragment setIsEdit(Chat chat) {
        this.chat = chat;

        return this;
    }

    private boolean isEdit() {
        return chat != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list itself is the root view, and header and footer are list header and footer
        // views, so they scroll together with the members.
        users_LV = new ListView(getActivity());
        users_LV.setDivider(null);
        users_LV.setSelector(android.R.color.transparent);

        // Inflated against users_LV with attachToRoot false, so it gets the list's layout params
        // without becoming a child; addHeaderView attaches it later.
        View header_V = inflater.inflate(R.layout.view_new_conversation, users_LV, false);
        name_ET = (EditText)header_V.findViewById(R.id.et_name);
        groupPhoto_IB = (ImageButton)header_V.findViewById(R.id.ib_group_photo);

        groupPhoto_IB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_photo_simple, null);
                // The negative button has a null listener, so Cancel only dismisses the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.where_from)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setView(inputView)
                        .create();

                // The button can only be styled once the dialog is shown, so the colour is set in
                // onShow, guarded against a missing button.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        if (button != null)
                            button.setTextColor(getResources().getColor(R.color.bg_main));
                    }
                });

                // The holder's @OnClick handlers are bound to this dialog's own inflated view,
                // which lets them dismiss this dialog.
                NewConversationFragment.AddPhotoDialogHolder holder = new NewConversationFragment.AddPhotoDialogHolder(dialog);
                ButterKnife.inject(holder, inputView);

                dialog.show();

            }
        });

        users_LV.addHeaderView(header_V);
        savable.put("name", name_ET);


        View footer_V = inflater.inflate(R.layout.view_new_conversation_buttons, users_LV, false);
        footer_V.findViewById(R.id.b_add).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Edit mode opens AddUsersToTalkFragment with the chat id and current members;
                // creation mode opens SelectUsersToTalkFragment in add mode with the current list.
                if (isEdit()) {
                    getFragmentStack().push(new AddUsersToTalkFragment().set(chat.id, users));
                } else {
                    getFragmentStack().push(new SelectUsersToTalkFragment().setIsAdd(users));
                }
            }
        });
        footer_V.findViewById(R.id.b_leave_conversation).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // When editing, leaving sends editGroupChat with the current name and active set
                // to false, and pops two screens only after the server replies. In creation mode
                // nothing is sent, and the two screens are popped at once.
                if (isEdit()) {
                    api.editGroupChat(chat.id, name_ET.getText().toString().trim(), false)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object o) {
                                FragmentStack stack = getFragmentStack();
                                stack.pop();
                                stack.pop();
                            }
                        });
                } else {
                    FragmentStack stack = getFragmentStack();
                    stack.pop();
                    stack.pop();
                }
            }
        });

        // The remove button is made visible and wired only in edit mode and only when the current
        // user is the chat's author.
        if (isEdit() && chat.isAuthor) {
            footer_V.findViewById(R.id.b_remove).setVisibility(View.VISIBLE);
            footer_V.findViewById(R.id.b_remove).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    getFragmentStack().push(new RemoveUsersFromTalkFragment().set(chat.id, users));
                }
            });
        }

        users_LV.addFooterView(footer_V);

        return users_LV;
    }

    @Override
    public void onResume() {
        super.onResume();

        // groupPhoto survives in saved state while the ImageButton is recreated with the view, so
        // the photo is redrawn on each resume.
        initAvatar();
    }


    @Override public void onFragmentResult() {
        super.onFragmentResult();

        // Only one result key is handled per call, checked in the order selected, removed,
        // groupAvatar. Each key is removed after use so that a later result does not apply it
        // again. For example, selected [A, B] replaces users with [A, B]; a later removed [B]
        // leaves [A].
        if(getArguments().containsKey("selected")) {
            users.clear();
            users.addAll(getArguments().getParcelableArrayList("selected"));
            getArguments().remove("selected");
        }
        else if(getArguments().containsKey("removed")) {
            // removeAll matches entries by TinyUserObject.equals.
            users.removeAll(getArguments().getParcelableArrayList("removed"));
            getArguments().remove("removed");
        }
        else if (getArguments().containsKey("groupAvatar")) {
            String path = getArguments().getString("groupAvatar");
            // A null path still removes the key and keeps the previous photo.
            if (path != null) {
                groupPhoto = new File(path);
                initAvatar();
            }
            getArguments().remove("groupAvatar");
        }
        // Runs for every result, including ones carrying none of these keys.
        setList();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getViewController().setRightButton(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEdit()) {
                    // Saving keeps the chat's current active flag; a photo picked here goes too.
                    if (groupPhoto != null && groupPhoto.exists()) {
                        // The upload starts before editGroupChat and does not wait for it.
                        updateGroupPhoto(chat.id);
                    }
                    api.editGroupChat(chat.id, name_ET.getText().toString().trim(), chat.active)
                        .observeOn(uiScheduler)
                        .subscribe(new FragmentSubscription<Object>() {
                            @Override
                            public void onNext(Object o) {
                                showToast(R.string.changes_saved);
                                getFragmentStack().pop();
                            }
                        });
                } else {
                    // Creating a chat needs at least one participant; an empty list shows an alert
                    // and sends nothing.
                    if(users.size() < 1) {
                        showAlert(R.string.choose_interlocutors);
                    } else {
                        // Only the user ids go to the server, in list order.
                        final String[] participants = new String[users.size()];
                        for(int i = 0; i < participants.length; i++)
                            participants[i] = users.get(i).id;

                        api.createGroupChat(participants, name_ET.getText().toString().trim())
                            .observeOn(uiScheduler)
                            .map(new Func1<CreateChatResponse, CreateChatResponse>() {
                                @Override
                                public CreateChatResponse call(CreateChatResponse createChatResponse) {
                                    if (groupPhoto != null && groupPhoto.exists()) {
                                        updateGroupPhoto(createChatResponse.chat.id);
                                    }
                                    return createChatResponse;
                                }
                            } )
                            .subscribe(new FragmentSubscription<CreateChatResponse>() {
                                @Override
                                public void onNext(CreateChatResponse response) {
                                    // The message is built by appending ", " after each name and
                                    // then deleting the last two characters. For example, names
                                    // Ann and Bob give the next_users_not_added text, then " Ann,
                                    // Bob.".
                                    if(response.notAllowedUsers.length > 0) {
                                        StringBuilder message = new StringBuilder(getString(R.string.next_users_not_added));
                                        message.append(' ');

                                        for(TinyUserObject user : response.notAllowedUsers) {
                                            message.append(user.name);
                                            message.append(", ");
                                        }

                                        message.delete(message.length() - 2, message.length());
                                        message.append(".");

                                        showAlert(message.toString());
                                    }

                                    // Pops this screen and the one beneath it, then opens the new
                                    // chat's messages in their place.
                                    FragmentStack stack = getFragmentStack();
                                    stack.pop();
                                    stack.pop();
                                    stack.push(new MessagesFragment().setChat(response.chat));
                                }
                        });
                    }
                }
            }
        });

        // In edit mode the name and the server photo are shown. The photo is resized to 150x150,
        // centre-cropped and drawn as a circle, and the photo_dilog drawable appears if loading
        // fails.
        if(chat != null) {
            name_ET.setText(chat.name);
            picasso.load(chat.photo)
                    .error(R.drawable.photo_dilog)
                    .transform(CircleTransform.instance())
                    .priority(Picasso.Priority.HIGH)
                    .resize(150, 150)
                    .centerCrop()
                    .into(groupPhoto_IB);
        }

        setList();

        ((BaseActivity)getActivity()).observeCamera().observeOn(uiScheduler).subscribe(new ViewSubscription<Bundle>() {
            @Override
            public void onNext(Bundle data) {
                File dir = Environment.getExternalStorageDirectory();
                String fileName = data.getString("_photo_name");
                groupPhoto = new File(dir, fileName);
                initAvatar();
            }
        });
    }

    /**
     * Does nothing when no photo is picked or the file is gone, so the chat's server photo loaded
     * in onViewCreated stays in place.
     */
    private void initAvatar() {
        if (groupPhoto != null && groupPhoto.exists()) {
            picasso.load(groupPhoto)
                    .error(R.drawable.photo_dilog)
                    .transform(CircleTransform.instance())
                    .priority(Picasso.Priority.HIGH)
                    .resize(150, 150)
                    .centerCrop()
                    .into(groupPhoto_IB);
        }
    }

    private void updateGroupPhoto(String chatId) {
        // Uploads the file as JPEG whatever its actual format is. The response is ignored, and
        // the upload is not this screen's, which closes as soon as the chat is saved.
        api.updateChatPhoto(chatId, new TypedFile("image/jpeg", groupPhoto))
            .materialize()
            .subscribe();
    }

    private void setList() {
        // In edit mode rows get no click listener, and members change only through the add and
        // remove screens. In creation mode clicking a row drops that user and rebuilds the
        // adapter.
        if(isEdit()) {
            users_LV.setAdapter(adapterFactory.createSimple(users));
        } else {
            users_LV.setAdapter(adapterFactory.createSimple(users, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on each row's tag holding its TinyUserObject.
                    TinyUserObject user = (TinyUserObject) v.getTag();
                    users.remove(user);
                    setList();
                }
            }));
        }
    }

    /**
     * An inner class, so its handlers can reach the fragment's activity and fragment stack; both
     * handlers dismiss the dialog before acting.
     */
    class AddPhotoDialogHolder {
        final AlertDialog dialog;

        AddPhotoDialogHolder(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @OnClick(R.id.tv_new_photo_camera) void addFromCamera() {
            dialog.dismiss();
            // takePhoto runs only when the permission helper returns true. The photo then arrives
            // through the observeCamera subscription set up in onViewCreated.
            if (PermissionUtils.requestStorageAndCameraPermission(getActivity())) {
                ((BaseActivity) getActivity()).takePhoto(null);
            }
        }

        @OnClick(R.id.tv_new_photo_gallery) void addFromGallery() {
            dialog.dismiss();
            if (PermissionUtils.requestStoragePermission(getActivity())) {
                getFragmentStack().push(new SelectPhotosFragment().setAlbum("group", 1));
            }
        }
    }


}
