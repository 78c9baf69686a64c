/*
 * Callback pair that a Volley image request reports to: a decoded Bitmap, or a failure.
 */
package com.fenrera.catdog.services;

import android.graphics.Bitmap;

public interface IImageNetworkTask {

    void onCompleted(Bitmap bitmap);
    void onError();
}
