package app.mods.favs;

import app.favs.dao.FavouriteEntity;
import app.favs.dao.FavsDao;
import app.favs.dao.FavsDaoImpl;
import app.store.DatabaseHolder;

import com.brateno.mods.db.MainDatabase;
import com.brateno.mods.models.Mod;

import f.a.s;

import g.b.k.r;

import i.k;
import i.m.j.a.h_2;
import i.o.b.p;
import i.o.c.g_2;

@i.m.j.a.e(
   c = "com.brateno.mods.screens.mods.ModsViewModel$addToFav$1",
   f = "ModsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AddToFavCoroutine extends h_2 implements p {
   public s scope;
   public final Mod mod;

   public AddToFavCoroutine(Mod item, i.m.d completion) {
      super(2, completion);
      this.mod = item;
   }

   // Each start builds a fresh instance carrying the same mod, then stores the given value as its
   // scope.
   @Override
   public final i.m.d<k> a(Object value, i.m.d<?> completion) {
      AddToFavCoroutine copy = new AddToFavCoroutine(this.mod, completion);
      copy.scope = (s)value;
      return (i.m.d<k>)(i.m.d)copy;
   }

   @Override
   public final Object a(Object value, Object completion) {
      return ((AddToFavCoroutine)(Object)this.a(value, (i.m.d)completion)).c(k.a);
   }

   @Override
   public final Object c(Object result) {
      i.m.i.a suspended = i.m.i.a.COROUTINE_SUSPENDED;
      r.f(result);
      // A null mod writes nothing and still completes normally.
      if (this.mod != null) {
         MainDatabase database = DatabaseHolder.mainDatabase;
         if (database == null) {
            g_2.b("mainDatabase");
         }

         FavsDao dao = database.dao();
         // Token is mod.hashCode(), the key RemoveFromFavCoroutine deletes by and SetFavsCoroutine
         // reads back.
         FavouriteEntity entity = new FavouriteEntity(null, this.mod.hashCode(), System.currentTimeMillis(), this.mod);
         ((FavsDaoImpl)dao).insert(entity);
      }

      return k.a;
   }
}
