/*
 * Holds a screen's mod list and favourite id list as LiveData pairs: owners write the mutable
 * holders, and readers observe the same objects through the read-only fields. Neither holds a
 * value until one is set, so getValue is null at first.
 */
package app.mods.favs;

import androidx.lifecycle.LiveData;

import com.brateno.mods.models.Mod;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class ModsViewModel extends ViewModel {
   public final MutableLiveData<ArrayList<Mod>> modsData = new MutableLiveData<>();
   public final LiveData<ArrayList<Mod>> mods;
   public final MutableLiveData<ArrayList<Integer>> favIdsData;
   public final LiveData<ArrayList<Integer>> favIds;

   public ModsViewModel() {
      // mods and favIds are the same objects as modsData and favIdsData, typed as LiveData for
      // outside readers.
      this.mods = this.modsData;
      this.favIdsData = new MutableLiveData<>();
      this.favIds = this.favIdsData;
   }
}
