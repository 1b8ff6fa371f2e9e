/*
 * Hosts the bottom-navigation screen. It finds the NavController attached to the nav host view and
 * wires the bottom bar to it, so tab taps navigate. It also installs a listener that ignores
 * reselection, and closes the activity on Back instead of popping the navigation stack.
 */
package com.brateno.mods.screens;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brateno.mods.R;

import java.lang.ref.WeakReference;

public final class MainActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.nav_view);
		NavController navController = null;
		// Walk up from the host view until a view carries a NavController tag
		View view = ActivityCompat.requireViewById(this, R.id.nav_host_fragment);
		while (view != null) {
			Object tag = view.getTag(androidx.navigation.R.id.nav_controller_view_tag);
			NavController tagged;
			if (tag instanceof WeakReference) {
				tag = ((WeakReference) tag).get();
				tagged = (NavController) tag;
			} else if (!(tag instanceof NavController)) {
				tagged = null;
			} else {
				tagged = (NavController) tag;
			}
			if (tagged != null) {
				navController = tagged;
				break;
			}
			ViewParent parent = view.getParent();
			if (parent instanceof View) {
				view = (View) parent;
				continue;
			}
			view = null;
		}
		if (navController == null) {
			// Reached only when no view up to the root carries the tag; the screen cannot work
			// without a controller, so it fails at once.
			throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296455");
		}
		NavigationUI.setupWithNavController(navView, navController);
		navView.setOnNavigationItemReselectedListener(NavReselectListener.INSTANCE);
	}

	@Override
	public void onBackPressed() {
		// Finishing directly means Back never returns to an earlier destination inside the
		// navigation graph.
		this.finish();
	}
}
