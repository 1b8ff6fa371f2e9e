package app.mods.favs;

import app.favs.dao.FavouriteEntity;
import app.favs.dao.FavsDaoImpl;
import app.store.DatabaseHolder;

import com.brateno.mods.db.MainDatabase;

import f.a.s;

import g.b.k.r;
import g.m.q;

import i.k;
import i.m.j.a.h_2;
import i.o.b.p;
import i.o.c.g_2;

import java.util.ArrayList;
import java.util.List;

@i.m.j.a.e(
   c = "com.brateno.mods.screens.mods.ModsViewModel$setFavs$1",
   f = "ModsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SetFavsCoroutine extends h_2 implements p {
   public s scope;
   public final FavsViewModel viewModel;

   public SetFavsCoroutine(FavsViewModel model, i.m.d completion) {
      super(2, completion);
      this.viewModel = model;
   }

   @Override
   public final i.m.d<k> a(Object value, i.m.d<?> completion) {
      SetFavsCoroutine copy = new SetFavsCoroutine(this.viewModel, completion);
      copy.scope = (s)value;
      return (i.m.d<k>)(i.m.d)copy;
   }

   @Override
   public final Object a(Object value, Object completion) {
      return ((SetFavsCoroutine)(Object)this.a(value, (i.m.d)completion)).c(k.a);
   }

   @Override
   public final Object c(Object result) {
      i.m.i.a suspended = i.m.i.a.COROUTINE_SUSPENDED;
      r.f(result);
      q<ArrayList<Integer>> favIdsData = this.viewModel.favIdsData;
      MainDatabase database = DatabaseHolder.mainDatabase;
      if (database == null) {
         g_2.b("mainDatabase");
      }

      // Reads every stored favourite. The published list follows this order and keeps duplicate
      // tokens.
      List<FavouriteEntity> favourites = ((FavsDaoImpl)database.dao()).getAll();
      ArrayList<Integer> ids = new ArrayList<>(r.a(favourites, 10));

      // With no rows the loop is skipped and an empty list, never null, is published.
      for (FavouriteEntity favourite : favourites) {
         int token = favourite.token;
         ids.add(new Integer(token));
      }

      // A new list is built on each run, and earlier published lists are not modified.
      favIdsData.a(ids);
      return k.a;
   }
}
