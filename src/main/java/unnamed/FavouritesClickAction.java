package unnamed;

import android.content.Intent;

import app.favourites.RemoveFavouriteFromListCoroutine;

import com.brateno.mods.models.Mod;
import com.brateno.mods.screens.favourites.FavouritesFragment;
import com.brateno.mods.screens.mod.ModActivity;

import h.c.a.a.h_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class FavouritesClickAction implements h_2 {
   public final int kind;
   public final Object owner;
   public final Object target;

   /**
    * owner must be a FavouritesAdapter and target a Mod; other types fail with ClassCastException
    * when a() runs.
    */
   public FavouritesClickAction(int kind, Object owner, Object target) {
      this.kind = kind;
      this.owner = owner;
      this.target = target;
   }

   // kind 0 removes the favourite from the list, kind 1 opens the mod screen
   @Override
   public final void a() {
      switch (this.kind) {
         case 0:
            if (((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.favouritesViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("favouritesViewModel");
            }

            Mod removed = (Mod)this.target;
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFavouriteFromListCoroutine(removed, null));
            // target must be in mods. Only its first occurrence is removed, by position, after the
            // removal has been handed off.
            int index = ((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.mods.indexOf((Mod)this.target);
            ((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.mods.remove(index);
            ((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.adapter.a(((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.mods);
            break;
         case 1:
            Intent intent = new Intent(((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.requireContext(), ModActivity.class);
            intent.putExtra("item", (Mod)this.target);
            ((FavouritesFragment.FavouritesAdapter)this.owner).favouritesFragment.startActivityForResult(intent, 22);
            break;
         default:
            // Any kind other than 0 or 1 throws NullPointerException.
            throw null;
      }
   }
}
