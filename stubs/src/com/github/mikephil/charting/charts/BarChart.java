// Stand-in for MPAndroidChart's BarChart: keeps the data and settings it is handed (with getters) and draws them as simple bars.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private static final String NO_DATA_TEXT = "No chart data available.";

    private BarData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private MarkerView mMarker;
    private boolean mDrawBarShadow;
    private boolean mPinchZoomEnabled;
    private int mMaxVisibleCount = 100;
    private boolean mFitBars;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    /** 0..1 while animateY runs, the share of each bar's height drawn. */
    private float mPhaseY = 1f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    /** Values are written on the bars only while fewer than count bars are shown. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return mMaxVisibleCount;
    }

    /** The x range is widened by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public boolean isFitBarsEnabled() {
        return mFitBars;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public boolean isDrawGridBackgroundEnabled() {
        return mDrawGridBackground;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    /** Bars grow from the base line to their value in durationMillis. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Bars run from left to right (HorizontalBarChart) instead of bottom to top. */
    protected boolean isHorizontal() {
        return false;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setShader(null);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        boolean horizontal = isHorizontal();
        YAxis valueAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        boolean valueLabels = valueAxis.isEnabled() && valueAxis.isDrawLabelsEnabled();
        boolean categoryLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();

        // content area, leaving room for the labels
        float left = getPaddingLeft() + dp(8);
        float top = getPaddingTop() + dp(16);
        float right = getWidth() - getPaddingRight() - dp(8);
        float bottom = getHeight() - getPaddingBottom() - dp(8);
        if (horizontal) {
            left += categoryLabels ? dp(40) : 0;
            bottom -= valueLabels ? dp(16) : 0;
            right -= dp(32);
        } else {
            left += valueLabels ? dp(36) : 0;
            bottom -= categoryLabels ? dp(28) : 0;
        }
        if (right <= left || bottom <= top) {
            return;
        }

        float barWidth = mData.getBarWidth();
        float xMin = mData.getXMin() - (mFitBars ? barWidth / 2f : 0.5f);
        float xMax = mData.getXMax() + (mFitBars ? barWidth / 2f : 0.5f);
        float yMin = valueAxis.isAxisMinCustom() ? valueAxis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = Math.max(mData.getYMax(), yMin);
        float range = yMax - yMin;
        yMax += (range == 0 ? 1f : range) * valueAxis.getSpaceTop() / 100f;
        Mapper m = new Mapper(horizontal, left, top, right, bottom, xMin, xMax, yMin, yMax);

        drawValueAxis(canvas, m, valueAxis, valueLabels);

        float base = Math.max(yMin, 0f);
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float y = base + (e.getY() - base) * mPhaseY;
                m.bar(mRect, e.getX() - barWidth / 2f, e.getX() + barWidth / 2f, base, y);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColors().get(i % Math.max(1, set.getColors().size())));
                if (set instanceof BarDataSet && ((BarDataSet) set).isGradientEnabled()) {
                    BarDataSet bar = (BarDataSet) set;
                    mPaint.setShader(horizontal
                            ? new LinearGradient(mRect.left, 0, mRect.right, 0, bar.getGradientStartColor(),
                            bar.getGradientEndColor(), Shader.TileMode.CLAMP)
                            : new LinearGradient(0, mRect.bottom, 0, mRect.top, bar.getGradientStartColor(),
                            bar.getGradientEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mPaint.setShader(null);
                }
                canvas.drawRect(mRect, mPaint);
                mPaint.setShader(null);
                if (drawValues) {
                    String text = mData.getValueFormatter().getBarLabel(e);
                    mPaint.setColor(Color.DKGRAY);
                    if (horizontal) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText(text, mRect.right + dp(4), mRect.centerY() + mPaint.getTextSize() / 3f, mPaint);
                    } else {
                        mPaint.setTextAlign(Paint.Align.CENTER);
                        float ty = mDrawValueAboveBar ? mRect.top - dp(4) : mRect.top + mPaint.getTextSize();
                        canvas.drawText(text, mRect.centerX(), ty, mPaint);
                    }
                }
            }
        }
        drawCategoryAxis(canvas, m, categoryLabels);
    }

    private void drawValueAxis(Canvas canvas, Mapper m, YAxis axis, boolean labels) {
        int count = Math.max(2, axis.getLabelCount());
        mPaint.setShader(null);
        mPaint.setTextSize(dp(axis.getTextSize()));
        for (int i = 0; i < count; i++) {
            float value = m.yMin + (m.yMax - m.yMin) * i / (count - 1);
            float p = m.valuePx(value);
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                mPaint.setPathEffect(axis.isGridDashedLineEnabled()
                        ? new DashPathEffect(axis.getGridDashIntervals(), axis.getGridDashPhase()) : null);
                if (m.horizontal) {
                    canvas.drawLine(p, m.top, p, m.bottom, mPaint);
                } else {
                    canvas.drawLine(m.left, p, m.right, p, mPaint);
                }
                mPaint.setPathEffect(null);
            }
            if (labels) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(axis.getTextColor());
                String text = axis.getValueFormatter().getAxisLabel(value, axis);
                if (m.horizontal) {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, p, m.bottom + mPaint.getTextSize() + dp(2), mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(text, m.left - dp(4), p + mPaint.getTextSize() / 3f, mPaint);
                }
            }
        }
        if (axis.isEnabled() && axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            if (m.horizontal) {
                canvas.drawLine(m.left, m.bottom, m.right, m.bottom, mPaint);
            } else {
                canvas.drawLine(m.left, m.top, m.left, m.bottom, mPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && m.yMin <= 0 && m.yMax >= 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(axis.getZeroLineColor());
            mPaint.setStrokeWidth(dp(axis.getZeroLineWidth()));
            float p = m.valuePx(0f);
            if (m.horizontal) {
                canvas.drawLine(p, m.top, p, m.bottom, mPaint);
            } else {
                canvas.drawLine(m.left, p, m.right, p, mPaint);
            }
        }
    }

    private void drawCategoryAxis(Canvas canvas, Mapper m, boolean labels) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setShader(null);
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            if (m.horizontal) {
                canvas.drawLine(m.left, m.top, m.left, m.bottom, mPaint);
            } else {
                canvas.drawLine(m.left, m.bottom, m.right, m.bottom, mPaint);
            }
        }
        if (!labels) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float step = mXAxis.isGranularityEnabled() ? Math.max(mXAxis.getGranularity(), 1e-6f) : 1f;
        for (float x = (float) Math.ceil(m.xMin / step) * step; x <= m.xMax; x += step) {
            String text = mXAxis.getValueFormatter().getAxisLabel(x, mXAxis);
            float p = m.categoryPx(x);
            if (m.horizontal) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, m.left - dp(4), p + mPaint.getTextSize() / 3f, mPaint);
            } else {
                float ty = m.bottom + mPaint.getTextSize() + dp(2);
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), p, ty);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, p, ty, mPaint);
                canvas.restore();
            }
        }
    }

    /** Maps x (category) and y (value) to pixels of the content area. */
    private static class Mapper {
        final boolean horizontal;
        final float left, top, right, bottom, xMin, xMax, yMin, yMax;

        Mapper(boolean horizontal, float left, float top, float right, float bottom,
               float xMin, float xMax, float yMin, float yMax) {
            this.horizontal = horizontal;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.xMin = xMin;
            this.xMax = xMax == xMin ? xMin + 1 : xMax;
            this.yMin = yMin;
            this.yMax = yMax == yMin ? yMin + 1 : yMax;
        }

        float categoryPx(float x) {
            float f = (x - xMin) / (xMax - xMin);
            return horizontal ? bottom - f * (bottom - top) : left + f * (right - left);
        }

        float valuePx(float y) {
            float f = (y - yMin) / (yMax - yMin);
            return horizontal ? left + f * (right - left) : bottom - f * (bottom - top);
        }

        void bar(RectF rect, float x1, float x2, float y1, float y2) {
            if (horizontal) {
                rect.set(valuePx(y1), categoryPx(x2), valuePx(y2), categoryPx(x1));
            } else {
                rect.set(categoryPx(x1), valuePx(y2), categoryPx(x2), valuePx(y1));
            }
            rect.sort();
        }
    }
}
