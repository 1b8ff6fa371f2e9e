/*
 * Deletes the favourites rows whose token equals the mod's hashCode, then relaunches
 * ModViewModel.checkIsFavourite with the same token. That posts isFavourite again, as false once
 * no row with that token remains. The delete runs before the recheck so that the count query sees
 * the removal.
 */
package app.mod;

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

@DebugMetadata(c = "com.brateno.mods.screens.mod.ModViewModel$removeFromFav$1", f = "ModViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveFavouriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Mod mod;
	public final ModViewModel viewModel;
	
	public CoroutineScope scope;
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		// Each launch gets a fresh instance carrying the same view model and mod, with scope set
		// to the launch's receiver.
		RemoveFavouriteCoroutine coroutine = new RemoveFavouriteCoroutine(viewModel, mod,
				completion);
		coroutine.scope = (CoroutineScope) obj;
		return (Continuation) coroutine;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		// With a null mod nothing is deleted and isFavourite is not rechecked.
		if (mod != null) {
			MainDatabase mainDatabase = DatabaseHolder.mainDatabase;
			mainDatabase.dao().deleteByToken(mod.hashCode());
			viewModel.checkIsFavourite(mod.hashCode());
		}
		return Unit.INSTANCE;
	}
	
	public RemoveFavouriteCoroutine(ModViewModel viewModel, Mod mod, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.mod = mod;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((RemoveFavouriteCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
