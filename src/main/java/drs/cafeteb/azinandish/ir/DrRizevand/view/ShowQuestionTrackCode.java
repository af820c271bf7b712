/*
 * Activity with no other state or callbacks: onCreate inflates its layout and copies one string
 * extra into the text_track_code view.
 */
package drs.cafeteb.azinandish.ir.DrRizevand.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import drs.cafeteb.azinandish.ir.DrRizevand.R;

/**
 * Shows the track code that Turn passes in the "TrackCode" extra.
 */
public class ShowQuestionTrackCode extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_question_track_code);

        TextView trackCodeText = findViewById(R.id.text_track_code);
        // A missing extra gives null, which leaves the TextView empty; the sender must put a
        // String, not an int.
        trackCodeText.setText(getIntent().getStringExtra("TrackCode"));
    }
}
