/*
 * Sends screen views and events to two analytics backends at once, Google Analytics and Flurry.
 * The constructor builds the GA tracker, starts Flurry with logging on, and then turns dry run off
 * so that hits are really dispatched. Each public method reports to the GA tracker first and then
 * logs a Flurry event under a matching name. Being a singleton, one instance and one tracker serve
 * the whole component.
 */
package pro.zenroto.lifestory.android.analitics;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import javax.inject.Inject;
import javax.inject.Singleton;

import pro.zenroto.lifestory.android.app.App;

@Singleton
public class Analitics {

    private static final String ID_FLURRY_API = "YOUR_FLURRY_API_KEY";
    private static final String ID_GOOGLE_ANALITICS = "UA-XXXXXXXX-X";
    private final App app;
    private GoogleAnalytics analytics;
    private Tracker tracker;

    @Inject
    public Analitics(App app) {
        this.app = app;
        // GA setup has to run before setTestMode, which dereferences the analytics field assigned
        // here.
        setGoogleAnalitics();
        setFlurryAnalitics();
        setTestMode(false);
    }

    private void setFlurryAnalitics() {
        FlurryAgent.setLogEnabled(true);
        // init Flurry
        FlurryAgent.init(app, ID_FLURRY_API);

    }

    private void setGoogleAnalitics() {
        // получение настроечного класса для GA
        analytics = GoogleAnalytics.getInstance(app);
        tracker = analytics.newTracker(ID_GOOGLE_ANALITICS);
        //включить сбор рекламного идентификатора
        tracker.enableAdvertisingIdCollection(true);
        //отключить автоматическое отслеживание действий
        tracker.enableAutoActivityTracking(false);

    }

    /**
     * Переключение режима тестирования.
     *
     * @param active true == включить
     */
    private void setTestMode(boolean active) {
        // In dry run GA builds hits but does not dispatch them; verbose logging is switched on
        // only when testing is active.
        analytics.setDryRun(active);
        if (active) {
            GoogleAnalytics.getInstance(app).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        }
    }


    /**
     * Отправка просмотра экрана
     *
     * @param shortName    имя используется GA
     * @param fragmentName имя фрагмента, передаётся как путь страницы
     */
    public void sendActionScreenView(String shortName, String fragmentName) {

        //путь страницы
        tracker.setPage(fragmentName);
        //короткое имя (как правило используется как имя действия)
        tracker.setScreenName(shortName);

        // The page and screen name set just above stay on the tracker, so later hits from it,
        // sendEvent included, carry the last screen shown.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        FlurryAgent.logEvent("Активный фрагмент: " + shortName);
    }

    // send event
    public void sendEvent(TypeMetrics data) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(data.category)
                .setAction(data.action)
                .build());
        // Flurry gets only the action text, so there events differ by action alone, not by
        // category.
        FlurryAgent.logEvent(data.action);
    }


    /**
     * Each constant pairs a GA category with an action; several share a category, for example
     * regPhoneEmail, regFaceBook and regSocNet all use the registration category.
     */
    public enum TypeMetrics {

        // регистрация-поведение
        showTour("Поведение", "Просмотр тура"),
        regPhoneEmail("Регистрация", "Регистрация через телефон/email"),
        regFaceBook("Регистрация", "Регистрация через facebook"),
        regSocNet("Регистрация", "Регистрация через соцсети"),
        // поиск друзей-поведение
        findPartner("Поведение", "Поиск знакомств"),
        addingFriends("Приглашение друзей", "Добавление в друзья "),
        invitingFacebook("Приглашение друзей", "Приглашение друзей через facebook"),
        invitingSocNet("Приглашение друзей", "Приглашение друзей через социальные сети"),
        invitingSharing("Приглашение друзей", "Приглашение друзей через sharing "),
        //аккаунт-подключение соцсети
        connectAccount("Поведение", "Присоединение к аккаунту соцсети");


        public final String category;
        public final String action;

        TypeMetrics(String category, String action) {
            this.category = category;
            this.action = action;
        }
    }


}
