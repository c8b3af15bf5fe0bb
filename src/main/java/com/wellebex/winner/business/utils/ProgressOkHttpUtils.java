/*
 * Starts asynchronous GETs whose response body reports progress. Each call builds its own
 * OkHttpClient with a network interceptor, which swaps the body for a ProgressResponseBody. That
 * body's source counts the bytes as the caller reads them, so updates arrive only while the body
 * is consumed, on the reading thread.
 */
package com.wellebex.winner.business.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * GET requests whose response body reports download progress while it is read.
 */
public class ProgressOkHttpUtils {

    /**
     * Told after each chunk: bytes read so far, the body length (-1 when unknown) and whether the
     * body is finished.
     */
    public interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Starts a GET of url; callback gets the response and listener the progress of its body.
     */
    public static Call getEnqueue(String url, Callback callback, final ProgressListener listener) {
        // A new client is built for every request, with a fresh interceptor closed over this
        // call's listener.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response original = chain.proceed(chain.request());
                        return original.newBuilder()
                                .body(new ProgressResponseBody(original.body(), listener))
                                .build();
                    }
                })
                .build();
        Call call = client.newCall(new Request.Builder().url(url).build());
        // The request is queued and returns at once. The returned Call lets the caller cancel it.
        call.enqueue(callback);
        return call;
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The source is created once, so repeated calls share one counting source and its
            // running total.
            if (source == null) {
                source = Okio.buffer(track(body.source()));
            }
            return source;
        }

        private Source track(Source in) {
            return new ForwardingSource(in) {
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // The final -1 adds nothing: reads of 8192, 8192 and 3000, then -1, report
                    // 8192, 16384, 19384 and 19384 with done true.
                    total += read != -1 ? read : 0;
                    if (listener != null) {
                        // contentLength is -1 when unknown. The null check means getEnqueue also
                        // accepts a null listener.
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
