package com.brateno.mods;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.db.MainDatabase_Impl;

import app.favs.db.FavsOpenHelperDelegate;
import app.store.AppScope;
import app.store.DatabaseHolder;
import app.favs.data.store.StartupTask;

import g.b.k.r;
import g.c.a.a.a;
import g.q.e;
import g.q.f_2;
import g.q.g_2;
import g.q.h_2;
import g.q.j;
import g.s.a.c;
import g.s.a.f.d;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class App extends Application {
	public static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		if ("main".trim().length() == 0) {
			throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
		}
		g_2.b journalMode = g_2.b.AUTOMATIC;
		g_2.c migrationContainer = new g_2.c();
		Executor queryExecutor = a.d;
		d openHelperFactory = new d();
		// Automatic journal mode uses write-ahead logging unless the device is low on RAM
		if (journalMode == g_2.b.AUTOMATIC) {
			ActivityManager activityManager = (ActivityManager) getSystemService("activity");
			if (activityManager != null && (Build.VERSION.SDK_INT >= 19 ? !activityManager.isLowRamDevice() : true)) {
				journalMode = g_2.b.WRITE_AHEAD_LOGGING;
			} else {
				journalMode = g_2.b.TRUNCATE;
			}
		}
		g.q.a configuration = new g.q.a(this, "main", openHelperFactory, migrationContainer, null, false, journalMode,
				queryExecutor, queryExecutor, false, true, false, null, null, null);
		// Locate the generated implementation class by name
		String name = MainDatabase.class.getPackage().getName();
		String canonicalName = MainDatabase.class.getCanonicalName();
		boolean empty = name.isEmpty();
		boolean walEnabled = true;
		String implName = (!empty ? canonicalName.substring(name.length() + 1) : canonicalName).replace('.', '_') + "_Impl";
		Object dbInstance;
		try {
			dbInstance = Class.forName(name.isEmpty() ? implName : name + "." + implName).newInstance();
		} catch (ClassNotFoundException ex) {
			String message = "cannot find implementation for " + MainDatabase.class.getCanonicalName()
					+ ". " + implName + " does not exist";
			throw new RuntimeException(message);
		} catch (IllegalAccessException ex) {
			String message = "Cannot access the constructor" + MainDatabase.class.getCanonicalName();
			throw new RuntimeException(message);
		} catch (InstantiationException ex) {
			String message = "Failed to create an instance of " + MainDatabase.class.getCanonicalName();
			throw new RuntimeException(message);
		}
		g_2 database = (g_2) dbInstance;
		MainDatabase_Impl impl = (MainDatabase_Impl) database;
		FavsOpenHelperDelegate delegate = new FavsOpenHelperDelegate(impl, 1);
		h_2 openHelperCallback = new h_2(configuration, delegate, "964db385edc7bdd840f246c7bee74cbc", "03640e90a2c322649f85b8c65c2a4274");
		Context context = configuration.b;
		String dbName = configuration.c;
		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		c.b helperConfig = new c.b(context, dbName, openHelperCallback);
		c helper = configuration.a.a(helperConfig);
		database.c = helper;
		if (helper instanceof j) {
			((j) helper).f = configuration;
		}
		if (configuration.g != g_2.b.WRITE_AHEAD_LOGGING) {
			walEnabled = false;
		}
		database.c.a(walEnabled);
		database.g_3 = configuration.e;
		database.b = configuration.h;
		new ArrayDeque<>();
		database.e = configuration.f;
		database.f = walEnabled;
		if (configuration.j) {
			e tracker = database.d;
			Context trackerContext = configuration.b;
			String trackerName = configuration.c;
			Executor trackerExecutor = tracker.d.b;
			new f_2(trackerContext, trackerName, tracker, trackerExecutor);
		}
		DatabaseHolder.db = (MainDatabase) database;
		AppScope appScope = AppScope.INSTANCE;
		r.a(AppScope.scope, null, null, new StartupTask(null), 3, null);
	}
}
