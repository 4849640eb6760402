/*
 * Application subclass that installs MultiDex right after the base context is attached by the
 * parent.
 */
package com.sylevan.blockpuzzlehex.free;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.sylevan.lib.BaseApplication;

public class LongApplication extends BaseApplication {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

}
