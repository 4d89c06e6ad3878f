package com.torletor.troops.CustomSwitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torletor.troops.R;

/**
 * An on/off switch drawn on the canvas: a rounded track, a round thumb at the "on" or "off" end
 * and the label ON or OFF in the free part of the track. A tap toggles it and tells the
 * listener. While disabled it is drawn grey and ignores touches.
 */
public class LabeledSwitch extends ToggleableView {
  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  private static final int DEFAULT_WIDTH_DP = 64;
  private static final int DEFAULT_HEIGHT_DP = 28;

  private Paint paint;
  private RectF trackBounds;
  private int colorOn;
  private int colorOff;
  private int colorDisabled;
  private String labelOn = "ON";
  private String labelOff = "OFF";

  public LabeledSwitch(Context context) {
    super(context);
    initProperties(null);
  }

  public LabeledSwitch(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initProperties(attributeSet);
  }

  public LabeledSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    initProperties(attributeSet);
  }

  private void initProperties(AttributeSet attributeSet) {
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    trackBounds = new RectF();
    colorOn = ContextCompat.getColor(getContext(), R.color.colorAccent);
    colorOff = Color.rgb(158, 158, 158);
    colorDisabled = Color.rgb(224, 224, 224);
    // ToggleableView's own flag starts false and only setEnabled changes it, so a switch starts
    // enabled unless its XML says android:enabled="false".
    enabled = attributeSet == null || attributeSet.getAttributeBooleanValue(ANDROID_NS, "enabled", true);
    setClickable(true);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
    height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    width = w;
    height = h;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float radius = height / 2f;

    // Track
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(!enabled ? colorDisabled : (isOn ? colorOn : colorOff));
    trackBounds.set(0, 0, width, height);
    canvas.drawRoundRect(trackBounds, radius, radius, paint);

    // Thumb: right end when on, left end when off
    float thumbCenterX = isOn ? width - radius : radius;
    paint.setColor(enabled ? Color.WHITE : Color.rgb(245, 245, 245));
    canvas.drawCircle(thumbCenterX, radius, radius * 0.8f, paint);

    // Label in the part of the track the thumb leaves free
    paint.setColor(enabled ? Color.WHITE : Color.rgb(158, 158, 158));
    paint.setTextSize(height * 0.4f);
    paint.setFakeBoldText(true);
    paint.setTextAlign(Paint.Align.CENTER);
    float labelCenterX = isOn ? (width - radius) / 2f : (width + radius) / 2f;
    float baseline = radius - (paint.descent() + paint.ascent()) / 2f;
    canvas.drawText(isOn ? labelOn : labelOff, labelCenterX, baseline, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        return true;
      case MotionEvent.ACTION_UP:
        performClick();
        return true;
      default:
        return super.onTouchEvent(event);
    }
  }

  /**
   * A tap, or a click from accessibility, flips the state, redraws and tells the listener.
   */
  @Override
  public boolean performClick() {
    if (!isEnabled()) {
      return false;
    }
    isOn = !isOn;
    invalidate();
    if (onToggledListener != null) {
      onToggledListener.onSwitched(this, isOn);
    }
    return super.performClick();
  }

  @Override
  public void setOn(boolean isOn) {
    super.setOn(isOn);
    invalidate();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    invalidate();
  }
}
