package com.brateno.mods.screens;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brateno.mods.R;

import g.b.k.h_2;
import g.o.d;
import g.o.e;
import g.o.o;

import java.lang.ref.WeakReference;

public final class MainActivity extends h_2 {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BottomNavigationView bnv = (BottomNavigationView) findViewById(R.id.nav_view);
		e navController = null;
		// Walk up from the host view until a view carries a NavController tag
		View view = g.h.d.a.a(this, R.id.nav_host_fragment);
		while (view != null) {
			Object tag = view.getTag(o.nav_controller_view_tag);
			e tagged;
			if (tag instanceof WeakReference) {
				tag = ((WeakReference) tag).get();
				tagged = (e) tag;
			} else if (!(tag instanceof e)) {
				tagged = null;
			} else {
				tagged = (e) tag;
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
			throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296455");
		}
		bnv.setOnNavigationItemSelectedListener(new g.o.s.a(navController));
		WeakReference reference = new WeakReference<>(bnv);
		e.c destinationListener = new g.o.s.b(reference, navController);
		if (!navController.h_4.isEmpty()) {
			d entry = navController.h_4.peekLast();
			destinationListener.a(navController, entry.a, entry.b);
		}
		navController.k.add(destinationListener);
		bnv.setOnNavigationItemReselectedListener(NavReselectListener.INSTANCE);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
}
