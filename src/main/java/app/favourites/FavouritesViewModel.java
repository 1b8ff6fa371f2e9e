package app.favourites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brateno.mods.models.Mod;

import java.util.ArrayList;

public final class FavouritesViewModel extends ViewModel {
	/**
	 * GetFavouritesCoroutine writes this; observers use the read-only alias below.
	 */
	public final MutableLiveData<ArrayList<Mod>> mutableFavourites = new MutableLiveData<>();
	public final LiveData<ArrayList<Mod>> favourites = (LiveData<ArrayList<Mod>>) mutableFavourites;
}
