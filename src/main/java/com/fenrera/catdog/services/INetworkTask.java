/*
 * Callback pair that a Volley string request reports to: the response body, or a failure.
 */
package com.fenrera.catdog.services;

public interface INetworkTask {

    void onCompleted(String response);
    void onError();
}
