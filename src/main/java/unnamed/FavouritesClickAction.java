/*
 * Handles a click on a favourites-list row, with the action chosen by kind. The removal path
 * updates the fragment's in-memory list and adapter straight after launching a GlobalScope
 * coroutine, without waiting for the coroutine to finish. The open path starts the mod screen for
 * a result.
 */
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
   /**
    * Only 0 and 1 are handled; any other value makes a() throw NullPointerException.
    */
   public final int kind;
   public final FavouritesFragment.FavouriteRowBinder binder;
   public final Mod mod;

   public FavouritesClickAction(int kind, FavouritesFragment.FavouriteRowBinder binder, Mod mod) {
      this.kind = kind;
      this.binder = binder;
      this.mod = mod;
   }

   // kind 0 removes the favourite from the list, kind 1 opens the mod screen
   @Override
   public final void a() {
      switch (this.kind) {
         case 0:
            if (this.binder.favouritesFragment.favouritesViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("favouritesViewModel");
            }

            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFavouriteFromListCoroutine(this.mod, null));
            // The mod must be in mods. Only its first occurrence is removed, by position, after the
            // removal has been handed off.
            int index = this.binder.favouritesFragment.mods.indexOf(this.mod);
            // If the mod is absent, indexOf gives -1 and remove throws IndexOutOfBoundsException.
            this.binder.favouritesFragment.mods.remove(index);
            // The adapter receives the list after the local removal, so the row disappears before
            // the database delete is known to have finished.
            this.binder.favouritesFragment.adapter.a(this.binder.favouritesFragment.mods);
            break;
         case 1:
            Intent intent = new Intent(this.binder.favouritesFragment.requireContext(), ModActivity.class);
            intent.putExtra("item", this.mod);
            // This request code 22 matches the one used when a mod is opened from the mods list.
            this.binder.favouritesFragment.startActivityForResult(intent, 22);
            break;
         default:
            throw null;
      }
   }
}
