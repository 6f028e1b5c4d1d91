/*
 * Drives ImageLoader against the stub site with external storage mounted, so the cache folder is
 * the fixed external one that cached rebuilds from the URL hash. show tags a new view and queues
 * it, and shown waits for a drawable and checks its width. The second test covers two cases: a
 * retagged view is skipped without a download, and stopThread drops queued work.
 */
package com.quamera.android.image;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.quamera.android.TestApp;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubhost.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	static final String IMG = "http://feeds.example/images/";

	static File cached(String url) {
		// Mirrors ImageLoader's naming: the decimal hash of the URL inside Intisari/cache.
		return new File(Environment.getExternalStorageDirectory(), "Intisari/cache/" + String.valueOf(url.hashCode()));
	}

	static ImageView show(ImageLoader loader, Activity a, String tag, String url) {
		ImageView v = new ImageView(a);
		v.setTag(tag);
		loader.DisplayImage(url, a, v);
		return v;
	}

	static void shown(final ImageView v, int width) throws Exception {
		TestApp.until(new Callable<Boolean>() {
			public Boolean call() {
				return v.getDrawable() != null;
			}
		});
		assertEquals(width, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void fillsTaggedViewAndCachesTheFile() throws Exception {
		TestApp.start();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		String url = IMG + "i12.png";
		// Mode 1 sets no default image, so any drawable at all means the download arrived.
		shown(show(new ImageLoader(a, 1), a, url, url), 320);
		assertTrue(cached(url).isFile());
	}

	@Test
	public void skipsRetaggedViewsAndStops() throws Exception {
		TestApp.start();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ImageLoader loader = new ImageLoader(a, 1);
		// The view is tagged with a different URL from the one it asks for. wanted() therefore
		// fails, and the worker skips the request before downloading.
		ImageView stale = show(loader, a, IMG + "i13.png", IMG + "t13.png");
		// One worker serves the queue in order, so once the next request is shown the stale one
		// has already been passed over.
		shown(show(loader, a, IMG + "t14.png", IMG + "t14.png"), 64);
		assertNull(stale.getDrawable());
		assertFalse(cached(IMG + "t13.png").exists());
		ImageView last = null;
		for (String name : new String[] {"t11", "i11", "t15", "i15", "i14"})
			last = show(loader, a, IMG + name + ".png", IMG + name + ".png");
		// Called right after five requests were queued. The test expects the last one, i14, to be
		// neither shown nor cached a second later, because it was still queued when the queue was
		// cleared.
		loader.stopThread();
		Host.runFor(1000);
		assertNull(last.getDrawable());
		assertFalse(cached(IMG + "i14.png").exists());
	}
}
