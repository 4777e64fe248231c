/*
 * Defines the application's dependency graph, built from AppModule, and the entry points through
 * which objects obtain their dependencies. Toaster is handed out directly. Every other listed
 * class, whether activity, fragment, service, receiver or helper, passes itself to its own inject
 * overload, which fills that instance's @Inject fields. A class gets dependencies only after it
 * has called inject, so its fields stay null until then.
 */
package pro.zenroto.lifestory.android.app;

import dagger.Component;

import javax.inject.Singleton;

import pro.zenroto.lifestory.android.activity.MainActivity;
import pro.zenroto.lifestory.android.data.User;
import pro.zenroto.lifestory.android.ensuring.BindingHelper;
import pro.zenroto.lifestory.android.ensuring.GCMUtil;
import pro.zenroto.lifestory.android.ensuring.PhotosUploader;
import pro.zenroto.lifestory.android.ensuring.PhotosUploaderSaver;
import pro.zenroto.lifestory.android.ensuring.QuestionnaireLoader;
import pro.zenroto.lifestory.android.ensuring.Toaster;
import pro.zenroto.lifestory.android.screen.calling.CallFragment;
import pro.zenroto.lifestory.android.screen.credits.CreditsFragment;
import pro.zenroto.lifestory.android.screen.dialogFragment.ContactDataDialogFragment;
import pro.zenroto.lifestory.android.screen.dialogFragment.SearchCityFragment;
import pro.zenroto.lifestory.android.screen.events.BillCatalogFragment;
import pro.zenroto.lifestory.android.screen.events.BillFragment;
import pro.zenroto.lifestory.android.screen.events.FilmFragment;
import pro.zenroto.lifestory.android.screen.events.InviteUsersAfishaFragment;
import pro.zenroto.lifestory.android.screen.events.RamblerPaymentFragment;
import pro.zenroto.lifestory.android.screen.events.WantToGoFragment;
import pro.zenroto.lifestory.android.screen.friends.FriendsFragment;
import pro.zenroto.lifestory.android.screen.friends.RelationRequestsFragment;
import pro.zenroto.lifestory.android.screen.friends.SelectSearchFriendsFragment;
import pro.zenroto.lifestory.android.screen.map.LocationFragment;
import pro.zenroto.lifestory.android.screen.messages.AddUsersToTalkFragment;
import pro.zenroto.lifestory.android.screen.messages.ChatsFragment;
import pro.zenroto.lifestory.android.screen.messages.MessagesFragment;
import pro.zenroto.lifestory.android.screen.messages.NewConversationFragment;
import pro.zenroto.lifestory.android.screen.messages.NewDialogFragment;
import pro.zenroto.lifestory.android.screen.messages.RemoveUsersFromTalkFragment;
import pro.zenroto.lifestory.android.screen.messages.SelectUsersToTalkFragment;
import pro.zenroto.lifestory.android.screen.news.NewsFragment;
import pro.zenroto.lifestory.android.screen.orders.InvoiceFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullFragment;
import pro.zenroto.lifestory.android.screen.orders.OrderFullInfoFragment;
import pro.zenroto.lifestory.android.screen.orders.OrdersFragment;
import pro.zenroto.lifestory.android.screen.orders.PaymentOrderFragment;
import pro.zenroto.lifestory.android.screen.orders.SummaryInfoOrderFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionalGiftFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionalGiftsFragment;
import pro.zenroto.lifestory.android.screen.presents.AdditionsFragment;
import pro.zenroto.lifestory.android.screen.presents.BasketFragment;
import pro.zenroto.lifestory.android.screen.presents.CatalogPresentsFragment;
import pro.zenroto.lifestory.android.screen.presents.CommentOrderFragment;
import pro.zenroto.lifestory.android.screen.presents.InviteUsersFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentFullFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentOrderFragment;
import pro.zenroto.lifestory.android.screen.presents.PresentsFragment;
import pro.zenroto.lifestory.android.screen.profile.CommentsFragment;
import pro.zenroto.lifestory.android.screen.profile.ComplaintFragment;
import pro.zenroto.lifestory.android.screen.profile.EditProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.NewPostFragment;
import pro.zenroto.lifestory.android.screen.profile.NewProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.PhotoAlbumsFragment;
import pro.zenroto.lifestory.android.screen.profile.PhotoGalleryFragment;
import pro.zenroto.lifestory.android.screen.profile.PostFragment;
import pro.zenroto.lifestory.android.screen.profile.PostFragmentOld;
import pro.zenroto.lifestory.android.screen.profile.ProfileFragment;
import pro.zenroto.lifestory.android.screen.profile.QuestionsFragment;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFragment;
import pro.zenroto.lifestory.android.screen.profile.SelectPhotosFromAlbumFragment;
import pro.zenroto.lifestory.android.screen.profile.SelectUserFragment;
import pro.zenroto.lifestory.android.screen.profile.SocialAlbumsFragment;
import pro.zenroto.lifestory.android.screen.profile.SocialPhotosFragment;
import pro.zenroto.lifestory.android.screen.search.GlobalSearchFragment;
import pro.zenroto.lifestory.android.screen.search.SearchFilterFragment;
import pro.zenroto.lifestory.android.screen.search.UsersAdapterFactory;
import pro.zenroto.lifestory.android.screen.search.UsersOnMapFragment;
import pro.zenroto.lifestory.android.screen.settings.BlackListFragment;
import pro.zenroto.lifestory.android.screen.settings.ListFriendsPrivateFragment;
import pro.zenroto.lifestory.android.screen.settings.LogFragment;
import pro.zenroto.lifestory.android.screen.settings.PrivateSettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SelectPrivateSettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SettingsFragment;
import pro.zenroto.lifestory.android.screen.settings.SocialFriendsFragment;
import pro.zenroto.lifestory.android.screen.settings.UserFromPushFragment;
import pro.zenroto.lifestory.android.service.GCMReceiver;
import pro.zenroto.lifestory.android.service.LocationService;
import pro.zenroto.lifestory.android.service.TasksService;
import pro.zenroto.lifestory.android.welcome.WelcomeActivity;
import pro.zenroto.lifestory.android.welcome.screen.AgreementFragment;
import pro.zenroto.lifestory.android.welcome.screen.ConfirmCodeFragment;
import pro.zenroto.lifestory.android.welcome.screen.FirstFragment;
import pro.zenroto.lifestory.android.welcome.screen.RestorePasswordFragment;
import pro.zenroto.lifestory.android.welcome.screen.SignInFragment;
import pro.zenroto.lifestory.android.welcome.screen.TourFragment;
import pro.zenroto.lifestory.android.welcome.screen.WebViewFragment;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * A provision method: callers ask the graph for a Toaster directly instead of having one
     * injected into a field.
     */
    Toaster toaster();

    /**
     * Activities are created by the framework rather than by the graph, so an activity has to call
     * this itself before it touches any injected field.
     */
    void inject(MainActivity activity);

    void inject(User user);

    void inject(BindingHelper bindingHelper);

    void inject(GCMUtil gcmUtil);

    void inject(PhotosUploader photosUploader);

    void inject(PhotosUploaderSaver photosUploaderSaver);

    void inject(QuestionnaireLoader questionnaireLoader);

    /**
     * Dagger picks the injector by the parameter's static type. Passing a subclass here fills only
     * fields declared in CallFragment and its superclasses; fields added in the subclass stay
     * null.
     */
    void inject(CallFragment callFragment);

    void inject(CreditsFragment creditsFragment);

    void inject(ContactDataDialogFragment contactDataDialogFragment);

    void inject(SearchCityFragment searchCityFragment);

    void inject(BillCatalogFragment billCatalogFragment);

    void inject(BillFragment billFragment);

    void inject(FilmFragment filmFragment);

    void inject(InviteUsersAfishaFragment inviteUsersAfishaFragment);

    void inject(RamblerPaymentFragment ramblerPaymentFragment);

    void inject(WantToGoFragment wantToGoFragment);

    void inject(FriendsFragment friendsFragment);

    void inject(RelationRequestsFragment relationRequestsFragment);

    void inject(SelectSearchFriendsFragment selectSearchFriendsFragment);

    void inject(LocationFragment locationFragment);

    void inject(AddUsersToTalkFragment addUsersToTalkFragment);

    void inject(ChatsFragment chatsFragment);

    void inject(MessagesFragment messagesFragment);

    void inject(NewConversationFragment newConversationFragment);

    void inject(NewDialogFragment newDialogFragment);

    void inject(RemoveUsersFromTalkFragment removeUsersFromTalkFragment);

    void inject(SelectUsersToTalkFragment selectUsersToTalkFragment);

    void inject(NewsFragment newsFragment);

    void inject(InvoiceFragment invoiceFragment);

    void inject(OrderFullFragment orderFullFragment);

    void inject(OrderFullInfoFragment orderFullInfoFragment);

    void inject(OrdersFragment ordersFragment);

    void inject(PaymentOrderFragment paymentOrderFragment);

    void inject(SummaryInfoOrderFragment summaryInfoOrderFragment);

    void inject(AdditionalGiftFragment additionalGiftFragment);

    void inject(AdditionalGiftsFragment additionalGiftsFragment);

    void inject(AdditionsFragment additionsFragment);

    void inject(BasketFragment basketFragment);

    void inject(CatalogPresentsFragment catalogPresentsFragment);

    void inject(CommentOrderFragment commentOrderPresentFragment);

    void inject(InviteUsersFragment inviteUsersFragment);

    void inject(PresentFullFragment presentFullFragment);

    void inject(PresentOrderFragment presentOrderFragment);

    void inject(PresentsFragment presentsFragment);

    void inject(CommentsFragment commentsFragment);

    void inject(ComplaintFragment complaintFragment);

    void inject(EditProfileFragment editProfileFragment);

    void inject(NewPostFragment newPostFragment);

    void inject(NewProfileFragment newProfileFragment);

    void inject(PhotoAlbumsFragment photoAlbumsFragment);

    void inject(PhotoGalleryFragment photoGalleryFragment);

    void inject(PostFragment postFragment);

    /**
     * The older and newer post screens each need their own overload, because sharing one method
     * would leave the other type's fields unset.
     */
    void inject(PostFragmentOld postFragmentOld);

    void inject(ProfileFragment profileFragment);

    void inject(QuestionsFragment questionsFragment);

    void inject(SelectPhotosFragment selectPhotosFragment);

    void inject(SelectPhotosFromAlbumFragment selectPhotosFromAlbumFragment);

    void inject(SelectUserFragment selectUserFragment);

    void inject(SocialAlbumsFragment socialAlbumsFragment);

    void inject(SocialPhotosFragment socialPhotosFragment);

    void inject(GlobalSearchFragment globalSearchFragment);

    void inject(SearchFilterFragment searchFilterFragment);

    /**
     * Overloads are not limited to Android components; a helper such as this factory receives its
     * fields the same way as the screens.
     */
    void inject(UsersAdapterFactory usersAdapterFactory);

    void inject(UsersOnMapFragment usersOnMapFragment);

    void inject(BlackListFragment blackListFragment);

    void inject(ListFriendsPrivateFragment listFriendsPrivateFragment);

    void inject(LogFragment logFragment);

    void inject(PrivateSettingsFragment privateSettingsFragment);

    void inject(SelectPrivateSettingsFragment selectPrivateSettingsFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SocialFriendsFragment socialFriendsFragment);

    void inject(UserFromPushFragment userFromPushFragment);

    /**
     * The receiver and the services below are instantiated by the system, so each must call inject
     * on itself, for example when it is created or first receives work.
     */
    void inject(GCMReceiver gcmReceiver);

    void inject(LocationService locationService);

    void inject(TasksService tasksService);

    /**
     * The welcome flow has its own activity and screen overloads. They share the same singletons
     * as the main screens because both come from this one component.
     */
    void inject(WelcomeActivity welcomeActivity);

    void inject(AgreementFragment agreementFragment);

    void inject(ConfirmCodeFragment confirmCodeFragment);

    void inject(FirstFragment firstFragment);

    void inject(RestorePasswordFragment restorePasswordFragment);

    void inject(SignInFragment signInFragment);

    void inject(TourFragment tourFragment);

    /**
     * Every new screen needs its own overload here. Without one, calling inject does not compile,
     * or resolves silently to a supertype overload and leaves the new fields empty.
     */
    void inject(WebViewFragment webViewFragment);

}
