/*
 * Application class built on MultiDexApplication; onCreate adds nothing beyond the base setup.
 */
package com.cyrira.lovepip;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
	@Override
	public void onCreate() {
		super.onCreate();


	}
}
