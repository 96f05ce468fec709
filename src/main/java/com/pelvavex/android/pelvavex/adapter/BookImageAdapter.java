/*
 * Pager adapter for a book's pictures that builds one ImageView per BookImage at construction,
 * choosing the thumb or the popup address through path and isThumb. Each view is tagged with its
 * path and shows the cached bitmap or a default drawable. The loader callback later updates the
 * view, finding it in the ViewPager by that tag. In thumb mode a tap on a picture is passed on as
 * a click on the ViewPager, and quit stops the loader's worker thread.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.BookImage;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 图书图片的适配器：isThumb 为 true 时显示小图（点击时交给 ViewPager 的点击监听），否则显示大图
 */
public class BookImageAdapter extends PagerAdapter {
	private ArrayList<BookImage> images;
	private ArrayList<ImageView> views;
	private AsyncImageLoader loader;
	private boolean isThumb;

	public BookImageAdapter(Activity act, ArrayList<BookImage> images, final ViewPager vp, boolean isThumb) {
		this.images = images != null ? images : new ArrayList<BookImage>();
		// Set before the loop because path reads isThumb for every image.
		this.isThumb = isThumb;
		loader = new AsyncImageLoader(act, new AsyncImageLoader.Callback() {
			@Override
			public void imageLoaded(String path, Bitmap bitmap) {
				ImageView iv = (ImageView) vp.findViewWithTag(path);
				if (iv != null && bitmap != null) {
					iv.setImageBitmap(bitmap);
				}
			}
		}, "http://img.bookshop.example/image/");
		views = new ArrayList<ImageView>();
		for (BookImage img : this.images) {
			ImageView iv = new ImageView(act);
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			String path = path(img);
			// The tag must equal the string passed to loadImage, because the callback looks the
			// view up by that same path.
			iv.setTag(path);
			Bitmap bm = loader.loadImage(path);
			if (bm != null) {
				iv.setImageBitmap(bm);
			} else {
				iv.setImageResource(R.drawable.book_default);
			}
			if (isThumb) {
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						vp.performClick();
					}
				});
			}
			views.add(iv);
		}
	}

	private String path(BookImage img) {
		return Tools.replace(isThumb ? img.getThumb() : img.getPopup());
	}

	/**
	 * 已加载的图片（未加载完时为 null）
	 */
	public Bitmap getBitmap(String path) {
		// A miss also queues a download, so a later call with the same path can return the image.
		return loader.loadImage(path);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = views.get(position);
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	public void quit() {
		loader.quit();
	}
}
