/*
 * Runs the base application's setup first, then calls ApplicationSetup.install with this
 * application instance.
 */
package com.tornetix.bengaliportuguesetranslator;

import appsetup.ApplicationSetup;
import appsetup.BaseApplication;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        ApplicationSetup.install(this);
    }
}
