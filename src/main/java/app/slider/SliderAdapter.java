package app.slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brateno.mods.models.SliderModel;

import i.o.c.g_2;

import java.util.ArrayList;

/**
 * Pager adapter over a list of slides. The list is stored as given, not copied, so later changes
 * to it change the page count.
 */
public final class SliderAdapter extends g.w.a.a {
    public Context context;
    public final ArrayList<SliderModel> slides;

    public SliderAdapter(Context mContext, ArrayList<SliderModel> photoSlide) {
        // A null context or slide list ends in a thrown exception.
        if (mContext == null) {
            g_2.a("mContext");
            throw null;
        }
        if (photoSlide == null) {
            g_2.a("photoSlide");
            throw null;
        }
        this.context = mContext;
        this.slides = photoSlide;
    }

    // Number of slides.
    @Override // g.w.a.a
    public int a() {
        return this.slides.size();
    }

    // Removes the page view from the container.
    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (container == null) {
            g_2.a("container");
            throw null;
        } else if (object != null) {
            // The page object is its view, so it is cast and detached here.
            container.removeView((View) object);
        } else {
            g_2.a("object");
            throw null;
        }
    }
}
