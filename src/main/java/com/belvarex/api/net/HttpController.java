/*
 * Holds the app's single Volley request queue and image loader, both built lazily on first use.
 * Requests are queued with a tag so a caller can later cancel a group with cancelAll. Image calls
 * first make sure the loader exists, then hand the view and URL to it, with either caller-given or
 * fixed placeholder drawables.
 */
package com.belvarex.api.net;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.belvarex.app.application.BelvarexApplication;
import com.belvarex.bolanggu.R;

public class HttpController {
    /**
     * Tag given to requests queued without one or with an empty one, so cancelAll(TAG) reaches
     * them all.
     */
    static String TAG = HttpController.class.getSimpleName();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private HttpController() {
    }

    public static HttpController getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static HttpController instance = new HttpController();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context so the queue does not hold on to any activity.
            requestQueue = Volley.newRequestQueue(BelvarexApplication
                    .getAppContext());
        }
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        // Ensures requestQueue is set before the loader is built on it.
        getRequestQueue();
        if (imageLoader == null) {
            // Bitmaps already decoded are served from this memory cache before the network is
            // asked.
            imageLoader = new ImageLoader(requestQueue,
                    new BitmapLruCache());
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelAll(Object tag) {
        // Before any request was queued there is nothing to cancel, so the queue is not created
        // here.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public void loadImage(ImageView imageView, String url, int defaultImage,
                          int errorImage) {
        getImageLoader();
        // The listener shows defaultImage while loading and errorImage if the request fails.
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView, defaultImage, errorImage);
        imageLoader.get(url, imageListener);
    }

    public void loadNetworkImage(NetworkImageView imageView, String url,
                                 int defaultImage, int errorImage) {
        getImageLoader();
        imageView.setDefaultImageResId(defaultImage);
        imageView.setErrorImageResId(errorImage);
        imageView.setImageUrl(url, imageLoader);
    }

    public void loadImage(ImageView imageView, String url) {
        getImageLoader();
        ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(imageView,
                R.drawable.icon_task_loading,
                R.drawable.icon_task_error);
        imageLoader.get(url, imageListener);
    }

    public void loadNetworkImage(NetworkImageView imageView, String url) {
        getImageLoader();
        imageView.setDefaultImageResId(R.drawable.icon_task_loading);
        imageView.setErrorImageResId(R.drawable.icon_task_error);
        imageView.setImageUrl(url, imageLoader);
    }
}
