/*
 * Shows one of several bundled HTML pages in a WebView, chosen by the "service" string extra of
 * the launching intent, and wraps it in the same toolbar and navigation drawer as the app's other
 * screens. The extra must be present, since switching on a null string throws a
 * NullPointerException. A value that matches no case leaves the WebView empty. The drawer menu
 * starts the app's other screens from here.
 */
package drs.cafeteb.azinandish.ir.DrRizevand.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import drs.cafeteb.azinandish.ir.DrRizevand.R;

public class staticService extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_service);

        WebView wv = findViewById(R.id.webview1);
        // Callers pass one of the keys below; for example, "hair" loads hair.html from the app's
        // assets folder.
        String strservice = getIntent().getStringExtra("service");
        switch (strservice) {
            case "homeopathy":
                wv.loadUrl("file:///android_asset/homeopathy.html");
                break;

            case "hair":
                wv.loadUrl("file:///android_asset/hair.html");
                break;

            case "iridology":
                wv.loadUrl("file:///android_asset/iridology.html");
                break;

            case "fitness":
                wv.loadUrl("file:///android_asset/fitness.html");
                break;

            case "acupuncture":
                wv.loadUrl("file:///android_asset/acupuncture.html");
                break;
            case "skin":
                wv.loadUrl("file:///android_asset/skin.html");
                break;
            case "traditional":
                wv.loadUrl("file:///android_asset/traditional.html");
                break;
        }

        // Toolbar and drawer setup run right after the page load starts, because loadUrl returns
        // before the page finishes loading.
        setupToolbar();
        setupNavigationView();
    }

//==============================================SetupNavigationView===========================================
    private void setupNavigationView() {
        // As on the other screens, each item starts a new activity and leaves this one on the back
        // stack; nine items are handled here, and any other id matches no case, so nothing is
        // started.
        NavigationView navigation_view = findViewById(R.id.navigation_view);
        navigation_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.navigation_menu_about_us: {
                        Intent intent = new Intent(staticService.this, AboutUs.class);

                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_services: {
                        Intent intent = new Intent(staticService.this, Services.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_articles: {
                        Intent intent = new Intent(staticService.this, Articles.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_album_cat: {
                        Intent intent = new Intent(staticService.this, AlbumCat.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_fqa: {
                        Intent intent = new Intent(staticService.this, QuestionAnswereds.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_new_ques: {
                        Intent intent = new Intent(staticService.this, SendQuestion.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_track_ques: {
                        Intent intent = new Intent(staticService.this, AnswerByTrackCode.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_turn: {
                        Intent intent = new Intent(staticService.this, Turn.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_contact_us: {
                        Intent intent = new Intent(staticService.this, ContactUs.class);
                        startActivity(intent);
                    }
                    break;
                }
                // True marks the tapped item as selected whether or not an activity was started.
                return true;
            }
        });
    }

//==============================================SetupToolbar================================================
    private void setupToolbar() {

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // A transparent title color together with an empty title leaves the toolbar with no
        // visible text, so only the icons and the page show.
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_transparent));
        toolbar.setTitle("");
        // setSupportActionBar must come before getSupportActionBar, or the lookup below would not
        // return this toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);

        // Unlike Turn, this screen sets no navigation click listener of its own; the toggle ties
        // the toolbar's navigation icon to the drawer, and syncState matches the icon to the
        // drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                0,
                0
        );
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

}
