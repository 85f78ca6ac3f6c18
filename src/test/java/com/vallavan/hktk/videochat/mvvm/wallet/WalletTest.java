/*
 * Signs in as a seed account and opens its wallet through LoginManager from Me. It checks the
 * wallet's gold and backpack, then the coin statement's gift lines, against the server's records.
 */
package com.vallavan.hktk.videochat.mvvm.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.SignedIn;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.mvvm.me.MeActivity;
import com.vallavan.hktk.videochat.mvvm.statement.CoinsStatementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet of a seed account (Vikram: 800 gold, a Crown, 4 Hearts and 5 Roses sent, 3 Roses and a Heart in
 * his backpack) and its coin statement, from the server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private SignedIn session;

    @Before
    public void signIn() throws Exception {
        this.session = new SignedIn("wallet-device", "seed-vikram");
    }

    @After
    public void stop() {
        this.session.stop();
    }

    @Test
    public void theWalletAndItsStatementShowTheServersRecords() {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        LoginManager.getInstance().goWallet(me);
        WalletActivity wallet = SignedIn.follow(me, WalletActivity.class);
        // Waits for the backpack rows to appear before reading all of the screen's texts.
        SignedIn.settle(() -> SignedIn.texts(wallet).contains("|Rose|"), 5000);
        String texts = SignedIn.texts(wallet);
        // 351 = 800 − 200 − 50 − 199, the starting gold less the three gift lines the statement
        // lists below; the Heart row is the last text on the screen.
        assertTrue(texts, texts.contains("|351|") && texts.contains("|Rose|x3|") && texts.endsWith("|Heart|x1"));

        shadowOf(wallet).clickMenuItem(R.id.action_history);
        // The history menu item opens the coin statement.
        CoinsStatementActivity statement = SignedIn.follow(wallet, CoinsStatementActivity.class);
        SignedIn.settle(() -> SignedIn.texts(statement).contains("|Gift Heart|"), 5000);
        texts = SignedIn.texts(statement);
        // Each statement line carries a title, a detail with the count, and the negative amount.
        assertTrue(texts, texts.contains("|Gift Heart|Gift Heart x4|-200|") && texts.contains("|Gift Rose|Gift Rose x5|-50|")
                && texts.contains("|Gift Crown|Gift Crown x1|-199|"));
    }
}
