/*
 * Pager adapter for the bookstore advert strip that builds one full-size ImageView per advert up
 * front and returns the same views whenever a page is requested. Images come from its own
 * AsyncImageLoader. When a download finishes, the callback finds the view in the ChildViewPager by
 * its image-path tag and sets the bitmap. quit stops the loader's worker thread.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图书商城广告条的适配器（点击由 ChildViewPager 的 OnSingleTouchListener 处理）
 */
public class BookAdvertAdapter extends PagerAdapter {
	private ArrayList<Advert> adverts;
	private ArrayList<ImageView> views;
	private AsyncImageLoader loader;
	private Activity context;
	private Handler handler;

	public BookAdvertAdapter(Activity act, ArrayList<Advert> adverts, final ChildViewPager vp, Handler handler) {
		this.context = act;
		this.handler = handler;
		// A null list becomes empty, so getCount returns 0 and no views are built.
		this.adverts = adverts != null ? adverts : new ArrayList<Advert>();
		loader = new AsyncImageLoader(act, new AsyncImageLoader.Callback() {
			@Override
			public void imageLoaded(String path, Bitmap bitmap) {
				ImageView iv = (ImageView) vp.findViewWithTag(path);
				if (iv != null && bitmap != null) {
					iv.setImageBitmap(bitmap);
				}
			}
		}, "http://img.bookshop.example/image/");
		// Runs after loader is assigned, because loadAllViews calls loader.loadImage for every
		// advert.
		views = loadAllViews();
	}

	private ArrayList<ImageView> loadAllViews() {
		ArrayList<ImageView> allviews = new ArrayList<ImageView>();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		for (Advert advert : adverts) {
			ImageView itemView = new ImageView(context);
			itemView.setLayoutParams(params);
			itemView.setScaleType(ImageView.ScaleType.FIT_XY);
			// 以图片地址作为 tag，异步加载完成后据此找回 ImageView
			itemView.setTag(advert.getImage());
			// A cached image is shown at once; otherwise null comes back and the loader callback
			// fills the view later.
			Bitmap bm = loader.loadImage(advert.getImage());
			if (bm != null) {
				itemView.setImageBitmap(bm);
			}
			allviews.add(itemView);
		}
		return allviews;
	}

	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView itemView = views.get(position);
		container.addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	public void quit() {
		loader.quit();
	}
}
