package app.favs.dao;

import android.database.Cursor;

import com.brateno.mods.models.Mod;

import app.mods.types.ModTypeRegistry;
import app.mods.types.ModTypeToken;

import g.b.k.r;
import g.q.g_2;
import g.q.i_2;
import g.q.k;
import g.s.a.f.f_2;

import h.d.b.j;
import h.d.b.p;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores favourite mods in the {@code favs} table.
 * Items are kept as Gson JSON of the {@link Mod} class.
 */
public final class FavsDaoImpl implements FavsDao {
    public final ModTypeRegistry converter = new ModTypeRegistry();
    public final g_2 database;
    public final g.q.b<FavouritesEntity> insertionAdapter;
    public final k deleteAdapter;

    public FavsDaoImpl(final g_2 database) {
        this.database = database;
        this.insertionAdapter = new g.q.b<FavouritesEntity>(database) {
            @Override
            public void a(f_2 stmt, FavouritesEntity favouritesEntity) {
                // A null id binds NULL, so AUTOINCREMENT picks the id.
                if (favouritesEntity.id == null) {
                    stmt.e.bindNull(1);
                } else {
                    stmt.e.bindLong(1, favouritesEntity.id.longValue());
                }
                stmt.e.bindLong(2, favouritesEntity.token);
                stmt.e.bindLong(3, favouritesEntity.timeStamp);
                final Mod item = favouritesEntity.item;
                if (item == null) {
                    i.o.c.g_2.a("item");
                    throw null;
                }
                // The item is written with the declared type Mod.class. A new Gson is built on
                // every insert.
                final j gson = new j();
                final StringWriter writer = new StringWriter();
                try {
                    gson.a(item, Mod.class, gson.a(writer));
                } catch (IOException e) {
                    // The checked IOException is wrapped so it can leave the binding method.
                    throw new p(e);
                }
                final String __mod = writer.toString();
                i.o.c.g_2.a(__mod, "Gson().toJson(item)");
                stmt.e.bindString(4, __mod);
            }

            @Override
            public String c() {
                // OR ABORT: an insert with an id that already exists fails instead of replacing
                // the row.
                return "INSERT OR ABORT INTO `favs` (`id`,`token`,`timestamp`,`item`) VALUES (?,?,?,?)";
            }
        };
        this.deleteAdapter = new k(database) {
            @Override
            public String c() {
                // Removes every row with this token. No match deletes nothing.
                return "DELETE FROM favs WHERE token = ?";
            }
        };
    }

    public void insert(final FavouritesEntity item) {
        this.database.b();
        this.database.a();
        // Begin a transaction on the writable database.
        final g.s.a.b db = this.database.c.a();
        this.database.d.b(db);
        ((g.s.a.f.a) db).e.beginTransaction();
        try {
            final f_2 stmt = this.insertionAdapter.a();
            try {
                this.insertionAdapter.a(stmt, item);
                stmt.f.executeInsert();
            } catch (Throwable e) {
                // On failure the statement is passed back to the adapter before the error is
                // rethrown.
                this.insertionAdapter.a(stmt);
                throw e;
            }
            // Only the adapter's cached statement c has its flag reset, and only after a
            // successful insert.
            if (stmt == this.insertionAdapter.c) {
                this.insertionAdapter.a.set(false);
            }
            ((g.s.a.f.a) this.database.c.a()).e.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, after setTransactionSuccessful if it was reached.
            this.database.c();
        }
    }

    public void deleteByToken(final int token) {
        this.database.b();
        final f_2 stmt = this.deleteAdapter.a();
        stmt.e.bindLong(1, token);
        this.database.a();
        // Begin a transaction on the writable database.
        final g.s.a.b db = this.database.c.a();
        this.database.d.b(db);
        ((g.s.a.f.a) db).e.beginTransaction();
        try {
            stmt.f.executeUpdateDelete();
            ((g.s.a.f.a) this.database.c.a()).e.setTransactionSuccessful();
        } finally {
            this.database.c();
            // Unlike insert, the flag is reset in finally, so it also happens when the delete
            // throws.
            if (stmt == this.deleteAdapter.c) {
                this.deleteAdapter.a.set(false);
            }
        }
    }

    public List<FavouritesEntity> getAll() {
        // Newest first by id, with no bound arguments.
        final i_2 statement = i_2.a("SELECT * FROM favs ORDER BY id DESC", 0);
        this.database.b();
        final Cursor query = g.q.m.b.a(this.database, statement, false, null);
        try {
            final int columnIndexOrThrow = r.a(query, "id");
            final int columnIndexOrThrow2 = r.a(query, "token");
            final int columnIndexOrThrow3 = r.a(query, "timestamp");
            final int columnIndexOrThrow4 = r.a(query, "item");
            final List<FavouritesEntity> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // A NULL id column maps to a null Integer.
                final Integer id = query.isNull(columnIndexOrThrow) ? null : query.getInt(columnIndexOrThrow);
                final int token = query.getInt(columnIndexOrThrow2);
                final long timeStamp = query.getLong(columnIndexOrThrow3);
                final String __mod = query.getString(columnIndexOrThrow4);
                // A NULL item column throws rather than producing an entity without an item.
                if (__mod == null) {
                    i.o.c.g_2.a("item");
                    throw null;
                }
                // The JSON is parsed with the type from ModTypeToken, then cast to Mod.
                final Type type = new ModTypeToken().b;
                final Object parsed = new j().a(__mod, type);
                i.o.c.g_2.a(parsed, "Gson().fromJson<Mod>(item, notesType)");
                list.add(new FavouritesEntity(id, token, timeStamp, (Mod) parsed));
            }
            return list;
        } finally {
            query.close();
            // The cursor and statement are released even if parsing a row throws.
            statement.b();
        }
    }
}
