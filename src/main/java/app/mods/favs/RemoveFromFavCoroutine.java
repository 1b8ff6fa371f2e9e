package app.mods.favs;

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
   c = "com.brateno.mods.screens.mods.ModsViewModel$removeFromFav$1",
   f = "ModsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RemoveFromFavCoroutine extends h_2 implements p {
   public s scope;
   public final Mod mod;

   public RemoveFromFavCoroutine(Mod item, i.m.d completion) {
      super(2, completion);
      this.mod = item;
   }

   @Override
   public final i.m.d<k> a(Object value, i.m.d<?> completion) {
      // A fresh instance is made per start, keeping the mod; the passed value becomes its scope.
      RemoveFromFavCoroutine copy = new RemoveFromFavCoroutine(this.mod, completion);
      copy.scope = (s)value;
      return (i.m.d<k>)(i.m.d)copy;
   }

   @Override
   public final Object a(Object value, Object completion) {
      return ((RemoveFromFavCoroutine)(Object)this.a(value, (i.m.d)completion)).c(k.a);
   }

   @Override
   public final Object c(Object result) {
      i.m.i.a suspended = i.m.i.a.COROUTINE_SUSPENDED;
      r.f(result);
      // A null mod deletes nothing and still returns k.a.
      if (this.mod != null) {
         MainDatabase database = DatabaseHolder.mainDatabase;
         if (database == null) {
            g_2.b("mainDatabase");
         }

         FavsDao dao = database.dao();
         // Must be computed exactly as in AddToFavCoroutine, or stored rows are never matched.
         int token = this.mod.hashCode();
         ((FavsDaoImpl)dao).deleteByToken(token);
      }

      return k.a;
   }
}
