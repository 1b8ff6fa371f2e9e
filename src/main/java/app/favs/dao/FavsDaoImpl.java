/*
 * Implements FavsDao on a Room database. insert binds an entity's four fields into an INSERT on
 * favs, with the Mod item written as Gson JSON text. deleteByToken reuses one shared DELETE
 * statement. getAll reads every row and parses each item back into a Mod. Every method asserts it
 * is not inside a suspending transaction, and both writes commit only when their statement
 * completes without throwing.
 */
package app.favs.dao;

import android.database.Cursor;

import com.brateno.mods.models.Mod;

import app.mods.types.ModConverter;
import app.mods.types.ModTypeToken;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores favourite mods in the {@code favs} table.
 * Items are kept as Gson JSON of the {@link Mod} class.
 */
public final class FavsDaoImpl implements FavsDao {
    public final ModConverter converter = new ModConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FavouritesEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public FavsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FavouritesEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FavouritesEntity favouritesEntity) {
                // Parameter positions 1 to 4 follow the column order in createQuery. A null id is
                // bound as NULL, so SQLite assigns the id for the INTEGER PRIMARY KEY column.
                if (favouritesEntity.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, favouritesEntity.id.longValue());
                }
                stmt.bindLong(2, favouritesEntity.token);
                stmt.bindLong(3, favouritesEntity.timeStamp);
                final Mod item = favouritesEntity.item;
                // The Intrinsics check throws for a null item, so serialization never sees null.
                if (item == null) {
                    Intrinsics.checkParameterIsNotNull(item, "item");
                }
                final Gson gson = new Gson();
                final StringWriter writer = new StringWriter();
                try {
                    // Mod.class is the declared type for serialization. An IOException from the
                    // writer is rethrown as the unchecked JsonIOException.
                    gson.toJson(item, Mod.class, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
                final String itemJson = writer.toString();
                Intrinsics.checkExpressionValueIsNotNull(itemJson, "Gson().toJson(item)");
                stmt.bindString(4, itemJson);
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a row whose id already exists fails with a constraint error
                // instead of replacing the stored row.
                return "INSERT OR ABORT INTO `favs` (`id`,`token`,`timestamp`,`item`) VALUES (?,?,?,?)";
            }
        };
        // A single compiled DELETE is shared. Each call must acquire it and later release it.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favs WHERE token = ?";
            }
        };
    }

    public void insert(final FavouritesEntity item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(item);
            // This is marked successful only after the insert returns. If insert throws,
            // endTransaction rolls the transaction back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void deleteByToken(final int token) {
        this.database.assertNotSuspendingTransaction();
        // The token is bound before the transaction begins.
        final SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        stmt.bindLong(1, token);
        // Begin a transaction on the writable database.
        this.database.beginTransaction();
        try {
            // Every row with this token is removed. A token with no rows deletes nothing and
            // raises no error.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released in finally, so it also happens when the delete throws.
            this.deleteAdapter.release(stmt);
        }
    }

    public List<FavouritesEntity> getAll() {
        // The query takes zero arguments. Rows come highest id first, so ids 1, 2, 3 are returned
        // as 3, 2, 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM favs ORDER BY id DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied and no cancellation signal is passed.
        final Cursor query = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are found by name, and a missing column throws before any row is read.
            final int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            final int tokenColumn = CursorUtil.getColumnIndexOrThrow(query, "token");
            final int timeStampColumn = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
            final int itemColumn = CursorUtil.getColumnIndexOrThrow(query, "item");
            // The list is presized to the row count.
            final List<FavouritesEntity> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A NULL id column becomes a null Integer rather than 0.
                final Integer id = query.isNull(idColumn) ? null : query.getInt(idColumn);
                final int token = query.getInt(tokenColumn);
                final long timeStamp = query.getLong(timeStampColumn);
                final String itemJson = query.getString(itemColumn);
                // A NULL item column makes the Intrinsics check throw.
                if (itemJson == null) {
                    Intrinsics.checkParameterIsNotNull(itemJson, "item");
                }
                // Gson parses the JSON with the type from ModTypeToken, and the result is cast to
                // Mod.
                final Type type = new ModTypeToken().getType();
                final Object parsed = new Gson().fromJson(itemJson, type);
                // A null parse result throws here rather than building an entity with a null item.
                Intrinsics.checkExpressionValueIsNotNull(parsed, "Gson().fromJson<Mod>(item, notesType)");
                list.add(new FavouritesEntity(id, token, timeStamp, (Mod) parsed));
            }
            return list;
        } finally {
            // This runs even when parsing throws, closing the cursor and returning the query to
            // Room's pool.
            query.close();
            statement.release();
        }
    }
}
