/*
 * Drives a user from the Me screen through the lucky wheel's premium offer to the premium member
 * screen. It first checks that a Play purchase the device cannot pay for leaves the account
 * unchanged. It then checks that a purchase recorded on the Play side alone makes the account
 * premium on both the server and the client. Server state is read through the signed-in session's
 * REST calls, and client state through UserInfo.
 */
package com.vallavan.hktk.videochat.mvvm.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.SignedIn;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.luckyspin.LuckyWheelActivity;
import com.vallavan.hktk.videochat.mvvm.luckyspin.vip.PremiumLuckyWheelActivity;
import com.vallavan.hktk.videochat.mvvm.me.MeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PlayStore;

/**
 * Premium through Play, from the premium wheel that a non-member is offered: the purchase flow is answered
 * unpaid; a purchase that Play makes (a test's PlayStore.buy) is verified and the user becomes premium, with
 * the package's bonus gold, and the premium wheel opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {
    /**
     * Created fresh for each test on its own device id and stopped afterwards; me() uses it to
     * read the server's view of the account.
     */
    private SignedIn session;

    @Before
    public void signIn() throws Exception {
        this.session = new SignedIn("premium-device", null);
    }

    @After
    public void stop() {
        this.session.stop();
    }

    @Test
    public void premiumBoughtOnPlayOpensThePremiumWheel() throws Exception {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.daily_win_gold).performClick();
        LuckyWheelActivity wheel = SignedIn.follow(me, LuckyWheelActivity.class);
        wheel.findViewById(R.id.tv_premium_wheel).performClick();
        // The offer dialog appears only after the click is handled, so the latest dialog is polled
        // for up to 2 s before its buy button is used.
        SignedIn.settle(() -> ShadowDialog.getLatestDialog() != null, 2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.buy).performClick();
        PremiumMemberActivity premium = SignedIn.follow(wheel, PremiumMemberActivity.class);
        // The buy button acts on the loaded packages, so the package list must be filled before it
        // is tapped.
        SignedIn.settle(() -> !premium.premiumItems.isEmpty(), 5000);

        premium.buyButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.buy).performClick();
        SignedIn.settle(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Not paid: Google Play takes no payment on this device", ShadowToast.getTextOfLatestToast());
        // The refused purchase flow must not have set the server's premium flag.
        assertFalse(me(this.session).get("isPremium").getAsBoolean());

        PlayStore.buy(RuntimeEnvironment.getApplication().getPackageName(), "premium.week");
        // Waits for the client, not only the server, to learn of the membership, because the wheel
        // check at the end reads the client side.
        SignedIn.settle(UserInfo.INSTANCE::isPremium, 5000);
        JsonObject info = me(this.session);
        assertTrue(info.get("isPremium").getAsBoolean());
        // 130 is this new account's gold plus the package's bonus, and the client's cached gold
        // must agree with the server's figure.
        assertEquals(130, info.get("gold").getAsInt());
        assertEquals(130, UserInfo.INSTANCE.getGold());

        // Now that the user is a member, the same button starts the premium wheel directly instead
        // of showing the offer dialog.
        wheel.findViewById(R.id.tv_premium_wheel).performClick();
        assertEquals(PremiumLuckyWheelActivity.class.getName(),
                shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fetches the server's current account record (its "data" object), so the assertions see the
     * server's state rather than the app's cache.
     */
    private static JsonObject me(SignedIn session) throws Exception {
        return session.call("GET", "user/me/info?edit=0", null).getAsJsonObject("data");
    }
}
