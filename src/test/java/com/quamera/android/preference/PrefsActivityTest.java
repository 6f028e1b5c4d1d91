package com.quamera.android.preference;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.ListView;

import com.quamera.android.TestApp;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.intisarihc.share.FacebookActivity;
import com.quamera.android.intisarihc.share.OathHelper;
import com.quamera.android.intisarihc.share.TwitterActivity;
import com.quamera.android.intisarihc.share.TwitterActivityTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static com.quamera.android.intisarihc.DetailActivityShareTest.targets;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

	static PrefsActivity open(NewsManagerApplication app) throws Exception {
		ResolveInfo r = app.getPackageManager().resolveActivity(new Intent("android.intent.action.APPLICATION_PREFERENCES").setPackage(app.getPackageName()), 0);
		return TestApp.launch(PrefsActivity.class, new Intent().setClassName(r.activityInfo.packageName, r.activityInfo.name));
	}

	static int row(PrefsActivity a, String title) {
		ListView l = a.getListView();
		for (int i = l.getCount() - 1; i >= 0; i--) // last: the Feedback entry, not its category
			if (title.equals(((Preference) l.getItemAtPosition(i)).getTitle()))
				return i;
		throw new AssertionError(title);
	}

	static Preference pref(PrefsActivity a, String title) {
		return (Preference) a.getListView().getItemAtPosition(row(a, title));
	}

	static boolean checked(PrefsActivity a, String title) {
		return ((CheckBoxPreference) pref(a, title)).isChecked();
	}

	/** Taps the entry as the user does, through its list row. */
	static void click(PrefsActivity a, String title) {
		a.getListView().performItemClick(null, row(a, title), 0);
	}

	/** Taps the box, runs the screen it starts and returns to the settings. */
	static boolean box(PrefsActivity a, String title, Class<? extends Activity> c) throws Exception {
		click(a, title);
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(c.getName() + " 1", r.intent.getComponent().getClassName() + " " + r.intent.getStringExtra("sharing"));
		Activity s = TestApp.launch(c, r.intent);
		if (!s.isFinishing())
			TwitterActivityTest.signIn(s);
		TestApp.until(s::isFinishing);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
		return checked(a, title);
	}

	@Test
	public void settingsEntriesShareFeedbackVersionAndDeleteCache() throws Exception {
		NewsManagerApplication app = TestApp.start();
		PrefsActivity a = open(app);
		assertEquals("1.0", pref(a, "Version").getSummary());
		assertFalse(checked(a, "Facebook account"));
		click(a, "Share Application");
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("[FacebookActivity, TwitterActivity]", targets(a, r.intent).toString());
		Intent s = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(TestApp.launch(FacebookActivity.class, s.setClass(app, FacebookActivity.class)).isFinishing());
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
		assertTrue(checked(a, "Facebook account"));
		click(a, "Feedback");
		Intent m = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO + " mailto: feedback@newsapp.example", m.getAction() + " " + m.getData() + " " + m.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		final File cache = new File(Environment.getExternalStorageDirectory(), "Intisari/cache");
		cache.mkdirs();
		assertTrue(new File(cache, "123").createNewFile());
		click(a, "Delete Cache");
		TestApp.until(() -> ShadowToast.showedToast("Cache has been deleted"));
		assertEquals(0, cache.list().length);
	}

	@Test
	public void twitterBoxSignsInAndOutShowingTrueMark() throws Exception {
		final NewsManagerApplication app = TestApp.start();
		PrefsActivity a = open(app);
		assertTrue(box(a, "Twitter account", TwitterActivity.class));
		assertFalse(box(a, "Twitter account", TwitterActivity.class));
		assertTrue(box(a, "Twitter account", TwitterActivity.class));
		a = open(app);
		assertTrue(checked(a, "Twitter account"));
		click(a, "Twitter account");
		TestApp.until(() -> !new OathHelper(app).hasAccessToken());
		assertFalse(checked(a, "Twitter account"));
	}

	@Test
	public void facebookBoxSignsInAndOutShowingTrueMark() throws Exception {
		final NewsManagerApplication app = TestApp.start();
		assertTrue(box(open(app), "Facebook account", FacebookActivity.class));
		PrefsActivity a = open(app);
		assertTrue(checked(a, "Facebook account"));
		click(a, "Facebook account");
		TestApp.until(() -> !app.getFacebook().isSessionValid());
		assertFalse(checked(a, "Facebook account"));
	}
}
