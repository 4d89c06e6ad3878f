/*
 * Receives the adapter position whose grid check box was ticked or cleared.
 */
package com.torletor.troops.gallaryview;

public interface GalleryCallback {
  void onImageSelected(int position);
  void onImageUnselected(int position);
}
