/*
 * Base View that stores its own on flag, enabled flag and a toggle listener. The accessors only
 * read and write these fields: none redraws the view or calls the stored listener.
 */
package com.torletor.troops.CustomSwitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;

public class ToggleableView extends View {
  /**
   * Starts false, so isEnabled reports false until setEnabled(true) is called.
   */
  protected boolean enabled;
  protected int height;
  protected boolean isOn;
  protected OnToggledListener onToggledListener;
  protected int width;

  public ToggleableView(Context context) {
    super(context);
  }

  public ToggleableView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public ToggleableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  /**
   * Reads this class's own field, not the framework's enabled state.
   */
  @Override
  @ViewDebug.ExportedProperty
  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isOn() {
    return this.isOn;
  }

  /**
   * Does not call super, so only this field changes and View's own enabled state stays as it was.
   */
  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setOn(boolean isOn) {
    this.isOn = isOn;
  }

  public void setOnToggledListener(OnToggledListener onToggledListener) {
    this.onToggledListener = onToggledListener;
  }
}
