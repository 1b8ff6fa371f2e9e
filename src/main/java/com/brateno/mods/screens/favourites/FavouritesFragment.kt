/*
 * FavouritesFragment shows favourite mods in a vertical RecyclerView. onCreateView gets
 * FavouritesViewModel and observes its favourites, replacing mods and handing the list to the
 * adapter on each change. onViewCreated registers FavouriteRowBinder for Mod rows, attaches the
 * adapter and starts loadFavourites on GlobalScope, which relies on onCreateView having already
 * set favouritesViewModel. Each row shows its first asset image, a locale-chosen title and
 * description, and two FavouritesClickAction handlers. A result for request 22 saying a mod is no
 * longer a favourite removes it from the list.
 */
package com.brateno.mods.screens.favourites

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favourites.FavouritesViewModel
import com.brateno.mods.R
import com.brateno.mods.models.Mod
import h.c.a.a.a.a_2
import h.c.a.a.l
import h.c.a.a.m
import h.c.a.a.q
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Locale
import unnamed.FavouritesClickAction

class FavouritesFragment : Fragment() {

    @JvmField val adapter = l()

    @JvmField var mods: ArrayList<Mod> = arrayListOf()
    lateinit var favouritesViewModel: FavouritesViewModel


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, a cancelled result or an intent without extras is ignored.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
            // If the extra is missing the id is -1, which removes a mod only if its hashCode
            // happens to be -1.
            val idToRemove = data.getIntExtra("id", -1)
            // Defaulting to true means a result without this flag keeps the mod in the list.
            val isFav = data.getBooleanExtra("isFavourite", true)


            if (!isFav) {
                // mods are identified by their hash code
                mods.find { it.hashCode() == idToRemove }?.let { mods.remove(it) }
                adapter.a(mods)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        favouritesViewModel = ViewModelProviders.of(this).get(FavouritesViewModel::class.java)

        val root = inflater.inflate(R.layout.screen_favourites, container, false)

        favouritesViewModel.favourites.observe(viewLifecycleOwner, object : Observer<ArrayList<Mod>> {
            override fun onChanged(data: ArrayList<Mod>) {
                // mods now refers to the very list object the view model delivered, so a later
                // removal in onActivityResult changes that same list.
                mods = data

                adapter.a(mods)
            }

        })


        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapter.o = true
        adapter.d_3 = adapter.a(adapter.c, true)

        val binder = FavouriteRowBinder()

        adapter.a(q(R.layout.list_item_layout, Mod::class.java, binder))

        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        list.adapter = adapter

        val viewModel = favouritesViewModel
        GlobalScope.launch {
            viewModel.loadFavourites()
        }
    }

    /** Binds one favourite row of the list. */
    inner class FavouriteRowBinder : a_2<Mod> {
        @JvmField val favouritesFragment = this@FavouritesFragment

        override fun a(
            model: Mod,
            finder: m,
            payloads: MutableList<Any>
        ) {


            val withFav = finder.a(R.id.fav, R.drawable.favs_on)

            val context = requireContext()
            // This assumes every favourite has at least one image, because an empty images list
            // throws here. The file is looked up under the mods folder of the assets.
            val fileName = "mods/${model.images[0].image}"
            var bitmap: Bitmap? = null
            try {
                val stream = context.resources.assets.open(fileName)
                bitmap = BitmapFactory.decodeStream(stream)
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }


            val withImage = withFav.a(R.id.image, bitmap)


            // From API 24 on, the first entry of the user's locale list decides the language.
            // Older versions use the default Locale.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.getDefault().get(0)
            } else {
                Locale.getDefault()
            }

            // A language of "ru" picks title_ru and desc_ru, and any other language, such as "en",
            // picks title_def and desc_def.
            val withTitle = withImage.a(R.id.title, if (locale.language == "ru") model.title_ru else model.title_def)
            // The fav icon and clickableView each get a FavouritesClickAction carrying this binder
            // and the row's model, told apart by the first argument, 0 or 1.
            withTitle.a(R.id.description, if (locale.language == "ru") model.desc_ru else model.desc_def)
                .a(R.id.fav, FavouritesClickAction(0, this, model))
                .a(R.id.clickableView, FavouritesClickAction(1, this, model))
        }
    }

}
