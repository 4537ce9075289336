/*
 * Resolves the launcher activity the manifest declares for this package, builds it through
 * Robolectric, and checks its title and that its screen list has entries.
 */
package com.dradaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.myclasscampus.dradaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** The launcher as the manifest names it starts and shows the app's title and its screens. */
    @Test
    public void launcherStartsThroughTheManifest() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        // Takes the first activity that answers a launcher intent restricted to this package; if
        // the manifest declared none, get(0) throws and the test fails there.
        ResolveInfo info = ctx.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(ctx, info.activityInfo.name)).setup().get();
        assertEquals("My Class Campus", activity.getTitle().toString());
        ListView list = activity.findViewById(R.id.listScreens);
        assertTrue(list.getAdapter().getCount() > 0);
    }
}
