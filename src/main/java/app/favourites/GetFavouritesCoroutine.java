/*
 * Reads every favourites row from the shared database, takes the mod stored in each row, and posts
 * the resulting list to the FavouritesViewModel that launched it. launch calls create with the
 * scope, then invokeSuspend does all the work in one step with no suspension points.
 * DatabaseHolder.mainDatabase must be assigned before this runs.
 */
package app.favourites;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.models.Mod;

import app.store.DatabaseHolder;
import app.favs.dao.FavouritesEntity;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brateno.mods.screens.favourites.FavouritesViewModel$getFavourites$1", f = "FavouritesViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetFavouritesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
		// Rethrows at once if the coroutine was resumed with a failure, before any database work.
		ResultKt.throwOnFailure(result);
		MainDatabase mainDatabase = DatabaseHolder.mainDatabase;
		List<FavouritesEntity> favs = mainDatabase.dao().getAll();
		// The capacity is the row count when getAll returns a Collection, otherwise 10; it only
		// presizes the list.
		ArrayList<Mod> mods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favs, 10));
		for (FavouritesEntity fav : favs) {
			mods.add(fav.item);
		}
		// postValue is used because GlobalScope with an empty context runs this on a background
		// dispatcher, where setValue would throw.
		viewModel.mutableFavourites.postValue(mods);
		return Unit.INSTANCE;
	}
	
	public GetFavouritesCoroutine(FavouritesViewModel viewModel, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((GetFavouritesCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
}
