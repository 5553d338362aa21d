/*
 * Checks MainActivity's startup and how the panel counts terms, building a fresh activity before
 * each test. The tests drive the panel only as Launch does, through full decor-view draws and taps
 * dispatched through the window.
 */
package jp.raltarex.wuena.mymatsunagaf1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class MainActivityTest {

    private MainActivity activity;
    private MyMatsunagaf1 panel;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        panel = (MyMatsunagaf1) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Each call renders one frame into a throwaway bitmap, and the panel advances during this
     * draw.
     */
    private void draw() {
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void startsWithPanelUnderTitleBar() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
    }

    @Test
    public void eachAutoFrameAddsOneTerm() {
        draw();
        assertEquals(2, panel.ct + 1);
        // Two terms give sqrt(9 × (1 + 1/12)) = sqrt(9.75); after the tap, the next draw adds the
        // 1/90 term.
        assertEquals(Math.sqrt(9.75), panel.pai, 1e-15);
        Launch.tap(panel);
        draw();
        assertEquals(Math.sqrt(9 * (1 + 1 / 12.0 + 1 / 90.0)), panel.pai, 1e-15);
        // Thirty more frames bring the count to 33 terms, which must land within 1e-9 of π.
        for (int i = 0; i < 30; i++) draw();
        assertEquals(Math.PI, panel.pai, 1e-9);
    }

    // Each touch is a whole gesture through the window: the panel returns false on down, so the up
    // never reaches it and counts for nothing.
    @Test
    public void touchesRunStopAndReset() {
        draw();
        draw();
        // Two draws before any tap still show two terms, so the panel stays idle until it is
        // touched.
        assertEquals(2, panel.ct + 1);
        Launch.tap(panel);
        draw();
        assertTrue(panel.isDirty());
        draw();
        assertEquals(4, panel.ct + 1);
        // The second tap stops the run, so the panel stays clean and a further draw keeps four
        // terms; the third tap resets to two terms.
        Launch.tap(panel);
        draw();
        assertFalse(panel.isDirty());
        draw();
        assertEquals(4, panel.ct + 1);
        Launch.tap(panel);
        draw();
        assertEquals(2, panel.ct + 1);
        assertEquals(Math.sqrt(9.75), panel.pai, 1e-15);
    }
}
