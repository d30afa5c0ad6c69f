package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves. The screens
 * call only members that a plain Activity has.
 */
public class AppCompatActivity extends Activity {
}
