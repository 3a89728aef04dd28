/*
 * Serves requests whose URI scheme is http or https. It passes the request's e and d fields to the
 * r held in a, and turns the reply into a K.a_2 result: a bitmap is preferred over a stream, and
 * the source is marked DISK or NETWORK by the reply's c flag. For network streams with a positive
 * length d, it posts message 4 carrying that length to the c_4 handler of the N held in b.
 */
package c.f.a;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public class z extends K {

    public final r                       a;
    public final N b;

    public z(r downloader, N stats) {
        this.a = downloader;
        this.b = stats;
    }

    @Override
    public boolean a(I data) {
        String scheme = data.e.getScheme();
        return ("http".equals(scheme) || "https".equals(scheme));
    }

    @Override
    public K.a_2 a(I request, int networkPolicy) throws IOException {
        r.a_2 response = a.a(request.e, request.d);
        // A null reply means there is nothing to load, so null is returned instead of an
        // exception.
        if (response == null) {
            return null;
        }

        D.b_2 loadedFrom = response.c ? D.b_2.DISK : D.b_2.NETWORK;

        Bitmap bitmap = response.b;
        if (bitmap != null) {
            U.a(bitmap, "bitmap == null");
            return new K.a_2(bitmap, null, loadedFrom, 0);
        }
        InputStream is = response.a;
        if (is == null) {
            return null;
        }
        // A disk stream that reports length 0 is handed to U.a and then rejected with a_2, rather
        // than returned as empty data.
        if (loadedFrom == D.b_2.DISK && response.d == 0) {
            U.a(is);
            throw new a_2("Received response with 0 content-length header.");
        }
        // Only network replies with a known positive length are reported. A length of 0 or less
        // sends no message.
        if (loadedFrom == D.b_2.NETWORK && response.d > 0) {
            N stats = this.b;
            stats.c_4.sendMessage(stats.c_4.obtainMessage(4, response.d));
        }
        return new K.a_2(is, loadedFrom);
    }

    @Override
    public boolean a(boolean airplaneMode, NetworkInfo info) {
        // A null NetworkInfo counts as usable, just as a connected one does.
        return info == null || info.isConnected();
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public boolean b() {
        return true;
    }

    static class a_2 extends IOException {

        public a_2(String message) {
            super(message);
        }
    }
}
