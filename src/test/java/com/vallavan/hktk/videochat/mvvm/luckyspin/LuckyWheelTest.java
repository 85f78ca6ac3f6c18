/*
 * Opens the lucky wheel from the Me screen for a new signed-in user and spins twice, first the
 * day's free spin, then a paid one. The result is checked against the server's payment history.
 * Rows with action 1 add their change and all others subtract it, so the total must equal both the
 * server's gold and the wheel's gold text. Rows titled "Lucky wheel" must net exactly -20. spin
 * taps the centre of the draw view and steps the main looper until the spinning flag clears.
 */
package com.vallavan.hktk.videochat.mvvm.luckyspin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.SignedIn;
import com.vallavan.hktk.videochat.mvvm.me.MeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lucky wheel from the Me screen: the day's free spin, then a spin that costs coins; both pay out from the server. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    private SignedIn session;

    @Before
    public void signIn() throws Exception {
        this.session = new SignedIn("wheel-device", null);
    }

    @After
    public void stop() {
        this.session.stop();
    }

    @Test
    public void aFreeSpinThenAPaidSpinChangeTheGold() throws Exception {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.daily_win_gold).performClick();
        LuckyWheelActivity wheel = SignedIn.follow(me, LuckyWheelActivity.class);
        // Waits up to 5000 ms for the wheel's configuration to load before reading the cost text.
        SignedIn.settle(() -> wheel.config != null, 5000);
        assertEquals("Free spin", wheel.costText.getText().toString());

        spin(wheel);
        // After the free spin the cost text switches to the paid price.
        assertEquals("20 coins a spin", wheel.costText.getText().toString());
        spin(wheel);

        // What the two spins booked: the paid spin's cost and each prize; the balance is the new user's gold and them.
        int gold = 0;
        int charged = 0;
        for (JsonElement e : this.session.call("GET", "payment/history?page=1", null).getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject();
            // A row with action 1 and change 50 adds 50, and a row with any other action and
            // change 20 subtracts 20.
            int change = row.get("action").getAsInt() == 1 ? row.get("change").getAsInt() : -row.get("change").getAsInt();
            gold += change;
            charged += "Lucky wheel".equals(row.get("title").getAsString()) ? change : 0;
        }
        assertEquals(-20, charged);
        assertEquals(gold, this.session.serverGold());
        assertEquals(String.valueOf(gold), wheel.goldText.getText().toString());
    }

    /** Presses the wheel's centre as a finger would and lets the grid run to the prize. */
    private static void spin(LuckyWheelActivity wheel) {
        // Draws the view once into an off-screen bitmap the size of the view before the touch.
        wheel.drawView.draw(new Canvas(Bitmap.createBitmap(wheel.drawView.getWidth(), wheel.drawView.getHeight(),
                Bitmap.Config.ARGB_8888)));
        float x = wheel.drawView.getWidth() / 2f;
        float y = wheel.drawView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same centre point, 50 ms apart, make a tap.
        wheel.drawView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.drawView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("the press on GO spins", wheel.spinning);
        long end = System.currentTimeMillis() + 10000;
        // Each round advances the main looper by 100 ms and then pauses through settle with a
        // condition that never holds. The loop gives up after 10 seconds of wall time.
        while (wheel.spinning && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SignedIn.settle(() -> false, 20);
        }
        assertFalse("the grid stops at the prize", wheel.spinning);
    }
}
