/*
 * Adapts an INetworkTask to Volley's success and error listeners for string requests.
 */
package com.fenrera.catdog.services;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class QueueListenersProvider {

    public Response.Listener<String> getResponseListener(final INetworkTask task) {
        // Each call creates a new listener that holds the given task.
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                task.onCompleted(response);
            }
        };
    }

    public Response.ErrorListener getErrorListener(final INetworkTask task) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is discarded, so only the fact of failure reaches the task.
                task.onError();
            }
        };
    }
}
