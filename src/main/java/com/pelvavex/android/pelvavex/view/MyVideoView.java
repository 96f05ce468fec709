/*
 * A VideoView that takes whatever size the parent's measure specs allow, instead of fitting the
 * video's aspect ratio. It also exposes the MediaPlayer that VideoView keeps in a private field,
 * reading it through reflection.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.lang.reflect.Field;

/**
 * 铺满父布局（不按视频比例缩小）的 VideoView，并能取到内部的 MediaPlayer 以监听缓冲
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED,
        // so the video's own dimensions never affect the size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    /**
     * VideoView 在 setVideoURI 时创建的 MediaPlayer；还没有创建时返回 null
     */
    public MediaPlayer getmMediaPlayer() {
        try {
            // Looks the field up on VideoView itself, where it is declared. Any reflection or
            // access failure also yields null, so a null result can mean either that the player
            // was not created yet or that it could not be read.
            Field field = VideoView.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(this);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
