/*
 * Declares the backend's REST endpoints for Retrofit 1, which builds the HTTP calls from the
 * annotations on each method. Most methods return an RxJava Observable, so the request runs only
 * when it is subscribed to, and the reply body is converted into the declared model type. The
 * nested enums are passed as path, query or form values, which Retrofit writes out through their
 * string form, the constant name. Null query and field arguments are left out of the request, so
 * optional filters can simply be passed as null.
 */
package pro.zenroto.lifestory.android.network;

import android.support.annotation.Nullable;

import com.squareup.okhttp.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pro.zenroto.lifestory.android.R;
import pro.zenroto.lifestory.android.ensuring.Cacheable;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface ServerApi {
    /**
     * The path argument fills one URL segment, so this one method covers every /auth/<x>/confirm
     * endpoint; the reply is typed Object because its content is not used.
     */
    @GET("/auth/{path}/confirm")
    Observable<Object> confirmEmailOrPhone(@Path("path") String path, @Query("userId") String userId, @Query("code") String code);

    @GET("/auth/signup/confirm")
    Observable<UserObject> confirmCode(@Query("userId") String userId, @Query("code") String code);

    @POST("/me/avatar")
    @FormUrlEncoded
    Observable<Object> setAvatar(@Field("imageId") String imageId);

    /**
     * With encode=false the id is inserted without URL-encoding, so a value containing "/" adds
     * path segments instead of being escaped as %2F.
     */
    @GET("/user/{id}")
    Observable<UserObject> getProfile(@Path(value = "id", encode = false) String id);

    @DELETE("/me")
    Observable<Object> deleteMyProfile();

    /**
     * The source segment picks which event provider the participant list is read from;
     * participate, likeFilm and dislikeFilm use the same scheme.
     */
    @GET("/{source}/event/{id}/participant")
    Observable<FilmParticipants> getFilmParticipants(@Path("source") String source, @Path("id") String id);

    @GET("/events/date/{eventId}/categories")
    Observable<ArrayList<TypeParameter>> getTypesAdditions(@Path("eventId") String eventId);

    @GET("/events/date/meta")
    Observable<ArrayList<IdAndName>> getTypesEvent();

    @GET("/events/date/{eventId}")
    Observable<Event> getEvent(@Path("eventId") String eventId);

    /**
     * The afisha order endpoints take the same body types as the rambler order endpoints further
     * down but use a different URL prefix.
     */
    @GET("/afisha/order/{id}")
    Observable<RamblerOrder> getEventCityOrder(@Path("id") String id);

    @POST("/afisha/order/{orderId}")
    Observable<RamblerOrder> editEventCityOrder(@Path("orderId") String orderId, @Body EditOrderingDataRambler orderingData);

    @POST("/afisha/order")
    Observable<RamblerOrder> postEventCityOrder(@Body OrderingDataRambler orderingData);

    @POST("/events/orders/{orderId}/invitations")
    Observable<FullOrder> invite(@Path("orderId") String orderId, @Body List<String> usersId);

    /**
     * getOrder and getOrderInvitation request the same URL and differ only in the model the reply
     * is converted into, so the caller picks the view it needs.
     */
    @GET("/events/orders/{id}")
    Observable<FullOrder> getOrder(@Path("id") String id);

    @GET("/events/orders/{id}")
    Observable<FullOrderInvitation> getOrderInvitation(@Path("id") String id);

    /**
     * The type is sent by constant name, for example ?type=invitations.
     */
    @GET("/events/orders")
    Observable<ArrayList<OrderedEvent>> getOrders(@Query("type") OrderType type);

    @DELETE("/events/orders/{id}")
    Observable<Object> deleteOrder(@Path("id") String id);

    /**
     * Either email or phone can be passed as null; a null field is left out of the form, so only
     * the login that was given is sent.
     */
    @POST("/auth/signin")
    @FormUrlEncoded
    Observable<UserObject> login(@Field("email") String email, @Field("phone") String phone, @Field("password") String password);

    @GET("/auth/logout")
    Observable<Object> logout();

    @POST("/auth/signup")
    @FormUrlEncoded
    Observable<UserObject> register(@Field("name") String name, @Field("email") String email, @Field("phone") String phone, @Field("password") String password);

    @GET("/auth/facebook/token")
    Observable<UserObject> loginFacebook(@Query("token") String token, @Query("profileId") String facebookId);

    /**
     * The EventType name forms the last segment, e.g. /events/surprise, and each map entry becomes
     * one extra query parameter.
     */
    @GET("/events/{type}")
    Observable<ArrayList<ShortEvent>> getEvents(@Path("type") EventType type, @QueryMap Map<String, String> filter);

    @POST("/events/orders")
    Observable<FullOrder> postOrder(@Body ShortOrder orderData);

    /**
     * Returns the raw Retrofit Response rather than a converted model, so the caller reads the
     * status, headers or body itself.
     */
    @POST("/events/orders/{id}/payment")
    Observable<retrofit.client.Response> postPayment(@Path("id") String id);

    @POST("/events/orders/{id}/payment/credits")
    Observable<OrderStatusResponse> postPaymentByCredits(@Path("id") String id);

    @POST("/events/orders/{orderId}")
    Observable<FullOrder> editOrder(@Path("orderId") String orderId, @Body ShortOrder body);

    /**
     * The respond constant becomes the final segment, e.g. /events/orders/42/reject.
     */
    @POST("/events/orders/{id}/{respond}")
    Observable<Object> respondToInvitation(@Path("id") String orderId, @Path("respond") InvitationRespond respond);

    @GET("/me")
    Observable<UserObject> getMyProfile();

    /**
     * Sends the map as the JSON body, so only the keys the caller puts in are sent for the update.
     */
    @POST("/me")
    Observable<UserObject> editProfile(@Body Map<String, Object> profile);

    @GET("/user/{id}/images")
    Observable<ArrayList<ImageObject>> getPictures(@Path("id") String id, @Query("album") String album);

    @GET("/user/{id}/albums")
    Observable<ArrayList<PhotoAlbum>> getPhotoAlbums(@Path("id") String id);

    /**
     * This method is not wrapped in an Observable, so Retrofit runs it synchronously on the
     * calling thread and returns the parsed ImageObject or throws; on Android it must not be
     * called from the main thread.
     */
    @Multipart
    @POST("/image")
    ImageObject uploadPicture(@Part("album") String album, @Part("hidden") Boolean hidden, @Part("file") TypedFile typedFile);

    @FormUrlEncoded
    @POST("/me/images/order")
    Observable<Object> pictureOrder(@Field("imageId") String imageId, @Field("after") String afterId);

    @DELETE("/image/{id}")
    Observable<Object> deletePicture(@Path("id") String id);

    /**
     * friendsOnly is declared as Object and is written into the form through its string form; a
     * null value drops the field.
     */
    @POST("/me/position")
    @FormUrlEncoded
    Observable<UserObject> setPosition(@Field("latitude") double latitude, @Field("longitude") double longitude, @Field("name") String namePlace, @Field("message") String comment, @Field("friendsOnly") Object friendsOnly);

    @DELETE("/me/position")
    Observable<Object> deletePosition();

    /**
     * Same URL as findUsers; findUsers only adds the filter map as query parameters.
     */
    @GET("/user")
    Observable<ArrayList<ShortUserObject>> getAllUsers();

    @GET("/user")
    Observable<ArrayList<ShortUserObject>> findUsers(@QueryMap Map<String, String> filter);

    @GET("/user/{id}/friends")
    Observable<ArrayList<ShortUserObject>> getFriends(@Path("id") String id);

    @GET("/user/{id}/followers")
    Observable<ArrayList<ShortUserObject>> getFollowers(@Path("id") String id);

    @GET("/me/friends")
    Observable<ArrayList<ShortUserObject>> getMyFriends();

    @POST("/me/friends/{id}")
    Observable<Relation> follow(@Path("id") String id);

    @DELETE("/me/friends/{id}")
    Observable<Relation> unFollow(@Path("id") String id);

    @GET("/me/requests")
    Observable<ArrayList<RelationRequest>> getRelationRequests();

    @POST("/me/relations/{id}/accept")
    Observable<Object> acceptRelation(@Path("id") String id);

    @DELETE("/me/requests/{id}")
    Observable<Object> declineRequest(@Path("id") String id);

    /**
     * setRelation and clearRelation post to the same URL, the first as a form and the second with
     * an arbitrary object serialized as the body.
     */
    @POST("/me/relations")
    @FormUrlEncoded
    Observable<Object> setRelation(@Field("type") String type, @Field("userId") String userId);

    @POST("/me/relations")
    Observable<Object> clearRelation(@Body Object target);

    /**
     * Overload of getMyFriends with filters; passing null for gender or query omits that
     * parameter.
     */
    @GET("/me/friends")
    Observable<ArrayList<ShortUserObject>> getMyFriends(@Query("gender") String gender, @Query("query") String query);

    @FormUrlEncoded
    @POST("/me/quiz")
    Observable<Object> answer(@Field("answerId") String id);

    @GET("/me/quiz")
    Observable<ArrayList<Question>> getQuestions();

    @POST("/{source}/event/{id}/participant")
    Observable<CountLikes> participate(@Path("source") String source, @Path("id") String id);

    /**
     * Same request as the two-argument participate with the source fixed to rambler.
     */
    @POST("/rambler/event/{id}/participant")
    Observable<CountLikes> participate(@Path("id") String id);

    @DELETE("/{source}/event/{id}/like")
    Observable<CountLikes> dislikeFilm(@Path("source") String source, @Path(value = "id") String id);

    @POST("/{source}/event/{id}/like")
    Observable<CountLikes> likeFilm(@Path("source") String source, @Path(value = "id") String id);

    @GET("/city")
    Observable<ArrayList<City>> getCities(@Query("name") String name);

    @GET("/country")
    Observable<ArrayList<Country>> getCountries(@Query("name") String name);

    @GET("/rambler/city")
    Observable<ArrayList<City>> getCitiesForRambler();

    @GET("/user/{id}/posts")
    Observable<ArrayList<BlogMessage>> getBlog(@Path(value = "id", encode = false) String id);

    @POST("/post")
    Observable<BlogMessage> postBlog(@Body Map post);

    @DELETE("/post/{id}")
    Observable<Object> deleteBlog(@Path("id") String id);

    @GET("/post/{id}")
    Observable<BlogMessage> getBlogMessageById(@Path("id") String id);

    /**
     * socialCallback and paymentCallback take a whole unencoded path under the base URL and differ
     * only in how the reply is converted.
     */
    @GET("/{path}")
    Observable<UserObject> socialCallback(@Path(value = "path", encode = false) String path);

    @GET("/{path}")
    Observable<Map<String,String>> paymentCallback(@Path(value = "path", encode = false) String path);

    @GET("/me/{social}/friends")
    Observable<ArrayList<ShortUserObject>> getSocialFriends(@Path("social") String social);

    @GET("/me/{social}/albums")
    Observable<ArrayList<SocialAlbum>> getSocialAlbums(@Path("social") String social);

    @GET("/me/{social}/photos")
    Observable<ArrayList<SocialPhoto>> getSocialPhotos(@Path("social") String social, @Query("album") String albumId);

    @FormUrlEncoded
    @POST("/me/{social}/photos")
    Observable<Object> uploadSocialPhoto(@Path("social") String social, @Field("id") String id);

    @GET("/search")
    Observable<SearchResults> getGlobalSearchResults(@Query("query") String query);

    @FormUrlEncoded
    @POST("/post/{id}/comment")
    Observable<Object> comment(@Path("id") String id, @Field("comment") String comment);

    @DELETE("/comment/{id}")
    Observable<Object> deleteComment(@Path("id") String id);

    @POST("/image/{id}/like")
    Observable<CountLikes> setLikes(@Path("id") String id);

    @DELETE("/image/{id}/like")
    Observable<CountLikes> deleteLikes(@Path("id") String id);

    /**
     * Each entry of members is sent as its own repeated members field; name is nullable and is
     * then left out of the form.
     */
    @FormUrlEncoded
    @POST("/me/chat")
    Observable<CreateChatResponse> createGroupChat(@Field("members") String[] members, @Field("name") @Nullable String name);

    @POST("/me/chat/{chatId}/user/{userId}")
    Observable<Object> addUserToChat(@Path("chatId") String chatId, @Path("userId") String userId);

    @DELETE("/me/chat/{chatId}/user/{userId}")
    Observable<Object> deleteUserFromChat(@Path("chatId") String chatId, @Path("userId") String userId);

    @GET("/me/chat/{id}/info")
    Observable<Chat> getChat(@Path("id") String id);

    @FormUrlEncoded
    @POST("/me/chat/{chatId}")
    Observable<Object> editGroupChat(@Path("chatId") String chatId, @Field("name") String name, @Field("active") boolean active);

    @DELETE("/me/chat/{chatId}")
    Observable<Object> deleteChat(@Path("chatId") String chatId);

    @POST("/me/blacklist/{id}")
    Observable<Object> blockUser(@Path("id") String id);

    @DELETE("/me/blacklist/{id}")
    Observable<Object> unblockUser(@Path("id") String id);

    @GET("/me/blacklist")
    Observable<ArrayList<ShortUserObject>> getBlackList();

    @POST("/feed/{user_id}/hide")
    Observable<Object> feedNewsHideUser(@Path("user_id") String userId);

    @POST("/feed/{user_id}/unhide")
    Observable<Object> feedNewsUnHideUser(@Path("user_id") String userId);

    /**
     * The type filter is fixed in the URL; before, after and limit page through the feed, and any
     * of them passed as null is omitted.
     */
    @GET("/feed?type=userPost")
    Observable<ArrayList<Feed>> getFeedNewsFriendsBlog(@Query("before") String before, @Query("after") String after, @Query("limit") Integer limit);

    /**
     * Unfiltered feed with the same paging parameters as the two typed variants around it.
     */
    @GET("/feed")
    Observable<ArrayList<Feed>> getFeedNews(@Query("before") String before, @Query("after") String after, @Query("limit") Integer limit);

    @GET("/feed?type=postComment")
    Observable<ArrayList<Feed>> getFeedNewsEvents(@Query("before") String before, @Query("after") String after, @Query("limit") Integer limit);

    /**
     * The v2 flag is a fixed part of the query string; the username search is appended to it, and
     * the method is marked with the project's Cacheable annotation.
     */
    @GET("/me/chat?v2")
    @Cacheable
    Observable<ArrayList<Chat>> getChats(@Query("username") String searchQuery);

    /**
     * latestId is sent as the before cursor; null requests messages without a cursor.
     */
    @GET("/me/chat/{chatId}")
    Observable<List<Message>> getMessages(@Path("chatId") String chatId, @Query("before") String latestId);

    @POST("/events/date/{eventId}/like")
    Observable<Object> addLikeEvent(@Path("eventId") String eventId);

    @DELETE("/events/date/{eventId}/like")
    Observable<Object> delLikeEvent(@Path("eventId") String eventId);

    @Multipart
    @POST("/me/chat/{chatId}/photo")
    Observable<Object> updateChatPhoto(@Path("chatId") String chatId, @Part("file") TypedFile file);

    @GET("/post/{id}/comment")
    Observable<ArrayList<Comment>> getComments(@Path("id") String postId);

    @DELETE("/me/message/{id}")
    Observable<Object> removeMessage(@Path("id") String id);

    @GET("/me/devices")
    Observable<Object> getDevices();

    /**
     * Posts the device's hash, OS name and version and push registration token as one form.
     */
    @FormUrlEncoded
    @POST("/me/devices")
    Observable<Object> sendGCMId(@Field("hash") String hash, @Field("os") String os,
                                 @Field("osVersion") String osVersion,
                                 @Field("registrationToken") String registrationToken);

    /**
     * The Film.Type constant name fills the path segment; cityId and filmName are optional query
     * filters.
     */
    @GET("/rambler/{type}")
    Observable<ArrayList<Film>> getBill(@Path("type") Film.Type type, @Query("cityId") String cityId, @Query("query") String filmName);

    @GET("/credits")
    Observable<ArrayList<CreditsHistoryItem>> getScoresHistory();

    @POST("/me/privacy")
    Observable<UserObject> postPrivacySettings(@Body Map<String, Object> settings);

    @POST("/rambler/order")
    Observable<RamblerOrder> postRamblerOrder(@Body OrderingDataRambler orderingData);

    @GET("/rambler/order/{id}/payment")
    Observable<String> getRamblerPaymentUrl(@Path("id") String id);

    @GET("/rambler/order/{id}")
    Observable<RamblerOrder> getRamblerOrder(@Path("id") String id);

    @GET("/reminders")
    Observable<RemindersResult> getReminders();

    @POST("/rambler/order/{orderId}")
    Observable<RamblerOrder> editRamblerOrder(@Path("orderId") String orderId, @Body EditOrderingDataRambler orderingData);

    @POST("/auth/phone")
    @FormUrlEncoded
    Observable<Object> changePhone(@Field("phone") String phone);

    @POST("/auth/email")
    @FormUrlEncoded
    Observable<Object> changeEmail(@Field("email") String email);

    @GET("/events/categories/{categoryId}")
    Observable<ArrayList<Addition>> getAdditionsForType(@Path("categoryId") String categoryId);

    @POST("/auth/password-reset")
    @FormUrlEncoded
    Observable<Object> resetPassword(@Field("email") String email, @Field("phone") String phone);

    @POST("/auth/password")
    @FormUrlEncoded
    Observable<Object> changePassword(@Field("currentPassword") String currentPassword, @Field("password") String newPassword);

    @GET("/admin/holidays/birthdayToday")
    Observable<ResponseBody> holidayNotificationTest();

    /**
     * The Complaint constant is sent by name, e.g. type=spam.
     */
    @POST("/user/{id}/complaint")
    @FormUrlEncoded
    Observable<Object> complaint(@Path("id") String id, @Field("type") Complaint type);

    @POST("/image/{id}/complaint")
    Observable<Object> complaintPhoto(@Path("id") String id);

    @GET("/stickers/{id}")
    Observable<StickerImage> getSticker(@Path("id") String id);

    @GET("/stickers")
    Observable<ArrayList<StickerImage>> getStickers();

    /**
     * The constant names are the literal path values used by respondToInvitation.
     */
    enum InvitationRespond {
        accept, reject
    }

    /**
     * Constant names are the literal complaint type values sent to the server.
     */
    enum Complaint {
        spam, censure, hypocrisy
    }

    /**
     * Constant names are the literal type query values used by getOrders.
     */
    enum OrderType {
        events, invitations
    }

    /**
     * Each constant's name is the path segment used by getEvents, and it also carries a string
     * resource for showing that event type in the interface.
     */
    enum EventType {
        surprise(R.string.surprises),
        date(R.string.appointments),
        like(R.string.i_like_it),
        corporate(R.string.corporate);

        /**
         * Android string resource id of the display title, e.g. R.string.appointments for date.
         */
        public final int idTitle;

        EventType(int idTitle) {
            this.idTitle = idTitle;
        }
    }
}
