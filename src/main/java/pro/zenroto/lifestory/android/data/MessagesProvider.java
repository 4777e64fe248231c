/*
 * Keeps chat messages in step between the server, the socket and the local StorIO database, and
 * exposes them as Rx streams. Incoming socket messages, read receipts and typing events are saved
 * or applied locally, then pushed into one serialized subject. Observers split that subject by
 * type: Message objects go to observeChat and observeAll, MessageEvent objects to observeStatuses.
 * Outgoing messages are stored and shown at once as pending copies with a local id, then swapped
 * for the server's copy when the socket answers. resendPending sends the stored pending rows again
 * and runs once at construction.
 */
package pro.zenroto.lifestory.android.data;

import android.support.annotation.Nullable;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.operations.delete.DeleteResult;
import com.pushtorefresh.storio.sqlite.operations.put.PutResult;
import com.pushtorefresh.storio.sqlite.queries.Query;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.serializing.RPCGeneratedError;
import pro.zenroto.lifestory.android.network.ImageObject;
import pro.zenroto.lifestory.android.network.Message;
import pro.zenroto.lifestory.android.network.MessageEvent;
import pro.zenroto.lifestory.android.network.MessageResponse;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.StickerImage;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;

import rx.Notification;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

@Singleton
public class MessagesProvider {
    /**
     * Page size read from resources; used only to cap the offline fallback query in getList.
     */
    private final int LIMIT;
    private final ServerApi api;
    private final WebSocketAPI socketAPI;
    private final StorIOSQLite db;
    /**
     * Assigned the same object as statusSubject, so both names refer to one stream and readers
     * must filter by type.
     */
    private Subject<Object, Object> messageSubject;
    private Subject<Object, Object> statusSubject;
    /**
     * Supplies the random part of pending message ids.
     */
    private final Random random;

    @Inject
    MessagesProvider(final ServerApi api, final StorIOSQLite db, final App app, final WebSocketAPI socketAPI, final WebSocketEvents events, PhotosUploader photosUploader) {
        LIMIT = app.getResources().getInteger(R.integer.messages_pagination_limit);

        this.api = api;
        this.db = db;
        this.socketAPI = socketAPI;
        // Serialized because socket events, database callbacks and callers all push into the same
        // subject from different threads. Messages and statuses share the one subject: a value
        // handed in while another thread hands one out waits behind it, so a sent message's
        // pending copy still goes out before the status that deletes it.
        messageSubject = statusSubject = PublishSubject.create().toSerialized();
        random = new Random();

        // Each incoming message is written to the database before observers see it. Because the
        // subject itself is the subscriber, a completion or error from any of these three streams
        // ends it for every observer.
        events.newMessage()
            .doOnNext(new Action1<Message>() {
                @Override
                public void call(Message message) {
                    saveMessage(message);
                }
            })
            .subscribe(messageSubject);

        // A read event from the socket clears the unread flag on this chat's rows whose c_from is
        // null (inbox = false), then is forwarded as a status.
        events.read()
            .doOnNext(new Action1<MessageEvent.Read>() {
                @Override
                public void call(MessageEvent.Read event) {
                    setChatRead(event.chat, false);
                }
            })
            .observeOn(Schedulers.immediate())
            .subscribe(statusSubject);

        events.typing()
            .subscribe(statusSubject);

        // Runs during injection, so any pending rows left from earlier runs are retried as soon as
        // the provider exists.
        resendPending();
    }

    /**
     * Loads one page from the server and caches it. A null beforeId asks for the newest page, and
     * a non-null one for the page before that id. On a network error it falls back to the
     * database, and any other error is passed on.
     */
    public Observable<List<Message>> getList(final String chatId, @Nullable final String beforeId) {
        if (chatId == null) {
            throw new IllegalArgumentException("chat id must not be null");
        }
        return api.getMessages(chatId, beforeId)
            .map(new Func1<List<Message>, List<Message>>() {
                @Override
                public List<Message> call(final List<Message> messages) {

                    // Blocks the mapping thread until the page is stored, so the local query below
                    // can see it.
                    db.put().objects(messages).prepare().executeAsBlocking();

                    // Only on the newest page: appends stored rows of the chat with an id greater
                    // than the last fetched one, such as pending copies not yet known to the
                    // server. An empty page skips this, because it has no last id.
                    if (!messages.isEmpty() && beforeId == null) {
                        messages.addAll(db.get()
                            .listOfObjects(Message.class)
                            .withQuery(Query.builder()
                                .table("messages")
                                .where("c_chat = ? AND c_id > ?")
                                .whereArgs(chatId, messages.get(messages.size() - 1).id)
                                .build())
                            .prepare()
                            .executeAsBlocking());
                    }

                    return messages;
                }
            })
            .onErrorResumeNext(new Func1<Throwable, Observable<? extends List<Message>>>() {
                @Override
                public Observable<? extends List<Message>> call(Throwable throwable) {
                    Observable result;
                    if (NetworkUtil.isNetworkError(throwable)) {
                        // Offline: fall back to the last page stored locally
                        Object[] args = beforeId == null ? new Object[]{chatId} : new Object[]{chatId, beforeId};
                        RawQuery query = RawQuery.builder()
                            .query("SELECT * FROM (select * from messages where c_chat = ?" + (beforeId == null ? "" : " AND c_id < ?") + " order by c_id DESC limit " + LIMIT + ") ORDER BY c_id")
                            .args(args)
                            .build();

                        result = db.get()
                            .listOfObjects(Message.class)
                            .withQuery(query)
                            .prepare()
                            .createObservable();
                    } else {
                        // Non-network failures reach the caller unchanged.
                        result = Observable.error(throwable);
                    }
                    return result;
                }
            });
    }

    public Observable<Message> postMessage(String chatId, String text, List<ImageObject> imageObjects) {
        return postMessage(chatId, text, imageObjects, null);
    }

    /**
     * Shows a message at once and sends it over the socket. The returned stream emits the server's
     * copy of the message, or the socket error.
     */
    public Observable<Message> postMessage(String chatId, String text, List<ImageObject> imageObjects, StickerImage sticker) {
        final Message pending = new Message();
        // A timestamp of 1000 and a random int of 7 give "z_1000_7". The id is also passed to
        // sendMessage with the message.
        pending.id = "z_" + System.currentTimeMillis() + "_" + random.nextInt();
        pending.pending = true;
        pending.chat = chatId;
        pending.text = text;
        pending.sticker = sticker;
        pending.images = new ArrayList<>();
        if (imageObjects != null) {
            pending.images.addAll(imageObjects);
        }
        pending.setAt(new Date());
        // The pending copy is stored and then emitted, so observers can show it before the server
        // answers.
        saveMessage(pending);
        messageSubject.onNext(pending);

        List<String> ids = new ArrayList<>();
        if (imageObjects != null) {
            for (ImageObject imageObject : imageObjects) {
                ids.add(imageObject.id);
            }
        }
        // Lets both the internal swap below and the caller's map share one socket subscription; it
        // replays the answer to them, which can arrive before they subscribe.
        final Subject<MessageResponse, MessageResponse> subject = ReplaySubject.<MessageResponse>create().toSerialized();
        final Subscription subscription;
        if (sticker == null) {
            subscription = socketAPI.sendMessage(chatId, text, ids, pending.id).subscribe(subject);
        } else {
            subscription = socketAPI.sendMessage(chatId, text, ids, sticker.id, pending.id).subscribe(subject);
        }

        // This subscribes after subscription is assigned. The replay then delivers even a fast
        // answer to a handler that can already unsubscribe the socket call.
        subject
            .observeOn(Schedulers.trampoline())
            .subscribe(new Action1<MessageResponse>() {
                @Override
                public void call(MessageResponse response) {
                    // Deletes the pending row (which emits Deleted for its local id) and saves the
                    // server copy, before the server copy is emitted on the next line.
                    replaceMessage(pending, response.message);
                    messageSubject.onNext(response.message);
                    subscription.unsubscribe();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // On failure only the socket call is released. The pending row stays in the
                    // database and the error reaches the caller through the returned stream.
                    subscription.unsubscribe();
                }
            });


        // The caller gets its own replayed view of the same answer, so subscribing late still
        // yields the server message.
        return subject
            .map(new Func1<MessageResponse, Message>() {
                @Override
                public Message call(MessageResponse messageResponse) {
                    return messageResponse.message;
                }
            });
    }

    /**
     * Tells the server the chat was read and publishes a Read status for each socket emission;
     * socket errors are only logged.
     */
    public void setRead(final String chatId) {
        socketAPI.read(chatId).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Easy.logE(e.toString());
            }

            @Override
            public void onNext(Object o) {
                statusSubject.onNext(new MessageEvent.Read(chatId));
            }
        });
        // Runs right away, whatever the server answers: it clears unread on this chat's rows whose
        // c_from is set (inbox = true).
        setChatRead(chatId, true);
    }

    /**
     * Emits only messages pushed after subscribing; there is no replay. A message whose chat is
     * null never matches.
     */
    public Observable<Message> observeChat(String id) {
        if (id == null) {
            throw new IllegalArgumentException("id must not be null");
        }

        return messageSubject.ofType(Message.class)
            .filter(new Func1<Message, Boolean>() {
                @Override
                public Boolean call(Message message) {
                    return id.equals(message.chat);
                }
            });
    }

    /**
     * Read, Deleted and any other MessageEvent values; typing events pass only if they are
     * MessageEvents.
     */
    public Observable<MessageEvent> observeStatuses() {
        return statusSubject.ofType(MessageEvent.class);
    }

    public Observable<Message> observeAll() {
        return messageSubject.ofType(Message.class);
    }

    /**
     * The returned stream emits true once the message is gone. Nothing runs until it is
     * subscribed.
     */
    public Observable<Boolean> removeMessage(final Message message) {
        Action1<Boolean> onRemove = new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                deleteMessageFromDB(message);
            }
        };

        // Pending messages exist only locally, so they are deleted without a server call. Others
        // are deleted locally only after the server call emits, and a server error leaves the row
        // in place.
        return message.pending ?
               Observable.just(true).doOnNext(onRemove) :
               api.removeMessage(message.id)
                   .map(new Func1<Object, Boolean>() {
                       @Override
                       public Boolean call(Object o) {
                           return true;
                       }
                   })
                   .doOnNext(onRemove);
    }

    /**
     * Asynchronous and not awaited by callers. Materializing turns a put failure into a logged
     * notification, not an error that has no handler.
     */
    private void saveMessage(Message message) {
        db.put().object(message).prepare()
            .createObservable()
            .materialize()
            .subscribe(new Action1<Notification<PutResult>>() {
                @Override
                public void call(Notification<PutResult> notification) {
                    if (notification.getKind() == Notification.Kind.OnNext) {
                        Easy.logD("Message has been saved");
                    } else if (notification.getKind() == Notification.Kind.OnError) {
                        Easy.logE("Message saving error:", notification.getThrowable());
                    }
                }
            });
    }

    /**
     * The Deleted status goes out before the database delete starts, so observers hear of it even
     * if the delete then fails.
     */
    private void deleteMessageFromDB(Message message) {
        statusSubject.onNext(new MessageEvent.Deleted(message.id));

        db.delete().object(message).prepare()
            .createObservable()
            .materialize()
            .subscribe(new Action1<Notification<DeleteResult>>() {
                @Override
                public void call(Notification<DeleteResult> notification) {
                    if (notification.getKind() == Notification.Kind.OnNext) {
                        Easy.logD("Message has been deleted");
                    } else if (notification.getKind() == Notification.Kind.OnError) {
                        Easy.logE("Message delete error", notification.getThrowable());
                    }
                }
            });
    }

    /**
     * Delete comes first, so an observer sees the old id removed before the new message is saved
     * and emitted.
     */
    private void replaceMessage(Message old, Message message) {
        deleteMessageFromDB(old);
        saveMessage(message);
    }

    /**
     * inbox picks which rows of the chat lose their unread flag: true matches rows with a c_from
     * value, and false matches rows where it is null. Example: setChatRead("42", true) clears rows
     * of chat 42 that have a sender.
     */
    private void setChatRead(String chatId, boolean inbox) {
        db.executeSQL()
            .withQuery(RawQuery.builder()
                        .query("UPDATE messages SET c_unread = 0 " +
                                " WHERE c_chat = ? AND " +
                                "c_from" + (inbox ? " IS NOT NULL;" : " IS NULL;"))
                        .args(chatId)
                        .build())
            .prepare()
            .createObservable()
            .materialize()
            .subscribe(new Action1<Notification<Object>>() {
                @Override
                public void call(Notification<Object> notification) {
                    if (notification.getKind() == Notification.Kind.OnNext) {
                        Easy.logD("Chat was marked read");
                    } else if (notification.getKind() == Notification.Kind.OnError) {
                        Easy.logE("Chat marking error:", notification.getThrowable());
                    }
                }
            });
    }

    /**
     * Resends every stored row whose c_pending_id is not 0, reusing each row's own id. The stored
     * copy is deleted whether the send succeeds or fails.
     */
    public void resendPending() {
        db.get()
            .listOfObjects(Message.class)
            .withQuery(Query.builder().table("messages").where("c_pending_id != 0").build())
            .prepare()
            .createObservable()
            .subscribe(new Subscriber<List<Message>>() {
                @Override
                public void onCompleted() {}

                @Override
                public void onError(Throwable e) {}

                @Override
                public void onNext(List<Message> messages) {
                    Easy.logI("Resending messages, count of pending:", messages.size());
                    for (final Message message : messages) {
                        // Messages whose id starts with "." are removed instead of resent; the
                        // loop then goes on with the later messages in the list.
                        if (message.id.startsWith(".")) {
                            deleteMessageFromDB(message);
                            continue;
                        }

                        ArrayList<String> ids = new ArrayList<>();
                        if (message.images != null) {
                            for (ImageObject imageObject : message.images) {
                                ids.add(imageObject.id);
                            }
                        }

                        // The two branches differ only in the sendMessage overload: with a
                        // sticker, its id goes along.
                        if (message.sticker == null) {
                            socketAPI.sendMessage(message.chat, message.text, ids, message.id)
                                .doOnTerminate(new Action0() {
                                    @Override
                                    public void call() {
                                        deleteMessageFromDB(message);
                                    }
                                })
                                .subscribe(new Action1<MessageResponse>() {
                                    @Override
                                    public void call(MessageResponse messageResponse) {
                                        // Server copies of resent messages are stored and emitted
                                        // like new ones from postMessage.
                                        saveMessage(messageResponse.message);
                                        messageSubject.onNext(messageResponse.message);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // RPCGeneratedError failures are logged at info level and
                                        // all other failures as errors.
                                        if (throwable instanceof RPCGeneratedError) {
                                            Easy.logI(throwable.getMessage());
                                        } else {
                                            Easy.logE(throwable);
                                        }
                                    }
                                });
                        } else {
                            socketAPI.sendMessage(message.chat, message.text, ids, message.sticker.id, message.id)
                                .doOnTerminate(new Action0() {
                                    @Override
                                    public void call() {
                                        deleteMessageFromDB(message);
                                    }
                                })
                                .subscribe(new Action1<MessageResponse>() {
                                    @Override
                                    public void call(MessageResponse messageResponse) {
                                        saveMessage(messageResponse.message);
                                        messageSubject.onNext(messageResponse.message);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        if (throwable instanceof RPCGeneratedError) {
                                            Easy.logI(throwable.getMessage());
                                        } else {
                                            Easy.logE(throwable);
                                        }
                                    }
                                });
                        }
                    }

                    // Stops after the first list, so later changes to the table do not trigger
                    // another resend.
                    unsubscribe();
                }
            });
    }
}
