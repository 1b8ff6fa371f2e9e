/*
 * Toggles a mod's favourite state when its row's fav control fires. It checks the fragment's
 * favoriteIds for the mod's hash code and launches the matching database coroutine on GlobalScope.
 * It then updates favoriteIds and the icon without waiting for the write.
 */
package app.mods.favs;

import android.view.HapticFeedbackConstants;

import androidx.appcompat.widget.AppCompatImageView;

import com.brateno.mods.R;
import com.brateno.mods.models.Mod;
import com.brateno.mods.screens.mods.ModsFragment;

import h.c.a.a.h_2;
import h.c.a.a.m;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class FavToggleListener implements h_2 {
   public final m holder;
   public final Mod mod;
   public final ModsFragment.ModRowBinder binder;

   public FavToggleListener(ModsFragment.ModRowBinder binder, m holder, Mod item) {
      this.binder = binder;
      this.holder = holder;
      this.mod = item;
   }

   @Override
   public final void a() {
      ((AppCompatImageView)this.holder.a(R.id.fav)).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
      // contains boxes the int hash code, so membership is tested by value.
      if (this.binder.modsFragment.favoriteIds.contains(this.mod.hashCode())) {
         if (this.binder.modsFragment.modsViewModel == null) {
            // Throws before anything is launched if the fragment's view model was never set.
            Intrinsics.throwUninitializedPropertyAccessException("modsViewModel");
         }

         // The coroutine is not tied to the fragment's lifecycle, and the set and icon below
         // change before the delete is known to finish.
         BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFromFavCoroutine(this.mod, null));
         // Boxing with Integer.valueOf selects remove(Object) on a list, so the hash code is
         // removed as a value rather than used as an index.
         this.binder.modsFragment.favoriteIds.remove(Integer.valueOf(this.mod.hashCode()));
         this.holder.a(R.id.fav, R.drawable.favs_off);
      } else {
         if (this.binder.modsFragment.modsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modsViewModel");
         }

         BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddToFavCoroutine(this.mod, null));
         this.binder.modsFragment.favoriteIds.add(Integer.valueOf(this.mod.hashCode()));
         this.holder.a(R.id.fav, R.drawable.favs_on);
      }

   }
}
