/*
 * Main home screen that sends the user to the app's other screens. onCreate first inflates
 * activity_main, because every later findViewById looks inside that layout. It then installs the
 * toolbar with a drawer toggle and maps each navigation-drawer menu id to one activity. Fourteen
 * service buttons, in pairs, each start staticService with one of seven fixed "service" strings,
 * and three more buttons open Turn, SendQuestion and AboutUs. The activity keeps no fields, so
 * nothing is shared between handlers except the enclosing MainActivity.this used as the Intent
 * context.
 */
package drs.cafeteb.azinandish.ir.DrRizevand;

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
import android.view.View;
import android.widget.Button;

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

/**
 * Each listener is an anonymous inner class, so it keeps a reference to this activity while
 * registered on a view of this activity's layout.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupToolbar and the button lookups: before it, findViewById has no
        // layout to search, returns null, and the setOnClickListener or setTitleTextColor calls
        // would throw NullPointerException.
        setContentView(R.layout.activity_main);
        setupToolbar();

        setupNavigationView();


        // Buttons come in pairs (b_serviceN and b_serviceNN) that send the same key, e.g.
        // b_service1 and b_service11 both send "homeopathy", so changing the value for a service
        // means editing both handlers of its pair.
        Button btn_service1 = findViewById(R.id.b_service1);
        btn_service1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only this string differs between the fourteen service handlers; the Intent
                // target and the extra name stay the same in every one.
                String tmpStr="homeopathy";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                // The value is stored under the extra name "service", so staticService receives
                // the choice only through that key; renaming the key here alone changes what the
                // opened screen gets.
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service11 = findViewById(R.id.b_service11);
        btn_service11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="homeopathy";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service2 = findViewById(R.id.b_service2);
        btn_service2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="hair";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service22 = findViewById(R.id.b_service22);
        btn_service22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="hair";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service3 = findViewById(R.id.b_service3);
        btn_service3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="iridology";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service33 = findViewById(R.id.b_service33);
        btn_service33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="iridology";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service4 = findViewById(R.id.b_service4);
        btn_service4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="fitness";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service44 = findViewById(R.id.b_service44);
        btn_service44.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="fitness";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service5 = findViewById(R.id.b_service5);
        btn_service5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="acupuncture";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service55 = findViewById(R.id.b_service55);
        btn_service55.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="acupuncture";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service6 = findViewById(R.id.b_service6);
        btn_service6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="skin";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service66 = findViewById(R.id.b_service66);
        btn_service66.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="skin";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service7 = findViewById(R.id.b_service7);
        btn_service7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="traditional";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });

        Button btn_service77 = findViewById(R.id.b_service77);
        btn_service77.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String tmpStr="traditional";
                Intent intent = new Intent(MainActivity.this, staticService.class);
                intent.putExtra("service", tmpStr);
                startActivity(intent);
            }
        });


        // Starts Turn without extras, the same screen the drawer's navigation_menu_turn entry
        // opens.
        Button btn_turn = findViewById(R.id.b_turn);
        btn_turn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Turn.class);
                startActivity(intent);
            }
        });

        // Opens the same SendQuestion screen as the drawer's navigation_menu_new_ques entry.
        Button btn_send_question = findViewById(R.id.b_send_question);
        btn_send_question.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SendQuestion.class);
                startActivity(intent);
            }
        });

        // Opens the same AboutUs screen as the drawer's navigation_menu_about_us entry; none of
        // these three buttons pass data.
        Button btn_about_us = findViewById(R.id.b_about_us);
        btn_about_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AboutUs.class);
                startActivity(intent);
            }
        });

     }


    /**
     * Registers one listener for the whole drawer menu; the selected item's id picks which
     * activity to start, one activity per case.
     */
    private void setupNavigationView(){
        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // An id not matched by any case starts nothing but still falls through to the
                // return below.
                switch (item.getItemId()){
                    case R.id.navigation_menu_about_us:
                        // The Intent carries no extras, so each screen opened from the drawer
                        // starts with only its class to go on.
                        startActivity(new Intent(MainActivity.this , AboutUs.class));
                        break;

                    case R.id.navigation_menu_services:
                        startActivity(new Intent(MainActivity.this , Services.class));
                        break;

                    case R.id.navigation_menu_articles:
                        startActivity(new Intent(MainActivity.this , Articles.class));
                        break;

                    case R.id.navigation_menu_album_cat:
                        startActivity(new Intent(MainActivity.this , AlbumCat.class));
                        break;

                    case R.id.navigation_menu_fqa:
                        startActivity(new Intent(MainActivity.this , QuestionAnswereds.class));
                        break;

                    case R.id.navigation_menu_new_ques:
                        startActivity(new Intent(MainActivity.this , SendQuestion.class));
                        break;

                    case R.id.navigation_menu_track_ques:
                        startActivity(new Intent(MainActivity.this , AnswerByTrackCode.class));
                        break;


                    case R.id.navigation_menu_turn:
                        startActivity(new Intent(MainActivity.this , Turn.class));
                        break;

                    case R.id.navigation_menu_contact_us:
                        startActivity(new Intent(MainActivity.this ,ContactUs.class));
                        break;
                }
                // Returning true tells NavigationView the item was handled, so it is shown as the
                // selected item, even for ids that started no activity.
                return true;
            }
        });
    }

    /**
     * Installs the layout's Toolbar as the support action bar and binds a drawer toggle to
     * drawer_layout, so the toolbar's navigation icon opens and closes the drawer.
     */
    private void setupToolbar() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is hidden twice: its text color is set to the color_transparent resource and
        // the text itself is cleared on the next line.
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_transparent));
        toolbar.setTitle("");
        // Must come before getSupportActionBar; without a toolbar set, the call may return null
        // and setDisplayHomeAsUpEnabled would throw.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Enabling the home/up affordance gives the toolbar a navigation icon slot, which the
        // drawer toggle then uses for its indicator.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Passing the toolbar makes the toggle handle the toolbar's navigation clicks itself, so
        // no onOptionsItemSelected forwarding is needed; the two zeros are the open and close
        // description string resource ids.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        // As a drawer listener the toggle follows the drawer's slide offset, so its icon animates
        // while the drawer is dragged.
        drawerLayout.addDrawerListener(drawerToggle);
        // Sets the indicator to match the drawer's current open or closed state; it runs after the
        // listener is added so the icon starts consistent.
        drawerToggle.syncState();

    }

}
