/*
 * Starts whichever activity the manifest marks as the launcher, in the same way a device launcher
 * resolves it. It then takes that activity through its normal start-up and prints the class that
 * came up.
 */
package com.welvator.app.nivholybible;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		// Limiting the query to this package returns only the app's own launcher activity.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		// The activity class is loaded by name from the resolved entry, so the test follows the
		// manifest rather than naming a class.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name)
				.asSubclass(Activity.class);
		// The explicit class name is set on the launch Intent so that the activity receives the
		// same Intent a launcher would send.
		Activity activity = Robolectric.buildActivity(launcher, main.setClassName(
				info.activityInfo.packageName, info.activityInfo.name))
				.create().start().resume().visible().get();
		System.out.println("Started " + activity.getClass().getName());
	}
}
