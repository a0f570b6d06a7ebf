package com.ixlerel.dev867723.app1040902;

/**
 * Receives an int result code; this interface fixes no set of values.
 */
public interface ResultCallback {
    void onResult(int resultCode);
}
