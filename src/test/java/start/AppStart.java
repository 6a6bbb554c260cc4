/*
 * Drives the app's entry points through Robolectric and prints what each ends on. start takes the
 * launcher intent from the package manager. forward resolves each VIEW intent to its handler,
 * builds that activity, then hands the intent it started on to show, which builds the target and
 * reads its content.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way a phone would, under Robolectric: the launcher activity, then the two
 * VIEW handlers, and prints what the script runtime stand-in (mian) shows each time.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        show("launcher", launcher);
        forward(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")));
        forward(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/a.mp3"), "audio/mpeg"));
    }

    private void forward(Intent view) throws Exception {
        String handler = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name;
        // setup() runs the activity through create, start and resume, so whatever its onCreate
        // starts is recorded by the shadow instead of being launched.
        Activity activity = Robolectric.buildActivity(Class.forName(handler).asSubclass(Activity.class), view).setup().get();
        System.out.println(view.getData() + " -> " + handler);
        show(handler, shadowOf(activity).getNextStartedActivity());
    }

    private void show(String from, Intent intent) throws Exception {
        // The intent must name an explicit component; a null intent, as when the handler started
        // nothing, fails here.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content frame is cast to TextView, which holds for mian's single
        // view.
        System.out.println(from + " started " + activity.getClass().getName() + ", which shows: \""
                + ((TextView) content.getChildAt(0)).getText() + "\"");
    }
}
