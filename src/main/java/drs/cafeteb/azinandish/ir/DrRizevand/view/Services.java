package drs.cafeteb.azinandish.ir.DrRizevand.view;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened from the home screen and the drawer menu; its title is its label in the manifest.
 */
public class Services extends AppCompatActivity {
}
