package app.favs.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brateno.mods.db.MainDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class FavsOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final MainDatabase_Impl database;

    // Checks the existing favs table against the expected schema.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected columns match the CREATE statement in createAllTables(): id is primary key position 1, and
        // the other three are NOT NULL.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        columns.put("token", new TableInfo.Column("token", "INTEGER", true, 0, null, 1));
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        columns.put("item", new TableInfo.Column("item", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so any index made with CREATE INDEX on favs
        // fails the check.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("favs", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(db, "favs");
        // On mismatch the result is false and carries both schemas for the error message.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "favs(com.brateno.mods.db.favourites.FavouritesEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    public FavsOpenHelperDelegate(MainDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates the favs table and Room's master table.
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a rerun harmless. These column definitions must stay in step with
        // the expected map in onValidateSchema().
        db.execSQL("CREATE TABLE IF NOT EXISTS `favs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `token` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `item` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // REPLACE on the fixed id 42 overwrites the single row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '964db385edc7bdd840f246c7bee74cbc')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `favs`");
    }

    // The database is built with no callbacks, so there are none to run.
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpen(db);
    }
}
