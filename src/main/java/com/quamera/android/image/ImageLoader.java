/*
 * Fetches images for ImageViews on one background thread and keeps each download in a cache
 * folder, named by the hash of its URL. DisplayImage runs on the UI thread: it queues a request
 * and starts a Worker if none is running. The Worker drains the queue and drops requests whose
 * view now carries another tag. It downloads missing files through download, decodes them and
 * posts each bitmap back through the request's Activity. The queue object is the lock for both the
 * queue and the worker field. stopThread clears both, and the running Worker returns once it sees
 * it is no longer the current one.
 */
package com.quamera.android.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.quamera.android.intisarihc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * Loads images into ImageViews through a file cache. Each file is named after the hash of its
 * URL, so other screens can find a downloaded image by the same rule. One worker thread takes
 * the requests from a queue; it starts on demand and ends when the queue is empty.
 */
public class ImageLoader {

	/**
	 * Chosen once in the constructor: a fixed folder on external storage when it is mounted,
	 * otherwise the app's internal cache. download's temporary files are created here too.
	 */
	private final File cacheDir;
	// 0 shows the default image while loading, 1 leaves the view as the screen set it.
	private final int mode;
	/**
	 * Its own monitor guards both this list and worker, so adding a request and deciding whether a
	 * thread must start happen as one step.
	 */
	private final LinkedList<Request> queue = new LinkedList<Request>();
	/**
	 * Null while no thread runs; a Worker keeps looping only while this field still points to it.
	 */
	private Thread worker;

	public ImageLoader(Context context, int mode) {
		this.mode = mode;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir = new File(Environment.getExternalStorageDirectory(), "Intisari/cache");
		else
			cacheDir = context.getCacheDir();
		// Also creates missing parent folders; an existing folder is left as it is.
		cacheDir.mkdirs();
	}

	// Call on the UI thread after view.setTag(url). Requests for views that have been tagged
	// again since are skipped.
	public void DisplayImage(String url, Activity activity, ImageView view) {
		if (mode == 0)
			view.setImageResource(R.drawable.default_image);
		// A Worker that finds the queue empty clears worker under this same lock, so a new request
		// is either taken by that Worker or starts a fresh one, never neither.
		synchronized (queue) {
			queue.add(new Request(url, activity, view));
			if (worker == null) {
				worker = new Worker();
				worker.start();
			}
		}
	}

	// Drops the queued requests and ends the worker; an image already downloading is cached only.
	public void stopThread() {
		synchronized (queue) {
			queue.clear();
			if (worker != null)
				worker.interrupt();
			// Clearing the field is what ends the loop: the interrupted Worker sees worker != this
			// at its next check. The interrupt also keeps its current bitmap off the screen,
			// because the Worker tests isInterrupted before posting.
			worker = null;
		}
	}

	// Downloads into a temporary file first, so a broken download never looks cached.
	private void download(String url, File file) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);
		// Created in cacheDir, so the final rename moves the file within one folder.
		File tmp = File.createTempFile("img", ".tmp", cacheDir);
		try {
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = is.read(buffer)) != -1;)
					os.write(buffer, 0, n);
			} finally {
				os.close();
				is.close();
			}
			// The cache file only appears here, after both streams have closed without error.
			tmp.renameTo(file);
		} finally {
			tmp.delete(); // nothing left to delete after a successful rename
			conn.disconnect();
		}
	}

	private static class Request {
		final String url;
		final Activity activity;
		final ImageView view;

		Request(String url, Activity activity, ImageView view) {
			this.url = url;
			this.activity = activity;
			this.view = view;
		}

		// False once the view has been tagged for another item.
		boolean wanted() { return url.equals(view.getTag()); }
	}

	private class Worker extends Thread {
		public void run() {
			while (true) {
				final Request r;
				synchronized (queue) {
					// A replaced Worker exits without touching the field, which by now belongs to
					// the next Worker or is null.
					if (worker != this || queue.isEmpty()) {
						if (worker == this)
							worker = null;
						return;
					}
					r = queue.removeFirst();
				}
				// Checked before any download, so a stale request costs no network traffic. The
				// check is repeated on the UI thread because the view may be retagged while this
				// thread decodes.
				if (!r.wanted())
					continue;
				try {
					// The name is String.valueOf of the hash, so a URL whose hashCode is -42 is
					// stored as file "-42". The tests build the same name to find a cached image.
					File file = new File(cacheDir, String.valueOf(r.url.hashCode()));
					if (!file.exists())
						download(r.url, file);
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap != null && !isInterrupted())
						r.activity.runOnUiThread(new Runnable() {
							public void run() {
								if (r.wanted())
									r.view.setImageBitmap(bitmap);
							}
						});
				} catch (Throwable t) {
					// A failed download or an image too large to decode leaves the view as it is.
				}
			}
		}
	}
}
