/*
 * Checks the store and the VIP rewards against the server's gold balance. The first test opens the
 * store from Me and tries the second pack through Google Play, which refuses it unpaid. It then
 * credits a purchase made on the Play side and probes the verify endpoint with a repeated token,
 * an unknown token and a mismatched token. The second test buys a pack directly through the verify
 * call, then claims a reached VIP reward once.
 */
package com.vallavan.hktk.videochat.mvvm.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.SignedIn;
import com.vallavan.hktk.videochat.mvvm.me.MeActivity;
import com.vallavan.hktk.videochat.mvvm.me.vip.TimoVipActivity;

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
import unnamed.BillingRepository;

/**
 * The store from the Me screen: the server's packs with their figures; buying through Play is answered unpaid,
 * and a purchase that Play makes (here only a test's own PlayStore.buy) is verified by the server and credited.
 */
@RunWith(RobolectricTestRunner.class)
public class StorePurchaseTest {
    private SignedIn session;

    @Before
    public void signIn() throws Exception {
        this.session = new SignedIn("store-device", null);
    }

    @After
    public void stop() {
        this.session.stop();
    }

    @Test
    public void playRefusesUnpaidAndCreditsOnlyWhatPlaySold() throws Exception {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.nav_store).performClick();
        StoreActivity store = SignedIn.follow(me, StoreActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // Waits until the billing repository knows the gold_600 SKU before reading the store's
        // texts.
        SignedIn.settle(() -> BillingRepository.getInstance(app).getSkuDetailsMap().containsKey("gold_600"), 5000);
        String texts = SignedIn.texts(store);
        assertTrue(texts, texts.contains("|100|Basic|") && texts.contains("|600|+60|10% off|")
                && texts.contains("|1300|+200|15% off|"));
        assertEquals(100, this.session.serverGold());

        // The second pack, paid with Google Play (the server also offers UPI, so the user picks the way).
        ((ViewGroup) store.goodsList.getChildAt(1)).findViewById(R.id.btn_buy).performClick();
        clickText(((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().getDecorView(), "Google Play");
        SignedIn.settle(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("Not paid: Google Play takes no payment on this device", ShadowToast.getTextOfLatestToast());
        // Neither the shown balance nor the server's balance moved after the refusal.
        assertEquals("100", store.moneyText.getText().toString());
        assertEquals(100, this.session.serverGold());

        JsonObject bought = PlayStore.buy(app.getPackageName(), "gold_600");
        // 760 = 100 + 600 + the pack's 60 bonus, and the screen updates once the server credits
        // the Play purchase.
        SignedIn.settle(() -> "760".contentEquals(store.moneyText.getText()), 5000);
        assertEquals("760", store.moneyText.getText().toString());
        assertEquals(760, this.session.serverGold());
        String token = bought.get("purchaseToken").getAsString();
        // The credited purchase is then consumed on the Play side, which is polled for separately.
        SignedIn.settle(() -> PlayStore.purchase(token).has("consumed"), 5000);
        assertTrue("the verified purchase is consumed", PlayStore.purchase(token).has("consumed"));

        // The server credits a Play purchase once, and none that Play did not make.
        String verify = "{\"productId\":\"gold_600\",\"packageName\":\"" + app.getPackageName() + "\",\"purchaseToken\":\"";
        // Re-verifying the same token returns 1400 without a second credit, and a token Play never
        // issued returns 2.
        assertEquals(1400, this.session.call("POST", "payment/verify/google-pay-timo", verify + token + "\"}").get("code").getAsInt());
        assertEquals(2, this.session.call("POST", "payment/verify/google-pay-timo", verify + "made-up\"}").get("code").getAsInt());
        String otherSku = verify.replace("gold_600", "gold_1300");
        // A gold_100 token claimed as gold_1300 is also refused with 2, and no 1300-gold entry
        // appears in the payment history.
        JsonObject again = PlayStore.buy(app.getPackageName(), "gold_100");
        assertEquals(2, this.session.call("POST", "payment/verify/google-pay-timo",
                otherSku + again.get("purchaseToken").getAsString() + "\"}").get("code").getAsInt());
        assertFalse(this.session.call("GET", "payment/history", null).toString().contains("1300 gold"));
    }

    @Test
    public void reachedVipLevelRewardIsClaimedOnce() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String token = PlayStore.buy(pkg, "gold_1300").get("purchaseToken").getAsString();
        assertEquals(0, this.session.call("POST", "payment/verify/google-pay-timo", "{\"productId\":\"gold_1300\",\"packageName\":\""
                + pkg + "\",\"purchaseToken\":\"" + token + "\"}").get("code").getAsInt());
        // 1600 = 100 + 1300 + the pack's 200 bonus.
        assertEquals(1600, this.session.serverGold());

        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        me.findViewById(R.id.nav_vip_new).performClick();
        TimoVipActivity vip = SignedIn.follow(me, TimoVipActivity.class);
        // Waits for all four VIP rows, with row 1 at status 0; row 2 stands at status 2.
        SignedIn.settle(() -> vip.vipList.size() == 4 && vip.vipList.get(1).getStatus() == 0, 5000);
        assertEquals(2, vip.vipList.get(2).getStatus());
        // Row 2 is tapped first and adds nothing; only row 1's claim adds 100, giving 1700, and
        // sets that row to status 1.
        rewardButton(vip, 2).performClick();
        rewardButton(vip, 1).performClick();
        SignedIn.settle(() -> vip.vipList.size() == 4 && vip.vipList.get(1).getStatus() == 1, 5000);
        assertEquals(1, vip.vipList.get(1).getStatus());
        assertEquals(1700, this.session.serverGold());
        // The condition never holds, so these calls only pause around the second tap on row 1,
        // which must leave the gold at 1700.
        SignedIn.settle(() -> false, 400);
        rewardButton(vip, 1).performClick();
        SignedIn.settle(() -> false, 500);
        assertEquals(1700, this.session.serverGold());
    }

    private static View rewardButton(TimoVipActivity vip, int row) {
        // Measuring and laying out the list by hand creates its view holders; 4000 px of height
        // fits all four rows.
        vip.vipRecycler.measure(0, 0);
        vip.vipRecycler.layout(0, 0, 1080, 4000);
        return vip.vipRecycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bt_reward);
    }

    private static void clickText(View view, String text) {
        View found = find(view, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given one exactly;
        // returns null when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
