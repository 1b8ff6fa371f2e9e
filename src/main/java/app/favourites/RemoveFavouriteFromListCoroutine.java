/*
 * Deletes one mod's favourite row, matching the row token against the mod's hashCode, in a single
 * coroutine step. It posts no new list itself, so the favourites LiveData keeps its old value
 * until loadFavourites runs again.
 */
package app.favourites;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.models.Mod;

import app.store.DatabaseHolder;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brateno.mods.screens.favourites.FavouritesViewModel$removeFromFav$1", f = "FavouritesViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveFavouriteFromListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Mod mod;
	
	public CoroutineScope scope;
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		// Each launch gets a fresh instance carrying the same mod, with scope set to the launch's
		// receiver.
		RemoveFavouriteFromListCoroutine coroutine = new RemoveFavouriteFromListCoroutine(mod, completion);
		coroutine.scope = (CoroutineScope) obj;
		return (Continuation) coroutine;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		// A null mod makes this a no-op that still completes normally.
		if (mod != null) {
			MainDatabase mainDatabase = DatabaseHolder.mainDatabase;
			// The token must match how rows are keyed on insert, where AddFavouriteCoroutine also
			// stores mod.hashCode().
			mainDatabase.dao().deleteByToken(mod.hashCode());
		}
		return Unit.INSTANCE;
	}
	
	public RemoveFavouriteFromListCoroutine(Mod mod, Continuation completion) {
		super(2, completion);
		this.mod = mod;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((RemoveFavouriteFromListCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
