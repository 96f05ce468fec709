/*
 * Draws a five-axis radar chart: concentric guide circles, spokes, a scale column, two translucent
 * filled polygons and one label per axis. onSizeChanged fixes the centre, and onDraw paints the
 * layers in a fixed order, so later layers cover earlier ones. sendData swaps in the arrays the
 * polygons and axis labels read; each value is a fraction of the outer radius, 5 × mStartRadius.
 * sendData only stores the arrays and does not request a redraw.
 */
package com.pelvavex.android.pelvavex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.utils.DensityUtil;

public class RadarView extends View {
	private Context context;
	/**
	 * Scale labels, where entry k is drawn k rings above the centre; the empty entry 0 sits at the
	 * centre and "100" sits on the outer circle.
	 */
	private String[] data = { "", "20", "40", "60", "80", "100" };
	/**
	 * One label per axis; typedata[i] is placed beside the axis that vertex i of each region uses.
	 */
	private String[] typedata = { "", "", "", "", "" };
	private int mCenterX;
	private int mCenterY;

	/**
	 * Fractions of the outer radius, with 1 reaching the outer circle and no clamping; with
	 * mStartRadius 18dp, a value of 0.6 puts the vertex 54dp out, on the third ring.
	 */
	float percents[] =new float[5];
	float accurate[] =new float[5]; //准确率

	private static final int NUM_OF_SIDES = 5;
	private Path mPathPolygon;
	private Path mPathLine;
	private Path mPathRegion;
	private Path mPathText;
	private Path mSecondPathRegion;
	private Path mTypePathText;
	private Paint mPaintPolygon;
	private Paint mPaintLine;
	private Paint mPaintRegion;
	private Paint mPaintText;
	private Paint mTypePaintText;
	private Paint mSecondPaintRegion;
	/**
	 * 2π/5, so the axes are 72° apart and axis 0 points straight up.
	 */
	private float mAngel = (float) (Math.PI * 2 / NUM_OF_SIDES);
	/**
	 * Ring spacing; the constructor replaces it with 18dp in pixels, which makes the outer radius
	 * 90dp.
	 */
	private float mStartRadius = 50;

	public RadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Installs the view's own zero-filled arrays, so both regions collapse to the centre point
		// until a caller supplies data.
		sendData(percents,accurate,typedata);
		mStartRadius = DensityUtil.dip2px(context, 18);
		init();
	}

	public RadarView(Context context) {
		this(context, null);
		this.context = context;
	}

	/**
	 * Paints are configured once here; the guide-circle colour is set again for each ring in
	 * drawPolygon.
	 */
	private void init() {
		mPaintPolygon = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintPolygon.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));

		mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintText.setColor(context.getResources().getColor(R.color.color_333));

		mTypePaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTypePaintText.setColor(context.getResources()
				.getColor(R.color.color_333));

		mPaintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintLine.setStyle(Paint.Style.STROKE);
		mPaintLine.setColor(context.getResources().getColor(R.color.color_aaa));
		mPaintLine.setStrokeWidth(DensityUtil.dip2px(context, 0.5f));
		
		mPaintRegion = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintRegion.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaintRegion.setColor(context.getResources().getColor(
				R.color.color_ae88f2));
		// 204 of 255 is 80% opacity, so the grid stays visible through the filled region.
		mPaintRegion.setAlpha(204);
		mPaintRegion.setStrokeWidth(1);
		
		mSecondPaintRegion = new Paint(Paint.ANTI_ALIAS_FLAG);
		mSecondPaintRegion.setStyle(Paint.Style.FILL_AND_STROKE);
		mSecondPaintRegion.setColor(context.getResources().getColor(
				R.color.color_1d96e5));
		mSecondPaintRegion.setAlpha(204);
		mSecondPaintRegion.setStrokeWidth(1);

		mPathPolygon = new Path();
		mPathLine = new Path();
		mPathRegion = new Path();
		mPathText = new Path();
		mSecondPathRegion = new Path();
		mTypePathText = new Path();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mCenterX = w / 2;
		// Moves the centre down 10dp to leave room for the top axis label, which is drawn 15dp
		// above the outer circle.
		mCenterY = h / 2 + DensityUtil.dip2px(context, 10);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The order sets the stacking: the accuracy region comes after the first region and the
		// scale text, so it covers both where they overlap.
		drawPolygon(canvas);
		drawLine(canvas);
		drawRegion(canvas);
		drawText(canvas);
		drawSecondRegion(canvas);
		drawTypeText(canvas);
	}

	private void drawRegion(Canvas canvas) {
		mPathRegion.reset();
		float r = mStartRadius * (NUM_OF_SIDES);
		for (int i = 0; i < 5; i++) {
			// Subtracting sin moves vertex i counterclockwise from straight up, the same direction
			// drawTypeText uses; with mStartRadius 18dp, i=1 and a value of 0.5 land 45dp out
			// toward the upper left.
			float x = (float) (mCenterX - Math.sin(mAngel * i) * r
					* percents[i]);
			float y = (float) (mCenterY - Math.cos(mAngel * i) * r
					* percents[i]);
			if (i == 0) {
				mPathRegion.moveTo(x, y);
			} else {
				mPathRegion.lineTo(x, y);
			}
		}
		mPathRegion.close();
		canvas.drawPath(mPathRegion, mPaintRegion);
	}

	// 正确率
	private void drawSecondRegion(Canvas canvas) {
		mSecondPathRegion.reset();
		float r = mStartRadius * (NUM_OF_SIDES);
		for (int i = 0; i < 5; i++) {
			float x = (float) (mCenterX - Math.sin(mAngel * i) * r
					* accurate[i]);
			float y = (float) (mCenterY - Math.cos(mAngel * i) * r
					* accurate[i]);
			if (i == 0) {
				mSecondPathRegion.moveTo(x, y);
			} else {
				mSecondPathRegion.lineTo(x, y);
			}
		}
		mSecondPathRegion.close();
		canvas.drawPath(mSecondPathRegion, mSecondPaintRegion);
	}

	private void drawLine(Canvas canvas) {
		mPathLine.reset();
		float r = mStartRadius * (NUM_OF_SIDES);
		for (int i = 0; i < 5; i++) {
			// Spokes use +sin, the mirror of the regions, but the five directions form the same
			// symmetric set, so the spokes still pass through every region vertex.
			mPathLine.moveTo(mCenterX, mCenterY);
			float x = (float) (mCenterX + Math.sin(mAngel * i) * r);
			float y = (float) (mCenterY - Math.cos(mAngel * i) * r);
			mPathLine.lineTo(x, y);
			canvas.drawPath(mPathLine, mPaintLine);
		}
	}

	private void drawPolygon(Canvas canvas) {
		mPaintPolygon.setStyle(Paint.Style.STROKE);
		// Draws five concentric circles 1 to 5 ring spacings out; rings 1–4 use the light colour
		// and the outer ring, scale value 100, uses the darker colour.
		for (int count = 1; count <= 5; count++) {
			//每个多边形之间的半径
			if (count < 5) {
				float curR = mStartRadius * count;
				mPaintPolygon.setColor(context.getResources().getColor(
						R.color.color_ddd));
				canvas.drawCircle(mCenterX, mCenterY, curR, mPaintPolygon);
				mPathPolygon.reset();
			} else {
				float curR = mStartRadius * count;
				mPaintPolygon.setColor(context.getResources().getColor(
						R.color.color_aaa));
				canvas.drawCircle(mCenterX, mCenterY, curR, mPaintPolygon);
				mPathPolygon.reset();
			}

		}
	}
	// 标记数据顺序
	private void drawText(Canvas canvas) {
		// sin(0)=0 and cos(0)=1, so every label sits on the vertical axis; label k is
		// k×mStartRadius above the centre, nudged 4dp right and 3dp down.
		for (int count = 0; count < data.length; count++) {
			float curR = mStartRadius * (count);
			float x = (float) (mCenterX + Math.sin(0) * curR + DensityUtil
					.dip2px(context, 4));
			float y = (float) (mCenterY - Math.cos(0) * curR + DensityUtil
					.dip2px(context, 3));
			mPaintText.setTextSize(DensityUtil.dip2px(context, 8));
			canvas.drawText(data[count], x, y, mPaintText);
			mPathText.reset();
		}
	}

	// 标注
	private void drawTypeText(Canvas canvas) {
		float r = mStartRadius * (NUM_OF_SIDES);
		// The top label is centred 15dp above the circle; the side labels sit 12dp beyond it; the
		// lower two sit 14dp below its bottom edge, aligned so the text grows away from the
		// centre.
		for (int i = 0; i < 5; i++) {
			float x;
			float y;
			switch (i) {
			case 0:
				mTypePaintText.setTextAlign(Paint.Align.CENTER);
				x = (float) (mCenterX - Math.sin(mAngel * i) * r);
				y = (float) (mCenterY - Math.cos(mAngel * i) * r - DensityUtil
						.dip2px(context, 15));
				break;
			case 1:
				mTypePaintText.setTextAlign(Paint.Align.RIGHT);
				x = mCenterX - r - DensityUtil.dip2px(context, 12);
				y = (float) (mCenterY - Math.cos(mAngel * i) * r);
				break;
			case 2:
				mTypePaintText.setTextAlign(Paint.Align.RIGHT);
				x = (float) (mCenterX - Math.sin(mAngel * i) * r);
				y = mCenterY + r + DensityUtil.dip2px(context, 14);
				break;
			case 3:
				mTypePaintText.setTextAlign(Paint.Align.LEFT);
				x = (float) (mCenterX - Math.sin(mAngel * i) * r);
				y = mCenterY + r + DensityUtil.dip2px(context, 14);
				break;
			default:
				mTypePaintText.setTextAlign(Paint.Align.LEFT);
				x = mCenterX + r + DensityUtil.dip2px(context, 12);
				y = (float) (mCenterY - Math.cos(mAngel * i) * r);
				break;
			}
			mTypePaintText.setAntiAlias(true);
			mTypePaintText.setTextSize(DensityUtil.dip2px(context, 12));
			mTypePaintText.setColor(context.getResources().getColor(
					R.color.color_555555));
			canvas.drawText(typedata[i], x, y, mTypePaintText);
			mTypePathText.reset();
		}
	}

	/**
	 *
	 * @param percent  //速度比例
	 * @param accurate  //准确率比例
	 * @param typedata  //标注
	 */
	public void sendData(float[] percent,float[] accurate,String[]typedata) {
		// Stores the references without copying, so later edits to the caller's arrays appear on
		// the next draw; each array needs at least five entries or drawing fails.
		this.percents = percent;
		this.accurate = accurate;
		this.typedata = typedata;
	}
}
