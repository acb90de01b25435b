/*
 * Drives the app's screens through Robolectric, mostly those around the game board. open() builds
 * and resumes an activity, and clicks are performed on its views. next() then takes the intent the
 * activity started, so that assertOpens can check which class it targets. Screens that start the
 * next screen from a Timer thread are polled with awaitNext instead. Each choice is checked in the
 * default preferences, or in the "game_state" store that holds a saved board.
 */
package com.belrador.androidgames.tigerandgoat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Each screen but the game, opened and clicked as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * resumeWithoutASavedGameStartsANewOne relies on this application's stores holding no saved
     * board when a test begins.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final SharedPreferences savedGame = app.getSharedPreferences("game_state", Context.MODE_PRIVATE);

    /**
     * setup() runs create, start, resume and visible, so the returned screen is already showing
     * and clickable.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Robolectric removes the intent as it returns it, so a second call returns the next one, or
     * null once the screen has started nothing more.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * The intent must not be null: a missing start ends the test with a NullPointerException
     * rather than an assertion message.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Waits for a screen that starts the next one from a Timer thread. */
    private static Intent awaitNext(Activity from) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s in all, and returns null if nothing was
        // started by then.
        Intent intent = null;
        for (int i = 0; intent == null && i < 100; i++) {
            Thread.sleep(100);
            intent = next(from);
        }
        return intent;
    }

    @Test
    public void splashLoadsPiecesAndOpensMainMenuAfterItsDelay() throws Exception {
        // Clearing the static pieces first means the non-null checks below can only pass if the
        // splash screen loaded them itself.
        Assets.tiger = Assets.goat = Assets.tiger_clicked = Assets.goat_clicked = null;
        SplashScreen splash = open(SplashScreen.class);
        // After 2 s nothing has been started yet, so the splash delay must be longer than that
        // before awaitNext sees MainMenuScreen.
        Thread.sleep(2000);
        assertNull(next(splash));
        assertOpens(MainMenuScreen.class, awaitNext(splash));
        assertNotNull(Assets.tiger);
        assertNotNull(Assets.goat);
        assertNotNull(Assets.tiger_clicked);
        assertNotNull(Assets.goat_clicked);
    }

    @Test
    public void mainMenuButtonsAppearAfterTheFade() {
        // Only create() is run, so the buttons can be checked while still hidden, before start and
        // resume begin the fade.
        ActivityController<MainMenuScreen> controller = Robolectric.buildActivity(MainMenuScreen.class).create();
        MainMenuScreen menu = controller.get();
        int[] buttons = {R.id.main_menu_new_game, R.id.main_menu_resume_game, R.id.main_menu_controls,
                R.id.main_menu_tutorial, R.id.main_menu_exit};
        for (int id : buttons) {
            assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
        }
        controller.start().resume().visible();
        // Advancing the main looper by 1 s lets the fade finish, after which every button must be
        // visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : buttons) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
    }

    @Test
    public void newGameClearsTheSavedGame() {
        // Only the presence of the key matters here; the stored value is never read.
        savedGame.edit().putString("board state", "none").commit();
        MainMenuScreen menu = open(MainMenuScreen.class);
        menu.findViewById(R.id.main_menu_new_game).performClick();
        assertFalse(savedGame.contains("board state"));
        assertEquals(app.getString(R.string.previously_saved_game_is_cleared), ShadowToast.getTextOfLatestToast());
        assertOpens(ChoosePlayerMode.class, next(menu));
    }

    @Test
    public void resumeOpensTheSavedGame() throws Exception {
        savedGame.edit().putString("board state", "none").commit();
        MainMenuScreen menu = open(MainMenuScreen.class);
        menu.findViewById(R.id.main_menu_resume_game).performClick();
        assertEquals(app.getString(R.string.toast_starting_saved_game), ShadowToast.getTextOfLatestToast());
        // Resume starts the game from a timer, so the intent is polled for rather than read at
        // once.
        Intent game = awaitNext(menu);
        assertOpens(GamePlayScreen.class, game);
        assertTrue(game.getBooleanExtra("resume game", false));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void resumeWithoutASavedGameStartsANewOne() throws Exception {
        MainMenuScreen menu = open(MainMenuScreen.class);
        menu.findViewById(R.id.main_menu_resume_game).performClick();
        assertEquals(app.getString(R.string.toast_no_saved_game), ShadowToast.getTextOfLatestToast());
        Intent game = awaitNext(menu);
        assertOpens(GamePlayScreen.class, game);
        assertFalse(game.hasExtra("resume game"));
    }

    @Test
    public void playerModeRoutesSingleToLoginAndTwoToTheNamesScreen() {
        // The cast needs the manifest's application class to be TigerAndGoatApp, which holds the
        // two-player flag.
        TigerAndGoatApp application = (TigerAndGoatApp) app;
        ChoosePlayerMode mode = open(ChoosePlayerMode.class);
        mode.findViewById(R.id.btnTwoPlayerr).performClick();
        assertTrue(application.isTwoPlayer());
        assertEquals("t", prefs.getString("player_1_role_choosen", null));
        assertOpens(TwoPlayerNameAndRoleActivity.class, next(mode));

        // A fresh screen is opened, so the single-player click is checked apart from the first
        // screen, which has already routed away.
        mode = open(ChoosePlayerMode.class);
        mode.findViewById(R.id.btnSinglePlayer).performClick();
        assertFalse(application.isTwoPlayer());
        assertOpens(LoginScreen.class, next(mode));
        assertTrue(mode.isFinishing());
    }

    @Test
    public void roleChoiceSavesTigerOrGoatAndStartsTheGame() {
        ChooseRoleScreen role = open(ChooseRoleScreen.class);
        role.findViewById(R.id.role_selector_tiger).performClick();
        assertEquals("t", prefs.getString("player_1_role_choosen", null));
        assertOpens(GamePlayScreen.class, next(role));

        role = open(ChooseRoleScreen.class);
        role.findViewById(R.id.role_selector_goat).performClick();
        assertEquals("g", prefs.getString("player_1_role_choosen", null));
    }

    @Test
    public void loginRefusesABlankNameAndSavesAName() {
        LoginScreen login = open(LoginScreen.class);
        EditText name = login.findViewById(R.id.login_screen_username_box);
        // An empty name and a name of spaces alone must both be refused with the same toast, and
        // no screen may be started.
        for (String blank : new String[]{"", "   "}) {
            name.setText(blank);
            login.findViewById(R.id.login_screen_submit_button).performClick();
            assertEquals(app.getString(R.string.please_enter_valid_name), ShadowToast.getTextOfLatestToast());
            assertNull(next(login));
        }
        name.setText("Ann");
        login.findViewById(R.id.login_screen_submit_button).performClick();
        assertEquals("Ann", prefs.getString("player_1_name", null));
        assertOpens(ChooseRoleScreen.class, next(login));

        // A newly opened login screen reads the saved name back. Only the ending is checked, so
        // the label text in front of ": Ann" may change freely.
        TextView previous = open(LoginScreen.class).findViewById(R.id.login_screen_previous_player_name);
        assertTrue(previous.getText().toString().endsWith(": Ann"));
    }

    @Test
    public void namesScreenNextSavesBothNamesOnlyWhenBothAreGiven() {
        TwoPlayerNameAndRoleActivity names = open(TwoPlayerNameAndRoleActivity.class);
        Toolbar toolbar = (Toolbar) names.findViewById(R.id.toolbar);
        ((EditText) names.findViewById(R.id.etPlayerOneName)).setText("Ann");
        // The toolbar menu item is fired directly. With only player one named, nothing is saved
        // and no screen starts.
        toolbar.getMenu().performIdentifierAction(R.id.action_next, 0);
        assertNull(next(names));
        assertFalse(prefs.contains("player_1_name"));

        ((EditText) names.findViewById(R.id.eTPlayer2Name)).setText("Bob");
        toolbar.getMenu().performIdentifierAction(R.id.action_next, 0);
        assertEquals("Ann", prefs.getString("player_1_name", null));
        assertEquals("Bob", prefs.getString("player_2_name", null));
        assertOpens(GamePlayScreen.class, next(names));
    }

    @Test
    public void settingsEntriesOpenTheirScreensAndDefaultsTurnTouchSoundsOn() {
        GamePreferenceActivity settings = open(GamePreferenceActivity.class);
        settings.findPreference("sound_settings").performClick(settings.getPreferenceScreen());
        assertOpens(SoundPreferencesActivity.class, next(settings));
        settings.findPreference("preference_about_us").performClick(settings.getPreferenceScreen());
        assertOpens(AboutUsActivity.class, next(settings));
        settings.findPreference("key_more_apps").performClick(settings.getPreferenceScreen());
        // The more-apps entry starts an intent with a "market" scheme URI.
        assertEquals("market", next(settings).getData().getScheme());
        // checkActivities(true) makes startActivity throw when nothing can handle the intent. The
        // test expects the click to get through that and start nothing.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findPreference("key_more_apps").performClick(settings.getPreferenceScreen());
        assertNull(next(settings));

        // Touch sounds are switched off first, so the check after "defaults" can only pass if the
        // defaults turn them back on.
        prefs.edit().putBoolean(app.getString(R.string.key_touch_sounds), false).commit();
        settings.findPreference("defaults").performClick(settings.getPreferenceScreen());
        assertTrue(((TigerAndGoatApp) app).getButtonSoundsEnabled());

        PreferenceActivity sound = open(SoundPreferencesActivity.class);
        assertNotNull(sound.findPreference(app.getString(R.string.key_touch_sounds)));
    }

    @Test
    public void withTouchSoundsOffEachScreenMutesOnResumeAndUnmutesOnPause() {
        // With touch sounds off, every listed screen must mute STREAM_SYSTEM once setup() has
        // resumed it, and unmute it on pause. The screen's simple name labels any failing
        // assertion.
        prefs.edit().putBoolean(app.getString(R.string.key_touch_sounds), false).commit();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Class<?>[] screens = {MainMenuScreen.class, LoginScreen.class, ChooseRoleScreen.class,
                GamePreferenceActivity.class, SoundPreferencesActivity.class, GamePlayScreen.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            assertTrue(screen.getSimpleName(), audio.isStreamMute(AudioManager.STREAM_SYSTEM));
            controller.pause();
            assertFalse(screen.getSimpleName(), audio.isStreamMute(AudioManager.STREAM_SYSTEM));
        }
    }

    @Test
    public void eachTutorialTopicShowsItsHeaderTextAndImage() {
        GameTutorial tutorial = open(GameTutorial.class);
        // Each row pairs a tutorial button with the string for its header and the string for its
        // body text.
        int[][] topics = {{R.id.tutorial_button_history, R.string.tutorial_history, R.string.game_tutorial_history},
                {R.id.tutorial_button_rules, R.string.tutorial_Rules, R.string.game_tutorial_rules},
                {R.id.tutorial_button_tiger, R.string.tutorial_tiger, R.string.game_tutorial_how_to_tiger},
                {R.id.tutorial_button_goat, R.string.tutorial_goat, R.string.game_tutorial_how_to_goat}};
        for (int[] topic : topics) {
            tutorial.findViewById(topic[0]).performClick();
            // Building the sub-screen from the started intent carries over whatever the tutorial
            // put in it, which is how the topic reaches the sub-screen.
            TutorialSubActivity sub = Robolectric.buildActivity(TutorialSubActivity.class, next(tutorial)).setup().get();
            assertEquals(app.getString(topic[1]), ((TextView) sub.findViewById(R.id.sub_activity_header)).getText().toString());
            assertEquals(app.getString(topic[2]), ((TextView) sub.findViewById(R.id.tutorial_text)).getText().toString());
            assertEquals(View.VISIBLE, sub.findViewById(R.id.tutorial_image).getVisibility());
            sub.findViewById(R.id.game_tutorial_back_button).performClick();
            // The back button finishes the sub-screen with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
            assertTrue(sub.isFinishing());
        }
    }

    @Test
    public void aboutUsOpensEachLinkAndBackClosesIt() {
        AboutUsActivity about = open(AboutUsActivity.class);
        // links and hosts are parallel arrays: the link at index i must open a VIEW intent for the
        // host at index i.
        int[] links = {R.id.about_us_facebook, R.id.about_us_twitter, R.id.about_us_website};
        String[] hosts = {"www.facebook.com", "twitter.com", "www.studio.example"};
        for (int i = 0; i < links.length; i++) {
            about.findViewById(links[i]).performClick();
            Intent link = next(about);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(hosts[i], link.getData().getHost());
        }
        about.findViewById(R.id.about_us_back_button).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void exitFinishesTheMainMenu() {
        MainMenuScreen menu = open(MainMenuScreen.class);
        menu.findViewById(R.id.main_menu_exit).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void pagerScreenShowsItsLayoutAndMenu() {
        GameScreenPagerActivity pager = open(GameScreenPagerActivity.class);
        assertNotNull(shadowOf(pager).getContentView());
        // The options menu comes from Robolectric's shadow, and onCreateOptionsMenu must return
        // true to have it shown.
        assertTrue(pager.onCreateOptionsMenu(shadowOf(pager).getOptionsMenu()));
    }
}
