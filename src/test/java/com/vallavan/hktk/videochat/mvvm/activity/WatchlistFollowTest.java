/*
 * Signs in through StandIns, has a seeded user follow the app user over REST, and opens the
 * followers list so that user is its first row. The row's follow button is then tapped twice. With
 * the session emptied, the tap must start LoginActivity and record no follow. With the session
 * restored, the server must report the follow.
 */
package com.vallavan.hktk.videochat.mvvm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Following back from the followers list goes through the login check. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistFollowTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        this.standIns = new StandIns();
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    private int isFollowingVikram(String session) throws Exception {
        // Asks the server with the given session, so isFollowed reflects that session's user
        // toward the seeded user with aid 100010.
        return this.standIns.call("GET", "user/info?aid=100010", session, null).get("isFollowed").getAsInt();
    }

    @Test
    public void followingBackNeedsASignedInUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String me = this.standIns.signIn("watchlist-device").uid;
        String session = UserInfo.INSTANCE.getSession();
        JsonObject vikram = this.standIns.login("seed-vikram");
        // The follow is made with the other user's session and aims at the app user, so that user
        // appears in the app user's followers.
        this.standIns.call("GET", "user/follow/update?action=1&aid=" + me, vikram.get("session").getAsString(), null);
        Intent followers = new Intent(app, WatchlistActivity.class).putExtra("title", 1);
        WatchlistActivity list = Robolectric.buildActivity(WatchlistActivity.class, followers).setup().get();
        StandIns.idle();
        // The title extra 1 opens the followers list, whose first entry must be the user who just
        // followed.
        assertEquals("Vikram", list.adapter.getData().get(0).name);

        // An empty session is what the login check sees here as signed out.
        UserInfo.INSTANCE.setSession("");
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow).performClick();
        StandIns.idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Uses the saved session because UserInfo's session is empty at this point.
        assertEquals(0, isFollowingVikram(session));

        UserInfo.INSTANCE.setSession(session);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_follow).performClick();
        StandIns.idle();
        assertEquals(1, isFollowingVikram(session));
    }
}
