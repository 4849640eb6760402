// Stand-in for the ad SDK's BaseApplication, which no registry serves: a plain Application.
package com.sylevan.lib;

import android.app.Application;

public class BaseApplication extends Application {
}
