package M1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import z1.g_2;
import z1.k_2;
import z1.l_2;

/** Stand-in for the ads SDK, which is not served here: only what this app calls. */
public abstract class a_2 {

    /**
     * No ad is served here: the callback always hears of a load error, on the main thread, after
     * this call returns.
     */
    public static void b(Context context, String adUnitId, g_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new l_2()));
    }

    public abstract void c(k_2 callback);

    public abstract void e(Activity activity);
}
