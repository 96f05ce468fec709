/*
 * Builds the shared header: an outer RelativeLayout holding a full-width bar whose only content is
 * its background image, with a back image button laid over the bar at the right edge. Each call
 * makes new views. The callers shown give the returned root their own id and pin it to the top of
 * their screens.
 */
package com.brilavia.ui.layout240_320;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brilavia.tools.Common;
import com.brilavia.ui.MyGetPicture;

/**
 * 此类描述的是我们公用的头部布局界面
 */
public class TopLayout {

	//控件ID
	public static int BACKBUTTON=9;
	/**
	 * getTopLayout():以RelativeLayout方式获取头部布局
	 * */
	public RelativeLayout getTopLayout(Activity activity)
	{
    	//获取默认的RelativeLayout布局
    	RelativeLayout relative=new RelativeLayout(activity);
    	
		//------------------------------------------------------------
    	
		RelativeLayout top = new RelativeLayout(activity);
		Drawable drawable_top=MyGetPicture.getDrawablePicture(activity, Common.dir240_320+"a00000topbg");
		top.setBackgroundDrawable(drawable_top);//放入到布局中
		// The bar has no children, so with wrap_content its height comes from the background
		// image's minimum height, and that in turn sets the header's height.
		RelativeLayout.LayoutParams topLayout=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		relative.addView(top, topLayout);//添加到布局中
				
		//-------------------------------------------------------

		
		ImageButton backButton=new ImageButton(activity);
		backButton.setId(BACKBUTTON);//注意，此ID值不能为0
		Bitmap bitmap= MyGetPicture.getBitmapPicture(activity, Common.dir240_320+"a00000back");

		backButton.setImageBitmap(bitmap);
		backButton.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams backButtonLayout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backButtonLayout.rightMargin=5;
		// The button is added to the outer layout, not to the bar, so it is drawn after and above
		// the bar; CENTER_VERTICAL centers it within the header's height, 5 px from the right
		// edge.
		backButtonLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
		backButtonLayout.addRule(RelativeLayout.CENTER_VERTICAL,-1);
		relative.addView(backButton, backButtonLayout);
		
		return relative;
	}
}
