package com.ixlerel.dev867723.app1040902;

/**
 * Receives the position of the photo that the user picked in an index.
 */
public interface OnIndexChangedListener {
    void onPositionSelected(int position);
}
