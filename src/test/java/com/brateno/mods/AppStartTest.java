/*
 * Checks the app's start through the shared statics it fills: Wait.catalogue waits for
 * AppScope.mods, then favourites go through the Room dao off the main thread. The second test
 * reuses the open database to show that FavsOpenHelperDelegate accepts the live favs table and
 * rejects a rebuilt one.
 */
package com.brateno.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brateno.mods.db.MainDatabase_Impl;
import com.brateno.mods.models.Mod;

import app.favs.dao.FavouritesEntity;
import app.favs.db.FavsOpenHelperDelegate;
import app.store.AppScope;
import app.store.DatabaseHolder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start loads the catalogue and opens the favourites database. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void startLoadsCatalogueAndStoresFavourites() throws Exception {
		Wait.catalogue();
		Mod mod = AppScope.mods.get(0);
		assertEquals("Stone Castle", mod.getTitle_def());
		Wait.offMain(() -> {
			// The token is the mod's hashCode; the asserts below read token and item back.
			DatabaseHolder.mainDatabase.dao().insert(new FavouritesEntity(null, mod.hashCode(), 7L, mod));
			return null;
		});
		List<FavouritesEntity> all = Wait.offMain(() -> DatabaseHolder.mainDatabase.dao().getAll());
		assertEquals(1, all.size());
		assertEquals(mod.hashCode(), all.get(0).token);
		assertEquals(mod, all.get(0).item);
	}

	@Test
	public void schemaCheckRejectsFavsOfAnotherShape() {
		SupportSQLiteDatabase db = DatabaseHolder.mainDatabase.getOpenHelper().getWritableDatabase();
		FavsOpenHelperDelegate delegate = new FavsOpenHelperDelegate((MainDatabase_Impl) DatabaseHolder.mainDatabase, 1);
		assertTrue(delegate.onValidateSchema(db).isValid);
		// Rebuilds favs with a nullable item column, so the delegate now sees a table that no
		// longer matches the one that passed above.
		db.execSQL("DROP TABLE favs");
		db.execSQL("CREATE TABLE favs (id INTEGER PRIMARY KEY AUTOINCREMENT, token INTEGER NOT NULL, timestamp INTEGER NOT NULL, item TEXT)");
		assertFalse(delegate.onValidateSchema(db).isValid);
	}
}
