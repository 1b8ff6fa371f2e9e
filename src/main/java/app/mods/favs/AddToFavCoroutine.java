/*
 * Adds one favourite row for a mod to the main database, as a coroutine body. create binds a copy
 * to the launching scope and invoke runs that copy's invokeSuspend at once. The row carries the
 * mod's hash code, the same key that removal deletes by and the toggle listener tracks.
 */
package app.mods.favs;

import app.favs.dao.FavouritesEntity;
import app.favs.dao.FavsDao;
import app.store.DatabaseHolder;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.models.Mod;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.brateno.mods.screens.mods.ModsViewModel$addToFav$1",
   f = "ModsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AddToFavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final Mod mod;

   public AddToFavCoroutine(Mod item, Continuation completion) {
      super(2, completion);
      this.mod = item;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      AddToFavCoroutine copy = new AddToFavCoroutine(this.mod, completion);
      copy.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)copy;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Runs a fresh copy made by create, not this instance; the body has no suspension point, so
      // it finishes within this call.
      return ((AddToFavCoroutine)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null mod inserts nothing, and the coroutine still completes with Unit.
      if (this.mod != null) {
         MainDatabase database = DatabaseHolder.mainDatabase;
         if (database == null) {
            // Throws UninitializedPropertyAccessException if the database holder was never set, so
            // the database must be opened before a favourite is added.
            Intrinsics.throwUninitializedPropertyAccessException("mainDatabase");
         }

         FavsDao dao = database.dao();
         FavouritesEntity entity = new FavouritesEntity(null, this.mod.hashCode(), System.currentTimeMillis(), this.mod);
         dao.insert(entity);
      }

      return Unit.INSTANCE;
   }
}
