/*
 * Supplies the pages of a course-page advert banner ViewPager, one full-size image per advert. The
 * constructor creates an AsyncImageLoader, then builds every page ImageView up front in
 * loadAllViews and tags each with its image path. instantiateItem and destroyItem only attach and
 * detach these prebuilt views. Images that loadImage does not return at once arrive later through
 * the loader callback, which finds the matching views by that tag. Tapping a page opens the class
 * information screen for the category taken from the advert link, and quit lets the host stop the
 * loader when it is done.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvavex.android.pelvavex.Coursea_Classes_Infomation_Activity;

import java.util.ArrayList;

/**
 * 课程页面广告条 适配器 用  ArrayList<ImageView>
 *
 */
public class ClassAdvertAdapter extends PagerAdapter {
	
	/**
	 * Never null once setAdverts has run; its size is the page count.
	 */
	private ArrayList<Advert> adverts;
	/**
	 * Built once in the constructor with one view per advert in the same order, so index i shows
	 * advert i.
	 */
	private ArrayList<ImageView> views;
	private AsyncImageLoader loader;
	private LayoutInflater inflater;
	private Context context;
	
	
	public void setAdverts(ArrayList<Advert> adverts){
		if(adverts!=null){
			this.adverts = adverts;
		}else{
			this.adverts = new ArrayList<Advert>();
		}
	}

	public ClassAdvertAdapter(Activity act,ArrayList<Advert> adverts,final ViewPager vp) {
		// Must run before loadAllViews, which iterates adverts.
		setAdverts(adverts);
		this.inflater = LayoutInflater.from(act);
		this.context = act;
		
		loader = new AsyncImageLoader(act, new AsyncImageLoader.Callback() {
			
			@Override
			public void imageLoaded(String path, Bitmap bitmap) {
				if(bitmap==null || path==null){
					return;
				}
				// views is still null while the constructor is inside loadAllViews, so a bitmap
				// delivered then is matched by searching the pager for the tagged view instead.
				if(views==null){
					ImageView iv = (ImageView) vp.findViewWithTag(path);
					if(iv!=null){
						iv.setImageBitmap(bitmap);
					}
					return;
				}
				// Every view is checked rather than stopping at the first, because two adverts can
				// share an image path.
				for(ImageView iv : views){
					if(path.equals(iv.getTag())){
						iv.setImageBitmap(bitmap);
					}
				}
			}
		},"http://courses.example/image/");
		
		views = loadAllViews();
	}

	@Override
	public int getCount() {
		return adverts.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	
	private ArrayList<ImageView> loadAllViews(){
		ArrayList<ImageView> allviews = new ArrayList<ImageView>();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		for(int i=0;i<adverts.size();i++){
			final Advert advert = adverts.get(i);
			ImageView itemView = new ImageView(context);
			itemView.setLayoutParams(params);
			itemView.setScaleType(ImageView.ScaleType.FIT_XY);
			
			// 以图片地址作为 tag，异步加载完成后据此找回 ImageView
			final String path = advert.getImage();
			itemView.setTag(path);
			
			// A non-null result is shown right away; otherwise the callback fills the view later.
			Bitmap bm = loader.loadImage(path);
			if(bm!=null){
				itemView.setImageBitmap(bm);
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Takes everything after the first '?' of the link, so "list?id=7" gives
					// "id=7"; with no '?', indexOf returns -1 and the whole link is used.
					final String categery_url = advert.getLink().substring((advert.getLink().indexOf("?")+1));
					final String url = "http://m.courses.example/api.php?route=app/app/info&category_id="+ categery_url;
					
					Intent intent = new Intent(context, Coursea_Classes_Infomation_Activity.class);
					intent.putExtra("href", url);
					context.startActivity(intent);
				}
			});
			
			allviews.add(itemView);
		}
		return allviews;
	}
	
	public void quit(){
		if(loader!=null){
			loader.quit();
		}
	}

	

	@Override
	public void destroyItem(View container, int position, Object view) {
		((ViewPager)container).removeView((View) view);
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Returns the same prebuilt view every time for a position, so destroyItem must have
		// removed it from the pager before it is added again.
		ImageView itemView = views.get(position);
		
		((ViewPager)container).addView(itemView);
		
		return itemView;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		// No page state is kept across a restore.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

}
