/*
 * Draws a fixed-size panel centred in the view, with a scaled image, captions and a running
 * approximation of π, taken as the square root of nine times a series' partial sum. onDraw and
 * onTouchEvent share the state in flag, ct, sa and sb. Touches cycle flag through 0, 1 and 2. At
 * 1, each draw adds a term and requests the next draw; 2 freezes the value; returning to 0 resets
 * the sum.
 */
package jp.raltarex.wuena.mymatsunagaf1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class MyMatsunagaf1
        extends View {

    int count;
    private Bitmap bitmap1 = null;
    int flag = 0; //フラグ
    /**
     * This counts the terms added after the leading 1; 0 means the next draw adds the first term.
     */
    int ct = 0; //項数
    double pai = 0; //円周率
    /**
     * Both start at 1, the series' first term.
     */
    double sa = 1.0, sb = 1.0; //部分和、一般項
    public MyMatsunagaf1(final Context context) {
        super(context);
        init(context);
    }

    public MyMatsunagaf1(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyMatsunagaf1(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Every constructor calls this, so bitmap1 is set before onDraw reads it.
     */
    private void init(Context context) {
        Resources resources = context.getResources();
        bitmap1 = BitmapFactory.decodeResource(resources, R.drawable.seki);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);
        //枠
        Paint wk = new Paint();
        wk.setColor(Color.BLUE);
        wk.setAlpha(50);
        // Positions are offsets from (width/2 - 240, height/2 - 343), which centres a 480 by 686
        // area; this translucent fill spans offsets 10 to 470 across and 10 to 675 down.
        canvas.drawRect(getWidth() / 2 - 240 + 10, getHeight() / 2 - 343 + 10, getWidth() / 2 - 240 + 470, getHeight() / 2 - 343 + 675, wk);
        wk.setAlpha(10000); //アルファ
        // setColor also replaces the alpha, so the border and later text are drawn opaque.
        wk.setColor(Color.BLUE);
        // Each pass moves all four sides one pixel inward, giving a border three pixels thick.
        for (int i = 0; i < 3; i++) {
            double rsx = getWidth() / 2 - 240 + 10 + i; //線の始点のX座標の実数
            double rsy = getHeight() / 2 - 343 + 10 + i; //線の始点のY座標の実数
            double rgx = getWidth() / 2 - 240 + 10 + i;//線の終点のX座標の実数
            double rgy = getHeight() / 2 - 343 + 675 - i;//線の終点Y座標の実数
            canvas.drawLine((int) rsx, (int) rsy, (int) rgx, (int) rgy, wk); //線の始点、終点
            double rsx2 = getWidth() / 2 - 240 + 10 + i;
            double rsy2 = getHeight() / 2 - 343 + 675 - i;
            double rgx2 = getWidth() / 2 - 240 + 470 - i;
            double rgy2 = getHeight() / 2 - 343 + 675 - i;
            canvas.drawLine((int) rsx2, (int) rsy2, (int) rgx2, (int) rgy2, wk);
            double rsx3 = getWidth() / 2 - 240 + 470 - i;
            double rsy3 = getHeight() / 2 - 343 + 675 - i;
            double rgx3 = getWidth() / 2 - 240 + 470 - i;
            double rgy3 = getHeight() / 2 - 343 + 10 + i;
            canvas.drawLine((int) rsx3, (int) rsy3, (int) rgx3, (int) rgy3, wk);
            double rsx4 = getWidth() / 2 - 240 + 470 - i;
            double rsy4 = getHeight() / 2 - 343 + 10 + i;
            double rgx4 = getWidth() / 2 - 240 + 10 + i;
            double rgy4 = getHeight() / 2 - 343 + 10 + i;
            canvas.drawLine((int) rsx4, (int) rsy4, (int) rgx4, (int) rgy4, wk);
        }

        Matrix m = new Matrix();//マトリックスを取得

        //マトリックスにscaleを設定
        float c = 1;
        float d = 1;
        // The density stays 0 until MainActivity sets it, and this guard avoids dividing by it;
        // 448 dpi gives 224/448 = 0.5, halving the image.
        if (MainActivity.ritsu != 0) {
            c = (float) (224 / (double) MainActivity.ritsu);//X軸方向の倍率
            d = (float) (224 / (double) MainActivity.ritsu);//Y軸方向の倍率
        }
        m.postScale(c, d);
        //拡大縮小したBitmapを生成する
        Bitmap b = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), m, true);

        if (b != null) {
            canvas.drawBitmap(b, getWidth() / 2 - 240 + 190 - 15, getHeight() / 2 - 343 + 130, wk);
        }

        wk.setTextSize(25); //タイトル
        canvas.drawText("【松永良弼の公式１】", getWidth() / 2 - 240 + 155 - 30, getHeight() / 2 - 343 + 60, wk);

        wk.setTextSize(25); //（πの近似値を求める）
        canvas.drawText("（πの近似値を求める）", getWidth() / 2 - 240 + 120, getHeight() / 2 - 343 + 90, wk);

        wk.setColor(Color.BLACK); //関連説明
        wk.setTextSize(20);
        canvas.drawText("＜収束が速い＞", getWidth() / 2 - 240 + 175, getHeight() / 2 - 343 + 120, wk);

        wk.setColor(Color.BLUE); //著作権表示
        wk.setTextSize(19);
        canvas.drawText("Copyright(C) T.Sample 2019.12.5", getWidth() / 2 - 240 + 100, getHeight() / 2 - 343 + 600, wk);

        // A draw adds one term only in auto mode, or the first term after a start or reset; other
        // redraws, such as while stopped, show the same value.
        if (flag == 1 || ct == 0) {
            ct++;

            // Each term is the previous one times n²/((2n+1)(2n+2)): n = 1 gives 1/(3·4) = 1/12,
            // and n = 2 gives 1/12·4/(5·6) = 1/90.
            sb = sb * (ct * ct) / ((2 * ct + 1) * (2 * ct + 2));

            sa +=sb;
        }

        // With terms 1 and 1/12, 9·1.0833 = 9.75, whose root is about 3.1225; adding 1/90 gives
        // about 3.1385.
        pai=Math.sqrt(9 * sa);



        wk.setColor(Color.BLACK);
        wk.setTextSize(23); //(項数＝のとき)
        // ct omits the leading 1, so after the first draw ct is 1 and two terms are reported.
        canvas.drawText("項数 ＝ " + (ct + 1) + " のとき", getWidth() / 2 - 240 + 60, getHeight() / 2 - 343 + 310, wk); //(項数＝のとき)ctにctを１足して出力

        canvas.drawText("円周率π", getWidth() / 2 - 240 + 60, getHeight() / 2 - 343 + 350, wk);

        canvas.drawLine(getWidth() / 2 - 240 + 60, getHeight() / 2 - 343 + 365, getWidth() / 2 - 240 + 460, getHeight() / 2 - 343 + 365, wk); //横線
        canvas.drawLine(getWidth() / 2 - 240 + 60, getHeight() / 2 - 343 + 365, getWidth() / 2 - 240 + 55, getHeight() / 2 - 343 + 375, wk);

        canvas.drawText("＝√9(1+1^2/(3･4)+(1^2･2^2)/(3･4･5･6)+･･", getWidth() / 2 - 240 + 20, getHeight() / 2 - 343 + 390, wk); //＝

        wk.setColor(Color.BLUE);
        canvas.drawText("＝" + pai, getWidth() / 2 - 240 + 20, getHeight() / 2 - 343 + 430, wk);


        wk.setColor(Color.BLACK);
        wk.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 470, wk);
        canvas.drawText("※ 画面をタッチすると自動が止まります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 500, wk);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 530, wk);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 560, wk);





        // Invalidating inside onDraw schedules another draw, so terms keep being added until a
        // touch changes flag.
        if (flag == 1) invalidate(); // 自動

    }

    //画面をタッチしたときの処理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        flag++; //タッチする度にフラグを＋１
        flag %= 3; //フラグを３で割った余り
        // On the third touch the sum returns to its single-term state, and the next draw adds the
        // first term again.
        if (flag == 0) {
            ct = 0; // 項数を０とする
            sa = 1; //sa
            sb = 1; //sb　
        }
        invalidate();
        // Returning false for the down event means no further events of that gesture arrive, so
        // each touch advances flag once.
        return false;
    }

}
