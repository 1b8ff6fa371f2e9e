/*
 * Implements MainDatabase by hand. The open helper comes from the configuration's factory with a
 * FavsOpenHelperDelegate wrapped in a RoomOpenHelper as its callback. The invalidation tracker
 * watches the single favs table, and the DAO is created lazily, once per database instance.
 */
package com.brateno.mods.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.favs.dao.FavsDao;
import app.favs.dao.FavsDaoImpl;
import app.favs.db.FavsOpenHelperDelegate;

import java.util.HashMap;
import java.util.Set;

public final class MainDatabase_Impl extends MainDatabase {
	/**
	 * Volatile so that the unlocked first check in dao() sees an instance fully published by
	 * another thread.
	 */
	public volatile FavsDao _favsDao;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		FavsOpenHelperDelegate delegate = new FavsOpenHelperDelegate(this, 1);
		// RoomOpenHelper receives the two hash strings as the schema identity it compares with the
		// one stored in an existing database file.
		RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, delegate, "964db385edc7bdd840f246c7bee74cbc", "03640e90a2c322649f85b8c65c2a4274");
		Context context = configuration.context;
		String dbName = configuration.name;
		// A missing context fails here with IllegalArgumentException, before any helper
		// configuration is built.
		if (context == null) {
			throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
		}
		SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
				.name(dbName).callback(openHelperCallback).build();
		return configuration.sqliteOpenHelperFactory.create(helperConfig);
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		// The empty maps declare no shadow tables and no views, so favs is the only table tracked.
		return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "favs");
	}

	@Override
	public void clearAllTables() {
		// Refuses the main thread, because the delete, checkpoint and VACUUM all block.
		super.assertNotMainThread();
		SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			db.execSQL("DELETE FROM `favs`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// The checkpoint and VACUUM sit in finally, so they also run after a failed delete;
			// VACUUM is skipped while an outer transaction is still open, since SQLite cannot
			// vacuum inside one.
			db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!db.inTransaction()) {
				db.execSQL("VACUUM");
			}
		}
	}

	/** Called by the open helper's delegate once the database is open. */
	public void onOpen(SupportSQLiteDatabase db) {
		// The opened database is stored in RoomDatabase's mDatabase before the tracker is
		// initialised against it.
		mDatabase = db;
		internalInitInvalidationTracker(db);
	}

	@Override
	public FavsDao dao() {
		// Double-checked locking: once the DAO exists the fast path skips the lock, and the second
		// check inside the lock keeps two threads from each creating a FavsDaoImpl.
		if (_favsDao != null) {
			return _favsDao;
		}
		synchronized (this) {
			if (_favsDao == null) {
				_favsDao = new FavsDaoImpl(this);
			}
			return _favsDao;
		}
	}
}
