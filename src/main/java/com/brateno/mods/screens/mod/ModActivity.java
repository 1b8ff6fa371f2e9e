package com.brateno.mods.screens.mod;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.brateno.mods.App;
import com.brateno.mods.R;
import com.brateno.mods.models.Mod;
import com.brateno.mods.models.SliderModel;

import app.ViewIds;
import app.mod.AddFavouriteCoroutine;
import app.mod.DownloadButtonListener;
import app.mod.ModViewModel;
import app.mod.RemoveFavouriteCoroutine;
import app.slider.SliderAdapter;

import f.a.j0;
import f.a.s;

import g.b.k.h_2;
import g.b.k.r;
import g.m.y;
import g.m.z;

import i.k;
import i.m.d;
import i.o.b.p;
import i.o.c.g_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shows one mod: an image slider with dots, a localized title and description, a favourite toggle,
 * and a button that copies the bundled mod file and then hands it to the game.
 */
public final class ModActivity extends h_2
{
    public ModViewModel modModel;
    
    public Mod currentMod;
    
    public boolean isFavourite;
    
    public int currentPosition;
    
    public HashMap viewCache;
    
    /**
     * Refreshes the star icon and replaces the activity result. The result is replaced on every
     * call, so the caller sees only the latest favourite state.
     */
    public static final void updateFavouriteIcon(ModActivity activity)
    {
        if (activity.isFavourite)
        {
            ((AppCompatImageView) activity.findCachedView(ViewIds.fav)).setImageResource(R.drawable.favs_on);
        }
        else
        {
            ((AppCompatImageView) activity.findCachedView(ViewIds.fav)).setImageResource(R.drawable.favs_off);
        }
        
        Intent intent = new Intent();
        Mod mod = activity.currentMod;
        if (mod == null)
        {
            g_2.b("currentMod");
            throw null;
        }
        
        // The id extra is mod.hashCode(), the same key passed to checkIsFavourite in onCreate, so
        // both sides identify the mod the same way.
        activity.setResult(Activity.RESULT_OK, intent.putExtra("id", mod.hashCode()).putExtra("isFavourite", activity.isFavourite));
    }
    
    /**
     * Fails with an exception if onCreate has not set currentMod from the "item" extra.
     */
    public static final Mod getCurrentMod(ModActivity activity)
    {
        Mod mod = activity.currentMod;
        if (mod == null)
        {
            g_2.b("currentMod");
            throw null;
        }
        return mod;
    }
    
    /**
     * The button label is the state. "download" starts the copy and the countdown, and "install"
     * opens the game. Any other label, such as "downloading", makes a tap do nothing.
     */
    public final void downloadOrInstall()
    {
        Button button = (MaterialButton) findCachedView(ViewIds.download);
        g_2.a(button, "download");
        CharSequence text = button.getText();
        if (g_2.a((Object) text, (Object) getString(R.string.download)))
        {
            button = (MaterialButton) findCachedView(ViewIds.download);
            g_2.a(button, "download");
            // Disabled so a second tap cannot start another copy while the countdown runs.
            button.setEnabled(false);
            button = (MaterialButton) findCachedView(ViewIds.download);
            g_2.a(button, "download");
            button.setText((CharSequence) getString(R.string.downloading));
            
            // Copies the mod bundled in the assets to the app's external files folder
            final class CopyModCoroutine extends i.m.j.a.h_2 implements p
            {
                public s scope;
                
                @Override
                public final d<k> a(Object value, d<?> completion)
                {
                    if (completion == null)
                    {
                        g_2.a("completion");
                        throw null;
                    }
                    CopyModCoroutine coroutine = new CopyModCoroutine(completion);
                    coroutine.scope = (s) value;
                    return (d<k>) (d) coroutine;
                }
                
                @Override
                public final Object c(Object result)
                {
                    r.f(result);
                    Context context = App.instance;
                    if (context == null)
                    {
                        g_2.b("instance");
                        throw null;
                    }
                    String file = ModActivity.getCurrentMod(ModActivity.this).getFile();
                    if (file == null)
                    {
                        g_2.a("modName");
                        throw null;
                    }
                    AssetManager assets = context.getAssets();
                    g_2.a(assets, "context.assets");
                    try
                    {
                        // For example, a file named "x.mcaddon" is read from the asset
                        // "mods/x.mcaddon".
                        InputStream input = assets.open("mods/" + file);
                        // EXTERNAL_STORAGE picks the storage root, with /sdcard as the fallback.
                        // The install branch builds its path by the same rule, and the two must
                        // stay in step.
                        String storage = System.getenv("EXTERNAL_STORAGE");
                        File target = new File(storage != null
                                ? new File(storage + "/Android/data/com.brateno.mods/files/")
                                : new File("/sdcard/Android/data/com.brateno.mods/files/"), file);
                        // An existing target is kept as is, so a repeated download skips the copy.
                        if (!target.exists())
                        {
                            String storageDir = System.getenv("EXTERNAL_STORAGE");
                            (storageDir != null ? new File(storageDir + "/Android/data/com.brateno.mods/files/")
                                    : new File("/sdcard/Android/data/com.brateno.mods/files/")).mkdirs();
                            OutputStream output = new FileOutputStream(target);
                            try
                            {
                                OutputStream copy = new FileOutputStream(target.getAbsolutePath());
                                try
                                {
                                    g_2.a(input, "input");
                                    // Copies in 8 KiB chunks. read returns -1 at end of stream,
                                    // which ends the loop.
                                    byte[] buffer = new byte[8192];
                                    while (true)
                                    {
                                        int read = input.read(buffer);
                                        if (read < 0)
                                        {
                                            break;
                                        }
                                        copy.write(buffer, 0, read);
                                    }
                                    output.flush();
                                }
                                catch (Throwable error)
                                {
                                    r.a(copy, error);
                                    throw error;
                                }
                                r.a((Closeable) copy, (Throwable) null);
                            }
                            catch (Throwable error)
                            {
                                r.a(input, error);
                                throw error;
                            }
                            r.a((Closeable) input, (Throwable) null);
                        }
                    }
                    catch (IOException e)
                    {
                        // An IOException is only printed. Neither the label nor the timer depends
                        // on whether the copy succeeded.
                        e.printStackTrace();
                    }
                    return k.a;
                }
                
                public CopyModCoroutine(d completion)
                {
                    super(2, completion);
                }
                
                @Override
                public final Object a(Object value, Object completion)
                {
                    return ((CopyModCoroutine) (Object) a(value, (d) completion)).c(k.a);
                }
            }
            // The copy runs concurrently with the countdown started below.
            r.a(j0.e, null, null, new CopyModCoroutine(null), 3, null);
            
            // Duration is in milliseconds from resources. The 900 ms tick interval has no effect
            // because onTick is empty.
            int duration = getResources().getInteger(R.integer.mod_download_duration);
            new CountDownTimer((long) duration, 900L)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                }
                
                @Override
                public void onFinish()
                {
                    Button button = (MaterialButton) ModActivity.this.findCachedView(ViewIds.download);
                    g_2.a(button, "download");
                    button.setEnabled(true);
                    button = (MaterialButton) ModActivity.this.findCachedView(ViewIds.download);
                    g_2.a(button, "download");
                    button.setText((CharSequence) ModActivity.this.getString(R.string.install));
                }
            }.start();
        }
        else if (g_2.a((Object) text, (Object) getString(R.string.install)))
        {
            try
            {
                // Same root rule as the copy: EXTERNAL_STORAGE if set, otherwise /sdcard.
                String path = "/sdcard/Android/data/com.brateno.mods/files/";
                String storage = System.getenv("EXTERNAL_STORAGE");
                if (storage != null)
                {
                    path = storage + "/Android/data/com.brateno.mods/files/";
                }

                Intent intent = new Intent();
                
                File directory = new File(path);
                Mod mod = this.currentMod;
                if (mod == null)
                {
                    g_2.b("currentMod");
                    throw null;
                }
              
                String fileName = mod.getFile();
                File file = new File(directory, fileName);
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("minecraft://?=import=" + file.getAbsolutePath()));
                // Limits the intent to the game package. If that package is absent, startActivity
                // throws ActivityNotFoundException and the toast below is shown.
                intent.setPackage("com.mojang.minecraftpe");
                // FLAG_ACTIVITY_NEW_TASK | FLAG_GRANT_READ_URI_PERMISSION
                intent.addFlags(268435457);
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                Toast.makeText(this, getString(R.string.game_not_found), Toast.LENGTH_SHORT).show();
            }
            
        }
    }
    
    /**
     * Everything after the layout runs only when the intent carries a parcelable "item". Without
     * one, the screen stays empty and the download button gets no listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mod);
        if (this.getIntent() != null)
        {
            g_2.a(this.getIntent(), "intent");
            if (this.getIntent().getExtras() != null)
            {
                Intent intent = this.getIntent();
                if (intent == null)
                {
                    g_2.a();
                    throw null;
                }
                Bundle extras = intent.getExtras();
                if (extras == null)
                {
                    g_2.a();
                    throw null;
                }
                Mod mod = (Mod) extras.getParcelable("item");
                if (mod != null)
                {
                    this.currentMod = mod;
                    // One dot is created per image, so the dots array and the slider pages come
                    // from the same list and have the same length.
                    int size = mod.getImages().size();
                    Iterable images = mod.getImages();
                    ArrayList<SliderModel> customImages = new ArrayList<>(r.a(images, 10));
                    
                    for (Mod.Image item : (Iterable<Mod.Image>) images)
                    {
                        customImages.add(new SliderModel(item.getImage()));
                    }
                    
                    SliderAdapter sliderAdapter = new SliderAdapter(this, customImages);
                    ViewPager adapterPager = (ViewPager) this.findCachedView(ViewIds.viewPager);
                    g_2.a(adapterPager, "viewPager");
                    adapterPager.setAdapter(sliderAdapter);
                    ViewPager positionPager = (ViewPager) this.findCachedView(ViewIds.viewPager);
                    g_2.a(positionPager, "viewPager");
                    positionPager.setCurrentItem(0);
                    
                    final ImageView[] dots = new ImageView[size];
                    
                    for (int index = 0; index < size; ++index)
                    {
                        dots[index] = new ImageView(this);
                        ImageView dot = dots[index];
                        if (dot != null)
                        {
                            dot.setImageDrawable(g.h.e.a.c(this, R.drawable.slider_nonactive_dot));
                        }
                        
                        // -2 is WRAP_CONTENT. The margins are 8 pixels on every side.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        params.setMargins(8, 8, 8, 8);
                        ((LinearLayout) this.findCachedView(ViewIds.sliderDots)).addView(dots[index], params);
                    }
                    
                    ViewPager pager = (ViewPager) this.findCachedView(ViewIds.viewPager);
                    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
                    {
                        @Override
                        public void a(int position)
                        {
                            // currentPosition starts at 0, matching setCurrentItem(0) and the
                            // first dot being made active, so the first page change dims dot 0.
                            ImageView previousDot = dots[ModActivity.this.currentPosition];
                            if (previousDot != null)
                            {
                                previousDot.setImageDrawable(g.h.e.a.c(ModActivity.this.getApplicationContext(), R.drawable.slider_nonactive_dot));
                            }
                            ImageView currentDot = dots[position];
                            if (currentDot != null)
                            {
                                currentDot.setImageDrawable(g.h.e.a.c(ModActivity.this.getApplicationContext(), R.drawable.slider_active_dot));
                            }
                            ModActivity.this.currentPosition = position;
                        }
                        
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                        {
                        }
                        
                        @Override
                        public void b(int state)
                        {
                        }
                    };
                    // The listener is added to the pager's listener list, which is created on
                    // first use.
                    if (pager.V == null)
                    {
                        pager.V = new ArrayList<>();
                    }
                    pager.V.add(pageListener);
                    
                    // Assumes the mod has at least one image. With none, dots is empty and index 0
                    // throws.
                    ImageView firstDot = dots[0];
                    if (firstDot != null)
                    {
                        firstDot.setImageDrawable(g.h.e.a.c(this, R.drawable.slider_active_dot));
                    }
                    
                    TextView textView = (TextView) this.findCachedView(ViewIds.titleText);
                    g_2.a(textView, "titleText");
                    String language;
                    // On API 24 and above, the first entry of the locale list decides the
                    // language; below that, the default locale does. Only "ru" selects the Russian
                    // text, and every other language gets the default text.
                    if (Build.VERSION.SDK_INT >= 24)
                    {
                        Locale locale = LocaleList.getDefault().get(0);
                        g_2.a(locale, "LocaleList.getDefault()[0]");
                        language = locale.getLanguage();
                    }
                    else
                    {
                        Locale locale = Locale.getDefault();
                        g_2.a(locale, "Locale.getDefault()");
                        language = locale.getLanguage();
                    }
                    
                    String value;
                    if (g_2.a((Object) language, (Object) "ru"))
                    {
                        value = mod.getTitle_ru();
                    }
                    else
                    {
                        value = mod.getTitle_def();
                    }
                    textView.setText((CharSequence) value);
                    textView = (TextView) this.findCachedView(ViewIds.description);
                    g_2.a(textView, "description");
                    
                    // The language is looked up again for the description, under the same rule as
                    // the title.
                    if (Build.VERSION.SDK_INT >= 24)
                    {
                        Locale locale = LocaleList.getDefault().get(0);
                        g_2.a(locale, "LocaleList.getDefault()[0]");
                        language = locale.getLanguage();
                    }
                    else
                    {
                        Locale locale = Locale.getDefault();
                        g_2.a(locale, "Locale.getDefault()");
                        language = locale.getLanguage();
                    }
                    
                    if (g_2.a((Object) language, (Object) "ru"))
                    {
                        value = mod.getDesc_ru();
                    }
                    else
                    {
                        value = mod.getDesc_def();
                    }
                    
                    textView.setText((CharSequence) value);
                    // The provider scopes the view model to this activity, so it survives
                    // configuration changes.
                    y viewModel = new z(this).a(ModViewModel.class);
                    g_2.a(viewModel, "ViewModelProvider(this).\u2026ModViewModel::class.java)");
                    ModViewModel model = (ModViewModel) viewModel;
                    this.modModel = model;
                    if (model == null)
                    {
                        g_2.b("modModel");
                        throw null;
                    }
                    
                    // Bound to the activity lifecycle. Each emitted value sets isFavourite and
                    // refreshes the icon and the result.
                    model.mutableIsFavourite.a(this, new g.m.r()
                    {
                        @Override
                        public void a(Object value)
                        {
                            Boolean favourite = (Boolean) value;
                            ModActivity activity = ModActivity.this;
                            g_2.a(favourite, "it");
                            activity.isFavourite = favourite;
                            ModActivity.updateFavouriteIcon(ModActivity.this);
                        }
                    });
                    ((AppCompatImageView) this.findCachedView(ViewIds.fav)).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public final void onClick(View it)
                        {
                            // 0 is HapticFeedbackConstants.LONG_PRESS.
                            it.performHapticFeedback(0);
                            // The add or remove choice follows the current flag. Only the observer
                            // changes isFavourite, so the icon refresh at the end still shows the
                            // state from before the toggle until the observer fires.
                            if (!ModActivity.this.isFavourite)
                            {
                                ModViewModel favouriteModel = ModActivity.this.modModel;
                                if (favouriteModel == null)
                                {
                                    g_2.b("modModel");
                                    throw null;
                                }
                                
                                Mod selectedMod = ModActivity.this.currentMod;
                                if (selectedMod == null)
                                {
                                    g_2.b("currentMod");
                                    throw null;
                                }
                                
                                r.a(j0.e, null, null, new AddFavouriteCoroutine(favouriteModel, selectedMod, null), 3, null);
                            }
                            else
                            {
                                ModViewModel favouriteModel = ModActivity.this.modModel;
                                if (favouriteModel == null)
                                {
                                    g_2.b("modModel");
                                    throw null;
                                }
                                
                                Mod selectedMod = ModActivity.this.currentMod;
                                if (selectedMod == null)
                                {
                                    g_2.b("currentMod");
                                    throw null;
                                }
                                
                                r.a(j0.e, null, null, new RemoveFavouriteCoroutine(favouriteModel, selectedMod, null), 3, null);
                            }
                            
                            ModActivity.updateFavouriteIcon(ModActivity.this);
                        }
                    });
                    ModViewModel favouriteModel = this.modModel;
                    if (favouriteModel == null)
                    {
                        g_2.b("modModel");
                        throw null;
                    }
                    
                    Mod selectedMod = this.currentMod;
                    if (selectedMod == null)
                    {
                        g_2.b("currentMod");
                        throw null;
                    }
                    
                    // Loads the initial favourite state, keyed by hashCode like the result extra.
                    // The observer above then sets the icon.
                    favouriteModel.checkIsFavourite(selectedMod.hashCode());
                    ((MaterialButton) this.findCachedView(ViewIds.download)).setOnClickListener(new DownloadButtonListener(this));
                }
            }
        }

    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (permissions == null)
        {
            g_2.a("permissions");
            throw null;
        }
        
        if (grantResults == null)
        {
            g_2.a("grantResults");
            throw null;
        }
        
        // 1276 is this screen's request code, and a value of 0 means PERMISSION_GRANTED. An empty
        // grantResults, as from a cancelled request, is ignored. Write permission is checked again
        // before retrying the download.
        if (requestCode == 1276 && (grantResults.length != 0) && grantResults[0] == 0)
        {
            if (g.h.e.a.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0)
            {
                this.downloadOrInstall();
            }
            else
            {
                Toast.makeText(this, getString(R.string.permissions_denied), Toast.LENGTH_SHORT).show();
            }
        }
        
    }
    
    public static final void runDownloadOrInstall(ModActivity activity)
    {
        activity.downloadOrInstall();
    }
    
    /**
     * Builds the map on first use and caches views by id. A lookup that returns null is stored,
     * but it fails the null check, so it is looked up again on every call.
     */
    public View findCachedView(int id)
    {
        if (viewCache == null)
        {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null)
        {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
