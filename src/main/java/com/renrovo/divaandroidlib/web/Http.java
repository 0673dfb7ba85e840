/*
 * get and post build a request and hand it to enqueueText, which reads the body on OkHttp's thread
 * and posts the result through MAIN. getBitmap decodes images on the worker thread instead. Images
 * get the disk cache only after initImageClient; until then, and after destroyImageClient,
 * images() falls back to the plain client. cancelAllRequest cancels through both clients.
 */
package com.renrovo.divaandroidlib.web;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The library's HTTP access. Text callbacks run on the main thread, where the views subscribed to
 * the results live; bitmap callbacks run on OkHttp's worker thread. Text requests share one client; images use a separate client with a disk
 * cache that lives while the player fragment is attached.
 */
public class Http {

    /**
     * On failure e is set and both response and body are null. A body read error keeps the
     * response but leaves body null.
     */
    public interface LambdaCb {
        void invoke(IOException e, Response response, String body);
    }

    public interface LambdaBitmapCb {
        void onResult(IOException e, Response response, Bitmap bitmap);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Connecting may take 15 s and each read 30 s. No cache is configured on this client.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Null until initImageClient runs and again after destroyImageClient. It is read and written
     * under the class lock.
     */
    private static OkHttpClient imageClient = null;
    // One cache per process: a second Cache on the same folder would fight the first over it.
    private static Cache imageCache = null;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Call get(String url, LambdaCb cb) {
        return get(url, cb, true);
    }

    /**
     * useCache false asks every cache on the way for a fresh answer (polled resources).
     */
    public static Call get(String url, LambdaCb cb, boolean useCache) {
        Request.Builder builder;
        // A malformed URL makes Request.Builder.url throw. The callback then runs at once on the
        // caller's thread and null is returned, so callers must accept a null Call.
        try {
            builder = new Request.Builder().url(url);
        } catch (Exception e) {
            cb.invoke(new IOException("Invalid url: " + url, e), null, null);
            return null;
        }
        if (!useCache) builder.cacheControl(CacheControl.FORCE_NETWORK);
        return enqueueText(builder.build(), cb);
    }

    public static Call post(String url, String body, LambdaCb cb) {
        Request request;
        try {
            // The String body is sent as JSON in UTF-8, and a bad URL is handled as in get.
            request = new Request.Builder().url(url).post(RequestBody.create(body, JSON)).build();
        } catch (Exception e) {
            cb.invoke(new IOException("Invalid url: " + url, e), null, null);
            return null;
        }
        return enqueueText(request, cb);
    }

    private static Call enqueueText(Request request, LambdaCb cb) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancellation is checked here and again on the main thread, because cancel can
                // come while the post waits. A cancelled call never reaches cb.
                if (call.isCanceled()) return;
                MAIN.post(() -> { if (!call.isCanceled()) cb.invoke(e, null, null); });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // The body is read in full here, off the main thread, and try-with-resources
                // closes it before delivery.
                try (ResponseBody body = response.body()) {
                    text = body != null ? body.string() : null;
                } catch (IOException e) {
                    MAIN.post(() -> { if (!call.isCanceled()) cb.invoke(e, response, null); });
                    return;
                }
                // A call cancelled while its result waits for the main thread delivers nothing,
                // as a cancelled failure does.
                MAIN.post(() -> { if (!call.isCanceled()) cb.invoke(null, response, text); });
            }
        });
        return call;
    }

    public static boolean responseValidate(Response response) {
        // Only a non-null response with a code from 200 to 299 passes.
        return response != null && response.isSuccessful();
    }

    public static void cancelAllRequest() {
        client.dispatcher().cancelAll();
        // The field is read once, so the null check and the cancel use the same client.
        OkHttpClient images = imageClient;
        if (images != null) images.dispatcher().cancelAll();
    }

    public static synchronized void initImageClient(Activity activity) {
        // Repeated calls keep the first client. A null activity yields a client without a disk
        // cache.
        if (imageClient != null) return;
        OkHttpClient.Builder builder = client.newBuilder();
        if (activity != null) {
            // The cache holds 20 × 1024 × 1024 = 20,971,520 bytes under cacheDir/diva_images.
            // imageCache survives destroyImageClient, so a later init reuses it.
            if (imageCache == null) imageCache = new Cache(new File(activity.getCacheDir(), "diva_images"), 20L * 1024 * 1024);
            builder.cache(imageCache);
        }
        imageClient = builder.build();
    }

    public static synchronized void destroyImageClient() {
        if (imageClient == null) return;
        imageClient.dispatcher().cancelAll();
        imageClient = null;
    }

    private static synchronized OkHttpClient images() {
        return imageClient != null ? imageClient : client;
    }

    public static Call getBitmap(String url, LambdaBitmapCb cb) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            cb.onResult(new IOException("Invalid url: " + url, e), null, null);
            return null;
        }
        Call call = images().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelled failures are silent, and other failures reach cb on OkHttp's thread.
                if (call.isCanceled()) return;
                cb.onResult(e, null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                try (ResponseBody body = response.body()) {
                    // A non-2xx answer, a missing body, undecodable data and a read error all end
                    // as a null bitmap with a null exception, so only the response tells them
                    // apart.
                    if (response.isSuccessful() && body != null) {
                        bitmap = BitmapFactory.decodeStream(body.byteStream());
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                cb.onResult(null, response, bitmap);
            }
        });
        return call;
    }

    /**
     * Downloads the image and sets it on the view on the main thread.
     */
    public static Call initImageViewFromUrl(ImageView imageView, String url) {
        Handler main = new Handler(Looper.getMainLooper());
        return getBitmap(url, (e, response, bitmap) -> {
            // Errors and null bitmaps leave the view unchanged. Only setImageBitmap is posted to
            // the main thread, where views must be touched.
            if (bitmap != null) main.post(() -> imageView.setImageBitmap(bitmap));
        });
    }
}
