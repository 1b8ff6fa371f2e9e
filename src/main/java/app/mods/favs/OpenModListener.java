/*
 * Opens the mod detail screen for the clicked row and starts it for a result with request code 22,
 * passing the mod as the "item" extra.
 */
package app.mods.favs;

import android.content.Intent;

import com.brateno.mods.models.Mod;
import com.brateno.mods.screens.mod.ModActivity;
import com.brateno.mods.screens.mods.ModsFragment;

import h.c.a.a.h_2;

public final class OpenModListener implements h_2 {
   public final Mod mod;
   public final ModsFragment.ModRowBinder binder;

   public OpenModListener(ModsFragment.ModRowBinder binder, Mod item) {
      this.binder = binder;
      this.mod = item;
   }

   @Override
   public final void a() {
      Intent intent = new Intent(this.binder.modsFragment.requireContext(), ModActivity.class);
      intent.putExtra("item", this.mod);
      // The favourites list uses the same request code 22 when it opens this screen.
      this.binder.modsFragment.startActivityForResult(intent, 22);
   }
}
