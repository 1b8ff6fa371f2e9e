package app.favs.dao;

import com.brateno.mods.models.Mod;

import kotlin.jvm.internal.Intrinsics;

/**
 * One favs row. Equality and hashCode use all four fields.
 */
public final class FavouritesEntity {
    public Integer id;
    public int token;
    public final long timeStamp;
    public final Mod item;

    public FavouritesEntity(Integer id, int token, long timeStamp, Mod item) {
        // item is required. id may be null until the row is stored and the database assigns one.
        if (item != null) {
            this.id = id;
            this.token = token;
            this.timeStamp = timeStamp;
            this.item = item;
            return;
        }
        Intrinsics.checkParameterIsNotNull(item, "item");
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FavouritesEntity) {
                FavouritesEntity favouriteEntity = (FavouritesEntity) obj;
                if (Intrinsics.areEqual(this.id, favouriteEntity.id)) {
                    if ((this.token == favouriteEntity.token) && this.timeStamp == favouriteEntity.timeStamp && Intrinsics.areEqual(this.item, favouriteEntity.item)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer num = this.id;
        int hashCode = num != null ? num.hashCode() : 0;
        int hashCode2 = Long.valueOf(this.timeStamp).hashCode();
        Mod mod = this.item;
        // Multiplier 31 over id, token, timestamp, item. Example: id null, token 5, timestamp 0,
        // item hash h gives ((0·31+5)·31+0)·31+h = 4805+h.
        return (((((hashCode * 31) + this.token) * 31) + hashCode2) * 31) + (mod != null ? mod.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FavouritesEntity(id=");
        builder.append(this.id);
        builder.append(", token=");
        builder.append(this.token);
        builder.append(", timeStamp=");
        builder.append(this.timeStamp);
        builder.append(", item=");
        builder.append(this.item);
        builder.append(")");
        return builder.toString();
    }
}
