/*
 * Adapts an IImageNetworkTask to Volley's two listener types so that an image request can report
 * back to it.
 */
package com.fenrera.catdog.services;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageQueueListenersProvider {

    public Response.Listener<Bitmap> getResponseListener(
            final IImageNetworkTask task) {
        // Each call returns a new listener object bound to the given task.
        return new Response.Listener<Bitmap>() {

            @Override
            public void onResponse(Bitmap response) {
                task.onCompleted(response);
            }
        };
    }

    public Response.ErrorListener getErrorListener(
            final IImageNetworkTask task) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is dropped, so the task only learns that the request failed.
                task.onError();
            }
        };
    }
}
