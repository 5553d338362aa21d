/*
 * Sets the main layout and stores the screen density in dpi in a shared static field, which the
 * custom view reads when scaling its image.
 */
package jp.raltarex.wuena.mymatsunagaf1;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static int ritsu; // 表示倍率

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 画面倍率を調べる
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ritsu = metrics.densityDpi;
    }
}
