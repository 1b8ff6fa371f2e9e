/*
 * Holds one favourite: a nullable id, an int token, a timestamp and a non-null Mod item. The
 * constructor rejects a null item. Equality, hashing and the text form all use the same four
 * fields.
 */
package app.favs.dao;

import com.brateno.mods.models.Mod;

import kotlin.jvm.internal.Intrinsics;

public final class FavouritesEntity {
    /**
     * A null id is mapped to 0 in hashCode, and FavsDaoImpl binds it as SQL NULL.
     */
    public Integer id;
    public int token;
    public final long timeStamp;
    public final Mod item;

    public FavouritesEntity(Integer id, int token, long timeStamp, Mod item) {
        // Fields are assigned only for a non-null item. For a null item the Intrinsics check
        // throws instead.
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
                FavouritesEntity other = (FavouritesEntity) obj;
                if (Intrinsics.areEqual(this.id, other.id)) {
                    // Entries are equal only when all four fields match, so the same token with a
                    // different timeStamp is a different entry.
                    if ((this.token == other.token) && this.timeStamp == other.timeStamp && Intrinsics.areEqual(this.item, other.item)) {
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
        Integer id = this.id;
        int idHash = id != null ? id.hashCode() : 0;
        int timeStampHash = Long.valueOf(this.timeStamp).hashCode();
        Mod mod = this.item;
        // Fields are combined with multiplier 31. For example, with a null id, token 2,
        // timeStampHash 5 and item hash 0, the result is ((0*31+2)*31+5)*31 = 2077.
        return (((((idHash * 31) + this.token) * 31) + timeStampHash) * 31) + (mod != null ? mod.hashCode() : 0);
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
