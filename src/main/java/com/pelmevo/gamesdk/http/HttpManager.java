/**
 * Small HTTP helper: requests run on a background executor with HttpURLConnection, parameters are
 * sent form-encoded (query string for GET), and callbacks are delivered on the main thread.
 */
package com.pelmevo.gamesdk.http;

import android.os.Handler;
import android.os.Looper;

import com.pelmevo.gamesdk.interfaces.HttpCallback;
import com.pelmevo.gamesdk.interfaces.RequestCallback;
import com.pelmevo.gamesdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpManager {
    /**
     * In milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 15000;
    /**
     * The only error text callbacks ever receive. The underlying exception is only logged.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HttpManager instance;

    /**
     * At most three requests run at once and the rest wait in the queue. The threads are daemons,
     * so they never keep the process alive.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "pelmevo-http");
            t.setDaemon(true);
            return t;
        }
    });
    /**
     * Created lazily on the first delivery, guarded by the lock in deliver.
     */
    private Handler mainHandler;

    protected HttpManager() {
    }

    /**
     * The null check is repeated inside the lock, so concurrent first callers share one instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        execute("POST", url, params, headers, callback);
    }

    public void get(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        execute("GET", url, params, headers, callback);
    }

    /**
     * The same as post: both send a form-encoded POST.
     */
    public void request(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        execute("POST", url, params, headers, callback);
    }

    public void post(String url, Map<String, String> params, Map<String, String> headers, RequestCallback callback) {
        execute("POST", url, params, headers, wrap(callback));
    }

    public void request(String url, Map<String, String> params, Map<String, String> headers, RequestCallback callback) {
        execute("POST", url, params, headers, wrap(callback));
    }

    /**
     * Adapts a RequestCallback to HttpCallback. The wrapper itself is never null, so deliver does
     * not skip it; the null check happens inside the wrapper instead.
     */
    private static HttpCallback wrap(final RequestCallback callback) {
        return new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                if (callback != null) callback.handleResponse(response);
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) callback.handleFailure(error);
            }
        };
    }

    /**
     * Returns at once. Every exception from perform, including a non-2xx status, reaches the
     * caller only as NETWORK_ERROR.
     */
    private void execute(final String method, final String url, final Map<String, String> params,
                         final Map<String, String> headers, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = perform(method, url, params, headers);
                } catch (Exception e) {
                    LogUtils.log("http " + method + " " + url + " failed: " + e);
                    error = NETWORK_ERROR;
                }
                // Runs after the try, so exactly one of onSuccess or onFailure fires for each
                // request.
                deliver(callback, body, error);
            }
        });
    }

    /**
     * A null callback drops the result. The non-null callback is posted to the main looper, never
     * run on a worker thread.
     */
    private void deliver(final HttpCallback callback, final String body, final String error) {
        if (callback == null) return;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(error);
                }
            }
        };
        // Locked so that worker threads finishing together build a single Handler.
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    /**
     * Null params give "". Entries with a null key are skipped, and a null value is sent as empty.
     * Order follows the map's iteration; for example, {a:"x y", b:"1&2"} gives "a=x+y&b=1%262".
     */
    static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
            sb.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String perform(String method, String url, Map<String, String> params,
                                  Map<String, String> headers) throws IOException {
        String query = encode(params);
        boolean get = "GET".equals(method);
        String target = url;
        if (get && query.length() > 0) {
            target = url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            // Headers with a null key or value are left out.
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        conn.setRequestProperty(e.getKey(), e.getValue());
                    }
                }
            }
            // Every method other than GET writes the encoded params as its body, even when that
            // body is empty.
            if (!get) {
                byte[] data = query.getBytes("UTF-8");
                conn.setDoOutput(true);
                // Set after the caller's headers, so it replaces any Content-Type they passed.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // The length is counted in UTF-8 bytes rather than characters, and it must match
                // the bytes written below.
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            // A status outside 200–299 throws, so the body of an error reply is never read.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            return read(conn.getInputStream());
        } finally {
            // Disconnects on both success and failure.
            conn.disconnect();
        }
    }

    /**
     * Buffers the whole body in memory and decodes it as UTF-8 whatever charset the server
     * declares. The stream is closed even if reading fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
