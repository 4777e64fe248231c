/*
 * Turns the extras of each received broadcast into a system notification. onReceive logs the
 * extras and asks NotificationsSettings whether to show the message. It then picks a title and
 * text by message type, loads the avatar on the io scheduler and builds the notification on the
 * injected mainThread scheduler. The type decides the sound and which screen MainActivity is asked
 * to open, given as a class name under "open" next to the original extras under "params". The
 * broadcast stays pending through goAsync until the Rx chain completes or fails.
 */
package pro.zenroto.lifestory.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import javax.inject.Inject;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.app.App;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.data.NotificationsSettings;
import pro.zenroto.lifestory.android.ensuring.Easy;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.settings.UserFromPushFragment;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GCMReceiver extends WakefulBroadcastReceiver {

    /**
     * Type values for holiday and birthday messages. The holiday ones also change which extras
     * supply the title and text, and all four open the presents screen.
     */
    private static final String TYPE_BIRTHDAY_TODAY = "birthdayToday";
    private static final String TYPE_BIRTHDAY_NEAR = "birthdayNear";
    private static final String TYPE_HOLIDAY_TODAY = "holidayToday";
    private static final String TYPE_HOLIDAY_NEAR = "holidayNear";

    /**
     * Filled in by App.inject from the constructor, so they are set before onReceive runs.
     */
    @Inject Picasso picasso;
    @Inject Scheduler mainThread;
    @Inject MessagesProvider messagesProvider;
    @Inject NotificationsSettings notificationsSettings;

    public GCMReceiver() {
        App.inject(GCMReceiver.this);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Easy.logI("Message just has been received");

        // Logs every extra as a key and value pair; the intent must carry extras, since params is
        // used here and below without a null check.
        final Bundle params = intent.getExtras();
        for (String param : params.keySet()) {
            Easy.logD(param, params.get(param));
        }

        // When the settings reject the message, nothing is built and goAsync is never called.
        if (notificationsSettings.needNotification(params)) {
            // A missing type becomes "". That matches none of the checks below, so the message
            // uses title and body, the default sound and no "open" target.
            final String type = params.getString("type", "");
            final String title;
            final String text;
            // Holiday messages carry name and description instead of title and body; a missing
            // description shows the literal text "null".
            if (TYPE_HOLIDAY_TODAY.contentEquals(type) || TYPE_HOLIDAY_NEAR.contentEquals(type)) {
                title = params.getString("name");
                text = params.getString("description", "null");
            }
            else {
                title = params.getString("title");
                text = params.getString("body");
            }
            // The avatar is fetched on the io scheduler because Picasso's get() blocks. The
            // notification is posted on mainThread after onReceive has already returned, so the
            // broadcast is kept going until then.
            final PendingResult pendingResult = goAsync();
            Observable
                    .just(params.getString("avatar"))
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<String, Bitmap>() {
                        @Override
                        public Bitmap call(String imageUrl) {
                            Bitmap avatar;
                            try {
                                // get() blocks the io thread until the image arrives. Only an
                                // IOException falls back to the bundled placeholder; any other
                                // exception goes to onError, which logs it, and no notification is
                                // posted.
                                avatar = picasso.load(imageUrl).get();
                            } catch (IOException e) {
                                avatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar_placeholder);
                            }
                            return avatar;
                        }
                    })
                    .observeOn(mainThread)
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onCompleted() {
                            // Both terminal callbacks finish the pending broadcast, so it is
                            // released whether or not a notification was posted.
                            pendingResult.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Easy.logE(e);
                            pendingResult.finish();
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            Bundle extras = new Bundle();

                            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

                            // Every notification starts with the notify sound, and an
                            // "incomingCall" message replaces it with the call sound in the switch
                            // below.
                            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify));

                            switch (type) {
                                case "incomingCall":
                                    builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.call));
                                    break;
                                case "relation":
                                    extras.putString("open", RelationRequestsFragment.class.getName());
                                    break;
                                case "friend":
                                case "follower":
                                    extras.putString("open", NewProfileFragment.class.getName());
                                    break;
                                case "friendNear":
                                case "compatibleNear":
                                    extras.putString("open", UserFromPushFragment.class.getName());
                                    break;
                                case TYPE_BIRTHDAY_TODAY:
                                case TYPE_BIRTHDAY_NEAR:
                                case TYPE_HOLIDAY_TODAY:
                                case TYPE_HOLIDAY_NEAR:
                                    extras.putString("open", PresentsFragment.class.getName());
                                    break;
                                case "message":
                                    extras.putString("open", MessagesFragment.class.getName());
                                    break;
                                case "order":
                                    // Orders from the two listed sources open the film screen and
                                    // pass the source along; other orders open the order details.
                                    // In both cases the order value is copied into params under
                                    // "id", which the notification id below also uses.
                                    String source = params.getString("source");
                                    if (source != null && (source.equals("afisha") || source.equals("rambler"))) {
                                        extras.putString("source", source);
                                        extras.putString("open", FilmFragment.class.getName());
                                    } else {
                                        extras.putString("open", OrderFullInfoFragment.class.getName());
                                    }
                                    params.putString("id", params.getString("order"));
                                    break;
                                case "orderInvoice":
                                    extras.putString("open", OrderFullInfoFragment.class.getName());
                                    params.putString("id", params.getString("order"));
                                    break;
                                case "event":
                                    extras.putString("open", OrderFullFragment.class.getName());
                                    params.putString("id", params.getString("order"));
                                    break;
                                case "ramblerEvent":
                                    extras.putString("open", FilmFragment.class.getName());
                                    params.putString("id", params.getString("order"));
                                    params.putString("source", params.getString("source"));
                                    break;
                            }

                            // params is nested whole, including any "id" written above, so the
                            // opened screen sees every original extra.
                            extras.putBundle("params", params);

                            // Built from type plus id; for example "order" with id "42" hashes the
                            // string "order42". A later message for the same item replaces the
                            // earlier notification, and a missing id adds the text "null".
                            int notificationId = (type + params.getString("id")).hashCode();
                            // The notification id doubles as the request code. With
                            // FLAG_UPDATE_CURRENT, a repeat message updates the extras of the
                            // existing PendingIntent, so a tap opens the newest target.
                            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, new Intent(context, MainActivity.class).putExtras(extras), PendingIntent.FLAG_UPDATE_CURRENT);

                            builder.setSmallIcon(R.drawable.ic_launcher);
                            builder.setContentTitle(title);
                            builder.setContentText(text);
                            builder.setLargeIcon(bitmap);
                            builder.setContentIntent(contentIntent);
                            builder.setAutoCancel(true);

                            Notification notification = builder.build();
                            nm.notify(notificationId, notification);
                        }
                    });
        }

    }

}
