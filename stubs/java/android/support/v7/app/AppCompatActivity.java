// Stand-in for the support library's AppCompatActivity, which is not served whole:
// a plain Activity that adds nothing.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
