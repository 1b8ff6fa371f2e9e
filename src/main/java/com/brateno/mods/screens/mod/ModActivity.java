/*
 * Shows one mod passed in the intent extras as an image slider with dot indicators, a title and
 * description chosen by device language, a favourite toggle and a download/install button.
 * onCreate must run first, because it sets currentMod and modModel, and the accessors and
 * listeners throw while those are unset. The download branch starts a background coroutine that
 * copies the mod from the assets into the app's external files folder. A countdown timer polls
 * that coroutine and then relabels the button. The install branch passes the copied file's path to
 * the game through a VIEW intent, and favourite changes go through the view model, whose observed
 * flag drives the icon and the activity result.
 */
package com.brateno.mods.screens.mod;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.brateno.mods.App;
import com.brateno.mods.R;
import com.brateno.mods.models.Mod;
import com.brateno.mods.models.SliderModel;

import app.mod.AddFavouriteCoroutine;
import app.mod.DownloadButtonListener;
import app.mod.ModViewModel;
import app.mod.RemoveFavouriteCoroutine;
import app.slider.SliderAdapter;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class ModActivity extends AppCompatActivity
{
    /**
     * Assigned once in onCreate through ViewModelProvider; both favourite click branches read it
     * and throw while it is still null.
     */
    public ModViewModel modModel;
    
    /**
     * The parcelable "item" extra. It stays null when that extra is missing, and every read
     * guarded below then throws UninitializedPropertyAccessException.
     */
    public Mod currentMod;
    
    /**
     * Written only by the view model observer, not by the click handler, so it holds the last
     * value the view model posted.
     */
    public boolean isFavourite;
    
    /**
     * Index of the page whose dot is drawn active. It starts at 0 to match the first dot that
     * onCreate marks active.
     */
    public int currentPosition;
    
    // Set by the copy once the whole mod file stands in the files folder.
    public boolean modCopied;
    
    /**
     * Created lazily by findCachedView; maps boxed view ids to views already looked up.
     */
    public HashMap viewCache;
    
    /**
     * Static helper called by the favourite observer and the click handler. It swaps the icon to
     * match isFavourite and replaces the activity result on every call, so the caller receives the
     * most recent id and flag.
     */
    public static final void updateFavouriteIcon(ModActivity activity)
    {
        if (activity.isFavourite)
        {
            ((AppCompatImageView) activity.findCachedView(R.id.fav)).setImageResource(R.drawable.favs_on);
        }
        else
        {
            ((AppCompatImageView) activity.findCachedView(R.id.fav)).setImageResource(R.drawable.favs_off);
        }
        
        Intent intent = new Intent();
        Mod mod = activity.currentMod;
        if (mod == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("currentMod");
            throw null;
        }
        
        // The mod's hashCode serves as its id here, the same value onCreate passes to
        // checkIsFavourite, so both sides must keep using hashCode.
        activity.setResult(Activity.RESULT_OK, intent.putExtra("id", mod.hashCode()).putExtra("isFavourite", activity.isFavourite));
    }
    
    /**
     * Accessor that lets the copy coroutine reach currentMod; it throws instead of returning null.
     */
    public static final Mod getCurrentMod(ModActivity activity)
    {
        Mod mod = activity.currentMod;
        if (mod == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("currentMod");
            throw null;
        }
        return mod;
    }
    
    /**
     * Chooses its action by comparing the button's current label with the string resources. The
     * download label starts a copy, the install label opens the game, and any other label, such as
     * the downloading text, makes a click do nothing.
     */
    public final void downloadOrInstall()
    {
        Button button = (MaterialButton) findCachedView(R.id.download);
        Intrinsics.checkExpressionValueIsNotNull(button, "download");
        CharSequence text = button.getText();
        if (Intrinsics.areEqual(text, getString(R.string.download)))
        {
            button = (MaterialButton) findCachedView(R.id.download);
            Intrinsics.checkExpressionValueIsNotNull(button, "download");
            // Disabling and relabelling the button before the copy starts means a second tap
            // cannot start a second copy, because the new label matches neither branch.
            button.setEnabled(false);
            button = (MaterialButton) findCachedView(R.id.download);
            Intrinsics.checkExpressionValueIsNotNull(button, "download");
            button.setText(getString(R.string.downloading));
            
            // Copies the mod bundled in the assets to the app's external files folder
            final class CopyModCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
            {
                /**
                 * Receives the scope that launch passes to create; invokeSuspend never reads it.
                 */
                public CoroutineScope scope;
                
                /**
                 * The coroutine machinery calls this with the scope and its own continuation, so
                 * each run uses a fresh instance rather than the one handed to launch.
                 */
                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion)
                {
                    if (completion == null)
                    {
                        Intrinsics.checkParameterIsNotNull(completion, "completion");
                    }
                    CopyModCoroutine coroutine = new CopyModCoroutine(completion);
                    coroutine.scope = (CoroutineScope) value;
                    return (Continuation<Unit>) (Continuation) coroutine;
                }
                
                /**
                 * Runs the whole copy in one step with no suspension points, using blocking stream
                 * calls. The result passed in is only checked for failure.
                 */
                @Override
                public final Object invokeSuspend(Object result)
                {
                    ResultKt.throwOnFailure(result);
                    // Uses the application context held in App.instance, which throws if it is
                    // still unset.
                    Context context = App.instance;
                    if (context == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    // The mod's file name is both the asset path under "mods/" and the target's
                    // name; for example, "pack.zip" is read from "mods/pack.zip" and written to
                    // files/pack.zip.
                    String file = ModActivity.getCurrentMod(ModActivity.this).getFile();
                    if (file == null)
                    {
                        Intrinsics.checkParameterIsNotNull(file, "modName");
                    }
                    AssetManager assets = context.getAssets();
                    Intrinsics.checkExpressionValueIsNotNull(assets, "context.assets");
                    try
                    {
                        // The asset stream is opened before the exists check, so an IOException
                        // for a missing asset lands in the catch below. Both branches close the
                        // stream.
                        InputStream input = assets.open("mods/" + file);
                        // The target folder uses the EXTERNAL_STORAGE environment variable when it
                        // is set and falls back to /sdcard; the install branch builds the same
                        // path.
                        String storage = System.getenv("EXTERNAL_STORAGE");
                        File target = new File(storage != null
                                ? new File(storage + "/Android/data/com.brateno.mods/files/")
                                : new File("/sdcard/Android/data/com.brateno.mods/files/"), file);
                        // An existing target is kept as is, so a repeated download skips the copy.
                        // The copy is written to a ".part" file and renamed when complete, so a
                        // failed or cut copy never stands under the target's name.
                        if (!target.exists())
                        {
                            (storage != null ? new File(storage + "/Android/data/com.brateno.mods/files/")
                                    : new File("/sdcard/Android/data/com.brateno.mods/files/")).mkdirs();
                            // For a target "files/pack.zip" the bytes first go to
                            // "files/pack.zip.part".
                            File part = new File(target.getPath() + ".part");
                            OutputStream output = new FileOutputStream(part);
                            try
                            {
                                try
                                {
                                    Intrinsics.checkExpressionValueIsNotNull(input, "input");
                                    byte[] buffer = new byte[8192];
                                    while (true)
                                    {
                                        // read returns -1 at the end of the asset, which ends the
                                        // loop. Each pass writes only the count actually read, so
                                        // a short last chunk adds no stale buffer bytes.
                                        int read = input.read(buffer);
                                        if (read < 0)
                                        {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                    output.flush();
                                }
                                catch (Throwable error)
                                {
                                    // closeFinally closes the output and adds any close failure to
                                    // the original error as suppressed, then the error is rethrown
                                    // to the outer handler.
                                    CloseableKt.closeFinally(output, error);
                                    throw error;
                                }
                                CloseableKt.closeFinally(output, null);
                            }
                            catch (Throwable error)
                            {
                                // The outer handler closes the input on any failure from the inner
                                // block, including a rethrown write error. Output is always closed
                                // before input.
                                CloseableKt.closeFinally(input, error);
                                throw error;
                            }
                            CloseableKt.closeFinally(input, null);
                            // The rename runs only after both streams are closed, so the file is
                            // complete. A false return becomes an IOException and is caught below.
                            if (!part.renameTo(target))
                            {
                                throw new IOException("cannot rename " + part);
                            }
                        }
                        else
                        {
                            input.close();
                        }
                        // Reached only when the file is now copied or was already present; the
                        // timer reads this flag to choose the final label.
                        ModActivity.this.modCopied = true;
                    }
                    catch (IOException e)
                    {
                        // An IOException is printed and leaves modCopied false, so the countdown
                        // ends on the download label again.
                        e.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }
                
                /**
                 * Arity 2 matches invoke's two arguments, the scope and the completion.
                 */
                public CopyModCoroutine(Continuation completion)
                {
                    super(2, completion);
                }
                
                @Override
                public final Object invoke(Object value, Object completion)
                {
                    // invoke builds a new instance through create and runs its body straight away
                    // with Unit as the result.
                    return ((CopyModCoroutine) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                }
            }
            // GlobalScope with an empty context runs the copy on the default dispatcher, off the
            // main thread. The job is kept so the timer can poll whether it is still active.
            final Job copyJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyModCoroutine(null));
            
            // The duration resource is in milliseconds. The 900 ms tick interval does nothing,
            // because onTick is empty.
            int duration = getResources().getInteger(R.integer.mod_download_duration);
            // For example, with a 3000 ms duration and a copy lasting 4500 ms, the first onFinish
            // at 3000 ms finds the job active and restarts. The second at 6000 ms re-enables the
            // button and sets the install label.
            new CountDownTimer((long) duration, 900L)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                }
                
                @Override
                public void onFinish()
                {
                    // The countdown starts again while the copy is still running.
                    if (copyJob.isActive())
                    {
                        // start() begins the full duration again, so the button stays disabled for
                        // whole multiples of it.
                        start();
                        return;
                    }
                    Button button = (MaterialButton) ModActivity.this.findCachedView(R.id.download);
                    Intrinsics.checkExpressionValueIsNotNull(button, "download");
                    button.setEnabled(true);
                    button = (MaterialButton) ModActivity.this.findCachedView(R.id.download);
                    Intrinsics.checkExpressionValueIsNotNull(button, "download");
                    // A failed copy leaves modCopied false, so the button returns to the download
                    // label and can be tried again.
                    button.setText(ModActivity.this.getString(ModActivity.this.modCopied ? R.string.install : R.string.download));
                }
            }.start();
        }
        else if (Intrinsics.areEqual(text, getString(R.string.install)))
        {
            try
            {
                // The folder is rebuilt the same way as in the copy, so the file opened here is
                // the one the copy wrote.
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
                    Intrinsics.throwUninitializedPropertyAccessException("currentMod");
                    throw null;
                }
              
                String fileName = mod.getFile();
                File file = new File(directory, fileName);
                intent.setAction("android.intent.action.VIEW");
                // The file's absolute path goes into the URI's query text. The intent is pinned to
                // one package, so no other app can handle it.
                intent.setData(Uri.parse("minecraft://?=import=" + file.getAbsolutePath()));
                intent.setPackage("com.mojang.minecraftpe");
                // NEW_TASK opens the game in its own task. The read grant flag goes with the URI
                // the intent carries.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                // Thrown when the pinned package is not installed, or has no activity for this
                // VIEW intent; only a toast is shown.
                Toast.makeText(this, getString(R.string.game_not_found), Toast.LENGTH_SHORT).show();
            }
            
        }
    }
    
    /**
     * Sets up the screen only when the intent has extras holding a non-null "item" Mod. Otherwise
     * the layout shows without content or listeners, and currentMod and modModel stay unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mod);
        if (this.getIntent() != null)
        {
            Intrinsics.checkExpressionValueIsNotNull(this.getIntent(), "intent");
            if (this.getIntent().getExtras() != null)
            {
                Intent intent = this.getIntent();
                if (intent == null)
                {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Bundle extras = intent.getExtras();
                if (extras == null)
                {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Mod mod = (Mod) extras.getParcelable("item");
                if (mod != null)
                {
                    this.currentMod = mod;
                    // One dot is made per image, so the dots array and the pager pages share the
                    // same indexes.
                    int size = mod.getImages().size();
                    List<Mod.Image> images = mod.getImages();
                    // collectionSizeOrDefault returns the list's size for collections, so the list
                    // gets exactly the needed capacity; 10 applies only to non-collection
                    // iterables.
                    ArrayList<SliderModel> customImages = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
                    
                    for (Mod.Image item : images)
                    {
                        customImages.add(new SliderModel(item.getImage()));
                    }
                    
                    SliderAdapter sliderAdapter = new SliderAdapter(this, customImages);
                    ViewPager adapterPager = (ViewPager) this.findCachedView(R.id.viewPager);
                    Intrinsics.checkExpressionValueIsNotNull(adapterPager, "viewPager");
                    adapterPager.setAdapter(sliderAdapter);
                    ViewPager positionPager = (ViewPager) this.findCachedView(R.id.viewPager);
                    Intrinsics.checkExpressionValueIsNotNull(positionPager, "viewPager");
                    positionPager.setCurrentItem(0);
                    
                    final ImageView[] dots = new ImageView[size];
                    
                    for (int index = 0; index < size; ++index)
                    {
                        dots[index] = new ImageView(this);
                        ImageView dot = dots[index];
                        if (dot != null)
                        {
                            dot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.slider_nonactive_dot));
                        }
                        
                        // The margins are 8 pixels on every side.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(8, 8, 8, 8);
                        ((LinearLayout) this.findCachedView(R.id.sliderDots)).addView(dots[index], params);
                    }
                    
                    ViewPager pager = (ViewPager) this.findCachedView(R.id.viewPager);
                    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
                    {
                        @Override
                        public void onPageSelected(int position)
                        {
                            // For example, moving from page 0 to page 2 turns dots[0] inactive,
                            // turns dots[2] active and stores 2, so the next change knows which
                            // dot to clear.
                            ImageView previousDot = dots[ModActivity.this.currentPosition];
                            if (previousDot != null)
                            {
                                previousDot.setImageDrawable(ContextCompat.getDrawable(ModActivity.this.getApplicationContext(), R.drawable.slider_nonactive_dot));
                            }
                            ImageView currentDot = dots[position];
                            if (currentDot != null)
                            {
                                currentDot.setImageDrawable(ContextCompat.getDrawable(ModActivity.this.getApplicationContext(), R.drawable.slider_active_dot));
                            }
                            ModActivity.this.currentPosition = position;
                        }
                        
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                        {
                        }
                        
                        @Override
                        public void onPageScrollStateChanged(int state)
                        {
                        }
                    };
                    pager.addOnPageChangeListener(pageListener);
                    
                    // Marks the first dot to match setCurrentItem(0) and the initial
                    // currentPosition of 0, because onPageSelected does not fire for the starting
                    // page.
                    ImageView firstDot = dots[0];
                    if (firstDot != null)
                    {
                        firstDot.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.slider_active_dot));
                    }
                    
                    TextView textView = (TextView) this.findCachedView(R.id.titleText);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "titleText");
                    String language;
                    // On API 24 and up the first entry of the user's locale list decides the
                    // language; older versions use the default locale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        Locale locale = LocaleList.getDefault().get(0);
                        Intrinsics.checkExpressionValueIsNotNull(locale, "LocaleList.getDefault()[0]");
                        language = locale.getLanguage();
                    }
                    else
                    {
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                        language = locale.getLanguage();
                    }
                    
                    String value;
                    // Only "ru" selects the Russian title. Any other language, such as "en" or
                    // "uk", falls back to the default title; the description below follows the
                    // same rule.
                    if (Intrinsics.areEqual(language, "ru"))
                    {
                        value = mod.getTitle_ru();
                    }
                    else
                    {
                        value = mod.getTitle_def();
                    }
                    textView.setText(value);
                    textView = (TextView) this.findCachedView(R.id.description);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "description");
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        Locale locale = LocaleList.getDefault().get(0);
                        Intrinsics.checkExpressionValueIsNotNull(locale, "LocaleList.getDefault()[0]");
                        language = locale.getLanguage();
                    }
                    else
                    {
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                        language = locale.getLanguage();
                    }
                    
                    if (Intrinsics.areEqual(language, "ru"))
                    {
                        value = mod.getDesc_ru();
                    }
                    else
                    {
                        value = mod.getDesc_def();
                    }
                    
                    textView.setText(value);
                    // ViewModelProvider scoped to this activity returns the same ModViewModel
                    // after a configuration change, so favourite state outlives recreation.
                    ModViewModel model = new ViewModelProvider(this).get(ModViewModel.class);
                    Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this).\u2026ModViewModel::class.java)");
                    this.modModel = model;
                    if (model == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("modModel");
                        throw null;
                    }
                    
                    // The observer is registered with this activity as owner. Each posted value
                    // updates isFavourite first, then redraws the icon and result from it.
                    model.mutableIsFavourite.observe(this, new Observer()
                    {
                        @Override
                        public void onChanged(Object value)
                        {
                            Boolean favourite = (Boolean) value;
                            ModActivity activity = ModActivity.this;
                            Intrinsics.checkExpressionValueIsNotNull(favourite, "it");
                            activity.isFavourite = favourite;
                            ModActivity.updateFavouriteIcon(ModActivity.this);
                        }
                    });
                    ((AppCompatImageView) this.findCachedView(R.id.fav)).setOnClickListener(new View.OnClickListener()
                    {
                        // Picks add or remove from the current flag and launches the matching
                        // coroutine on GlobalScope.
                        @Override
                        public final void onClick(View it)
                        {
                            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            if (!ModActivity.this.isFavourite)
                            {
                                ModViewModel favouriteModel = ModActivity.this.modModel;
                                if (favouriteModel == null)
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException("modModel");
                                    throw null;
                                }
                                
                                Mod selectedMod = ModActivity.this.currentMod;
                                if (selectedMod == null)
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentMod");
                                    throw null;
                                }
                                
                                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFavouriteCoroutine(favouriteModel, selectedMod, null));
                            }
                            else
                            {
                                ModViewModel favouriteModel = ModActivity.this.modModel;
                                if (favouriteModel == null)
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException("modModel");
                                    throw null;
                                }
                                
                                Mod selectedMod = ModActivity.this.currentMod;
                                if (selectedMod == null)
                                {
                                    Intrinsics.throwUninitializedPropertyAccessException("currentMod");
                                    throw null;
                                }
                                
                                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveFavouriteCoroutine(favouriteModel, selectedMod, null));
                            }
                            
                            // isFavourite has not changed yet here, so this redraw still shows the
                            // state from before the click. The icon flips only when the observer
                            // receives the view model's new value.
                            ModActivity.updateFavouriteIcon(ModActivity.this);
                        }
                    });
                    ModViewModel favouriteModel = this.modModel;
                    if (favouriteModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("modModel");
                        throw null;
                    }
                    
                    Mod selectedMod = this.currentMod;
                    if (selectedMod == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("currentMod");
                        throw null;
                    }
                    
                    // Queries with the mod's hashCode, the same id that updateFavouriteIcon
                    // returns to the caller. The answer arrives through the observer registered
                    // above.
                    favouriteModel.checkIsFavourite(selectedMod.hashCode());
                    ((MaterialButton) this.findCachedView(R.id.download)).setOnClickListener(new DownloadButtonListener(this));
                }
            }
        }

    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (permissions == null)
        {
            Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        }
        
        if (grantResults == null)
        {
            Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        }
        
        // 1276 is this screen's request code. An empty grantResults, as from a cancelled request,
        // is ignored. Write permission is checked again before retrying the download; a denial
        // shows the toast.
        if (requestCode == 1276 && (grantResults.length != 0))
        {
            // Requires both a grant for the first requested permission and a current write-storage
            // grant. If the first was granted but write storage is still missing, the toast shows.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            {
                this.downloadOrInstall();
            }
            else
            {
                Toast.makeText(this, getString(R.string.permissions_denied), Toast.LENGTH_SHORT).show();
            }
        }
        
    }
    
    /**
     * Looks each id up once through findViewById and caches the view. A null lookup is stored as
     * null, which get cannot tell apart from a miss, so that id is searched again on the next
     * call.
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
