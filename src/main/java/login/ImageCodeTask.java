/*
 * Downloads the security check's image code in the background and shows it in the given ImageView.
 * doInBackground returns the decoded Bitmap, or null when the request fails or the bytes don't
 * decode, and onPostExecute sets only a non-null result.
 */
package login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.cmcc.util.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the image code of a security check from its URL and shows it; a failed fetch leaves the
 * view as it was.
 */
public final class ImageCodeTask extends AsyncTask<Void, Void, Bitmap> {
    private final Activity activity;
    private final ImageView imageView;
    private final String url;

    public ImageCodeTask(Activity activity, ImageView imageView, String url) {
        this.activity = activity;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading may each take up to 15 seconds, so a dead server ends with
            // null after about 30 seconds at most.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtil.error("image code from " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap or a closing screen leaves the view as it was.
        if (bitmap != null && !activity.isFinishing()) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
