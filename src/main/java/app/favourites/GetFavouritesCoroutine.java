package app.favourites;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.models.Mod;

import app.store.DatabaseHolder;
import app.favs.dao.FavouriteEntity;

import g.b.k.r;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads every stored favourite and publishes their Mod objects to the view model. An empty table
 * publishes an empty list.
 */
@DebugMetadata(c = "com.brateno.mods.screens.favourites.FavouritesViewModel$getFavourites$1", f = "FavouritesViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetFavouritesCoroutine extends SuspendLambda implements Function2 {
	public final FavouritesViewModel viewModel;
	
	public CoroutineScope scope;
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
		GetFavouritesCoroutine coroutine = new GetFavouritesCoroutine(viewModel, completion);
		coroutine.scope = (CoroutineScope) obj;
		return (Continuation) coroutine;
	}
	
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		r.f(result);
		MainDatabase mainDatabase = DatabaseHolder.mainDatabase;
		// There is no suspension point, so this query blocks whichever thread runs the coroutine.
		List<FavouriteEntity> favs = mainDatabase.dao().getAll();
		ArrayList<Mod> mods = new ArrayList<>(r.a(favs, 10));
		for (FavouriteEntity fav : favs) {
			mods.add(fav.mod);
		}
		// A new list is posted each time; the previously posted list is never mutated.
		viewModel.mutableFavourites.a(mods);
		return Unit.INSTANCE;
	}
	
	public GetFavouritesCoroutine(FavouritesViewModel viewModel, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		// A fresh instance is built per call, so each run gets its own scope.
		return ((GetFavouritesCoroutine) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
