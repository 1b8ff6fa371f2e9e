/*
 * Drives the download button of the mod screen through Robolectric: a tap needs the storage
 * permission and copies the mod's asset to external storage, then the button counts down and
 * becomes an install button that sends the file to the game, and without the game it opens the
 * store instead. downloaded is shared by two tests and must follow a tap that started the copy.
 */
package com.brateno.mods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.brateno.mods.screens.mod.ModActivity;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	final File target = new File(System.getenv("EXTERNAL_STORAGE") + "/Android/data/com.brateno.mods/files/stone_castle.mcaddon");
	ModActivity activity;
	MaterialButton button;

	void start(boolean game) throws Exception {
		// A file left by an earlier test would satisfy the length check in downloaded at once.
		target.delete();
		activity = ModActivityTest.start();
		button = activity.findViewById(R.id.download);
		if (game) {
			PackageInfo info = new PackageInfo();
			info.packageName = "com.mojang.minecraftpe";
			// Registering the package is what makes the game count as installed.
			shadowOf(activity.getPackageManager()).installPackage(info);
		}
	}

	/** Waits until the asset is copied, checks its bytes, then lets the countdown end. */
	void downloaded() throws Exception {
		assertEquals(activity.getString(R.string.downloading), button.getText().toString());
		assertFalse(button.isEnabled());
		byte[] asset = activity.getAssets().open("mods/stone_castle.mcaddon").readAllBytes();
		// Length first, then the bytes, so a half-written file is never compared.
		Wait.until(() -> target.length() == asset.length);
		assertArrayEquals(asset, Files.readAllBytes(target.toPath()));
		// The countdown runs again while the copy's coroutine has yet to finish.
		Wait.until(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.mod_download_duration)));
			return button.isEnabled();
		});
		assertEquals(activity.getString(R.string.install), button.getText().toString());
		assertTrue(button.isEnabled());
	}

	@Test
	public void downloadThenInstall() throws Exception {
		start(true);
		shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
		button.performClick();
		downloaded();

		button.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("minecraft://?=import=" + target.getAbsolutePath(), intent.getDataString());
		assertEquals("com.mojang.minecraftpe", intent.getPackage());
		// From here a started intent must resolve to a registered activity; the game package has
		// none, so the next tap cannot start it and the screen shows game_not_found.
		shadowOf(activity.getApplication()).checkActivities(true);
		button.performClick();
		assertEquals(activity.getString(R.string.game_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameAbsentOpensStore() throws Exception {
		start(false);
		button.performClick();
		// With checks off, the market link is recorded as started even though nothing handles it.
		assertEquals("market://details?id=com.mojang.minecraftpe", shadowOf(activity).getNextStartedActivity().getDataString());

		ComponentName browser = new ComponentName("browser", "browser.Main");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		packages.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		packages.addIntentFilterForActivity(browser, filter);
		// Now only the browser's https filter resolves, so the tap falls back from the market link
		// to the web store link.
		shadowOf(activity.getApplication()).checkActivities(true);
		button.performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals(activity.getString(R.string.download), button.getText().toString());
	}

	@Test
	public void permissionRequestAndResults() throws Exception {
		start(true);
		button.performClick();
		assertEquals(1276, shadowOf(activity).getLastRequestedPermission().requestCode);
		String[] asked = {PERMISSION};
		// -1 is PackageManager.PERMISSION_DENIED and the 0 below is PERMISSION_GRANTED; 1276 must
		// match the code the activity asked with.
		activity.onRequestPermissionsResult(1276, asked, new int[] {-1});
		assertEquals(activity.getString(R.string.permissions_denied), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.download), button.getText().toString());

		shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
		activity.onRequestPermissionsResult(1276, asked, new int[] {0});
		downloaded();
	}
}
