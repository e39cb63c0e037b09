package appsetup;

import android.app.Application;

import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * Process-wide setup: initialises the ad SDK once for the process.
 */
public final class ApplicationSetup {
    private static boolean installed;

    private ApplicationSetup() {
    }

    public static synchronized void install(Application application) {
        if (installed) {
            return;
        }
        installed = true;
        StartAppSDK.init(application);
    }
}
