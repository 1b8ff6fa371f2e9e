/*
 * Adds a mod to the favourites table, then asks the ModViewModel to recheck whether that mod is a
 * favourite, so its isFavourite LiveData turns true. Both steps run in one coroutine step in this
 * order, so the count query sees the inserted row.
 */
package app.mod;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.models.Mod;

import app.store.DatabaseHolder;
import app.favs.dao.FavouritesEntity;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brateno.mods.screens.mod.ModViewModel$addToFav$1", f = "ModViewModel.kt", l = {}, m = "invokeSuspend")
public final class AddFavouriteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Mod mod;
	public final ModViewModel viewModel;
	
	public CoroutineScope scope;
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		AddFavouriteCoroutine coroutine = new AddFavouriteCoroutine(viewModel, mod,
				completion);
		coroutine.scope = (CoroutineScope) obj;
		return (Continuation) coroutine;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		if (mod != null) {
			MainDatabase mainDatabase = DatabaseHolder.mainDatabase;
			// The row gets null, the token, the current time in milliseconds and the mod itself.
			// The token is the mod's hashCode, the same key deleteByToken and the count query use.
			// For example, a mod hashing to 42 is stored with token 42 and found by WHERE token =
			// 42.
			mainDatabase.dao()
			            .insert(new FavouritesEntity(null, mod.hashCode(),
					            System.currentTimeMillis(), mod));
			// This launches a separate coroutine instead of waiting for it, so this one can finish
			// before isFavourite is posted.
			viewModel.checkIsFavourite(mod.hashCode());
		}
		return Unit.INSTANCE;
	}
	
	public AddFavouriteCoroutine(ModViewModel viewModel, Mod mod, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.mod = mod;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((AddFavouriteCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
