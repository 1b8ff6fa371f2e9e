/*
 * Feeds a ViewPager one ImageView page per SliderModel, decoding each slide's image from the app
 * assets. instantiateItem builds a page and adds it to the container, and destroyItem removes it.
 * The page view itself is the key object that isViewFromObject compares. The constructor rejects a
 * null context or slide list.
 */
package app.slider;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brateno.mods.models.SliderModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class SliderAdapter extends PagerAdapter {
    public Context context;
    /**
     * The list is stored as given, not copied, and getCount reads its size on each call.
     */
    public final ArrayList<SliderModel> slides;

    public SliderAdapter(Context mContext, ArrayList<SliderModel> photoSlide) {
        if (mContext == null) {
            Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        }
        if (photoSlide == null) {
            Intrinsics.checkParameterIsNotNull(photoSlide, "photoSlide");
        }
        this.context = mContext;
        this.slides = photoSlide;
    }

    // Number of slides.
    @Override
    public int getCount() {
        return this.slides.size();
    }

    // Removes the page view from the container.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container == null) {
            Intrinsics.checkParameterIsNotNull(container, "container");
        } else if (object != null) {
            // The cast holds because instantiateItem returns the page view itself as the key
            // object.
            container.removeView((View) object);
        } else {
            Intrinsics.checkParameterIsNotNull(object, "object");
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough, since each key object is the view that was added.
        return view == object;
    }

    // Adds a page showing the slide's image, read from the assets as the lists read theirs.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(this.context);
        // The asset path is built from the slide's image name, so an image "a.png" is read from
        // "mods/a.png". The stream is closed automatically.
        try (InputStream stream = this.context.getAssets().open("mods/" + this.slides.get(position).getImage())) {
            page.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The view is added to the container before being returned, as PagerAdapter expects.
        container.addView(page);
        return page;
    }
}
