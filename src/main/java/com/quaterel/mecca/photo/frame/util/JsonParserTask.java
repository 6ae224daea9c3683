/*
 * An AsyncTask that downloads the body of one url as text and passes it, or null, to the listener
 * given at construction. Each instance can run once, like any AsyncTask.
 */
package com.quaterel.mecca.photo.frame.util;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a url's body off the main thread and hands it to the listener on the main thread, or
 * null when the fetch fails or the server answers other than 200.
 */
public class JsonParserTask extends AsyncTask<String, Void, String> {

    public interface OnJsonParseCompleteListener {
        void onJsonParseComplete(String json);
    }

    private static final int TIMEOUT_MILLIS = 15000;

    private final OnJsonParseCompleteListener mListener;

    public JsonParserTask(OnJsonParseCompleteListener listener) {
        mListener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first url is fetched; any others are ignored.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Both the connect and each read wait at most 15 seconds before failing with an
            // IOException, which gives null.
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The body is read in 8192-byte chunks until the end of the stream, then decoded
                // as UTF-8.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            // The connection is closed on every path, including early returns and errors.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String json) {
        // The listener is called on the main thread, with null on any failure.
        mListener.onJsonParseComplete(json);
    }
}
