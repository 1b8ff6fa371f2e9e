/*
 * Deletes a mod's favourite row from the main database, as a coroutine body. create binds a copy
 * to the launching scope and invoke runs that copy's invokeSuspend straight away. There is no
 * suspension point, so the delete completes in that one call. Rows are matched by the mod's hash
 * code, the key AddToFavCoroutine stores.
 */
package app.mods.favs;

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
   c = "com.brateno.mods.screens.mods.ModsViewModel$removeFromFav$1",
   f = "ModsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RemoveFromFavCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final Mod mod;

   public RemoveFromFavCoroutine(Mod item, Continuation completion) {
      super(2, completion);
      this.mod = item;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      RemoveFromFavCoroutine copy = new RemoveFromFavCoroutine(this.mod, completion);
      copy.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)copy;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((RemoveFromFavCoroutine)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null mod deletes nothing and still returns Unit.
      if (this.mod != null) {
         MainDatabase database = DatabaseHolder.mainDatabase;
         if (database == null) {
            // An unset database holder throws UninitializedPropertyAccessException, so this must
            // run after the database is opened.
            Intrinsics.throwUninitializedPropertyAccessException("mainDatabase");
         }

         FavsDao dao = database.dao();
         // The token is recomputed from the mod now, so a mod whose hash code has changed since it
         // was added will not match its row.
         int token = this.mod.hashCode();
         dao.deleteByToken(token);
      }

      return Unit.INSTANCE;
   }
}
