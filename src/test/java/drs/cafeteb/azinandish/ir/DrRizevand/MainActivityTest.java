/*
 * Robolectric tests of the home screen and its navigation. launch resolves the package's launcher
 * intent, checks that it names MainActivity and builds it; tap clicks a view and returns the
 * intent that click started; open builds the activity an intent names so the next screen can be
 * inspected. Together they check the toolbar and drawer, fourteen service buttons paired onto
 * seven staticService HTML pages, an unknown service, the home shortcuts, drawer targets from
 * three host screens and the titles of the named screens. Each test launches afresh and shares no
 * state.
 */
package drs.cafeteb.azinandish.ir.DrRizevand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import drs.cafeteb.azinandish.ir.DrRizevand.view.AboutUs;
import drs.cafeteb.azinandish.ir.DrRizevand.view.AlbumCat;
import drs.cafeteb.azinandish.ir.DrRizevand.view.AnswerByTrackCode;
import drs.cafeteb.azinandish.ir.DrRizevand.view.Articles;
import drs.cafeteb.azinandish.ir.DrRizevand.view.ContactUs;
import drs.cafeteb.azinandish.ir.DrRizevand.view.QuestionAnswereds;
import drs.cafeteb.azinandish.ir.DrRizevand.view.SendQuestion;
import drs.cafeteb.azinandish.ir.DrRizevand.view.Services;
import drs.cafeteb.azinandish.ir.DrRizevand.view.Turn;
import drs.cafeteb.azinandish.ir.DrRizevand.view.staticService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Checking the launcher component first makes the test fail if the manifest's launcher stops
     * being MainActivity, rather than building MainActivity directly.
     */
    private static MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through creation and resume, so views, toolbar and drawer
        // exist before the assertions.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts the activity that the intent names, as Android would after startActivity. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // forName fails for an unknown class, and asSubclass throws ClassCastException if the
        // named class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue and returns null if the
     * click started nothing, so each result can be read only once.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensHomeWithToolbarDrawerAndButtons() {
        MainActivity main = launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar title is expected to be empty on the home screen.
        assertEquals("", toolbar.getTitle().toString());
        assertTrue(main.getSupportActionBar().isShowing());

        // The drawer toggle is found as an ImageButton child of the toolbar; if none exists,
        // performClick below throws and the test fails.
        ImageButton toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = (ImageButton) toolbar.getChildAt(i);
            }
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        toggle.performClick();
        // Nothing draws here, so the slide is moved on by hand to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // Ten items, the same ten ids that drawerTargets maps.
        assertEquals(10, navigation.getMenu().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.b_service77).getVisibility());
    }

    @Test
    public void eachServiceButtonOpensItsPage() throws Exception {
        MainActivity main = launch();
        // Buttons come in pairs, two per service, in the order of the services array.
        int[] buttons = {R.id.b_service1, R.id.b_service11, R.id.b_service2, R.id.b_service22,
                R.id.b_service3, R.id.b_service33, R.id.b_service4, R.id.b_service44,
                R.id.b_service5, R.id.b_service55, R.id.b_service6, R.id.b_service66,
                R.id.b_service7, R.id.b_service77};
        String[] services = {"homeopathy", "hair", "iridology", "fitness", "acupuncture", "skin", "traditional"};
        for (int i = 0; i < buttons.length; i++) {
            // i / 2 maps each pair to one service: i = 0 and 1 give "homeopathy", i = 13 gives
            // index 6, "traditional".
            String service = services[i / 2];
            Intent intent = tap(main, buttons[i]);
            assertEquals(staticService.class.getName(), intent.getComponent().getClassName());
            assertEquals(service, intent.getStringExtra("service"));

            Activity page = open(intent);
            WebView webView = page.findViewById(R.id.webview1);
            assertEquals("file:///android_asset/" + service + ".html", shadowOf(webView).getLastLoadedUrl());
            // Reading the asset also fails the test if the file is missing or empty, through
            // IOException or NoSuchElementException.
            try (InputStream html = page.getAssets().open(service + ".html")) {
                assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("<h1>"));
            }
        }
    }

    @Test
    public void unknownServiceLoadsNoPage() throws Exception {
        Activity page = open(new Intent(RuntimeEnvironment.getApplication(), staticService.class)
                .putExtra("service", "dentistry"));
        // A service outside the seven must leave the WebView with nothing loaded.
        assertNull(shadowOf((WebView) page.findViewById(R.id.webview1)).getLastLoadedUrl());
    }

    @Test
    public void homeShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        // Each shortcut is checked by the class of the activity actually built from its intent.
        assertEquals(Turn.class, open(tap(main, R.id.b_turn)).getClass());
        assertEquals(SendQuestion.class, open(tap(main, R.id.b_send_question)).getClass());
        assertEquals(AboutUs.class, open(tap(main, R.id.b_about_us)).getClass());
    }

    /**
     * LinkedHashMap keeps menu order, so items are tapped in a fixed sequence; a null
     * mainItemTarget means the main item must start nothing.
     */
    private static Map<Integer, Class<?>> drawerTargets(Class<?> mainItemTarget) {
        Map<Integer, Class<?>> targets = new LinkedHashMap<>();
        targets.put(R.id.navigation_menu_main_activity, mainItemTarget);
        targets.put(R.id.navigation_menu_about_us, AboutUs.class);
        targets.put(R.id.navigation_menu_services, Services.class);
        targets.put(R.id.navigation_menu_articles, Articles.class);
        targets.put(R.id.navigation_menu_album_cat, AlbumCat.class);
        targets.put(R.id.navigation_menu_fqa, QuestionAnswereds.class);
        targets.put(R.id.navigation_menu_new_ques, SendQuestion.class);
        targets.put(R.id.navigation_menu_track_ques, AnswerByTrackCode.class);
        targets.put(R.id.navigation_menu_turn, Turn.class);
        targets.put(R.id.navigation_menu_contact_us, ContactUs.class);
        return targets;
    }

    private static void assertDrawerOpens(Activity host, Map<Integer, Class<?>> targets) {
        Menu menu = ((NavigationView) host.findViewById(R.id.navigation_view)).getMenu();
        for (Map.Entry<Integer, Class<?>> target : targets.entrySet()) {
            // performIdentifierAction returns false when no item has that id, so a missing menu
            // entry fails here.
            assertTrue(menu.performIdentifierAction(target.getKey(), 0));
            Intent started = shadowOf(host).getNextStartedActivity();
            if (target.getValue() == null) {
                assertNull(started);
            } else {
                assertEquals(target.getValue().getName(), started.getComponent().getClassName());
            }
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        // On the home screen the main item starts nothing.
        assertDrawerOpens(main, drawerTargets(null));
        // From Turn the main item must go back to MainActivity, while every other item behaves as
        // on the home screen.
        assertDrawerOpens(open(tap(main, R.id.b_turn)), drawerTargets(MainActivity.class));
        // A staticService page, like the home screen, expects the main item to start nothing.
        assertDrawerOpens(open(tap(main, R.id.b_service1)), drawerTargets(null));
    }

    @Test
    public void namedScreensOpenWithTheirTitles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<Class<?>, Integer> titles = new LinkedHashMap<>();
        titles.put(AboutUs.class, R.string.menu_about_us);
        titles.put(Services.class, R.string.menu_services);
        titles.put(Articles.class, R.string.menu_articles);
        titles.put(AlbumCat.class, R.string.menu_album_cat);
        titles.put(QuestionAnswereds.class, R.string.menu_fqa);
        titles.put(SendQuestion.class, R.string.menu_new_ques);
        titles.put(AnswerByTrackCode.class, R.string.menu_track_ques);
        titles.put(ContactUs.class, R.string.menu_contact_us);
        for (Map.Entry<Class<?>, Integer> screen : titles.entrySet()) {
            Intent intent = new Intent(context, screen.getKey());
            // resolveActivity confirms that the manifest declares each screen.
            assertEquals(screen.getKey().getName(),
                    context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            AppCompatActivity opened = (AppCompatActivity) open(intent);
            // The action-bar title is compared with the drawer's own string, so manifest label and
            // menu text must agree.
            assertEquals(context.getString(screen.getValue()), opened.getSupportActionBar().getTitle().toString());
        }
    }
}
