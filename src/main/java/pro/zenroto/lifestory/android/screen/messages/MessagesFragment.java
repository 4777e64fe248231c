/*
 * Runs one chat conversation screen: it loads the latest messages and the sticker set, appends
 * live messages, applies delete and read events, loads older pages when the list reaches its top,
 * and sends text, photo or sticker messages. setUser or setChat, called before onCreate, or else
 * the "chat" argument, decides chatId, which keys every provider call, the draft text and the
 * notification switch. onCreate starts loads and stream subscriptions before any view exists, so
 * code reached from there checks binding for null; onViewCreated wires the list, buttons and
 * listeners. The messages list is shared by the adapter, reload, pagination and the live handlers,
 * all observed on uiScheduler, and idMap maps user ids to the people shown beside messages.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import icepick.Icicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.data.NotificationsSettings;
import pro.zenroto.lifestory.android.databinding.ItemMessageBinding;
import pro.zenroto.lifestory.android.databinding.ItemMessageMyBinding;
import pro.zenroto.lifestory.android.databinding.ItemMessageSystemLinkBinding;
import pro.zenroto.lifestory.android.databinding.ItemStickerBinding;
import pro.zenroto.lifestory.android.databinding.ScreenMessagesBinding;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.MessageEvent;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.StickerImage;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentFullFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.view.SoftKeyboardListenedLinearLayout;

import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import dravedor.util.KeyboardFn;

/**
 * Supplies the inherited photo-attaching screen with its album name, picture grid and add button
 * through three overrides; attachedPhotos, used by the send and sticker buttons, comes from that
 * parent.
 */
public class MessagesFragment extends BaseAttachePhotosFragment {
    /**
     * View types returned by the adapter's getItemViewType; a link message gets TYPE_SYSTEM_LINK
     * whoever sent it.
     */
    private final static int TYPE_MY = 0;
    private final static int TYPE_HIS = 1;
    private final static int TYPE_SYSTEM_LINK = 2;
    private ScreenMessagesBinding binding;

    /**
     * Takes one of three forms: "user" plus the other person's id for private chats, "system" plus
     * user.getId() for system chats, or the chat's own id for groups.
     */
    @Icicle
    String chatId;
    /**
     * Stays null until the first load arrives; while null the send button is disabled and a live
     * message triggers a full reload instead of being appended.
     */
    @Icicle
    ArrayList<Message> messages;

    /**
     * In a private chat index 0 is the other person, read for the title, the call button and the
     * chat id.
     */
    @Icicle
    ArrayList<TinyUserObject> interlocutors = new ArrayList<>();

    @Icicle
    Chat chat;
    /**
     * Boxed on purpose: null means neither setter ran, and onCreate and onViewCreated branch on
     * that.
     */
    @Icicle
    Boolean isPrivate;
    @Icicle
    boolean isSystemChat;
    @Icicle
    ArrayList<StickerImage> stickers;

    @Inject
    MessagesProvider messagesProvider;

    @Inject
    NotificationsSettings notificationsSettings;

    @Inject
    ServerApi api;

    @Inject
    WebSocketAPI socketApi;

    @Inject
    PhotoPlacer photoPlacer;

    @Inject
    PhotosUploader photosUploader;

    /**
     * Filled by setInterlocutors from user id to user; lookups for unknown senders return null,
     * which the typing toast and the row bindings both receive.
     */
    @SuppressWarnings("unchecked")
    private Map<String, TinyUserObject> idMap = new TreeMap();
    @Inject
    WebSocketHelper socketHelper;
    @Inject
    NetworkUtil networkUtil;

    /**
     * Builder-style setter returning this; marks the chat private and derives the id from the
     * user, so a user with id "42" gives chatId "user42".
     */
    public MessagesFragment setUser(TinyUserObject user) {
        interlocutors.add(user);
        isPrivate = true;
        chatId = "user" + user.id;
        return this;
    }

    /**
     * A null isSystem counts as false; for private chats onCreate rebuilds chatId from the
     * interlocutor afterwards.
     */
    public MessagesFragment setChat(Chat chat) {
        this.chat = chat;
        chatId = chat.id;
        isPrivate = chat.isPrivate;
        isSystemChat = chat.isSystem != null ? chat.isSystem : false;
        return this;
    }

    /**
     * Using chatId as the album name keeps photo uploads and the saved draft separate per
     * conversation.
     */
    @Override
    protected String getAlbumName() {
        return chatId;
    }

    @Override
    protected GridView getPicturesGridView() {
        return binding.gvUploading;
    }

    @Override
    protected View getAddPhotoButton() {
        return binding.ibAddPhoto;
    }

    /**
     * Runs before onCreateView, so binding is still null here and in anything reload and
     * stickersreload do before their results arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isPrivate stays null when neither setter ran; the id is then read from the "chat"
        // argument and the chat itself is fetched later by reloadChat.
        if (isPrivate == null) {
            chatId = getArguments().getString("chat");
        } else {
            // A private chat expects at least one interlocutor; setUser guarantees that, and
            // with setChat alone the chat's user is taken as the interlocutor.
            if (isPrivate) {
                if (interlocutors.isEmpty() && chat != null) {
                    interlocutors.add(chat.user);
                }
                // Assumes the list is non-empty, which the step above ensures when a chat was
                // given.
                title = interlocutors.get(0).name;
                if (!isSystemChat) {
                    chatId = "user" + interlocutors.get(0).id;
                } else {
                    chatId = "system" + user.getId();
                }
                // Posted rather than run inline; setInterlocutors touches binding when messages is
                // already loaded, and binding is only set in onCreateView.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setInterlocutors();
                    }
                });
            } else {
                // Group chats need chat set here; their interlocutors come from chat.members in
                // setInterlocutors.
                title = chat.name;
                post(new Runnable() {
                    @Override
                    public void run() {
                        setInterlocutors();
                    }
                });
            }
        }
        reload();
        stickersreload();
        // Live messages for this chat hop to the single order thread, buffer if the UI falls
        // behind, then reach uiScheduler; each is appended, the list scrolls to its end, and only
        // messages from others mark the chat read.
        messagesProvider.observeChat(chatId).observeOn(order).onBackpressureBuffer().observeOn(uiScheduler).subscribe(new FragmentSubscription<Message>() {
            @Override
            public void onNext(Message message) {
                if (messages != null) {
                    messages.add(message);
                    binding.rvMessages.getAdapter().notifyDataSetChanged();
                    binding.rvMessages.scrollToPosition(MessagesFragment.this.messages.size() - 1);
                    if (!message.isMy()) {
                        messagesProvider.setRead(chatId);
                    }
                } else {
                    reload();
                }
            }
        });

        // Status events pass through the same order thread as live messages before reaching
        // uiScheduler, so the two streams are not reordered against each other.
        messagesProvider.observeStatuses().observeOn(order).onBackpressureBuffer().observeOn(uiScheduler).
                subscribe(new FragmentSubscription<MessageEvent>() {
                              @Override
                              public void onNext(MessageEvent messageStatus) {
                                  if (MessagesFragment.this.messages != null) {
                                      switch (messageStatus.getType()) {
                                          // Delete events are matched by message id alone; nothing
                                          // is refreshed in the list when the id isn't loaded,
                                          // apart from the notify below.
                                          case deleted:
                                              Message messageRemove = null;
                                              // The match is found first and removed after the
                                              // loop, because removing inside a for-each would
                                              // throw ConcurrentModificationException.
                                              for (Message message : messages) {
                                                  if (message.id.equals(messageStatus.id)) {
                                                      messageRemove = message;
                                                      break;
                                                  }
                                              }
                                              if (messageRemove != null) {
                                                  messages.remove(messageRemove);
                                              }
                                              break;
                                          case read:
                                              // A read event for another chat returns early,
                                              // skipping the list refresh; for this chat every
                                              // loaded message becomes read.
                                              if (!chatId.equals(messageStatus.chat)) {
                                                  return;
                                              }
                                              for (Message message : messages) {
                                                  message.unread = false;
                                              }
                                      }
                                      // The adapter can still be missing if events arrive before
                                      // the view has been set up.
                                      if (binding.rvMessages.getAdapter() != null) {
                                          binding.rvMessages.getAdapter().notifyDataSetChanged();
                                      }
                                  }
                              }
                          }
                );
        // toSerialized lets onNext be called safely from more than one thread; throttleFirst sends
        // one typing signal per 5 seconds, so keystrokes at 0 s, 2 s and 6 s send at 0 s and 6 s.
        typingSubject = PublishSubject.<Boolean>create().toSerialized();
        typingSubject.throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new FragmentSubscription<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // materialize turns a failed socket call into an ordinary notification, so
                        // the bare subscribe() has no error left to throw.
                        addFragmentSubscription(socketApi.iAmTyping(chatId).materialize().subscribe());
                    }
                });
        // The scroll listener fires on every scroll while the top row is visible;
        // distinctUntilChanged lets only a new oldest id request a page, so repeated scrolls at
        // "m10" fetch once.
        paginationPublishSubject.distinctUntilChanged().subscribe(new FragmentSubscription<String>() {
            @Override
            public void onNext(String messageId) {
                pagination(messageId);
            }
        });
        // skip(1) drops the first state seen, filter keeps only true, and throttling caps reloads
        // to one per second: the states true, true, false, true become true, false, true, then
        // false, true, and only the final reconnection reloads messages and stickers.
        socketHelper.observeConnection().distinctUntilChanged().skip(1).filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return aBoolean;
            }
        }).throttleFirst(1, TimeUnit.SECONDS, uiScheduler).subscribe(new FragmentSubscription<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                reload();
                stickersreload();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here; code started in onCreate sees null until this runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.screen_messages, container, false);
        return binding.getRoot();
    }

    private Subject<Boolean, Boolean> typingSubject;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The draft is restored only on a fresh start; after a state restore the text field keeps
        // its own saved text. The draft is written in onDestroyView.
        if (savedInstanceState == null) {
            binding.etText.setText(preferences.getString("text_" + getAlbumName(), ""));
        }
        savable.put("list", binding.rvMessages);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stickers are laid out in 2 rows that scroll sideways.
        GridLayoutManager stickerlayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvMessages.setLayoutManager(layoutManager);
        binding.rvStickers.setLayoutManager(stickerlayoutManager);
        // Group chats and chats opened by argument fetch their details; private chats already have
        // what they need from the setters.
        if (isPrivate == null || !isPrivate) {
            reloadChat();
        }
        // Sends the trimmed text with the attached photos, then clears the photos and the text
        // field.
        binding.bSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = binding.etText.getText().toString().trim();
                // A message needs text or at least one photo, and every photo must have finished
                // uploading; SUCCESS is treated as done.
                if ((!text.isEmpty() || attachedPhotos.size() != 0)) {
                    // Every attached photo must have an upload task in SUCCESS; a single
                    // unfinished one blocks sending with a toast.
                    ArrayList<PhotosUploader.UploadingTask> uploadingTasks = attachedPhotos.getAllAsTasks(photosUploader);
                    for (PhotosUploader.UploadingTask uploadingTask : uploadingTasks) {
                        if (uploadingTask.getStatus() != PhotosUploader.SUCCESS) {
                            showToast(R.string.not_all_photos_uploaded);
                            return;
                        }
                    }
                } else {
                    showToast(R.string.message_not_empty);
                    return;
                }
                KeyboardFn.hideKeyboard(getActivity());
                // The image objects are taken here, before the attachments are cleared below; the
                // callback only scrolls to index messages.size().
                messagesProvider.postMessage(chatId, text, attachedPhotos.getAllAsImageObjects(photosUploader)).
                        observeOn(uiScheduler).subscribe(new FragmentSubscription<Message>() {
                    @Override
                    public void onNext(Message message) {
                        binding.rvMessages.smoothScrollToPosition(messages.size());
                    }
                });
                // Upload tasks are removed from the uploader before the attachment list is
                // cleared, so no finished upload is left tracked for this screen.
                ArrayList<PhotosUploader.UploadingTask> allAsTasks = attachedPhotos.getAllAsTasks(photosUploader);
                for (PhotosUploader.UploadingTask uploadingTask : allAsTasks) {
                    photosUploader.remove(uploadingTask);
                }
                attachedPhotos.clear();
                updateAdapter();
                binding.etText.setText("");
            }
        });
        // Toggles between the sticker panel and the keyboard and swaps the button icon to match.
        binding.ibAddSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PhotosUploader.UploadingTask> allAsTasks;
                switch (binding.rvStickers.getVisibility()) {
                    case View.VISIBLE:
                        binding.rvStickers.setVisibility(View.GONE);
                        if (!binding.etText.hasFocus()) {
                            binding.etText.requestFocus();
                        }
                        KeyboardFn.showKeyboard(binding.etText);
                        binding.ibAddSticker.setImageResource(R.drawable.btn_smile_normal);
                        break;
                    case View.INVISIBLE:
                    case View.GONE:
                        // Opening the panel discards all attached photos and their upload tasks,
                        // and hides the keyboard.
                        allAsTasks = attachedPhotos.getAllAsTasks(photosUploader);
                        for (PhotosUploader.UploadingTask uploadingTask : allAsTasks) {
                            photosUploader.remove(uploadingTask);
                        }
                        KeyboardFn.hideKeyboard(getActivity());
                        attachedPhotos.clear();
                        updateAdapter();
                        binding.rvStickers.setVisibility(View.VISIBLE);
                        binding.ibAddSticker.setImageResource(R.drawable.btn_keyboard_normal);
                        break;
                }
            }
        });
        // When the keyboard appears the sticker panel is hidden and the smile icon restored, so
        // both never show at once.
        binding.chatLinearLayout.setSoftKeyboardListener(new SoftKeyboardListenedLinearLayout.SoftKeyboardListenedInterface() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                if (keyboardVisible && (binding.rvStickers.getVisibility() == View.VISIBLE)) {
                    binding.rvStickers.setVisibility(View.GONE);
                    binding.ibAddSticker.setImageResource(R.drawable.btn_smile_normal);
                }
            }
        });
        if (messages != null) {
            setAdapter();
        } else {
            // Sending stays off until reload's result enables it.
            binding.bSend.setEnabled(false);
        }
        if (stickers != null) {
            setstickerAdapter();
        }

        // send that user is typing
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    typingSubject.onNext(true);
                }
            }
        });
        // Only typing events for this chat produce a toast; idMap supplies the typist's name, and
        // an unknown id gets the generic text.
        messagesProvider.observeStatuses()
                .filter(new Func1<MessageEvent, Boolean>() {
                    @Override
                    public Boolean call(MessageEvent messageEvent) {
                        return messageEvent.getType() == MessageEvent.Type.typing;
                    }
                })
                .filter(new Func1<MessageEvent, Boolean>() {
                    @Override
                    public Boolean call(MessageEvent event) {
                        return event.chat.equals(chatId);
                    }
                })
                .observeOn(uiScheduler).subscribe(new ViewSubscription<MessageEvent>() {
            @Override
            public void onNext(MessageEvent event) {
                TinyUserObject userObject = idMap.get(event.user);
                if (userObject != null) {
                    showToast(userObject.name + " " + getString(R.string.is_typing));
                } else {
                    showToast(R.string.somebody_is_typing);
                }
            }});

        // Requests an older page whenever the first visible row is position 0; an empty list
        // reports no visible position, so it asks for nothing.
        binding.rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (messages != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        paginationPublishSubject.onNext(messages.get(0).id);
                    }
                }
            }
        });
        // With isPrivate still null the chat is unknown; reloadChat sets the button once the chat
        // arrives.
        if (isPrivate != null) {
            setRightButton();
        }
        updateAdapter();
    }

    /**
     * Carries the id of the oldest loaded message to pagination, after distinctUntilChanged.
     */
    private PublishSubject<String> paginationPublishSubject = PublishSubject.create();
    /**
     * One dedicated thread keeps incoming events in sequence before they reach the UI thread: one
     * for messages and statuses alike (newThread would give each stream its own), ending when idle.
     */
    private Scheduler order = Schedulers.from(new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()));

    /**
     * System chats get no button; private chats get a call button for the first interlocutor,
     * groups a settings button that edits the chat with a copy of the interlocutor list.
     */
    private void setRightButton() {
        if (!isSystemChat) {
            getViewController().setRightButton(isPrivate ? R.drawable.ic_call : R.drawable.ic_settangs, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPrivate is read when clicked, not when the button was set.
                    if (MessagesFragment.this.isPrivate) {
                        getFragmentStack().push(new CallFragment().setUser(interlocutors.get(0)));
                    } else {
                        getFragmentStack().push(new NewConversationFragment().setIsEdit(chat).setUsers(new ArrayList<>(interlocutors)));
                    }
                }
            });
        }
    }

    /**
     * Private chats keep their list and add the chat's user; groups take chat.members as the list
     * itself. Entries added to idMap by earlier calls are kept, then the message list is shown or
     * refreshed.
     */
    private void setInterlocutors() {
        if (isPrivate) {
            if (interlocutors == null) {
                interlocutors = new ArrayList<>();
            }
            if (chat != null) {
                // Removing before adding keeps the chat's user in the list once: [A] with chat
                // user A stays [A], and an empty list becomes [A].
                interlocutors.remove(chat.user);
                interlocutors.add(chat.user);
            }
        } else {
            interlocutors = chat.members;
        }
        for (TinyUserObject userObject : interlocutors) {
            idMap.put(userObject.id, userObject);
        }
        if (messages != null) {
            if (binding.rvMessages.getAdapter() == null) {
                setAdapter();
            } else {
                binding.rvMessages.getAdapter().notifyDataSetChanged();
            }
        }
    }


    /**
     * Tapping a sticker posts it at once as a message with empty text and no images.
     */
    class StickerHolder extends RecyclerView.ViewHolder {
        private final ItemStickerBinding binding;
        public FrameLayout stickersfl;

        public StickerHolder(ItemStickerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            stickersfl = (FrameLayout) binding.getRoot().findViewById(R.id.fl_stickers);
            binding.ivStickerImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    int pos = getAdapterPosition();

                    // NO_POSITION appears while the row is being removed or laid out; skipping it
                    // avoids indexing stickers with -1.
                    if (pos != RecyclerView.NO_POSITION) {
                        StickerImage clickedStickerItem = stickers.get(pos);
                        ArrayList<ImageObject> images = new ArrayList<>();
                        messagesProvider.postMessage(chatId, "", images, clickedStickerItem).
                                observeOn(uiScheduler).subscribe(new FragmentSubscription<Message>() {
                            @Override
                            public void onNext(Message message) {
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Replaces the sticker list and creates the adapter on the first result; doOnTerminate hides
     * the progress bar after both success and error.
     */
    private void stickersreload() {
        if (binding != null) {
            binding.stickersProgressBar.setVisibility(View.VISIBLE);
        }
        api.getStickers().observeOn(uiScheduler).doOnTerminate(new Action0() {
            @Override
            public void call() {
                if (binding != null) {
                    binding.stickersProgressBar.setVisibility(View.GONE);
                }
            }
        }).subscribe(new FragmentSubscription<ArrayList<StickerImage>>() {
            @Override
            public void onNext(ArrayList<StickerImage> stickerImages) {
                stickers = stickerImages;
                if (stickers != null) {
                    if (binding.rvStickers.getAdapter() != null) {
                        binding.rvStickers.getAdapter().notifyDataSetChanged();
                    } else {
                        setstickerAdapter();
                    }
                }
            }
        });

    }
    /**
     * Fetches the newest page (a null cursor) and replaces the whole list, enables sending and
     * scrolls to the last message.
     */
    private void reload() {
        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        messagesProvider.getList(chatId, null).observeOn(uiScheduler).doOnTerminate(new Action0() {
            @Override
            public void call() {
                if (binding != null) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        }).subscribe(
                new FragmentSubscription<List<Message>>() {
                    @Override
                    public void onNext(final List<Message> newMessages) {
                        // Copied into a new ArrayList, so the field is a mutable list of its own
                        // that later adds and removes can change.
                        messages = new ArrayList<>(newMessages);
                        if (binding.rvMessages.getAdapter() == null) {
                            setAdapter();
                        } else {
                            binding.rvMessages.getAdapter().notifyDataSetChanged();
                        }
                        binding.bSend.setEnabled(true);
                        if (!messages.isEmpty()) {
                            binding.rvMessages.scrollToPosition(messages.size() - 1);
                        }
                    }

                });
    }

    /**
     * Fetches the chat by id, takes isPrivate from the server, rebuilds interlocutors, title,
     * header and right button, then refreshes the list if loaded.
     */
    private void reloadChat() {

        api.getChat(chatId).observeOn(uiScheduler)
                .subscribe(new FragmentSubscription<Chat>() {
                    @Override
                    public void onNext(Chat response) {
                        chat = response;
                        isPrivate = chat.isPrivate;
                        setInterlocutors();
                        // For private chats the title is the first interlocutor, the one
                        // setInterlocutors keeps at index 0.
                        title = isPrivate ? interlocutors.get(0).name : chat.name;
                        MessagesFragment.this.getViewController().setHeader(title);
                        setRightButton();
                        if (MessagesFragment.this.messages != null) {
                            if (binding.rvMessages.getAdapter() != null) {
                                binding.rvMessages.getAdapter().notifyDataSetChanged();
                            } else {
                                setAdapter();
                            }
                        }
                    }
                });

    }

    /**
     * Fetches the page before the given message id and puts it in front of the loaded messages.
     */
    private void pagination(final String id) {

        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        messagesProvider.getList(chatId, id).observeOn(uiScheduler).
                doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (binding != null) {
                            binding.progressBar.setVisibility(View.GONE);
                        }
                    }
                }).subscribe(
                new FragmentSubscription<List<Message>>() {
                    @Override
                    public void onNext(List<Message> newMessages) {
                        // An empty page changes nothing, and distinctUntilChanged stops further
                        // scrolls with the same oldest id from asking again.
                        if (!newMessages.isEmpty()) {
                            int newMessagesSize = newMessages.size();
                            if (!messages.isEmpty()) {
                                if (messages.size() > 1) {
                                    binding.rvMessages.scrollToPosition(1);
                                }
                                // A new list is built from the page, so the existing messages are
                                // appended to it instead of to the provider's list.
                                newMessages = new ArrayList<>(newMessages);
                                newMessages.addAll(messages);
                            }
                            // clear and addAll keep the same ArrayList instance that the adapter
                            // and saved state read.
                            messages.clear();
                            messages.addAll(newMessages);

                            if (binding.rvMessages.getAdapter() == null) {
                                setAdapter();
                            } else {
                                binding.rvMessages.getAdapter().notifyDataSetChanged();
                            }
                            (((LinearLayoutManager) binding.rvMessages.getLayoutManager())).scrollToPositionWithOffset(newMessagesSize - 1, 0);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifications for this chat are off while it is on screen and are switched back on in
        // onPause.
        notificationsSettings.showMessageNotifications(chatId, false);
    }

    @Override
    public void onPause() {
        notificationsSettings.showMessageNotifications(chatId, true);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The trimmed draft is kept per chat under "text_" plus chatId and read back in
        // onViewCreated.
        preferences.edit().putString("text_" + getAlbumName(), binding.etText.getText().toString().trim()).apply();
        super.onDestroyView();
    }

    private void setstickerAdapter() {
        binding.rvStickers.setAdapter(new StickerAdapter());

    }

    /**
     * The scroll to the last row is posted and reads messages.size() when it runs, not when it is
     * posted.
     */
    private void setAdapter() {
        binding.rvMessages.setAdapter(new Adapter());
        post(new Runnable() {
            @Override
            public void run() {
                (((LinearLayoutManager) binding.rvMessages.getLayoutManager())).scrollToPositionWithOffset(messages.size() - 1, 0);
            }
        });
    }

    class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemStickerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_sticker, parent, false);
            return new StickerHolder(binding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerHolder holder = (StickerHolder) viewHolder;
            // Rows read stickers directly, the same list getItemCount counts, so replacing
            // stickers needs a notify to keep them in step.
            StickerImage item = stickers.get(position);

            holder.binding.getRoot().setTag(stickers.get(position));
            holder.binding.setVariable(BR.sticker, item);
            // A sticker without an image shows a placeholder instead.
            if (item.image != null) {
                picasso.load(item.image).into(holder.binding.ivStickerImage);
            } else {
                picasso.load(R.drawable.placeholder_date).into(holder.binding.ivStickerImage);
            }

        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    /**
     * Serves both own and others' message layouts; binding is kept as ViewDataBinding and cast by
     * isMy when bound.
     */
    class Holder extends RecyclerView.ViewHolder {
        public LinearLayout images;
        private final ViewDataBinding binding;

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            images = (LinearLayout) binding.getRoot().findViewById(R.id.ll_images);
        }
    }

    class SystemLinkHolder extends RecyclerView.ViewHolder {
        public LinearLayout images;
        private final ItemMessageSystemLinkBinding binding;

        public SystemLinkHolder(ItemMessageSystemLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.vgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's current adapter position picks the message, so the tap follows
                    // whatever the row is bound to now.
                    int position = getAdapterPosition();
                    Message message = messages.get(position);
                    onClickSystemLinkMessage(message);
                }
            });
        }
    }
    /**
     * Expects the clicked view's tag to hold a TinyUserObject; a null tag does nothing, and system
     * chats never open profiles.
     */
    private View.OnClickListener goToProfile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isSystemChat) {
                TinyUserObject user = (TinyUserObject) v.getTag();
                if (user != null) {
                    MessagesFragment.this.getFragmentStack().push(new NewProfileFragment().setId(user.id));
                }
            }
        }
    };


    /**
     * Non-link messages do nothing. With an event type and event id it opens that event; with a
     * type alone, the catalog for that type; otherwise the general list, which also covers an
     * event id without a type.
     */
    private void onClickSystemLinkMessage(Message message) {
        if (message.isLink) {
            if (message.getLinkEventType() != null && message.eventId != null) {
                getFragmentStack().push(new PresentFullFragment().setArguments(message.eventId));
            } else if (message.getLinkEventType() != null) {
                getFragmentStack().push(new CatalogPresentsFragment().setEventType(message.getLinkEventType()));
            } else {
                getFragmentStack().push(new PresentsFragment());
            }
        }
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder result;
            // Only rows for others' messages get the profile click on their left container.
            if (viewType == TYPE_SYSTEM_LINK) {
                ItemMessageSystemLinkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_message_system_link, parent, false);
                result = new SystemLinkHolder(binding);
            } else if (viewType == TYPE_HIS) {
                ItemMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_message, parent, false);
                binding.flLeftContainer.setOnClickListener(goToProfile);
                result = new Holder(binding);
            } else {
                ItemMessageMyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_message_my, parent, false);
                result = new Holder(binding);
            }
            // The copy and remove menu is attached only to regular rows; system link rows have
            // none.
            if ((result instanceof Holder)) {
                ((Holder) result).binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        PopupMenu p = new PopupMenu(getActivity(), v, Gravity.RIGHT);
                        p.inflate(R.menu.message_click);
                        p.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // The message comes from the row's tag at click time, which
                                // onBindViewHolder sets to the message the row currently shows.
                                final Message message = (Message) v.getTag();
                                switch (item.getItemId()) {
                                    case R.id.remove:
                                        // The callback ignores the result; the local list is not
                                        // changed here, only by the delete status handler or a
                                        // reload.
                                        messagesProvider.removeMessage(message).observeOn(uiScheduler).subscribe(new FragmentSubscription<Boolean>() {
                                            @Override
                                            public void onNext(Boolean aBoolean) {

                                            }
                                        });
                                        break;
                                    case R.id.copy:
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("EMLS 24 object url", message.text);
                                        clipboard.setPrimaryClip(clip);
                                        showToast(R.string.text_copied);
                                }
                                return true;
                            }
                        });
                        p.show();
                        return true;
                    }
                });
            }
            return result;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A link row shows the big size of its first image, or a placeholder when it has none.
            if (viewHolder instanceof SystemLinkHolder) {
                SystemLinkHolder holder = (SystemLinkHolder) viewHolder;
                holder.binding.getRoot().setTag(messages.get(position));
                Message item;
                item = messages.get(position);
                holder.binding.setVariable(BR.visAVis, idMap.get(messages.get(position).from));
                holder.binding.setVariable(BR.message, item);
                if (item.images == null || item.images.isEmpty()) {
                    picasso.load(R.drawable.placeholder_date).
                            into(holder.binding.ivMessageImage);
                } else {
                    picasso.load(item.images.get(0).getBigSize()).
                            into(holder.binding.ivMessageImage);
                }
            } else {
                Holder holder = (Holder) viewHolder;
                holder.binding.getRoot().setTag(messages.get(position));
                Message item;
                item = messages.get(position);
                // Others' rows show the sender from idMap; own rows show the current user when one
                // is set.
                if (!item.isMy()) {
                    holder.binding.setVariable(BR.visAVis, idMap.get(messages.get(position).from));
                } else {
                    if (user.get() != null) {
                        holder.binding.setVariable(BR.visAVis, user.get());
                    }
                }
                holder.binding.setVariable(BR.message, item);
                boolean showTag;
                Message previousItem;
                // At position 0 there is no earlier message.
                if (position == 0) {
                    previousItem = null;
                } else {
                    previousItem = messages.get(position - 1);
                }
                // A tail marks the start of a run: row 0, a change between own and others'
                // messages, or two others' messages from different senders. Rows from A, A, B get
                // tails at 0 and 2; own after own gets none.
                if ((position == 0) || (item.isMy() != previousItem.isMy()) || (!item.isMy() && !previousItem.isMy() && !item.from.equals(previousItem.from))) {
                    showTag = true;
                } else {
                    showTag = false;
                }
                holder.binding.setVariable(BR.tail, showTag);
                // Row 0 has no previous message, so sameDay gets null and the date header always
                // shows there.
                holder.binding.setVariable(BR.showDate, !sameDay(previousItem == null ? null : previousItem.getAt(), item.getAt()));
                if (isSticker(item.sticker)) {
                    holder.binding.setVariable(BR.isSticker, true);
                } else {
                    holder.binding.setVariable(BR.isSticker, false);
                }
                // Pushes the bound values into the views now, before the row's image containers
                // are handed to photoPlacer.
                holder.binding.executePendingBindings();
                LinearLayout[] layouts;
                if (item.isMy()) {
                    ItemMessageMyBinding b = (ItemMessageMyBinding) holder.binding;
                    layouts = new LinearLayout[]{b.ll1, b.ll2, b.ll3};
                    if (isSticker(item.sticker)) {
                        Picasso.with(b.ivSticker.getContext()).load(item.sticker.image).into(b.ivSticker);
                    } else {
                        b.ivSticker.setImageDrawable(null);
                    }
                } else {
                    ItemMessageBinding b = (ItemMessageBinding) holder.binding;
                    layouts = new LinearLayout[]{b.ll1, b.ll2, b.ll3};
                    if (isSticker(item.sticker)) {
                        Picasso.with(b.ivSticker.getContext()).load(item.sticker.image).into(b.ivSticker);
                    } else {
                        b.ivSticker.setImageDrawable(null);
                    }
                }
                // After the photos load the row's height returns to wrap_content, and a list that
                // shows the last message is kept at it; older messages scrolled to stay in view.
                photoPlacer.preload(item.images, layouts, new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams lp = holder.binding.getRoot().getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.binding.getRoot().setLayoutParams(lp);
                        // Here binding is the fragment's screen binding, not the row's;
                        // holder.binding is the row.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvMessages.getLayoutManager();
                        if (layoutManager.findLastVisibleItemPosition() == messages.size() - 1)
                            layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                    }
                });
            }
        }

        private boolean isSticker(StickerImage sticker) {
            return sticker != null;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            Message message = messages.get(position);
            // Link messages take priority over ownership, then isMy chooses between the two bubble
            // layouts.
            return message.isLink ? TYPE_SYSTEM_LINK : message.isMy() ? TYPE_MY : TYPE_HIS;
        }
    }

    /**
     * Compares calendar days in the device time zone, as the day headers show them; a null first
     * date always counts as a different day.
     */
    private static boolean sameDay(Date one, Date two) {
        if (one == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(one);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(two);
        // Year is compared as well, so the same day-of-year in two different years counts as
        // different days.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
