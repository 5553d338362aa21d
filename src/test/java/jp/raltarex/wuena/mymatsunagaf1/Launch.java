/*
 * Runs MainActivity under Robolectric with native graphics, alternates taps on the panel with
 * bursts of frame draws into one screen-sized bitmap, then saves that bitmap as a PNG and prints
 * the action bar title, the panel's term count and its value. MainActivityTest reuses the tap
 * helper, so both drive the panel the same way.
 */
package jp.raltarex.wuena.mymatsunagaf1;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

// The start: `mvn -q test -Dtest=Launch [-Dtouches=N] [-Dframes=N]` runs MainActivity on a phone-sized
// screen, does the device's part (drawing frames, tapping the panel) and writes target/screen.png.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Both values come from system properties; the default touches=0 means no tap, only the
        // opening burst.
        int touches = Integer.getInteger("touches", 0);
        int frames = Integer.getInteger("frames", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        MyMatsunagaf1 panel = (MyMatsunagaf1) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Pass 0 draws without tapping, so touches=2 gives three bursts: the start, then one after
        // each tap. The do-while draws at least once and ends the burst early once the panel is no
        // longer dirty, so frames=20 only caps a burst at 20 draws.
        for (int touch = 0; touch <= touches; touch++) {
            if (touch > 0) tap(panel);
            int frame = 0;
            do {
                screen.draw(new Canvas(bitmap));
            } while (++frame < frames && panel.isDirty());
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        System.out.println("項数 ＝ " + (panel.ct + 1) + " のとき  π ＝" + panel.pai);
    }

    // A whole gesture, down then up, dispatched through the window at the panel's centre.
    static void tap(View panel) {
        // The location in the window plus half the size gives the centre in window coordinates,
        // which the root view needs because it routes the event down to the panel like a real
        // touch.
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            panel.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + panel.getWidth() / 2f, at[1] + panel.getHeight() / 2f, 0));
        }
    }
}
