/*
 * Builds the Room database by hand when the process starts, publishes it for the rest of the
 * program, then launches a startup coroutine. onCreate stores the application in the static
 * instance and picks a journal mode. It then assembles a DatabaseConfiguration that uses the IO
 * executor for both queries and transactions, and loads the generated MainDatabase implementation
 * by reflection. Finally it initialises that instance and stores it in
 * DatabaseHolder.mainDatabase, and only after that does StartupTask run in AppScope.scope.
 */
package com.brateno.mods;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.brateno.mods.db.MainDatabase;

import app.store.AppScope;
import app.store.DatabaseHolder;
import app.favs.data.store.StartupTask;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class App extends Application {
	/**
	 * Assigned first in onCreate, so it is null before the application is created and set for the
	 * rest of the process afterwards.
	 */
	public static App instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		if ("main".trim().length() == 0) {
			throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
		}
		RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
		RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
		Executor queryExecutor = ArchTaskExecutor.getIOThreadExecutor();
		FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
		// Automatic journal mode uses write-ahead logging unless the device is low on RAM
		if (journalMode == RoomDatabase.JournalMode.AUTOMATIC) {
			// With no ActivityManager the mode falls back to TRUNCATE; before KITKAT the low-RAM
			// check is skipped and write-ahead logging is always chosen.
			ActivityManager activityManager = (ActivityManager) getSystemService("activity");
			if (activityManager != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? !activityManager.isLowRamDevice() : true)) {
				journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
			} else {
				journalMode = RoomDatabase.JournalMode.TRUNCATE;
			}
		}
		// The same IO executor is passed twice, so queries and transactions share one pool; "main"
		// is the database name handed on to the open helper.
		DatabaseConfiguration configuration = new DatabaseConfiguration(this, "main", openHelperFactory, migrationContainer, null, false, journalMode,
				queryExecutor, queryExecutor, false, true, false, null, null, null);
		// Locate the generated implementation class by name
		String name = MainDatabase.class.getPackage().getName();
		String canonicalName = MainDatabase.class.getCanonicalName();
		boolean empty = name.isEmpty();
		// Example: with package com.brateno.mods.db and canonical name
		// com.brateno.mods.db.MainDatabase, the prefix and its dot are cut to give MainDatabase,
		// dots of nested classes become underscores, and the suffix makes MainDatabase_Impl.
		String implName = (!empty ? canonicalName.substring(name.length() + 1) : canonicalName).replace('.', '_') + "_Impl";
		Object dbInstance;
		try {
			// The class is loaded by its full name and built through its no-argument constructor;
			// each reflective failure becomes a RuntimeException, so start-up stops instead of
			// running without a database.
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
		RoomDatabase database = (RoomDatabase) dbInstance;
		// init hands over the configuration built above, which the open helper and executors need
		// before the database can be used.
		database.init(configuration);
		DatabaseHolder.mainDatabase = (MainDatabase) database;
		// Launched last, so anything the task reads from DatabaseHolder is already set when it
		// starts.
		BuildersKt.launch(AppScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupTask(null));
	}
}
