package app.mods.favs;

import androidx.lifecycle.LiveData;

import com.brateno.mods.models.Mod;

import g.m.q;
import g.m.y;

import java.util.ArrayList;

public final class FavsViewModel extends y {
   public final q<ArrayList<Mod>> modsData = new q();
   public final LiveData<ArrayList<Mod>> mods;
   public final q<ArrayList<Integer>> favIdsData;
   public final LiveData<ArrayList<Integer>> favIds;

   public FavsViewModel() {
      // mods and favIds are the same objects as modsData and favIdsData, cast to LiveData for
      // outside readers.
      LiveData liveData = (LiveData)this.modsData;
      this.mods = liveData;
      this.favIdsData = new q();
      liveData = (LiveData)this.favIdsData;
      this.favIds = liveData;
   }
}
