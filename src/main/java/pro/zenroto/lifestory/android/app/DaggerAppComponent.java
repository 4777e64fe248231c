/*
 * Builds and holds the application's dependency graph with Dagger's runtime classes. A Builder
 * takes the required AppModule, and the private constructor fills every provider and
 * members-injector field in two passes. The public methods then hand out the shared Toaster or
 * fill the injectable fields of objects the platform creates, such as activities, fragments,
 * services and receivers. Every Provider field except photoPlacerProvider is wrapped in
 * ScopedProvider, so it yields one instance per component, created on the first get() and then
 * shared by every injector holding it. Fragment injectors are chained so the link passed first
 * handles superclass fields, and fields must be assigned in dependency order because each factory
 * keeps the provider reference it was given.
 */
package pro.zenroto.lifestory.android.app;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import pro.zenroto.lifestory.android.activity.BaseFragment;
import pro.zenroto.lifestory.android.activity.BaseFragment_MembersInjector;
import pro.zenroto.lifestory.android.activity.BaseWebViewFragment;
import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.activity.MainActivity_MembersInjector;
import pro.zenroto.lifestory.android.analitics.Analitics;
import pro.zenroto.lifestory.android.analitics.Analitics_Factory;
import pro.zenroto.lifestory.android.data.MessagesProvider;
import pro.zenroto.lifestory.android.data.MessagesProvider_Factory;
import pro.zenroto.lifestory.android.data.NotificationsSettings;
import pro.zenroto.lifestory.android.data.NotificationsSettings_Factory;
import pro.zenroto.lifestory.android.data.RTCController;
import pro.zenroto.lifestory.android.data.RTCController_Factory;
import pro.zenroto.lifestory.android.data.SearchFilter;
import pro.zenroto.lifestory.android.data.SearchFilter_Factory;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.data.User_Factory;
import pro.zenroto.lifestory.android.data.User_MembersInjector;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.BindingHelper_MembersInjector;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog;
import pro.zenroto.lifestory.android.ensuring.DatabaseLog_Factory;
import pro.zenroto.lifestory.android.ensuring.GCMUtil;
import pro.zenroto.lifestory.android.ensuring.GCMUtil_Factory;
import pro.zenroto.lifestory.android.ensuring.GCMUtil_MembersInjector;
import pro.zenroto.lifestory.android.ensuring.LocationHelper;
import pro.zenroto.lifestory.android.ensuring.LocationHelper_Factory;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil;
import pro.zenroto.lifestory.android.ensuring.NetworkUtil_Factory;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer;
import pro.zenroto.lifestory.android.ensuring.PhotoPlacer_Factory;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.PhotosUploaderSaver;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader_Factory;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader_MembersInjector;
import pro.zenroto.lifestory.android.ensuring.QuestionnaireLoader;
import pro.zenroto.lifestory.android.ensuring.QuestionnaireLoader_MembersInjector;
import pro.zenroto.lifestory.android.ensuring.Toaster;
import pro.zenroto.lifestory.android.ensuring.Toaster_Factory;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper;
import pro.zenroto.lifestory.android.ensuring.WebSocketHelper_Factory;
import pro.zenroto.lifestory.android.network.ServerApi;
import pro.zenroto.lifestory.android.network.WebSocketAPI;
import pro.zenroto.lifestory.android.network.WebSocketEvents;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.calling.CallFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.credits.CreditsFragment;
import pro.zenroto.lifestory.android.screen.credits.CreditsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.dialogFragment.ContactDataDialogFragment;
import pro.zenroto.lifestory.android.screen.dialogFragment.ContactDataDialogFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment;
import pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment;
import pro.zenroto.lifestory.android.screen.events.BaseEventsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.events.BillCatalogFragment;
import pro.zenroto.lifestory.android.screen.events.BillCatalogFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.events.BillFragment;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.events.FilmFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.events.InviteUsersAfishaFragment;
import pro.zenroto.lifestory.android.screen.events.InviteUsersAfishaFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.events.RamblerPaymentFragment;
import pro.zenroto.lifestory.android.screen.events.RamblerPaymentFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.events.WantToGoFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.friends.SelectSearchFriendsFragment;
import pro.zenroto.lifestory.android.screen.friends.SelectSearchFriendsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment;
import pro.zenroto.lifestory.android.screen.map.UserMapBaseFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.AddUsersToTalkFragment;
import pro.zenroto.lifestory.android.screen.messages.AddUsersToTalkFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.NewConversationFragment;
import pro.zenroto.lifestory.android.screen.messages.NewConversationFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.NewDialogFragment;
import pro.zenroto.lifestory.android.screen.messages.NewDialogFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.RemoveUsersFromTalkFragment;
import pro.zenroto.lifestory.android.screen.messages.RemoveUsersFromTalkFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.messages.SelectUsersToTalkFragment;
import pro.zenroto.lifestory.android.screen.messages.SelectUsersToTalkFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.news.NewsFragment;
import pro.zenroto.lifestory.android.screen.news.NewsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.orders.InvoiceFragment;
import pro.zenroto.lifestory.android.screen.orders.InvoiceFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.orders.OrdersFragment;
import pro.zenroto.lifestory.android.screen.orders.OrdersFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.orders.PaymentOrderFragment;
import pro.zenroto.lifestory.android.screen.orders.PaymentOrderFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.orders.SummaryInfoOrderFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionalGiftFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionalGiftFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.AdditionsFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.BasketFragment;
import pro.zenroto.lifestory.android.screen.presents.BasketFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.CommentOrderFragment;
import pro.zenroto.lifestory.android.screen.presents.CommentOrderFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.InviteUsersFragment;
import pro.zenroto.lifestory.android.screen.presents.InviteUsersFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.PresentFullFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentFullFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.PresentOrderFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentOrderFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment;
import pro.zenroto.lifestory.android.screen.profile.BaseAttachePhotosFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.BasePhotoSelectFragment;
import pro.zenroto.lifestory.android.screen.profile.BasePhotoSelectFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.CommentsFragment;
import pro.zenroto.lifestory.android.screen.profile.CommentsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.ComplaintFragment;
import pro.zenroto.lifestory.android.screen.profile.ComplaintFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.EditProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.EditProfileFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.NewPostFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.PhotoAlbumsFragment;
import pro.zenroto.lifestory.android.screen.profile.PhotoAlbumsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment;
import pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.PostFragment;
import pro.zenroto.lifestory.android.screen.profile.PostFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.PostFragmentOld;
import pro.zenroto.lifestory.android.screen.profile.PostFragmentOld_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.ProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.ProfileFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.QuestionsFragment;
import pro.zenroto.lifestory.android.screen.profile.QuestionsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFragment;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFromAlbumFragment;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFromAlbumFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.SelectUserFragment;
import pro.zenroto.lifestory.android.screen.profile.SelectUserFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.SocialAlbumsFragment;
import pro.zenroto.lifestory.android.screen.profile.SocialAlbumsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment;
import pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.search.BaseUsersFragment;
import pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment;
import pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.search.SearchFilterFragment;
import pro.zenroto.lifestory.android.screen.search.SearchFilterFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.search.UsersAdapterFactory;
import pro.zenroto.lifestory.android.screen.search.UsersAdapterFactory_MembersInjector;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.BlackListFragment;
import pro.zenroto.lifestory.android.screen.settings.BlackListFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment;
import pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.LogFragment;
import pro.zenroto.lifestory.android.screen.settings.LogFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.PrivateSettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.PrivateSettingsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.SocialFriendsFragment;
import pro.zenroto.lifestory.android.screen.settings.SocialFriendsFragment_MembersInjector;
import pro.zenroto.lifestory.android.screen.settings.UserFromPushFragment;
import pro.zenroto.lifestory.android.screen.settings.UserFromPushFragment_MembersInjector;
import pro.zenroto.lifestory.android.service.GCMReceiver;
import pro.zenroto.lifestory.android.service.GCMReceiver_MembersInjector;
import pro.zenroto.lifestory.android.service.LocationService;
import pro.zenroto.lifestory.android.service.LocationService_MembersInjector;
import pro.zenroto.lifestory.android.service.TasksService;
import pro.zenroto.lifestory.android.service.TasksService_MembersInjector;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity_MembersInjector;
import pro.zenroto.lifestory.android.welcome.screen.AgreementFragment;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment_MembersInjector;
import pro.zenroto.lifestory.android.welcome.screen.FirstFragment;
import pro.zenroto.lifestory.android.welcome.screen.FirstFragment_MembersInjector;
import pro.zenroto.lifestory.android.welcome.screen.RestorePasswordFragment;
import pro.zenroto.lifestory.android.welcome.screen.RestorePasswordFragment_MembersInjector;
import pro.zenroto.lifestory.android.welcome.screen.SignInFragment;
import pro.zenroto.lifestory.android.welcome.screen.SignInFragment_MembersInjector;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment_MembersInjector;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment_MembersInjector;

import rx.Scheduler;

/**
 * Implements AppComponent with one private field per dependency or injector. Each field is
 * assigned exactly once, inside the two initialization passes the constructor runs, and is only
 * read after that. Both scoped instances and member injection therefore stay fixed for the
 * lifetime of one component object.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph: the App instance supplied by AppModule. Toaster, NetworkUtil,
   * PhotosUploader, LocationHelper, Analitics, SearchFilter, RTCController, TasksService,
   * BindingHelper and GCMUtil all receive this provider. It must therefore be assigned before any
   * of them.
   */
  private Provider<App> provideAppProvider;
  private Provider<Toaster> toasterProvider;
  private Provider<ServerApi> provideServerAPIProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<NetworkUtil> networkUtilProvider;
  /**
   * Kept separate from photosUploaderProvider because two paths use it: the scoped provider's
   * factory, when it constructs its own PhotosUploader, and inject(PhotosUploader), for instances
   * made elsewhere. Either way, the only source it draws on is the ServerApi provider.
   */
  private MembersInjector<PhotosUploader> photosUploaderMembersInjector;
  private Provider<PhotosUploader> photosUploaderProvider;
  private Provider<StorIOSQLite> provideStorIOSQLiteProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<DatabaseLog> databaseLogProvider;
  private Provider<WebSocketHelper> webSocketHelperProvider;
  /**
   * Shared by userProvider, which applies it to the User it constructs, and by inject(User), which
   * applies it to a caller's instance. Both paths fill the same six dependencies.
   */
  private MembersInjector<User> userMembersInjector;
  private Provider<LocationHelper> locationHelperProvider;
  /**
   * Scoped, so every injector in this component that asks for a User gets the same object. It is
   * created lazily through User_Factory on the first get(), not when the component is built.
   */
  private Provider<User> userProvider;
  private MembersInjector<LocationService> locationServiceMembersInjector;
  /**
   * The Scheduler that AppModule supplies for the UI thread. It is shared by TasksService and
   * GCMReceiver.
   */
  private Provider<Scheduler> provideUIThreadSchedulerProvider;
  private Provider<Picasso> providePicassoProvider;
  private MembersInjector<TasksService> tasksServiceMembersInjector;
  private MembersInjector<BindingHelper> bindingHelperMembersInjector;
  private MembersInjector<GCMUtil> gCMUtilMembersInjector;
  /**
   * The WebSocketAPI comes from AppModule and is built on top of the single WebSocketHelper.
   * Basket, order, call, credits and messages screens use it, as do MessagesProvider and
   * RTCController.
   */
  private Provider<WebSocketAPI> provideRPCInterfaceProvider;
  private Provider<WebSocketEvents> provideWebSocketEventsProvider;
  private Provider<MessagesProvider> messagesProvider;
  private Provider<NotificationsSettings> notificationsSettingsProvider;
  private MembersInjector<GCMReceiver> gCMReceiverMembersInjector;
  private Provider<Analitics> analiticsProvider;
  private MembersInjector<UsersAdapterFactory> usersAdapterFactoryMembersInjector;
  private Provider<GCMUtil> gCMUtilProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  /**
   * Base link of most fragment chains. It sets the user, toaster and Analitics dependencies on
   * BaseFragment. Its own supertype step is a no-op for android.app.Fragment, so the chain ends
   * there.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  /**
   * Has no fields of its own to set: it delegates to the BaseFragment injector. Any fragment
   * chained through this link gets exactly BaseFragment's three dependencies from it.
   */
  private MembersInjector<BaseUsersFragment> baseUsersFragmentMembersInjector;
  /**
   * The only Provider field here without ScopedProvider. Each get() builds a fresh PhotoPlacer
   * from the shared Picasso, so the profile, post, news and messages screens do not share one
   * PhotoPlacer.
   */
  private Provider<PhotoPlacer> photoPlacerProvider;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
  private MembersInjector<NewProfileFragment> newProfileFragmentMembersInjector;
  private MembersInjector<PhotoGalleryFragment> photoGalleryFragmentMembersInjector;
  private MembersInjector<EditProfileFragment> editProfileFragmentMembersInjector;
  private MembersInjector<BaseAttachePhotosFragment> baseAttachePhotosFragmentMembersInjector;
  private MembersInjector<NewPostFragment> newPostFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<ConfirmCodeFragment> confirmCodeFragmentMembersInjector;
  private MembersInjector<BasePhotoSelectFragment> basePhotoSelectFragmentMembersInjector;
  private MembersInjector<SelectPhotosFragment> selectPhotosFragmentMembersInjector;
  private MembersInjector<SocialPhotosFragment> socialPhotosFragmentMembersInjector;
  private MembersInjector<SocialAlbumsFragment> socialAlbumsFragmentMembersInjector;
  private MembersInjector<WebViewFragment> webViewFragmentMembersInjector;
  private MembersInjector<PostFragment> postFragmentMembersInjector;
  private MembersInjector<PostFragmentOld> postFragmentOldMembersInjector;
  private MembersInjector<SocialFriendsFragment> socialFriendsFragmentMembersInjector;
  private MembersInjector<QuestionsFragment> questionsFragmentMembersInjector;
  private MembersInjector<UserMapBaseFragment> userMapBaseFragmentMembersInjector;
  private MembersInjector<FriendsFragment> friendsFragmentMembersInjector;
  private MembersInjector<RelationRequestsFragment> relationRequestsFragmentMembersInjector;
  private MembersInjector<QuestionnaireLoader> questionnaireLoaderMembersInjector;
  private MembersInjector<SelectUserFragment> selectUserFragmentMembersInjector;
  /**
   * Scoped, so UsersOnMapFragment and SearchFilterFragment receive the same SearchFilter instance
   * within one component.
   */
  private Provider<SearchFilter> searchFilterProvider;
  private MembersInjector<UsersOnMapFragment> usersOnMapFragmentMembersInjector;
  private MembersInjector<SearchFilterFragment> searchFilterFragmentMembersInjector;
  private MembersInjector<PhotoAlbumsFragment> photoAlbumsFragmentMembersInjector;
  private MembersInjector<PrivateSettingsFragment> privateSettingsFragmentMembersInjector;
  private MembersInjector<SelectPrivateSettingsFragment> selectPrivateSettingsFragmentMembersInjector;
  private MembersInjector<ComplaintFragment> complaintFragmentMembersInjector;
  private MembersInjector<BlackListFragment> blackListFragmentMembersInjector;
  private MembersInjector<UserFromPushFragment> userFromPushFragmentMembersInjector;
  private MembersInjector<ListFriendsPrivateFragment> listFriendsPrivateFragmentMembersInjector;
  private MembersInjector<SelectPhotosFromAlbumFragment> selectPhotosFromAlbumFragmentMembersInjector;
  private MembersInjector<ChatsFragment> chatsFragmentMembersInjector;
  private MembersInjector<MessagesFragment> messagesFragmentMembersInjector;
  private MembersInjector<BaseEventsFragment> baseEventsFragmentMembersInjector;
  private MembersInjector<PresentsFragment> presentsFragmentMembersInjector;
  private MembersInjector<PresentFullFragment> presentFullFragmentMembersInjector;
  private MembersInjector<CatalogPresentsFragment> catalogPresentsFragmentMembersInjector;
  private MembersInjector<SearchCityFragment> searchCityFragmentMembersInjector;
  private MembersInjector<InviteUsersFragment> inviteUsersFragmentMembersInjector;
  private MembersInjector<AdditionsFragment> additionsFragmentMembersInjector;
  private MembersInjector<AdditionalGiftsFragment> additionalGiftsFragmentMembersInjector;
  private MembersInjector<AdditionalGiftFragment> additionalGiftFragmentMembersInjector;
  private MembersInjector<BasketFragment> basketFragmentMembersInjector;
  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;
  private MembersInjector<OrderFullFragment> orderFullFragmentMembersInjector;
  private MembersInjector<OrderFullInfoFragment> orderFullInfoFragmentMembersInjector;
  private MembersInjector<CommentOrderFragment> commentOrderFragmentMembersInjector;
  private MembersInjector<PresentOrderFragment> presentOrderFragmentMembersInjector;
  private MembersInjector<ContactDataDialogFragment> contactDataDialogFragmentMembersInjector;
  private MembersInjector<SummaryInfoOrderFragment> summaryInfoOrderFragmentMembersInjector;
  private MembersInjector<InvoiceFragment> invoiceFragmentMembersInjector;
  private MembersInjector<BaseWebViewFragment> baseWebViewFragmentMembersInjector;
  private MembersInjector<PaymentOrderFragment> paymentOrderFragmentMembersInjector;
  private MembersInjector<NewsFragment> newsFragmentMembersInjector;
  private MembersInjector<BillFragment> billFragmentMembersInjector;
  private MembersInjector<BillCatalogFragment> billCatalogFragmentMembersInjector;
  private MembersInjector<FilmFragment> filmFragmentMembersInjector;
  private MembersInjector<LogFragment> logFragmentMembersInjector;
  /**
   * Scoped RTCController, used only by the CallFragment injector. It is created on the first
   * get(), not when the component is built.
   */
  private Provider<RTCController> rTCControllerProvider;
  private MembersInjector<CallFragment> callFragmentMembersInjector;
  private MembersInjector<CreditsFragment> creditsFragmentMembersInjector;
  private MembersInjector<SelectSearchFriendsFragment> selectSearchFriendsFragmentMembersInjector;
  private MembersInjector<GlobalSearchFragment> globalSearchFragmentMembersInjector;
  private MembersInjector<NewDialogFragment> newDialogFragmentMembersInjector;
  private MembersInjector<SelectUsersToTalkFragment> selectUsersToTalkFragmentMembersInjector;
  private MembersInjector<NewConversationFragment> newConversationFragmentMembersInjector;
  private MembersInjector<WantToGoFragment> wantToGoFragmentMembersInjector;
  private MembersInjector<RamblerPaymentFragment> ramblerPaymentFragmentMembersInjector;
  private MembersInjector<InviteUsersAfishaFragment> inviteUsersAfishaFragmentMembersInjector;
  private MembersInjector<AddUsersToTalkFragment> addUsersToTalkFragmentMembersInjector;
  private MembersInjector<RemoveUsersFromTalkFragment> removeUsersFromTalkFragmentMembersInjector;
  private MembersInjector<CommentsFragment> commentsFragmentMembersInjector;
  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;
  private MembersInjector<FirstFragment> firstFragmentMembersInjector;
  private MembersInjector<SignInFragment> signInFragmentMembersInjector;
  private MembersInjector<AgreementFragment> agreementFragmentMembersInjector;
  private MembersInjector<RestorePasswordFragment> restorePasswordFragmentMembersInjector;
  private MembersInjector<TourFragment> tourFragmentMembersInjector;

  /**
   * Runs the two passes in a fixed order. initialize1 reads baseFragmentMembersInjector,
   * baseUsersFragmentMembersInjector, the App provider and others that initialize assigns, so
   * calling them the other way round would hand null references to those injectors.
   */
  private DaggerAppComponent(Builder builder) {  
    // A Java assert only throws when assertions are enabled at run time. The one caller,
    // Builder.build(), always passes itself, so the check matters only if another caller is added.
    assert builder != null;
    initialize(builder);
    initialize1(builder);
  }

  /**
   * The constructor is private, so this is the only way to obtain a component:
   * builder().appModule(module).build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Assigned first because the next line's Toaster factory and many later factories take this
    // field. If it were assigned later, they would keep a null reference instead of the provider.
    this.provideAppProvider = ScopedProvider.create(AppModule_ProvideAppFactory.create(builder.appModule));
    // For example, the first toaster() call runs ScopedProvider.get(), which finds no cached value
    // and asks Toaster_Factory. That factory calls this App provider, which in turn runs the
    // module's App method once. The resulting Toaster is cached, and later calls return it without
    // touching the module again.
    this.toasterProvider = ScopedProvider.create(Toaster_Factory.create(provideAppProvider));
    // ServerApi is the dependency most often requested in this component. Almost every screen
    // injector below takes this provider, so all of them share one ServerApi per component.
    this.provideServerAPIProvider = ScopedProvider.create(AppModule_ProvideServerAPIFactory.create(builder.appModule));
    // A single SharedPreferences instance from the module. User, LocationService, GCMUtil,
    // MainActivity, WelcomeActivity and several fragments read it through this provider.
    this.provideSharedPreferencesProvider = ScopedProvider.create(AppModule_ProvideSharedPreferencesFactory.create(builder.appModule));
    this.networkUtilProvider = ScopedProvider.create(NetworkUtil_Factory.create(provideAppProvider));
    // Built before the factory on the next line, which needs this injector as its first argument
    // so the PhotosUploader it constructs gets its ServerApi field set right away.
    this.photosUploaderMembersInjector = PhotosUploader_MembersInjector.create(provideServerAPIProvider);
    // Scoped PhotosUploader, created from the App provider and then passed through the injector
    // above. It is shared by User, TasksService, MessagesProvider, MainActivity and several photo,
    // profile and messages screens.
    this.photosUploaderProvider = ScopedProvider.create(PhotosUploader_Factory.create(photosUploaderMembersInjector, provideAppProvider));
    // StorIOSQLite is provided before DatabaseLog because the DatabaseLog factory below takes it.
    // User and MessagesProvider use this same database handle.
    this.provideStorIOSQLiteProvider = ScopedProvider.create(AppModule_ProvideStorIOSQLiteFactory.create(builder.appModule));
    this.provideGsonProvider = ScopedProvider.create(AppModule_ProvideGsonFactory.create(builder.appModule));
    // DatabaseLog depends only on the StorIOSQLite provider. Its single instance goes to
    // WebSocketHelper, LocationService, RTCController and LogFragment.
    this.databaseLogProvider = ScopedProvider.create(DatabaseLog_Factory.create(provideStorIOSQLiteProvider));
    // Needs NetworkUtil, Gson, App and DatabaseLog, all assigned above. In turn it feeds User, the
    // WebSocketAPI and WebSocketEvents providers, MainActivity and the chats and messages screens,
    // so it must come before all of those.
    this.webSocketHelperProvider = ScopedProvider.create(WebSocketHelper_Factory.create(networkUtilProvider, provideGsonProvider, provideAppProvider, databaseLogProvider));
    // The User injector is assembled from six providers, all assigned earlier in this pass. Moving
    // it above any of them would leave that dependency null.
    this.userMembersInjector = User_MembersInjector.create(provideServerAPIProvider, provideSharedPreferencesProvider, networkUtilProvider, photosUploaderProvider, provideStorIOSQLiteProvider, webSocketHelperProvider);
    this.locationHelperProvider = ScopedProvider.create(LocationHelper_Factory.create(provideAppProvider));
    // Must follow userMembersInjector, which User_Factory uses to fill each User it constructs.
    this.userProvider = ScopedProvider.create(User_Factory.create(userMembersInjector));
    // The first argument is a no-op because android.app.Service has no fields to inject. Only
    // LocationService's own dependencies are set: ServerApi, SharedPreferences, LocationHelper,
    // User and DatabaseLog.
    this.locationServiceMembersInjector = LocationService_MembersInjector.create(MembersInjectors.<android.app.Service>noOp(), provideServerAPIProvider, provideSharedPreferencesProvider, locationHelperProvider, userProvider, databaseLogProvider);
    this.provideUIThreadSchedulerProvider = ScopedProvider.create(AppModule_ProvideUIThreadSchedulerFactory.create(builder.appModule));
    this.providePicassoProvider = ScopedProvider.create(AppModule_ProvidePicassoFactory.create(builder.appModule));
    // The supertype BaseService gets a no-op injector, so injecting TasksService sets only its own
    // four dependencies: PhotosUploader, the UI scheduler, Picasso and App.
    this.tasksServiceMembersInjector = TasksService_MembersInjector.create(MembersInjectors.<pro.zenroto.lifestory.android.service.BaseService>noOp(), photosUploaderProvider, provideUIThreadSchedulerProvider, providePicassoProvider, provideAppProvider);
    this.bindingHelperMembersInjector = BindingHelper_MembersInjector.create(providePicassoProvider, provideAppProvider);
    this.gCMUtilMembersInjector = GCMUtil_MembersInjector.create(networkUtilProvider, provideServerAPIProvider, provideSharedPreferencesProvider);
    // The WebSocketAPI comes from a module method that takes the WebSocketHelper provider. Because
    // that helper is scoped, this interface and the WebSocketEvents on the next line share one
    // helper instance.
    this.provideRPCInterfaceProvider = ScopedProvider.create(AppModule_ProvideRPCInterfaceFactory.create(builder.appModule, webSocketHelperProvider));
    // WebSocketEvents is built the same way as the WebSocketAPI above, from the same module and
    // the same scoped WebSocketHelper, and is likewise one instance per component.
    this.provideWebSocketEventsProvider = ScopedProvider.create(AppModule_ProvideWebSocketEventsFactory.create(builder.appModule, webSocketHelperProvider));
    // MessagesProvider draws on six providers at once, including both websocket providers above.
    // It must be created after them, and it is shared by GCMReceiver, ChatsFragment and
    // MessagesFragment.
    this.messagesProvider = ScopedProvider.create(MessagesProvider_Factory.create(provideServerAPIProvider, provideStorIOSQLiteProvider, provideAppProvider, provideRPCInterfaceProvider, provideWebSocketEventsProvider, photosUploaderProvider));
    // The NotificationsSettings factory takes no dependencies. It is scoped so GCMReceiver,
    // MainActivity and MessagesFragment share one instance.
    this.notificationsSettingsProvider = ScopedProvider.create(NotificationsSettings_Factory.create());
    // WakefulBroadcastReceiver gets a no-op supertype injector. Only GCMReceiver's own Picasso,
    // scheduler, MessagesProvider and NotificationsSettings fields are set.
    this.gCMReceiverMembersInjector = GCMReceiver_MembersInjector.create(MembersInjectors.<android.support.v4.content.WakefulBroadcastReceiver>noOp(), providePicassoProvider, provideUIThreadSchedulerProvider, messagesProvider, notificationsSettingsProvider);
    this.analiticsProvider = ScopedProvider.create(Analitics_Factory.create(provideAppProvider));
    this.usersAdapterFactoryMembersInjector = UsersAdapterFactory_MembersInjector.create(provideServerAPIProvider, userProvider, provideSharedPreferencesProvider, analiticsProvider);
    // Created after gCMUtilMembersInjector so the scoped GCMUtil is built from App and then
    // injected. It gets the same NetworkUtil, ServerApi and SharedPreferences as an instance
    // passed to inject(GCMUtil).
    this.gCMUtilProvider = ScopedProvider.create(GCMUtil_Factory.create(gCMUtilMembersInjector, provideAppProvider));
    // The broadest injector in this component. It takes twelve providers beyond the no-op
    // BaseActivity link, so it must follow every one of them, including gCMUtilProvider on the
    // line above.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(MembersInjectors.<pro.zenroto.lifestory.android.activity.BaseActivity>noOp(), userProvider, provideSharedPreferencesProvider, provideGsonProvider, photosUploaderProvider, provideServerAPIProvider, providePicassoProvider, toasterProvider, provideWebSocketEventsProvider, provideRPCInterfaceProvider, webSocketHelperProvider, notificationsSettingsProvider, gCMUtilProvider);
    // Every later fragment chain builds on this injector, directly or through a delegating link,
    // so it must be assigned before any of them.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.<android.app.Fragment>noOp(), userProvider, toasterProvider, analiticsProvider);
    // delegatingTo reuses the BaseFragment injector for BaseUsersFragment without adding any
    // fields of its own.
    this.baseUsersFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.photoPlacerProvider = PhotoPlacer_Factory.create(providePicassoProvider);
    // Profile screens use the BaseUsersFragment link, so injection sets BaseFragment's
    // dependencies plus the seven listed here. These include a fresh PhotoPlacer from the unscoped
    // provider.
    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(baseUsersFragmentMembersInjector, providePicassoProvider, userProvider, provideServerAPIProvider, photosUploaderProvider, provideSharedPreferencesProvider, photoPlacerProvider, provideRPCInterfaceProvider);
    this.newProfileFragmentMembersInjector = NewProfileFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider, photoPlacerProvider, photosUploaderProvider);
    this.photoGalleryFragmentMembersInjector = PhotoGalleryFragment_MembersInjector.create(baseFragmentMembersInjector, providePicassoProvider, provideServerAPIProvider);
    this.editProfileFragmentMembersInjector = EditProfileFragment_MembersInjector.create(baseFragmentMembersInjector, providePicassoProvider, photosUploaderProvider, userProvider, provideServerAPIProvider, networkUtilProvider, analiticsProvider);
    this.baseAttachePhotosFragmentMembersInjector = BaseAttachePhotosFragment_MembersInjector.create(baseFragmentMembersInjector, provideSharedPreferencesProvider, photosUploaderProvider, providePicassoProvider, provideServerAPIProvider);
    // NewPostFragment adds no fields of its own. It receives exactly the BaseAttachePhotosFragment
    // dependencies plus those of BaseFragment below them.
    this.newPostFragmentMembersInjector = MembersInjectors.delegatingTo(baseAttachePhotosFragmentMembersInjector);
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, provideSharedPreferencesProvider);
    this.confirmCodeFragmentMembersInjector = ConfirmCodeFragment_MembersInjector.create(baseFragmentMembersInjector, analiticsProvider, provideServerAPIProvider);
    // Middle link for three photo pickers. It adds Picasso on top of BaseFragment's fields, and
    // the select-photos, social-photos and album-photos injectors below all chain through it.
    this.basePhotoSelectFragmentMembersInjector = BasePhotoSelectFragment_MembersInjector.create(baseFragmentMembersInjector, providePicassoProvider);
    this.selectPhotosFragmentMembersInjector = SelectPhotosFragment_MembersInjector.create(basePhotoSelectFragmentMembersInjector, providePicassoProvider, photosUploaderProvider);
    this.socialPhotosFragmentMembersInjector = SocialPhotosFragment_MembersInjector.create(basePhotoSelectFragmentMembersInjector, provideServerAPIProvider, photosUploaderProvider);
    this.socialAlbumsFragmentMembersInjector = SocialAlbumsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider);
    this.webViewFragmentMembersInjector = WebViewFragment_MembersInjector.create(baseFragmentMembersInjector, userProvider, provideServerAPIProvider, analiticsProvider);
    this.postFragmentMembersInjector = PostFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider, photoPlacerProvider, userProvider);
    this.postFragmentOldMembersInjector = PostFragmentOld_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider, photoPlacerProvider);
    this.socialFriendsFragmentMembersInjector = SocialFriendsFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider);
    this.questionsFragmentMembersInjector = QuestionsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    // Shared link for map-based user lists. It adds Picasso on top of the BaseUsersFragment link
    // and is reused by both FriendsFragment and UsersOnMapFragment.
    this.userMapBaseFragmentMembersInjector = UserMapBaseFragment_MembersInjector.create(baseUsersFragmentMembersInjector, providePicassoProvider);
    // Three levels deep: injecting a FriendsFragment sets BaseFragment's user, toaster and
    // Analitics fields, then UserMapBaseFragment's Picasso, and then its own ServerApi and User.
    this.friendsFragmentMembersInjector = FriendsFragment_MembersInjector.create(userMapBaseFragmentMembersInjector, provideServerAPIProvider, userProvider);
    this.relationRequestsFragmentMembersInjector = RelationRequestsFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider, userProvider);
    this.questionnaireLoaderMembersInjector = QuestionnaireLoader_MembersInjector.create(provideServerAPIProvider);
    this.selectUserFragmentMembersInjector = SelectUserFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    // The no-op argument means the SearchFilter built here gets no field injection. It is
    // constructed from the App provider alone and cached.
    this.searchFilterProvider = ScopedProvider.create(SearchFilter_Factory.create(MembersInjectors.<SearchFilter>noOp(), provideAppProvider));
    // UsersOnMapFragment chains through the map base link and also takes the scoped SearchFilter.
    // It therefore shares filter state with SearchFilterFragment.
    this.usersOnMapFragmentMembersInjector = UsersOnMapFragment_MembersInjector.create(userMapBaseFragmentMembersInjector, providePicassoProvider, provideServerAPIProvider, searchFilterProvider, userProvider);
    this.searchFilterFragmentMembersInjector = SearchFilterFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, searchFilterProvider, userProvider);
    this.photoAlbumsFragmentMembersInjector = PhotoAlbumsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.privateSettingsFragmentMembersInjector = PrivateSettingsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, userProvider);
    this.selectPrivateSettingsFragmentMembersInjector = SelectPrivateSettingsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, userProvider);
    this.complaintFragmentMembersInjector = ComplaintFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.blackListFragmentMembersInjector = BlackListFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    this.userFromPushFragmentMembersInjector = UserFromPushFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.listFriendsPrivateFragmentMembersInjector = ListFriendsPrivateFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.selectPhotosFromAlbumFragmentMembersInjector = SelectPhotosFromAlbumFragment_MembersInjector.create(basePhotoSelectFragmentMembersInjector, provideServerAPIProvider);
    // ChatsFragment and MessagesFragment both take the same MessagesProvider and WebSocketHelper
    // instances, so they work on shared message and connection objects.
    this.chatsFragmentMembersInjector = ChatsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, messagesProvider, webSocketHelperProvider, providePicassoProvider);
    // Chains through the BaseAttachePhotosFragment link, so a MessagesFragment gets the
    // attach-photo dependencies and BaseFragment's fields. After those come its own eight
    // dependencies, including the same NotificationsSettings that GCMReceiver uses.
    this.messagesFragmentMembersInjector = MessagesFragment_MembersInjector.create(baseAttachePhotosFragmentMembersInjector, provideServerAPIProvider, networkUtilProvider, messagesProvider, notificationsSettingsProvider, provideRPCInterfaceProvider, webSocketHelperProvider, photoPlacerProvider, photosUploaderProvider);
    // Base link for event screens; it adds ServerApi to BaseFragment's fields. PresentsFragment
    // and PresentOrderFragment chain through it here, and BillFragment does so in the second pass.
    this.baseEventsFragmentMembersInjector = BaseEventsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.presentsFragmentMembersInjector = PresentsFragment_MembersInjector.create(baseEventsFragmentMembersInjector, provideServerAPIProvider, userProvider);
    this.presentFullFragmentMembersInjector = PresentFullFragment_MembersInjector.create(baseFragmentMembersInjector, providePicassoProvider, provideServerAPIProvider);
    this.catalogPresentsFragmentMembersInjector = CatalogPresentsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.searchCityFragmentMembersInjector = SearchCityFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.inviteUsersFragmentMembersInjector = InviteUsersFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    this.additionsFragmentMembersInjector = AdditionsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.additionalGiftsFragmentMembersInjector = AdditionalGiftsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.additionalGiftFragmentMembersInjector = AdditionalGiftFragment_MembersInjector.create(baseFragmentMembersInjector, providePicassoProvider);
    // BasketFragment receives both websocket providers next to ServerApi, sharing the one
    // connection helper behind them with the order, call and credits screens.
    this.basketFragmentMembersInjector = BasketFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, provideRPCInterfaceProvider, provideWebSocketEventsProvider, providePicassoProvider);
    this.ordersFragmentMembersInjector = OrdersFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.orderFullFragmentMembersInjector = OrderFullFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider);
    this.orderFullInfoFragmentMembersInjector = OrderFullInfoFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider, provideRPCInterfaceProvider, provideWebSocketEventsProvider);
    this.commentOrderFragmentMembersInjector = CommentOrderFragment_MembersInjector.create(baseFragmentMembersInjector, userProvider, provideServerAPIProvider);
    // PresentOrderFragment chains through the events base, not directly through BaseFragment. It
    // also gets ServerApi from that link, in addition to the one it lists itself.
    this.presentOrderFragmentMembersInjector = PresentOrderFragment_MembersInjector.create(baseEventsFragmentMembersInjector, userProvider, provideServerAPIProvider);
    // BaseDialogFragment has a no-op injector, so this dialog gets only the Toaster. It gets none
    // of BaseFragment's fields.
    this.contactDataDialogFragmentMembersInjector = ContactDataDialogFragment_MembersInjector.create(MembersInjectors.<pro.zenroto.lifestory.android.screen.dialogFragment.BaseDialogFragment>noOp(), toasterProvider);
    // SummaryInfoOrderFragment adds nothing beyond BaseFragment's three dependencies.
    this.summaryInfoOrderFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
  }

  /**
   * Second pass, continued from initialize. It reads injectors and providers that initialize
   * assigned, so it must only run after that method.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {  
    // InvoiceFragment adds Picasso on top of BaseFragment's fields.
    this.invoiceFragmentMembersInjector = InvoiceFragment_MembersInjector.create(baseFragmentMembersInjector, providePicassoProvider);
    // Must precede the two payment injectors below, which chain through this delegating
    // BaseWebViewFragment link.
    this.baseWebViewFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // PaymentOrderFragment chains through BaseWebViewFragment, which adds nothing itself. In
    // effect it gets BaseFragment's fields plus ServerApi.
    this.paymentOrderFragmentMembersInjector = PaymentOrderFragment_MembersInjector.create(baseWebViewFragmentMembersInjector, provideServerAPIProvider);
    this.newsFragmentMembersInjector = NewsFragment_MembersInjector.create(baseFragmentMembersInjector, userProvider, provideServerAPIProvider, photoPlacerProvider);
    // BillFragment adds no fields; through the events base it gets ServerApi plus BaseFragment's
    // dependencies.
    this.billFragmentMembersInjector = MembersInjectors.delegatingTo(baseEventsFragmentMembersInjector);
    this.billCatalogFragmentMembersInjector = BillCatalogFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.filmFragmentMembersInjector = FilmFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, providePicassoProvider, networkUtilProvider);
    // LogFragment receives the same DatabaseLog instance that WebSocketHelper, LocationService and
    // RTCController are given.
    this.logFragmentMembersInjector = LogFragment_MembersInjector.create(baseFragmentMembersInjector, databaseLogProvider);
    // RTCController is assigned after the App, websocket and DatabaseLog providers it reads, and
    // before the call injector on the next line, which takes it.
    this.rTCControllerProvider = ScopedProvider.create(RTCController_Factory.create(provideAppProvider, provideRPCInterfaceProvider, provideWebSocketEventsProvider, databaseLogProvider));
    // CallFragment combines the WebSocketAPI, WebSocketEvents and RTCController with Picasso. The
    // controller is created at the first injection, not at component build time.
    this.callFragmentMembersInjector = CallFragment_MembersInjector.create(baseFragmentMembersInjector, provideRPCInterfaceProvider, provideWebSocketEventsProvider, rTCControllerProvider, providePicassoProvider);
    this.creditsFragmentMembersInjector = CreditsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, provideRPCInterfaceProvider, provideWebSocketEventsProvider, analiticsProvider);
    this.selectSearchFriendsFragmentMembersInjector = SelectSearchFriendsFragment_MembersInjector.create(baseFragmentMembersInjector, analiticsProvider);
    this.globalSearchFragmentMembersInjector = GlobalSearchFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.newDialogFragmentMembersInjector = NewDialogFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    this.selectUsersToTalkFragmentMembersInjector = SelectUsersToTalkFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    this.newConversationFragmentMembersInjector = NewConversationFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider, photosUploaderProvider, providePicassoProvider);
    // WantToGoFragment adds no fields. Through the BaseUsersFragment link it ends up with exactly
    // BaseFragment's user, toaster and Analitics dependencies.
    this.wantToGoFragmentMembersInjector = MembersInjectors.delegatingTo(baseUsersFragmentMembersInjector);
    // Like the payment order screen, this chains through the BaseWebViewFragment link and adds
    // only ServerApi.
    this.ramblerPaymentFragmentMembersInjector = RamblerPaymentFragment_MembersInjector.create(baseWebViewFragmentMembersInjector, provideServerAPIProvider);
    this.inviteUsersAfishaFragmentMembersInjector = InviteUsersAfishaFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    this.addUsersToTalkFragmentMembersInjector = AddUsersToTalkFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    this.removeUsersFromTalkFragmentMembersInjector = RemoveUsersFromTalkFragment_MembersInjector.create(baseUsersFragmentMembersInjector, provideServerAPIProvider);
    this.commentsFragmentMembersInjector = CommentsFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider, userProvider);
    // A second activity injector. It also uses a no-op BaseActivity link and sets only User,
    // ServerApi and SharedPreferences.
    this.welcomeActivityMembersInjector = WelcomeActivity_MembersInjector.create(MembersInjectors.<pro.zenroto.lifestory.android.activity.BaseActivity>noOp(), userProvider, provideServerAPIProvider, provideSharedPreferencesProvider);
    this.firstFragmentMembersInjector = FirstFragment_MembersInjector.create(baseFragmentMembersInjector, userProvider, provideServerAPIProvider);
    this.signInFragmentMembersInjector = SignInFragment_MembersInjector.create(baseFragmentMembersInjector, provideSharedPreferencesProvider, provideServerAPIProvider, userProvider, provideGsonProvider);
    // AgreementFragment adds no fields and gets only BaseFragment's dependencies.
    this.agreementFragmentMembersInjector = MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.restorePasswordFragmentMembersInjector = RestorePasswordFragment_MembersInjector.create(baseFragmentMembersInjector, provideServerAPIProvider);
    // The last assignment in the second pass. It has six providers beyond the BaseFragment link,
    // all assigned earlier.
    this.tourFragmentMembersInjector = TourFragment_MembersInjector.create(baseFragmentMembersInjector, userProvider, provideServerAPIProvider, provideSharedPreferencesProvider, providePicassoProvider, analiticsProvider);
  }

  /**
   * Only direct accessor for a dependency. It returns the component's single Toaster, creating it
   * on the first call through the App provider as traced above.
   */
  @Override
  public Toaster toaster() {  
    return toasterProvider.get();
  }

  /**
   * Runs the same injector the scoped User provider uses, but on an instance the caller supplies.
   * It does not replace the User that userProvider caches and hands to other injectors.
   */
  @Override
  public void inject(User user) {  
    userMembersInjector.injectMembers(user);
  }

  /**
   * Fills a caller-made PhotosUploader with its ServerApi dependency. The scoped PhotosUploader is
   * separate and already injected by its factory.
   */
  @Override
  public void inject(PhotosUploader uploader) {  
    photosUploaderMembersInjector.injectMembers(uploader);
  }

  /**
   * The no-op injector leaves the given object untouched. This method sets nothing on
   * PhotosUploaderSaver.
   */
  @Override
  public void inject(PhotosUploaderSaver photosUploaderSaver) {  
    MembersInjectors.<PhotosUploaderSaver>noOp().injectMembers(photosUploaderSaver);
  }

  /**
   * Sets LocationService's five dependencies; nothing is set for the android.app.Service
   * superclass.
   */
  @Override
  public void inject(LocationService locationService) {  
    locationServiceMembersInjector.injectMembers(locationService);
  }

  @Override
  public void inject(TasksService taskService) {  
    tasksServiceMembersInjector.injectMembers(taskService);
  }

  @Override
  public void inject(BindingHelper helper) {  
    bindingHelperMembersInjector.injectMembers(helper);
  }

  /**
   * Applies the GCMUtil injector to an instance from elsewhere. The scoped gCMUtilProvider
   * instance handed to MainActivity is a different object unless the caller passes that one.
   */
  @Override
  public void inject(GCMUtil util) {  
    gCMUtilMembersInjector.injectMembers(util);
  }

  @Override
  public void inject(GCMReceiver receiver) {  
    gCMReceiverMembersInjector.injectMembers(receiver);
  }

  @Override
  public void inject(UsersAdapterFactory factory) {  
    usersAdapterFactoryMembersInjector.injectMembers(factory);
  }

  /**
   * Fills MainActivity with its twelve dependencies. Scoped ones are the same instances that the
   * fragments and services injected by this component receive.
   */
  @Override
  public void inject(MainActivity a) {  
    mainActivityMembersInjector.injectMembers(a);
  }

  @Override
  public void inject(ProfileFragment f) {  
    profileFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(NewProfileFragment fragment) {  
    newProfileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoGalleryFragment f) {  
    photoGalleryFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(EditProfileFragment f) {  
    editProfileFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Runs the delegating injector, so only the BaseAttachePhotosFragment and BaseFragment
   * dependencies are set.
   */
  @Override
  public void inject(NewPostFragment f) {  
    newPostFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SettingsFragment f) {  
    settingsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ConfirmCodeFragment f) {  
    confirmCodeFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SelectPhotosFragment f) {  
    selectPhotosFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SocialPhotosFragment f) {  
    socialPhotosFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SocialAlbumsFragment f) {  
    socialAlbumsFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Uses a no-op injector, so a LocationFragment passed here receives no dependencies from the
   * component.
   */
  @Override
  public void inject(LocationFragment f) {  
    MembersInjectors.<LocationFragment>noOp().injectMembers(f);
  }

  @Override
  public void inject(WebViewFragment f) {  
    webViewFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PostFragment f) {  
    postFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PostFragmentOld f) {  
    postFragmentOldMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SocialFriendsFragment f) {  
    socialFriendsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(QuestionsFragment f) {  
    questionsFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Runs the three-level map chain, BaseFragment then UserMapBaseFragment then FriendsFragment, on
   * the given fragment.
   */
  @Override
  public void inject(FriendsFragment f) {  
    friendsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(RelationRequestsFragment f) {  
    relationRequestsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(QuestionnaireLoader f) {  
    questionnaireLoaderMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SelectUserFragment f) {  
    selectUserFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(UsersOnMapFragment f) {  
    usersOnMapFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SearchFilterFragment f) {  
    searchFilterFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PhotoAlbumsFragment f) {  
    photoAlbumsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PrivateSettingsFragment f) {  
    privateSettingsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SelectPrivateSettingsFragment f) {  
    selectPrivateSettingsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ComplaintFragment f) {  
    complaintFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(BlackListFragment f) {  
    blackListFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(UserFromPushFragment f) {  
    userFromPushFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ListFriendsPrivateFragment f) {  
    listFriendsPrivateFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SelectPhotosFromAlbumFragment f) {  
    selectPhotosFromAlbumFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(ChatsFragment f) {  
    chatsFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Runs the chain from BaseFragment through BaseAttachePhotosFragment to MessagesFragment's own
   * eight dependencies.
   */
  @Override
  public void inject(MessagesFragment f) {  
    messagesFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PresentsFragment f) {  
    presentsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PresentFullFragment f) {  
    presentFullFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(CatalogPresentsFragment f) {  
    catalogPresentsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SearchCityFragment f) {  
    searchCityFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(InviteUsersFragment f) {  
    inviteUsersFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(AdditionsFragment f) {  
    additionsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(AdditionalGiftsFragment f) {  
    additionalGiftsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(AdditionalGiftFragment f) {  
    additionalGiftFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(BasketFragment f) {  
    basketFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(OrdersFragment f) {  
    ordersFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(OrderFullFragment f) {  
    orderFullFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(OrderFullInfoFragment f) {  
    orderFullInfoFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(CommentOrderFragment f) {  
    commentOrderFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PresentOrderFragment f) {  
    presentOrderFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Sets only the Toaster, because the dialog chain does not pass through BaseFragment.
   */
  @Override
  public void inject(ContactDataDialogFragment f) {  
    contactDataDialogFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Sets only BaseFragment's three dependencies through the delegating injector.
   */
  @Override
  public void inject(SummaryInfoOrderFragment f) {  
    summaryInfoOrderFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(InvoiceFragment f) {  
    invoiceFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(PaymentOrderFragment f) {  
    paymentOrderFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(NewsFragment f) {  
    newsFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Sets BaseFragment's fields and ServerApi through the events base; BillFragment has no injector
   * of its own.
   */
  @Override
  public void inject(BillFragment f) {  
    billFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(BillCatalogFragment f) {  
    billCatalogFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(FilmFragment f) {  
    filmFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(LogFragment f) {  
    logFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Sets CallFragment's dependencies. The first call with this component triggers creation of the
   * scoped RTCController.
   */
  @Override
  public void inject(CallFragment f) {  
    callFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(CreditsFragment f) {  
    creditsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SelectSearchFriendsFragment f) {  
    selectSearchFriendsFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(GlobalSearchFragment f) {  
    globalSearchFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(NewDialogFragment f) {  
    newDialogFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(SelectUsersToTalkFragment f) {  
    selectUsersToTalkFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(NewConversationFragment f) {  
    newConversationFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Sets BaseFragment's three dependencies through the BaseUsersFragment delegate only.
   */
  @Override
  public void inject(WantToGoFragment f) {  
    wantToGoFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(RamblerPaymentFragment f) {  
    ramblerPaymentFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(InviteUsersAfishaFragment f) {  
    inviteUsersAfishaFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(AddUsersToTalkFragment f) {  
    addUsersToTalkFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(RemoveUsersFromTalkFragment f) {  
    removeUsersFromTalkFragmentMembersInjector.injectMembers(f);
  }

  @Override
  public void inject(CommentsFragment f) {  
    commentsFragmentMembersInjector.injectMembers(f);
  }

  /**
   * Like inject for MainActivity, this skips the BaseActivity superclass, which has no fields to
   * inject.
   */
  @Override
  public void inject(WelcomeActivity x) {  
    welcomeActivityMembersInjector.injectMembers(x);
  }

  @Override
  public void inject(FirstFragment x) {  
    firstFragmentMembersInjector.injectMembers(x);
  }

  @Override
  public void inject(SignInFragment x) {  
    signInFragmentMembersInjector.injectMembers(x);
  }

  @Override
  public void inject(AgreementFragment x) {  
    agreementFragmentMembersInjector.injectMembers(x);
  }

  @Override
  public void inject(RestorePasswordFragment x) {  
    restorePasswordFragmentMembersInjector.injectMembers(x);
  }

  /**
   * Sets BaseFragment's fields and then the six dependencies listed for the tour screen.
   */
  @Override
  public void inject(TourFragment хрень) {  
    tourFragmentMembersInjector.injectMembers(хрень);
  }

  /**
   * Collects the single required module before the component is built.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called with a non-null value; build() checks it.
     */
    private AppModule appModule;
  
    private Builder() {  
    }
  
    /**
     * Fails fast with IllegalStateException if no module was set. Each successful call makes a new
     * component with its own scoped instances, even when the same Builder and AppModule are
     * reused.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Rejects null at once with NullPointerException instead of waiting for build(). A later call
     * replaces the earlier module, and returning this lets the calls be chained.
     */
    public Builder appModule(AppModule appModule) {  
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
