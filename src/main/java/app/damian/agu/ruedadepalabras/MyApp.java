/*
 * Blocks the main thread for three seconds at application start, before any activity is created.
 */
package app.damian.agu.ruedadepalabras;

import android.app.Application;
import android.os.SystemClock;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SystemClock.sleep(3000);
    }
}
