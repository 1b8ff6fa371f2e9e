/*
 * Declares the Room database type, whose only accessor returns a FavsDao.
 */
package com.brateno.mods.db;

import app.favs.dao.FavsDao;

import androidx.room.RoomDatabase;

public abstract class MainDatabase extends RoomDatabase {
	public abstract FavsDao dao();
}
