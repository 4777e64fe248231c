/*
 * Keeps the chat list in step with the server. reload asks api.getChats for the list and stores
 * the answer in chats. The list reaches the adapter only once the view exists; otherwise
 * onViewCreated applies it later. Reload runs when a message arrives, when the view is created,
 * when the user pulls or taps the error text, when the search query changes, when the socket
 * reconnects and after a delete succeeds. An EmptyView wraps the RecyclerView and switches between
 * spinner, list, empty and error states.
 */
package pro.zenroto.lifestory.android.screen.messages;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.BR;
import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.databinding.ItemChatBinding;
import pro.zenroto.lifestory.android.databinding.ScreenOnlyRecyclerViewBinding;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.network.Chat;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.TinyUserObject;
import pro.zenroto.lifestory.android.view.EmptyView;
import pro.zenroto.lifestory.android.view.adapters.DataBindingAdapter;
import pro.zenroto.lifestory.android.view.adapters.DataBindingRecyclerAdapter;

import rx.functions.Func1;

/**
 * The list of the user's chats: a row opens its messages, a long press deletes the chat, and the
 * floating button picks a friend for a new dialog (NewDialogFragment returns it as "user").
 */
public class ChatsFragment extends BaseFragment {
    @Inject
    ServerApi api;
    @Inject
    MessagesProvider messagesProvider;
    @Inject
    WebSocketHelper socketHelper;
    @Inject
    Picasso picasso;

    /**
     * The last list received. It outlives the view, so a recreated view can show it at once.
     */
    private ArrayList<Chat> chats;
    private EmptyView emptyView;
    /**
     * Both stay null until onCreateView runs, which is why reload checks adapter before touching
     * either.
     */
    private DataBindingRecyclerAdapter<Chat, ItemChatBinding> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleId = R.string.t_messages;
        // A new message changes a chat's preview and order, so the list is fetched again.
        messagesProvider.observeAll().onBackpressureBuffer().observeOn(uiScheduler).subscribe(new FragmentSubscription<Message>() {
            // onBackpressureBuffer above queues messages without limit while the UI thread is
            // busy, so none are dropped. Each message still triggers its own reload, so a burst of
            // five messages sends five requests.
            @Override
            public void onNext(Message message) {
                reload();
            }
        });
    }

    /**
     * Can run before the view exists. The answer is then only stored in chats and shown later from
     * onViewCreated.
     */
    private void reload() {
        // The error is delayed so that a cached answer given first (@Cacheable) is shown before it.
        api.getChats(getQuery())
                .observeOn(uiScheduler, true)
                .subscribe(new FragmentSubscription<ArrayList<Chat>>() {
                    @Override
                    public void onNext(ArrayList<Chat> result) {
                        chats = result;
                        // adapter is null before onCreateView, and in that case the stored list is
                        // applied in onViewCreated instead.
                        if (adapter != null) {
                            adapter.setItems(chats);
                            emptyView.setLoadingFinished(chats);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passing the previous list means the error text shows only if nothing was
                        // loaded before. A failed refresh over an existing list keeps that list on
                        // screen.
                        if (emptyView != null) emptyView.setLoadingError(chats);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScreenOnlyRecyclerViewBinding binding = ScreenOnlyRecyclerViewBinding.inflate(inflater, container, false);
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each new view gets an adapter that starts empty. Cached chats are set on it in
        // onViewCreated.
        adapter = new DataBindingRecyclerAdapter<>(new ArrayList<Chat>(), R.layout.item_chat, BR.chat, new DataBindingAdapter<ItemChatBinding>() {
            @Override
            public void onCreate(final ItemChatBinding binding) {
                binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        confirmDelete(binding.getChat());
                        // Returning true consumes the long press, so the row's click does not also
                        // open the chat.
                        return true;
                    }
                });
            }

            @Override
            public void onBind(ItemChatBinding binding, int position) {
            }
        });
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A private chat's screen names its interlocutor (setUser) before the chat.
                Chat chat = adapter.getItem(position);
                MessagesFragment messages = new MessagesFragment();
                if (chat.user != null) {
                    messages.setUser(chat.user);
                }
                getFragmentStack().push(messages.setChat(chat));
            }
        });
        binding.rv.setAdapter(adapter);
        emptyView = new EmptyView(getActivity());
        emptyView.setContent(binding.getRoot());
        // The EmptyView is returned rather than the binding root, so pull-to-refresh and the state
        // views surround the list.
        return emptyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched each time the list is shown: a chat read meanwhile is no longer unread.
        reload();
        emptyView.setEmptyText(getString(R.string.empty_chats_list));
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        // A list kept from an earlier view is shown at once while the reload runs, so the screen
        // does not fall back to the spinner.
        if (chats != null) {
            adapter.setItems(chats);
            emptyView.setLoadingFinished(chats);
        }
        getViewController().setFloatingButton(0, R.drawable.ic_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentStack().push(new NewDialogFragment());
            }
        });
        // Every query this observable emits runs a fresh reload.
        getSearchObservableForNet(createSearch())
                .observeOn(uiScheduler)
                .subscribe(new ViewSubscription<String>() {
                    @Override
                    public void onNext(String query) {
                        reload();
                    }
                });
        // Chats that changed while the socket was down are fetched again once it is back.
        socketHelper.observeConnection().skip(1).filter(new Func1<Boolean, Boolean>() {
            // skip(1) drops the first emission, so only later changes count. This filter passes
            // only true values, so a disconnect triggers nothing.
            @Override
            public Boolean call(Boolean connected) {
                return connected;
            }
        }).observeOn(uiScheduler).subscribe(new ViewSubscription<Boolean>() {
            @Override
            public void onNext(Boolean connected) {
                reload();
            }
        });
    }

    /**
     * NewDialogFragment hands back the friend picked for a new one-to-one dialog.
     */
    @Override
    public void onFragmentResult() {
        super.onFragmentResult();
        final TinyUserObject user = getArguments().getParcelable("user");
        if (user != null) {
            // Removing "user" stops a later onFragmentResult from opening the same dialog a second
            // time.
            getArguments().remove("user");
            // This runs while the stack is popping to this screen; the dialog opens after it.
            post(new Runnable() {
                @Override
                public void run() {
                    getFragmentStack().push(new MessagesFragment().setUser(user));
                }
            });
        }
    }

    /**
     * Asks before deleting. Cancel has no listener, so it only closes the dialog. After the server
     * confirms, the list is fetched again rather than edited locally.
     */
    private void confirmDelete(final Chat chat) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.do_delete)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        api.deleteChat(chat.id)
                                .observeOn(uiScheduler)
                                .subscribe(new FragmentSubscription<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        reload();
                                    }
                                });
                    }
                })
                .show();
    }
}
