/*
 * Holds the shared database; it stays null until something assigns it.
 */
package app.store;

import com.brateno.mods.db.MainDatabase;

public final class DatabaseHolder {
	public static MainDatabase mainDatabase = null;
}
