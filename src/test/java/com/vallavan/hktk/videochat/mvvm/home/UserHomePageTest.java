/*
 * Views a seeded user's home page as a signed-in app user and checks what it loads: stories,
 * photos, videos and received gifts. openAsha builds the page and lets the loads settle. tap
 * clicks a list row and returns the intent of the screen it started. The paid-content tests open
 * PhotoActivity or VideoPlayActivity from the tapped row, unlock the item and compare the server's
 * gold before and after.
 */
package com.vallavan.hktk.videochat.mvvm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.BannerListBean;
import com.vallavan.hktk.videochat.model.response.UserVideoResponse;
import com.vallavan.hktk.videochat.mvvm.photo.PhotoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Asha's page seen by a signed-in user: her stories, pictures, videos and the gifts she received. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {
    private static final String ASHA = "100001";
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        this.standIns = new StandIns();
        this.standIns.signIn("home-device");
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    private UserHomePageActivity openAsha() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePageActivity.class).putExtra("aid", ASHA);
        // StandIns.idle lets the page's loads finish before the test reads its adapters.
        UserHomePageActivity page = Robolectric.buildActivity(UserHomePageActivity.class, intent).setup().get();
        StandIns.idle();
        return page;
    }

    /** Taps the row of a list and returns the screen that it starts. */
    private static Intent tap(UserHomePageActivity page, int listId, int position) {
        RecyclerView list = page.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        StandIns.idle();
        // Returns null when the click started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void storiesPicturesAndReceivedGiftsShow() throws Exception {
        JsonObject vikram = this.standIns.login("seed-vikram");
        // Another user sends two of gift 1 before the page opens, so the gift list shows it with
        // "x 2".
        this.standIns.call("POST", "gift/send", vikram.get("session").getAsString(),
                "{\"aid\":\"" + ASHA + "\",\"giftid\":1,\"number\":2}");
        UserHomePageActivity page = openAsha();

        assertEquals(2, page.storiesAdapter.getData().size());
        assertEquals(2, page.photoAdapter.getData().size());
        View gift = ((RecyclerView) page.findViewById(R.id.rv_gifts)).getChildAt(0);
        assertEquals("Rose", ((TextView) gift.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("x 2", ((TextView) gift.findViewById(R.id.tv_nums)).getText().toString());
        // The gift row is narrower than its list, so it does not stretch to the full width.
        assertTrue("a gift takes its own width", gift.getWidth() < page.findViewById(R.id.rv_gifts).getWidth());
    }

    @Test
    public void aPaidPictureOpensPhotoActivityAndUnlockingItSpendsGold() throws Exception {
        UserHomePageActivity page = openAsha();
        // Ends as the index of the last private photo; with none it stays -1, and tap then finds
        // no view holder.
        int locked = -1;
        for (int i = 0; i < page.photoAdapter.getData().size(); i++) {
            BannerListBean photo = page.photoAdapter.getItem(i);
            locked = photo.isPrivate == 1 ? i : locked;
        }
        Intent opened = tap(page, R.id.rv_photos, locked);
        assertEquals(PhotoActivity.class.getName(), opened.getComponent().getClassName());

        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, opened).setup().get();
        StandIns.idle();
        assertEquals(View.VISIBLE, photo.payLayout.getVisibility());
        assertEquals("20", photo.btnPay.getText().toString());
        int gold = this.standIns.gold();
        photo.btnPay.performClick();
        StandIns.idle();
        // Unlocking costs exactly the 20 shown on the button, read from the server before and
        // after.
        assertEquals(gold - 20, this.standIns.gold());
        assertEquals(View.GONE, photo.payLayout.getVisibility());
    }

    @Test
    public void aPaidVideoOpensVideoPlayWhereUnlockSpends30AndTheLikeCounts() throws Exception {
        UserHomePageActivity page = openAsha();
        int paid = -1;
        for (int i = 0; i < page.videoAdapter.getData().size(); i++) {
            UserVideoResponse video = page.videoAdapter.getItem(i);
            // Every listed video is checked for status 2 as the loop passes, and paid ends as the
            // last one with a price.
            assertEquals("a published video is not in review", 2, video.status);
            paid = video.price > 0 ? i : paid;
        }
        Intent opened = tap(page, R.id.rv_videos, paid);
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());

        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, opened).setup().get();
        StandIns.idle();
        assertEquals("Unlock for 30 coins", play.unlockButton.getText().toString());
        int gold = this.standIns.gold();
        play.unlockButton.performClick();
        StandIns.idle();
        assertEquals(gold - 30, this.standIns.gold());
        assertEquals(View.GONE, play.unlockButton.getVisibility());
        // The video's url is filled only after unlocking.
        assertFalse("the unlocked video has its address", play.video.url.isEmpty());

        play.likeButton.performClick();
        StandIns.idle();
        // The like is confirmed on the server through video/info and on the button's selected
        // state.
        JsonObject info = this.standIns.call("GET", "video/info?vid=" + play.vid, UserInfo.INSTANCE.getSession(), null);
        assertTrue(info.get("is_like").getAsBoolean());
        assertTrue(play.likeButton.isSelected());
    }
}
