package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in support shared by the ad SDK stand-ins in stubs/ (no real SDK has this class): a load
 * answers later on the main looper, and fills unless its id is empty or begins with "nofill";
 * a loaded banner shows as a plain solid bar with its id as text.
 */
public final class Answers {
    private Answers() {
    }

    public static boolean fills(String id) {
        return id != null && id.length() > 0 && !id.startsWith("nofill");
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void load(String id, Runnable fill, Runnable fail) {
        later(fills(id) ? fill : fail);
    }

    public static TextView bar(Context context, String text, int color, int heightDp) {
        TextView bar = new TextView(context);
        bar.setText(text);
        bar.setBackgroundColor(color);
        bar.setTextColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER);
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return bar;
    }
}
