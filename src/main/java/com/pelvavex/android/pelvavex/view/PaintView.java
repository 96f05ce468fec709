/*
 * Freehand drawing view. Single-finger moves extend mPath and record view-local points into the
 * current line, and ACTION_UP commits that line to lines. A second finger switches to drag mode,
 * where reDraw rebuilds mPath from all stored lines shifted by the first finger's raw-coordinate
 * offset (dx, dy). When a finger lifts, that shift is written into the points. Undo and redo move
 * the newest line between lines and removedLines, then rebuild mPath from the stored points.
 * onDraw paints mBitmap, then mPath, so all visible strokes come from that one Path.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelvavex.android.pelvavex.bean.PaintViewPointBean;

import java.util.ArrayList;

public class PaintView extends View {
    private Paint mPaint;

    private Path mPath;

    private Bitmap mBitmap;

    private Canvas mCanvas;

    // 按下点的x坐标
    private int downX;

    // 按下点的y坐标
    private int downY;

    // 当前点的x坐标
    private int currentX;

    // 当前点的y坐标
    private int currentY;

    // 触点移动到当前点的x方向的距离
    private int dx;

    // 触点移动到当前点的y方向的距离
    private int dy;

    // 按下时控件的左边界
    private int left;

    // 按下时控件的上边界
    private int top;

    // 按下时控件的右边界
    private int right;

    // 按下时控件的下边界
    private int bottom;

    // 当前绘制的点
    private PaintViewPointBean point;

    /**
     * Points of the stroke in progress. A new list is made on each ACTION_DOWN and is added to
     * lines on ACTION_UP unless a second finger went down during the stroke.
     */
    private ArrayList<PaintViewPointBean> line;

    // 存放线的集合
    private ArrayList<ArrayList<PaintViewPointBean>> lines;

    // 存放放被删除线的集合
    private ArrayList<ArrayList<PaintViewPointBean>> removedLines;

    // 判断是否两点触摸第一次
    private boolean isTwoPoint = false;

    // 判断两指放大后，两指是否移动
    private boolean isLayout = false;

    // 判断是不是第一点
    private boolean isFirst = false;
    private int screenWidth;
    private int screenHeight;

    // 判断是否调用过恢复
    private boolean isReDoInvoked = false;

    // 重绘时判断是否为一条线的第一个点
    boolean flag = true;

    /**
     * screenWidth and screenHeight size the backing bitmap, and Bitmap.createBitmap throws if
     * either is not positive.
     */
    public PaintView(Context context, int screenWidth, int screenHeight) {
        super(context);

        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        this.init();
    }

    /** 初始化各种画笔和画布 **/
    private void init() {
        lines = new ArrayList<ArrayList<PaintViewPointBean>>();
        removedLines = new ArrayList<ArrayList<PaintViewPointBean>>();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);

        mPath = new Path();

        // ARGB_8888 uses 4 bytes per pixel; for example, 1080×1920 takes about 8.3 MB for the life
        // of the view.
        mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, 0, 0, null);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates feed only the drag offset dx/dy. The view-local x0/y0 are what
        // get stored as stroke points.
        float x = event.getRawX();
        float y = event.getRawY();

        float x0 = event.getX();
        float y0 = event.getY();
        switch (event.getAction()) {
            /** 按下 **/
            case MotionEvent.ACTION_DOWN:

                // 如果调用过恢复，再进行画线，要删除撤销集合中的数据
                if (isReDoInvoked) {
                    // removeAll on the list itself empties it. After an undo, starting a new
                    // stroke discards the redo history.
                    removedLines.removeAll(removedLines);
                    isReDoInvoked = false;
                }


                line = new ArrayList<>();
                isTwoPoint = false;
                isFirst = true;
                // The press point is reset on every ACTION_DOWN, so dx/dy are always measured from
                // the latest first-finger press, not added up between drags.
                downX = (int) x;
                downY = (int) y;

                // 获取控件的左边界
                left = this.getLeft();
                // 获取控件的上边界
                top = this.getTop();
                // 获取控件的右边界
                right = this.getRight();
                // 获取控件的下边界
                bottom = this.getBottom();
                break;
            case MotionEvent.ACTION_UP:
                /* 如果进行第一次两指拖动处理了两指移动，那么就不将该线条加入到lines中 */
                if (!isTwoPoint) {
                    // A tap with no move still commits an empty list. The rebuild loops simply
                    // skip it, because their inner loop does not run.
                    lines.add(line);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // getAction() keeps the pointer index bits. So these cases match the first pointer
            // (index 0) or the second pointer (index 1) lifting while another finger stays down;
            // the second-pointer-down case below works the same way.
            case MotionEvent.ACTION_POINTER_2_UP:
                // 如果两指松哦后，继续画线，就把两指放大置为false
                isLayout = false;
                // With isLayout now false, reDraw writes the current dx/dy into every stored
                // point, so the drag offset becomes permanent.
                reDraw();
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:
                // 走到这里来的标记为两点触摸第一次移动
                isTwoPoint = true;
                // 两指放大置为true
                isLayout = true;
                break;

            case MotionEvent.ACTION_MOVE:
                currentX = (int) x;
                currentY = (int) y;
                // 计算触点移动到当前点的x偏移量
                dx = currentX - downX;

                // 计算触点移动到当前点的y偏移量
                dy = currentY - downY;

                // In two-finger mode no points are recorded. While isLayout is true, each move
                // only previews the shifted drawing.
                if (isTwoPoint) {
                    if (isLayout) {
                        this.reDraw();
                    }
                } else {
                    if (isFirst) {
                        mPath.moveTo(x0, y0);
                        isFirst = false;
                    } else {
                        // Using the end point as the control point makes each quadTo a straight
                        // segment to the new touch point.
                        mPath.quadTo(x0, y0, x0, y0);
                    }
                    point = new PaintViewPointBean();
                    point.setX(x0);
                    point.setY(y0);
                    line.add(point);
                }
                break;
        }
        // In two-finger mode this invalidate is skipped; reDraw calls invalidate itself.
        if (!isTwoPoint) {
            invalidate();
        }

        return true;
    }

    public Path getPath() {
        return mPath;
    }

    /** 重新绘制 **/
    private void reDraw() {
        // mPath is rebuilt from scratch with every point shifted by dx, dy. For example, a stored
        // point (100, 200) with dx=30 and dy=−10 is drawn at (130, 190). The shifted value is
        // stored in the point only when isLayout is false.
        if (mCanvas != null) {
            mPath.reset();
            invalidate();
        }

        for (int i = 0; i < lines.size(); i++) {
            Log.e("isLayout1", "---");

            for (int j = 0; j < lines.get(i).size(); j++) {
                // 记录下每一个点的位置
                float x = lines.get(i).get(j).getX() + dx;
                float y = lines.get(i).get(j).getY() + dy;
                if (!isLayout) {
                    lines.get(i).get(j).setX(x);
                    lines.get(i).get(j).setY(y);
                    Log.e("isLayout", x + "---" + y);
                }
                // Points more than 100 px beyond the view's left/top/right/bottom (parent
                // coordinates) are left out. If getRight() is 1080, x=1200 is skipped, and the
                // next point inside the range joins on by quadTo, bridging the gap.
                if (x < this.getLeft() - 100 || x > this.getRight() + 100 || y < this.getTop() - 100
                        || y > this.getBottom() + 100) {
                    Log.e("lll", "lll");
                } else {
                    Log.e("222", "222");
                    if (flag) {
                        mPath.moveTo(x, y);
                        flag = false;
                    } else {
                        mPath.quadTo(x, y, x, y);
                    }
                }
            }
            // flag is set back after each line, so the next line opens with moveTo instead of
            // joining the previous line.
            flag = true;
            invalidate();
        }
    }

    // 撤销
    public void unDo() {
        // 标记为调用撤销方法
        isReDoInvoked = true;

        // With no lines left, undo does nothing else, but isReDoInvoked was still set above.
        if (lines.size() != 0) {
            if (mCanvas != null) {
                mPath.reset();
                invalidate();
            }

            // lines and removedLines act as stacks, so repeated undo and redo restore lines in
            // reverse order.
            removedLines.add(lines.remove(lines.size() - 1));

            for (int i = 0; i < lines.size(); i++) {
                for (int j = 0; j < lines.get(i).size(); j++) {
                    // 记录下每一个点的位置
                    float x = lines.get(i).get(j).getX();
                    float y = lines.get(i).get(j).getY();

                    if (x < this.getLeft() - 100 || x > this.getRight() + 100 || y < this.getTop() - 100
                            || y > this.getBottom() + 100) {
                        Log.e("lll", "lll");
                    } else {
                        Log.e("222", "222");
                        if (flag) {
                            mPath.moveTo(x, y);
                            flag = false;
                        } else {
                            mPath.quadTo(x, y, x, y);
                        }
                    }
                }
                flag = true;
                invalidate();
            }
        }
    }

    // 恢复
    public void reDo() {
        if (removedLines.size() != 0) {
            if (mCanvas != null) {
                mPath.reset();
                invalidate();
            }

            lines.add(removedLines.remove(removedLines.size() - 1));

            for (int i = 0; i < lines.size(); i++) {
                for (int j = 0; j < lines.get(i).size(); j++) {
                    // 记录下每一个点的位置
                    float x = lines.get(i).get(j).getX();
                    float y = lines.get(i).get(j).getY();

                    if (x < this.getLeft() - 100 || x > this.getRight() + 100 || y < this.getTop() - 100
                            || y > this.getBottom() + 100) {
                        Log.e("lll", "lll");
                    } else {
                        Log.e("222", "222");
                        if (flag) {
                            mPath.moveTo(x, y);
                            flag = false;
                        } else {
                            mPath.quadTo(x, y, x, y);
                        }
                    }
                }
                flag = true;
                invalidate();
            }
        }
    }

    /** 清空集合和画布 **/
    public void clear() {
        // Both histories and the path are emptied; mBitmap is left as it is.
        lines.removeAll(lines);
        removedLines.removeAll(removedLines);

        if (mCanvas != null) {
            mPath.reset();
            invalidate();
        }
    }
}
