package app.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drarevel.mazaya.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app's update APK from the URL given to {@link #execute} into the public Downloads
 * folder (Login asks for the storage permission first) and hands it to the package installer.
 */
public class ApkDownloader extends AsyncTask<String, Void, File> {
    public final Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first URL is used. Calling with none throws here, and the catch below turns
            // that into null.
            URL url = new URL(urls[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Any status other than 200 counts as a failed download, and onPostExecute then shows
            // try_again.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e("** update", "download answered " + connection.getResponseCode());
                return null;
            }
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            // The file name is the last segment of the URL path: "/files/app.apk" becomes
            // "app.apk". An empty path or "/" gives "", which falls back to update.apk.
            String name = new File(url.getPath()).getName();
            // An existing file with this name is overwritten.
            File apk = new File(folder, name.isEmpty() ? "update.apk" : name);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
            return apk;
        } catch (Exception e) {
            Log.e("** update", "download failed", e);
            return null;
        } finally {
            // Runs on every path, including the early return for a status other than 200.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Opens the installer on the downloaded file, or tells the user to try again. */
    @Override
    protected void onPostExecute(File apk) {
        // null stands for every failure in doInBackground, so all failures show the same message.
        if (apk == null) {
            Toast.makeText(context, R.string.try_again, Toast.LENGTH_LONG).show();
            return;
        }
        // The authority below must equal the FileProvider the app declares, and that provider must
        // cover the Downloads folder, or getUriForFile throws.
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A content URI through the app's FileProvider: Android 7 and later refuse file URIs.
        install.setDataAndType(FileProvider.getUriForFile(context, "com.drarevel.mazaya.provider", apk), "application/vnd.android.package-archive");
        // NEW_TASK is needed because context may not be an Activity. The read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
