package app.favs.db;

import android.database.Cursor;

import com.brateno.mods.db.MainDatabase_Impl;

import g.q.h_2;
import g.q.m.c;
import g.s.a.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class FavsOpenHelperDelegate extends h_2.a {
    public final MainDatabase_Impl database;

    // Checks the existing favs table against the expected schema.
    @Override
    public h_2.b b(b db) {
        // Expected columns match the CREATE statement in a(): id is primary key position 1, and
        // the other three are NOT NULL.
        HashMap<String, c.a> hashMap = new HashMap<>(4);
        hashMap.put("id", new c.a("id", "INTEGER", false, 1, null, 1));
        hashMap.put("token", new c.a("token", "INTEGER", true, 0, null, 1));
        hashMap.put("timestamp", new c.a("timestamp", "INTEGER", true, 0, null, 1));
        hashMap.put("item", new c.a("item", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so any index made with CREATE INDEX on favs
        // fails the check.
        HashSet<c.b> hashSet = new HashSet<>(0);
        HashSet<c.d> hashSet2 = new HashSet<>(0);
        c expected = new c("favs", hashMap, hashSet, hashSet2);
        g.s.a.f.a sqliteDb = (g.s.a.f.a) db;

        HashMap<String, c.a> columns = new HashMap<>();
        Cursor columnCursor = sqliteDb.a("PRAGMA table_info(`favs`)");
        try {
            // A missing favs table yields no rows, leaving columns empty and forcing a mismatch.
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int pkIndex = columnCursor.getColumnIndex("pk");
                int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnCursor.getInt(pkIndex);
                    String defaultValue = columnCursor.getString(defaultValueIndex);
                    columns.put(name, new c.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnCursor.close();
        }

        HashSet<c.b> foreignKeys = new HashSet<>();
        Cursor foreignKeyCursor = sqliteDb.a("PRAGMA foreign_key_list(`favs`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            // All column mappings are read first, then grouped per key by matching id into
            // parallel from/to lists.
            List<c.c_2> mappings = c.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // Only the first row of a foreign key describes it.
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                for (c.c_2 mapping : mappings) {
                    if (mapping.e == id) {
                        fromColumns.add(mapping.g);
                        toColumns.add(mapping.h);
                    }
                }
                foreignKeys.add(new c.b(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                        foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        HashSet<c.d> indices;
        Cursor indexCursor = sqliteDb.a("PRAGMA index_list(`favs`)");
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                indices = new HashSet<>();
                while (indexCursor.moveToNext()) {
                    // Only indices created with CREATE INDEX are compared.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    c.d index = c.a(sqliteDb, indexCursor.getString(nameIndex), indexCursor.getInt(uniqueIndex) == 1);
                    // One unreadable index makes the whole index set null, not a partial set.
                    if (index == null) {
                        indices = null;
                        break;
                    }
                    indices.add(index);
                }
            }
        } finally {
            indexCursor.close();
        }

        c found = new c("favs", columns, foreignKeys, indices);
        // On mismatch the result is false and carries both schemas for the error message.
        if (!expected.equals(found)) {
            return new h_2.b(false, "favs(com.brateno.mods.db.favourites.FavouritesEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new h_2.b(true, null);
    }

    public FavsOpenHelperDelegate(MainDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates the favs table and Room's master table.
    @Override // g.q.h_2.a
    public void a(b db) {
        g.s.a.f.a sqliteDb = (g.s.a.f.a) db;
        // IF NOT EXISTS makes a rerun harmless. These column definitions must stay in step with
        // the expected map in b().
        sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS `favs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `token` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `item` TEXT NOT NULL)");
        sqliteDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // REPLACE on the fixed id 42 overwrites the single row instead of adding a second one.
        sqliteDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '964db385edc7bdd840f246c7bee74cbc')");
    }
}
