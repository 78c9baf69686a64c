/*
 * Downloads an avatar image over the Volley queue, saves it to a file and then tells the caller's
 * Handler. downloadAvatar stores the Handler and gravatar in fields, builds the URL and queues an
 * image request. Its listeners call back into onCompleted or onError, which read those fields. A
 * second download started on the same instance before the first finishes therefore changes where
 * the first reply is reported and saved.
 */
package com.fenrera.catdog.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.fenrera.catdog.engvidquizzes.R;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;

import javax.inject.Inject;

public class AvatarLoaderService implements IImageNetworkTask {

    private Context context;
    private Handler handler;
    private VolleyQueue volleyQueue;
    private RequestsBuilder requestsBuilder;
    private ImageQueueListenersProvider listenersProvider;
    private String gravatar;

    @Inject
    public AvatarLoaderService(Context context, VolleyQueue volleyQueue,
                               RequestsBuilder requestBuilder,
                               ImageQueueListenersProvider listenersProvider) {
        this.context = context;
        this.volleyQueue = volleyQueue;
        this.requestsBuilder = requestBuilder;
        this.listenersProvider = listenersProvider;
    }

    public void downloadAvatar(Handler h, String gravatar) {
        handler = h;
        this.gravatar = gravatar;
        String url = context.getString(R.string.gravatarUrl);
        // The gravatarUrl string resource is a format pattern, and gravatar fills its placeholder.
        url = String.format(url, gravatar);
        volleyQueue.addToRequestQueue(
                requestsBuilder.imageRequest(url,
                        listenersProvider.getResponseListener(this),
                        listenersProvider.getErrorListener(this)
                )
        );
    }

    @Override
    public void onCompleted(Bitmap bitmap) {
        // The message is sent only when the save reports success, so after a failed save the
        // caller receives nothing.
        boolean result = Utils.saveAvatarToFile(context, bitmap, gravatar);
        if (result) {
            handler.sendEmptyMessage(MessageCodes.AVATAR_DOWNLOADED);
        }
    }

    @Override
    public void onError() {
    }
}
