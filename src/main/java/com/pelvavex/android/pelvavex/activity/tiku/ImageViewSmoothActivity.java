/*
 * Shows an image, loaded with Picasso from the "Src" intent extra, and lets the user drag it with
 * one finger or pinch-zoom it with two; a second press within 400 ms of the first closes the
 * screen. The touch listener snapshots the image matrix when a gesture starts and rebuilds a
 * working matrix from that snapshot on each move. It applies the working matrix to the ImageView
 * after every event. Each touch event is also forwarded to a GestureDetector whose listener only
 * calls the default single-tap handling.
 */
package com.pelvavex.android.pelvavex.activity.tiku;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvavex.android.pelvavex.R;
import com.squareup.picasso.Picasso;

public class ImageViewSmoothActivity extends Activity {


    private GestureDetector gestureDetector = null;
    /**
     * Counts presses in pairs; with the two timestamps below it detects a quick double press.
     */
    private int count;
    private long firClick;
    private long secClick;

    private ImageView img;
    private RelativeLayout rl;

    private String src ;

    @Override
    protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_picture);

        src = getIntent().getStringExtra("Src");
        Log.e("src", "==src==" + src);

        img = (ImageView) findViewById(R.id.img);
        // A null or empty source skips loading and leaves the view without an image.
        if(!TextUtils.isEmpty(src)){
            Picasso.with(this).load(src).into(img);
        }

        gestureDetector = new GestureDetector(this,new MyOnGestureListener());
        //设置手势加载一个触摸监听器
        img.setOnTouchListener(new TounchListener());

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * The matrix field is what gets applied to the view, while currentMaritx holds the image
     * matrix from the start of the drag or zoom, so each move is computed from that start and does
     * not compound.
     */
    private class TounchListener implements View.OnTouchListener{

        private PointF startPoint = new PointF();
        private Matrix matrix = new Matrix();
        private Matrix currentMaritx = new Matrix();

        private int mode = 0;
        private static final int DRAG = 1;
        private static final int ZOOM = 2;
        //两只手指按下的点的中点
        private PointF midPoint ;
        //两指按下时的初始距离
        private float startDis = 0;


        @Override
        public boolean onTouch(View v, MotionEvent event) {
        //将事件转发给GestureDetector
            gestureDetector.onTouchEvent(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK){

                //手指压下屏幕
                case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                //记录ImageView当前的移动位置
                currentMaritx.set(img.getImageMatrix());
                startPoint.set(event.getX(), event.getY());

                // Example: presses at 1000 ms and 1300 ms differ by 300, under 400, so the screen
                // finishes; at 1000 ms and 1500 ms nothing happens, and the counter still resets
                // so the next press starts a new pair.
                count++;
                if (count == 1) {
                    firClick = System.currentTimeMillis();
                } else if (count == 2) {
                    secClick = System.currentTimeMillis();
                    if (secClick - firClick < 400) {//双击事件
                        finish();
                    }
                    count = 0;
                    firClick = 0;
                    secClick = 0;
                }

                break;

                //手指在屏幕上不松开，一直移动
                case MotionEvent.ACTION_MOVE:
                // ImageView only uses the matrix set by setImageMatrix when the scale type is
                // MATRIX.
                img.setScaleType(ImageView.ScaleType.MATRIX);
                if (mode == DRAG) {
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;

                    matrix.set(currentMaritx);
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {      //双指  放大缩小
                    float endDis = distance(event);// 结束距离
                    if (endDis > 10f) { // 两个手指并拢在一起的时候像素大于10,放缩倍速
                        // Example: a start distance of 100 px and a current distance of 150 px
                        // give a scale of 1.5 around the midpoint.
                        float scale = endDis / startDis;// 得到缩放倍数
                        matrix.set(currentMaritx);
                        matrix.postScale(scale, scale, midPoint.x,
                                midPoint.y);
                    }
                }

                break;
                //当触点离开屏幕，但是屏幕上还有触点（手指）
                case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops the gesture, so the remaining finger does not
                // drag until the next first-finger press.
                mode = 0;
                break;

                //当屏幕上已经没有触点（手指）
                case MotionEvent.ACTION_UP:
                mode = 0;

                break;

                //当屏幕上已有触点时又有一个点被按压
                case MotionEvent.ACTION_POINTER_DOWN:
                /** 计算两个手指间的距离 */
                startDis = distance(event);
                // This keeps the later scale divisor above 10 px; closer fingers leave the mode
                // unchanged.
                if (startDis > 10f) { // 两个手指并拢在一起的时候像素大于10
                    mode = ZOOM;
                    midPoint = mid(event);
                    //记录当前ImageView的变换矩阵
                    currentMaritx.set(img.getImageMatrix());
                }
                break;

            }
            // Runs on every event, so on a press the view gets the last computed matrix again.
            img.setImageMatrix(matrix);

            return true;
        }
    }

    private static float distance(MotionEvent event) {// 两个手指之间的距离
        // Only pointer indices 0 and 1 are used, so any third finger is ignored.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 取手势中心点
    private static PointF mid(MotionEvent event) {
        // Example: fingers at (100, 200) and (300, 400) give a midpoint of (200, 300).
        float midX = event.getX(1) + event.getX(0);
        float midY = event.getY(1) + event.getY(0);
        return new PointF((midX / 2), midY / 2);
    }

    class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        //单击屏幕  会调用此方法
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return super.onSingleTapUp(event);
        }
    }
}
