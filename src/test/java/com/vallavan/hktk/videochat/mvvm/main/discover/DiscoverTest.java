/*
 * Opens MainActivity for a signed-in user and finds its DiscoverFragment. From there it checks the
 * banner list, the tab titles and each tab's UserListFragment, read by position in the fragment's
 * fragments list. The say-hi test logs in two seeded users with their own IM clients, which return
 * queues of received frames. It taps say-hi on their rows in the first list, then parses one frame
 * from each queue as a ChatMsg. openDiscover keeps the built activity in main so the banner test
 * can read the screens it started.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ImFrame;
import unnamed.UserListFragment;

/** The Discover tab of a signed-in user: the banners, the areas' lists and saying hi from them. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private StandIns standIns;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        this.standIns = new StandIns();
        this.standIns.signIn("discover-device");
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    private DiscoverFragment openDiscover() {
        this.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.idle();
        // Fails with an AssertionError when no fragment of the main screen is a DiscoverFragment.
        for (Fragment fragment : this.main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoverFragment) {
                return (DiscoverFragment) fragment;
            }
        }
        throw new AssertionError("Main shows no Discover tab");
    }

    private static List<String> names(UserListFragment page) {
        // Names in adapter order, so indexes match list positions.
        List<String> names = new ArrayList<>();
        for (UserListResponse.SingleChatBean bean : page.adapter.getData()) {
            names.add(bean.name);
        }
        return names;
    }

    @Test
    public void bannersShowAndATapOpensTheirPage() {
        RecyclerView banners = openDiscover().requireView().findViewById(R.id.discover_banner);
        assertEquals(2, banners.getAdapter().getItemCount());
        assertEquals("Lucky wheel", ((TextView) banners.getChildAt(0).findViewById(R.id.tv_banner_name)).getText());

        // Tapping the second banner must start WebViewActivity with the banner's url and title as
        // extras.
        banners.getChildAt(1).performClick();
        Intent page = shadowOf(this.main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/invite", page.getStringExtra("url"));
        assertEquals("Invite friends", page.getStringExtra("title"));
    }

    @Test
    public void eachAreaListsItsOwnUsers() {
        DiscoverFragment discover = openDiscover();
        assertEquals(Arrays.asList("Popular", "New"), discover.titles);
        List<String> popular = names((UserListFragment) discover.fragments.get(0));
        // Uses contains because the first list may hold other users as well; the second list must
        // be exactly Asha then Priya.
        assertTrue(popular.toString(), popular.contains("Meera"));
        assertEquals(Arrays.asList("Asha", "Priya"), names((UserListFragment) discover.fragments.get(1)));
    }

    @Test
    public void sayHiToTwoUsersReachesTheirImClients() throws Exception {
        JsonObject asha = this.standIns.login("seed-asha");
        JsonObject meera = this.standIns.login("seed-meera");
        // The IM clients are connected before the Discover tab opens, so the messages sent from it
        // find them online.
        BlockingQueue<ImFrame> ashaGets = this.standIns.imClient(asha);
        BlockingQueue<ImFrame> meeraGets = this.standIns.imClient(meera);
        UserListFragment popular = (UserListFragment) openDiscover().fragments.get(0);

        for (String name : Arrays.asList("Asha", "Meera")) {
            // A name missing from the list gives -1, and no view holder is found for it.
            int position = names(popular).indexOf(name);
            popular.recyclerView.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.btn_say_hi).performClick();
            StandIns.idle();
        }
        for (BlockingQueue<ImFrame> received : Arrays.asList(ashaGets, meeraGets)) {
            // StandIns.next takes one frame of type 1008 from the queue, or null if none arrives.
            ImFrame frame = StandIns.next(received, 1008);
            assertNotNull("the hi reached the user's IM client", frame);
            MessageProtobuf.ChatMsg hi = MessageProtobuf.ChatMsg.parseFrom(frame.body);
            assertEquals("Hi", hi.getMsg());
            // The message's aid must be the app user's uid.
            assertEquals(UserInfo.INSTANCE.getUid(), hi.getAid());
        }
    }
}
