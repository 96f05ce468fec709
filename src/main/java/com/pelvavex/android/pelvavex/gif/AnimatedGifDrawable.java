/*
 * Turns a GIF stream into an AnimationDrawable whose frames are each drawn at 16 dp square. The
 * constructor decodes every frame with GifDecoder and adds it with its own delay, and the class
 * keeps its own frame index apart from AnimationDrawable playback. A caller steps it with
 * nextFrame, reads getDrawable and getFrameDuration for the current frame, and is told of each
 * step through UpdateListener.
 */
package com.pelvavex.android.pelvavex.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pelvavex.android.pelvavex.utils.DensityUtil;

import java.io.InputStream;

/**
 * 由 GIF 数据解码出的逐帧动画
 */

public class AnimatedGifDrawable extends AnimationDrawable {
    /**
     * Index of the frame returned by getDrawable, starting at the first frame.
     */
    private int mCurrentIndex=0;
    private UpdateListener mListener;

    public AnimatedGifDrawable(Context mContext,InputStream is,
                               UpdateListener listener){
        mListener=listener;
        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(is);
        for(int i=0;i<gifDecoder.getFrameCount();i++){
            Bitmap src=gifDecoder.getFrame(i);
            Drawable  drawable= new BitmapDrawable(src);
            // Each frame is bounded to 16 dp, converted to pixels by DensityUtil.
            drawable.setBounds(0,0, DensityUtil.dip2px(mContext,16), DensityUtil.dip2px(mContext,16));
            addFrame(drawable, gifDecoder.getDelay(i));
            if(i==0){
                // The drawable itself gets the same bounds once, when the first frame is added.
                setBounds(0,0, DensityUtil.dip2px(mContext,16), DensityUtil.dip2px(mContext,16));
            }
        }

    }

    public void nextFrame(){
        // Wraps around, e.g. with 4 frames index 3 goes back to 0; with no frames decoded the
        // modulo divides by zero.
        mCurrentIndex=(mCurrentIndex+1)%getNumberOfFrames();
        if(mListener!=null){
            mListener.update();
        }

    }

    public int getFrameDuration(){
        // Delay that GifDecoder gave for the current frame.
        return getDuration(mCurrentIndex);
    }

    public Drawable getDrawable(){
        return getFrame(mCurrentIndex);
    }

    /**
     * Notified after each nextFrame call.
     */
    public  interface UpdateListener{
        void update();
    }
}
