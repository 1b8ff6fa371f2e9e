/*
 * Shows the list of mods with their favourite markers, fed by the LiveData of ModsViewModel.
 * onCreateView gets the view model and subscribes to its mods and favIds streams, copying each
 * update into the mods and favoriteIds fields that the row binder reads. onViewCreated configures
 * modsAdapter, attaches it to the list, starts SetFavsCoroutine and seeds modsData from
 * AppScope.mods. ModRowBinder fills each row from a Mod. onActivityResult reloads the favourites
 * and redraws the one row whose mod hashCode matches the returned id.
 */
package com.brateno.mods.screens.mods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brateno.mods.models.Mod;

import app.store.AppScope;
import app.mods.favs.FavToggleListener;
import app.mods.favs.ModsViewModel;
import app.mods.favs.OpenModListener;
import app.mods.favs.SetFavsCoroutine;

import h.c.a.a.a;
import h.c.a.a.l;
import h.c.a.a.m;
import h.c.a.a.q;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ModsFragment extends Fragment {
    public ModsViewModel modsViewModel;
    /**
     * Created lazily, this maps each view id to the View found for it, and onDestroyView clears it
     * so that views from a destroyed layout are never returned.
     */
    public HashMap viewCache;
    public final l modsAdapter = new l();
    /**
     * The mods observer replaces this list wholesale, and onActivityResult searches it by
     * hashCode.
     */
    public ArrayList<Mod> mods = new ArrayList<>();
    /**
     * Holds the ids of favourite mods, which are compared against Mod.hashCode() when rows are
     * bound.
     */
    public ArrayList<Integer> favoriteIds = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 22 with RESULT_OK and non-null extras is handled, and any other result
        // is ignored.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            // The extra holds a mod's hashCode, and it reads as -1 when it is absent.
            int id = data.getIntExtra("id", -1);
            // The launch does not wait for the favourites to reload, so the row refresh below runs
            // before the coroutine finishes.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetFavsCoroutine(modsViewModel, null));
            Mod result = null;
            // This is a linear search because the id names a mod by its hashCode rather than by
            // its position in the list.
            for (Mod mod : mods) {
                if (mod.hashCode() == id) {
                    result = mod;
                    break;
                }
            }
            int position = mods.indexOf(result);
            modsAdapter.notifyItemChanged(position);
            return;
        }
    }

    /**
     * Each lookup under the fragment's root view is memoized. Before the view exists, or after it
     * is gone, the method returns null without caching anything.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // Drops the cached views together with the fragment's view.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it outlives configuration changes but not
        // the fragment itself.
        modsViewModel = new ViewModelProvider(this).get(ModsViewModel.class);
        View view = inflater.inflate(com.brateno.mods.R.layout.screen_mods, container, false);
        // Both observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // added again on the next onCreateView.
        modsViewModel.mods.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                ArrayList list = (ArrayList) value;
                mods = list;
                // The field and the adapter are kept on the same list because both the binder and
                // onActivityResult read mods.
                modsAdapter.a(list);
            }
        });
        modsViewModel.favIds.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                favoriteIds = (ArrayList) value;
                // Any row's favourite icon may have changed, so the whole list is rebound.
                modsAdapter.notifyDataSetChanged();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        modsAdapter.o = true;
        modsAdapter.d_3 = modsAdapter.a(modsAdapter.c, true);
        a.a_2 binder = new ModRowBinder();
        // The row layout, the Mod item class and ModRowBinder are handed to modsAdapter together.
        modsAdapter.a(new q(com.brateno.mods.R.layout.list_item_layout, Mod.class, binder));

        // This lookup works here because onViewCreated runs after onCreateView has returned the
        // root that getView() now gives.
        RecyclerView list = (RecyclerView) findCachedViewById(com.brateno.mods.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedViewById(com.brateno.mods.R.id.list)).setAdapter(modsAdapter);
        // Favourite ids load in the background, while modsData is set synchronously on the main
        // thread, which setValue requires.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetFavsCoroutine(modsViewModel, null));
        MutableLiveData<ArrayList<Mod>> modsData = modsViewModel.modsData;
        modsData.setValue(AppScope.mods);
    }

    /** Binds one mod row of the list. */
    public final class ModRowBinder implements a.a_2 {
        public final ModsFragment modsFragment = ModsFragment.this;

        @Override
        public void a(Object item, m finder, List payloads) {
            Mod model = (Mod) item;
            // A row's favourite state depends on whether the mod's hashCode is in favoriteIds. For
            // example, a mod with hashCode 42 shows favs_on only if 42 is in that list.
            m withFav = finder.a(com.brateno.mods.R.id.fav,
                    ModsFragment.this.favoriteIds.contains(model.hashCode())
                            ? com.brateno.mods.R.drawable.favs_on : com.brateno.mods.R.drawable.favs_off);
            Context context = ModsFragment.this.requireContext();
            AssetManager assetManager = context.getResources().getAssets();
            Bitmap bitmap = null;
            try {
                // Only the first image is shown, read from assets under mods/. An IOException
                // leaves bitmap null, and the row is bound with that null.
                InputStream inputStream = assetManager.open("mods/" + ((Mod.Image) model.getImages().get(0)).getImage());
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            m withImage = withFav.a(com.brateno.mods.R.id.image, bitmap);
            // From API 24 the first entry of the user's locale list decides the language, and
            // earlier the default locale decides. Russian selects the _ru text and every other
            // language selects the _def text.
            Locale titleLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault();
            m withTitle = withImage.a(com.brateno.mods.R.id.title,
                    "ru".equals(titleLocale.getLanguage()) ? model.getTitle_ru() : model.getTitle_def());
            // The same locale choice is made again for the description.
            Locale descriptionLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault();
            withTitle.a(com.brateno.mods.R.id.description,
                            "ru".equals(descriptionLocale.getLanguage()) ? model.getDesc_ru() : model.getDesc_def())
                    .a(com.brateno.mods.R.id.fav, new FavToggleListener(this, finder, model))
                    .a(com.brateno.mods.R.id.clickableView, new OpenModListener(this, model));
        }
    }
}
