/*
 * Under Robolectric with the app's App as application, checks the sign-in round trip: with a uid
 * and session in UserInfo, AppConfig reports a signed-in user matching only that uid, and
 * clearLogin undoes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The signed-in user's state as AppConfig keeps it in UserInfo's preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppConfigTest {

    @Test
    public void aStoredSessionIsASignedInUserUntilLogout() {
        // UserInfo is the process's singleton: a fresh install is one without the user of an earlier test.
        AppConfig.clearLogin();
        assertFalse(AppConfig.isLoggedIn());

        // The uid and session go straight into UserInfo; the assertions below show AppConfig reads
        // that same state.
        UserInfo.INSTANCE.setUid("100004");
        UserInfo.INSTANCE.setSession("0123456789abcdef0123");
        AppConfig.setGold(250);

        assertTrue(AppConfig.isLoggedIn());
        assertTrue(AppConfig.isCurrentUser("100004"));
        assertFalse(AppConfig.isCurrentUser("100001"));
        assertEquals(250, UserInfo.INSTANCE.getGold());

        AppConfig.clearLogin();

        assertFalse(AppConfig.isLoggedIn());
        assertFalse(AppConfig.isCurrentUser("100004"));
        // clearLogin resets the gold balance to 0 as well, not only the uid and session.
        assertEquals(0, UserInfo.INSTANCE.getGold());
    }
}
