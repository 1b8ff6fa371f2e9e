/*
 * Supplies one shared, stateless listener for MainActivity's bottom bar; its callback ignores the
 * item it is given.
 */
package com.brateno.mods.screens;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
	public static final NavReselectListener INSTANCE = new NavReselectListener();

	// Reselecting the current tab does nothing.
	@Override
	public final void onNavigationItemReselected(MenuItem it) {
	}
}
