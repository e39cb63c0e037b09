package appsetup;

import android.app.Application;

/**
 * The app's base Application; MyApplication extends it.
 */
public class BaseApplication extends Application {
}
