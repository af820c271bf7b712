/*
 * Presents a booking form, checks that name, mobile number and city are filled, builds a JSON
 * request from the inputs and sends it through ApiService.registerTurn. While the request is
 * pending, the progress bar replaces the register button. The callback swaps them back, then
 * either opens ShowQuestionTrackCode with the returned track code and clears the text fields, or
 * shows a failure toast when the code is 0. The toolbar and navigation drawer are set up after the
 * click listener, and the drawer menu launches the app's other screens.
 */
package drs.cafeteb.azinandish.ir.DrRizevand.view;

import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import drs.cafeteb.azinandish.ir.DrRizevand.ApiService;
import drs.cafeteb.azinandish.ir.DrRizevand.MainActivity;
import drs.cafeteb.azinandish.ir.DrRizevand.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Turn extends AppCompatActivity {
    private Typeface typeface;
    /**
     * Validation result for the current click: set to true at the start of every click and cleared
     * by any empty required field, so it only reflects the latest attempt.
     */
    private boolean necessary=false;

    /**
     * Sent unchanged as the user_id field of every request; nothing in this class changes it.
     */
    private int Global_User_Id=100;

//===============================================onCreate=====================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn);
        // Views are held in final locals so that the click listener and the nested network
        // callback can read and clear them.
        final EditText fullNameEditText = findViewById(R.id.text_fullName);
        final EditText mobileEditText = findViewById(R.id.text_mobileNumber);
        final EditText emailEditText = findViewById(R.id.text_email);
        final EditText cityEditText = findViewById(R.id.text_city);
        final EditText descEditText = findViewById(R.id.text_desc);
        final RadioButton maleRadio = findViewById(R.id.male_radio);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/iranian_sans.ttf");

        final RadioButton femaleRadio=findViewById(R.id.female_radio);
        final Button registerButton = findViewById(R.id.button_register);
        final ProgressBar simpleProgressBar=findViewById(R.id.simpleProgressBar); // initiate the progress bar


//==============================================OnclickEvent===========================================================

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ApiService is created on each click, bound to this activity as its
                // context.
                final ApiService apiservice = new ApiService(Turn.this);
                JSONObject requestJsonObject = new JSONObject();

                try {
                    // any empty required field clears this flag
                    necessary=true;
                    // Each required check runs even after an earlier one fails, so one press marks
                    // every empty field with its own error; a field holding only spaces is not
                    // empty and passes.
                    if (fullNameEditText.getText().toString().equalsIgnoreCase("")){
                        necessary=false;
                        fullNameEditText.setError("لطفا نام  کامل را وارد کنید");
                    } else {
                        requestJsonObject.put("full_name", fullNameEditText.getText().toString());
                    }

                    // Gender is always sent: "1" when the male button is checked, "2" otherwise,
                    // including when neither button is checked.
                    if (maleRadio.isChecked()) {
                        requestJsonObject.put("gender", "1");
                    } else {
                        requestJsonObject.put("gender", "2");

                    }

                    if (mobileEditText.getText().toString().equalsIgnoreCase("")){
                        necessary=false;
                        mobileEditText.setError("لطفا شماره موبایل را وارد کنید");
                    } else {
                        requestJsonObject.put("mobile_number", mobileEditText.getText().toString());
                    }
                        // Email and description are optional and are sent as typed, possibly
                        // empty.
                        requestJsonObject.put("email", emailEditText.getText().toString());

                    if (cityEditText.getText().toString().equalsIgnoreCase("")){
                        necessary=false;
                        cityEditText.setError("لطفا شهر را وارد کنید");
                    } else {
                        requestJsonObject.put("city", cityEditText.getText().toString());
                    }

                    requestJsonObject.put("description", descEditText.getText().toString());
                    requestJsonObject.put("user_id", Global_User_Id);

                    // The request object may already hold some fields here, but returning sends
                    // nothing; for example, an empty city with name and mobile filled shows this
                    // toast and makes no request.
                    if (!necessary){
                        Toast.makeText(Turn.this, "لطفا موارد ضروری را وارد نمایید", Toast.LENGTH_LONG).show();
                        return;
                    }


                    // Hiding the button while the progress bar shows keeps the form from being
                    // submitted again until the callback below restores both.
                    simpleProgressBar.setVisibility(View.VISIBLE); // set the visibility to VISIBLE
                    registerButton.setVisibility(View.INVISIBLE);
                    apiservice.registerTurn(requestJsonObject, new ApiService.OnRegisterTurnComplete() {
                        @Override
                        public void onRegister(int track) {
                            simpleProgressBar.setVisibility(View.GONE);
                            registerButton.setVisibility(View.VISIBLE);
                            // A nonzero track counts as a successful registration; 0 is treated as
                            // failure.
                            if(track!=0) {

                                Intent intent = new Intent(Turn.this, ShowQuestionTrackCode.class);
                                // The track code travels as a string extra under the key
                                // TrackCode, e.g. track 4521 becomes "4521".
                                intent.putExtra("TrackCode", Integer.toString(track));
                                startActivity(intent);

                                // Only the text fields are cleared; the gender radio buttons keep
                                // their state.
                                fullNameEditText.setText("");
                                mobileEditText.setText("");
                                emailEditText.setText("");
                                cityEditText.setText("");
                                descEditText.setText("");

                            }

                            else
                                Toast.makeText(Turn.this, "ثبت انجام نشد دوباره سعی کنید", Toast.LENGTH_LONG).show();



                        }
                    });



                } catch (JSONException ee) {
                    // A JSONException can only come from the put calls, all of which run before
                    // the progress bar is shown, so on this path no request is sent, the UI is
                    // unchanged and the error is only printed.
                    ee.printStackTrace();
                }

            }
        });


        setupToolbar();
        setupNavigationView();
    }

//==============================================SetupToolbar================================================

    private void setupToolbar() {

        // Makes the toolbar the support action bar with a white title, enables the home-as-up icon
        // with a click listener that finishes this activity, and attaches a drawer toggle to the
        // drawer layout.
        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.white));
        // setSupportActionBar must run before getSupportActionBar, or the lookup below would not
        // return this toolbar.
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                0,
                0
        );
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toggle's icon to match whether the drawer is currently open or
        // closed.
        drawerToggle.syncState();
    }

//==============================================SetupNavigationView===========================================

    private void setupNavigationView() {
        // Each menu item starts its screen as a new activity without finishing this one, so Back
        // returns here; the Turn item starts another instance of this same screen.
        NavigationView navigation_view = findViewById(R.id.navigation_view);
        navigation_view.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.navigation_menu_main_activity: {
                        Intent intent = new Intent(Turn.this, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_about_us: {
                        Intent intent = new Intent(Turn.this, AboutUs.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_services: {
                        Intent intent = new Intent(Turn.this, Services.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_articles: {
                        Intent intent = new Intent(Turn.this, Articles.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_album_cat: {
                        Intent intent = new Intent(Turn.this, AlbumCat.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_fqa: {
                        Intent intent = new Intent(Turn.this, QuestionAnswereds.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_new_ques: {
                        Intent intent = new Intent(Turn.this, SendQuestion.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_track_ques: {
                        Intent intent = new Intent(Turn.this, AnswerByTrackCode.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_turn: {
                        Intent intent = new Intent(Turn.this, Turn.class);
                        startActivity(intent);
                    }
                    break;
                    case R.id.navigation_menu_contact_us: {
                        Intent intent = new Intent(Turn.this, ContactUs.class);
                        startActivity(intent);
                    }
                    break;
                }
                // Returning true marks the tapped item as selected, including ids that match no
                // case.
                return true;
            }
        });
    }

}
