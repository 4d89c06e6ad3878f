/*
 * Declares a single play operation for views that can start playback.
 */
package com.torletor.troops.streamVideo.holders;

public interface ViewHolder {
    void play();

}
