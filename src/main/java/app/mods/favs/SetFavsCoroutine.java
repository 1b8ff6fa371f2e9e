/*
 * Loads every favourite row from the main database and publishes their tokens as the view model's
 * favIdsData list. create binds a copy to the launching scope, and invoke runs its invokeSuspend
 * immediately, so the whole read happens in that call. Observers get the list through LiveData.
 */
package app.mods.favs;

import app.favs.dao.FavouritesEntity;
import app.store.DatabaseHolder;

import com.brateno.mods.db.MainDatabase;

import androidx.lifecycle.MutableLiveData;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(
   c = "com.brateno.mods.screens.mods.ModsViewModel$setFavs$1",
   f = "ModsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetFavsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final ModsViewModel viewModel;

   public SetFavsCoroutine(ModsViewModel model, Continuation completion) {
      super(2, completion);
      this.viewModel = model;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SetFavsCoroutine copy = new SetFavsCoroutine(this.viewModel, completion);
      copy.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)copy;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((SetFavsCoroutine)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MutableLiveData<ArrayList<Integer>> favIdsData = this.viewModel.favIdsData;
      MainDatabase database = DatabaseHolder.mainDatabase;
      if (database == null) {
         // Throws UninitializedPropertyAccessException if the database was never opened, and
         // nothing is posted then.
         Intrinsics.throwUninitializedPropertyAccessException("mainDatabase");
      }

      List<FavouritesEntity> favourites = database.dao().getAll();
      // For a List, collectionSizeOrDefault returns its size, so the capacity equals the row
      // count; the 10 applies only to iterables that are not collections.
      ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favourites, 10));

      for (FavouritesEntity favourite : favourites) {
         int token = favourite.token;
         // Example: rows with tokens 5, 9 and 12 give [5, 9, 12] in the order getAll returns them.
         // An empty table posts an empty list, not null.
         ids.add(token);
      }

      // postValue hands the list to the main thread, so this may run on a background thread. If
      // several posts arrive before that thread runs, observers see only the latest.
      favIdsData.postValue(ids);
      return Unit.INSTANCE;
   }
}
