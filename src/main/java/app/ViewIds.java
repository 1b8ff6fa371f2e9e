package app;

import com.brateno.mods.R;

/**
 * The view ids that ModActivity and ModsFragment look up.
 */
public final class ViewIds {
	public static final int fav = R.id.fav;
	public static final int download = R.id.download;
	public static final int viewPager = R.id.viewPager;
	public static final int sliderDots = R.id.sliderDots;
	public static final int titleText = R.id.titleText;
	public static final int description = R.id.description;
	public static final int list = R.id.list;
}
