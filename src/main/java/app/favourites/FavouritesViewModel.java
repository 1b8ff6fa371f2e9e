/*
 * Exposes the stored favourite mods to observers through LiveData. loadFavourites refreshes them
 * by launching a GetFavouritesCoroutine, which reads the database off the main thread and posts
 * the new list back into this view model.
 */
package app.favourites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brateno.mods.models.Mod;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class FavouritesViewModel extends ViewModel {
	/**
	 * Written only through postValue from the loading coroutine; favourites is a read-only view of
	 * this same object.
	 */
	public final MutableLiveData<ArrayList<Mod>> mutableFavourites = new MutableLiveData<>();
	public final LiveData<ArrayList<Mod>> favourites = mutableFavourites;

	/**
	 * Launches a coroutine that reads the stored favourites and posts their mods.
	 */
	public final Job loadFavourites() {
		return BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetFavouritesCoroutine(this, null));
	}
}
