/*
 * Callback taking a ToggleableView and a boolean on state.
 */
package com.torletor.troops.CustomSwitch;

public interface OnToggledListener {
  void onSwitched(ToggleableView toggleableView, boolean isOn);
}
