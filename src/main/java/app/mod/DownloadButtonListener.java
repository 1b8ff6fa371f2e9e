/*
 * Handles the mod screen's download button. It first checks whether a fixed package is installed.
 * If it is, it calls downloadOrInstall when write-storage permission is granted, and otherwise
 * requests that permission with code 1276. If the package is missing, it opens the package's
 * listing in the store app. It falls back to a market VIEW intent, and then to the store's web
 * page when no app handles that.
 */
package app.mod;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brateno.mods.screens.mod.ModActivity;

final public class DownloadButtonListener implements View.OnClickListener {
	public final ModActivity activity;
	
	public DownloadButtonListener(ModActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		PackageManager packageManager = activity.getPackageManager();
		boolean minecraftInstalled;
		try {
			// getPackageInfo throws NameNotFoundException when the package is absent, which is the
			// only signal used; flags 0 asks for no extra details.
			packageManager.getPackageInfo("com.mojang.minecraftpe", 0);
			minecraftInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			minecraftInstalled = false;
		}
		if (minecraftInstalled) {
			// Any result other than PERMISSION_GRANTED leads to a permission request instead of the
			// download.
			if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") !=
					PackageManager.PERMISSION_GRANTED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
						"android.permission.WRITE_EXTERNAL_STORAGE")) {
					// Request code 1276 identifies this request when the activity receives the
					// permission result.
					ActivityCompat.requestPermissions(activity, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 1276);
				} else {
					
					ActivityCompat.requestPermissions(activity,
							new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, 1276);
				}
			} else {
				activity.downloadOrInstall();
			}
		} else {
			try {
				// getLaunchIntentForPackage returns null when the store app is missing or has no
				// launcher entry. In that case a generic VIEW intent on the market URI is built
				// instead.
				Intent intent = activity.getPackageManager()
				                        .getLaunchIntentForPackage("com.android.vending");
				if (intent != null) {
					// Pointing the launch intent at a specific store activity with the details URI
					// opens the listing directly inside the store app.
					intent.setComponent(new ComponentName("com.android.vending",
							"com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
					intent.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
				} else {
					intent = new Intent("android.intent.action.VIEW",
							Uri.parse("market://details?id=com.mojang.minecraftpe"));
				}
				activity.startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				// Reached when no activity resolves the market URI or the explicit component; an
				// https link can be opened by a browser instead.
				activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
						"https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")));
			}
		}
	}
}
