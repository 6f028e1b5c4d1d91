package stubhost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import stubsite.StubSite;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, hosted by Robolectric: the Application and the launcher activity that the
 * manifest names, against the stub site serving the folder given by -Dstub.content. It follows every activity
 * the app starts, lets each run until it starts the next one (or for 8 s), and saves a screenshot of each
 * screen under target/screens. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubSite.shared(new File(System.getProperty("stub.content")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		for (int screen = 1; intent != null; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			final Intent[] next = new Intent[1];
			Host.runUntil(new Callable<Boolean>() {
				public Boolean call() {
					next[0] = shadowOf(activity).getNextStartedActivity();
					return next[0] != null;
				}
			}, 8000);
			File file = new File("target/screens", screen + "-" + type.getSimpleName() + ".png");
			Host.screenshot(activity, file);
			System.out.println("screen " + screen + ": " + type.getName() + " -> " + file);
			intent = next[0];
		}
	}
}
