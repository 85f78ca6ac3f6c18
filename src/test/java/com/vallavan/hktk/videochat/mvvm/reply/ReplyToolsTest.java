/*
 * Exercises the reply tools against the server. Two quick replies added through the Quick Reply
 * screen's input dialog are saved, and one of them is sent from a chat's quick-reply list. An auto
 * reply with text and a picture is saved. A host (gender set to 2) is offered the auto reply on
 * the Messages tab only once. Each test signs in on its own device id in setUp and stops
 * afterwards, and StandIns.idle() follows each UI step so that the work it started has run before
 * the next step reads any state.
 */
package com.vallavan.hktk.videochat.mvvm.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.StandIns;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.QuickReplyResponse;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.mvvm.me.MeActivity;
import com.vallavan.hktk.videochat.mvvm.msg.chat.ChatActivity;
import com.vallavan.hktk.videochat.mvvm.quickreply.QuickReplyActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The reply tools: quick replies and the auto reply with its picture, from the Me menu; the offer of
 * the auto reply that a host gets once.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyToolsTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        this.standIns = new StandIns();
        this.standIns.signIn("replies-device");
    }

    @After
    public void stop() {
        this.standIns.stop();
    }

    /** Taps a row of the Me menu and returns the intent of the screen it starts. */
    private static Intent fromMeMenu(int rowId) {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        // Lets the Me screen finish its loading before the row is tapped.
        StandIns.idle();
        me.findViewById(rowId).performClick();
        // Returns null when the tap started no screen.
        return shadowOf(me).getNextStartedActivity();
    }

    private static void addQuickReply(QuickReplyActivity screen, String text) {
        screen.findViewById(R.id.add_quick_text).performClick();
        // The add button opens a MaterialDialog with an input field; its text is set directly and
        // the positive button confirms it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogInputExtKt.getInputField(dialog).setText(text);
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        // Idling after each add makes sure the first save is done before the second dialog opens.
        StandIns.idle();
    }

    @Test
    public void twoQuickRepliesAreSavedAndOneIsUsedInChat() throws Exception {
        Intent started = fromMeMenu(R.id.nav_quick_reply);
        assertEquals(QuickReplyActivity.class.getName(), started.getComponent().getClassName());
        QuickReplyActivity screen = Robolectric.buildActivity(QuickReplyActivity.class, started).setup().get();
        StandIns.idle();

        addQuickReply(screen, "Hi there!");
        addQuickReply(screen, "Busy now, call me later");

        JsonArray saved = this.standIns.call("GET", "msg/quickReply/get", UserInfo.INSTANCE.getSession(), null).getAsJsonArray("list");
        // Expects exactly two, which requires the new account to start with no quick replies.
        assertEquals(2, saved.size());
        List<String> shown = new ArrayList<>();
        for (QuickReplyResponse reply : screen.mAdapter.getData()) {
            shown.add(reply.getBody());
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Hi there!", "Busy now, call me later")));

        // one of them, used in a chat with Asha, reaches her
        JsonObject asha = this.standIns.login("seed-asha");
        Intent toChat = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("aid", asha.get("uid").getAsString());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        StandIns.idle();
        chat.findViewById(R.id.btn_chat_quick).performClick();
        StandIns.idle();
        RecyclerView quick = chat.findViewById(R.id.recycler_quick_reply);
        // Index of the wanted reply in the chat's own list; it stays -1 if the reply is missing.
        int busy = -1;
        for (int i = 0; i < chat.quickReplyAdapter.getData().size(); i++) {
            if ("Busy now, call me later".equals(chat.quickReplyAdapter.getData().get(i).getBody())) {
                busy = i;
            }
        }
        // Under Robolectric no view holders exist until the list is measured and laid out.
        // Scrolling first puts the chosen item inside the 1080×200 area that is laid out, so
        // findViewHolderForAdapterPosition can find it.
        quick.scrollToPosition(busy);
        quick.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        quick.layout(0, 0, 1080, 200);
        quick.findViewHolderForAdapterPosition(busy).itemView.performClick();
        StandIns.idle();
        // The history is read with the seed account's session and this user's uid as aid, that is,
        // from the receiver's side; the first entry must be the reply that was sent.
        JsonArray history = this.standIns.call("GET", "msg/histories?page=1&aid=" + UserInfo.INSTANCE.getUid(),
                asha.get("session").getAsString(), null).getAsJsonArray("list");
        assertEquals("Busy now, call me later", history.get(0).getAsJsonObject().get("msg_body").getAsString());
    }

    @Test
    public void autoReplyIsTurnedOnWithAPicture() throws Exception {
        // Creates away.png in the app's external Pictures directory before the image button is
        // used; the stored image URL checked below must end in .png.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File picture = new File(pictures, "away.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});

        Intent started = fromMeMenu(R.id.nav_auto_reply);
        assertEquals(AutoReplyActivity.class.getName(), started.getComponent().getClassName());
        AutoReplyActivity screen = Robolectric.buildActivity(AutoReplyActivity.class, started).setup().get();
        StandIns.idle();

        screen.findViewById(R.id.switch_auto_reply).performClick();
        ((EditText) screen.findViewById(R.id.et_reply)).setText("Away right now, back soon");
        screen.findViewById(R.id.iv_add_image).performClick();
        // One 10 s deadline covers both waits below, so the save's polling only gets whatever time
        // the image wait left.
        long end = System.currentTimeMillis() + 10000;
        // Adding the image completes asynchronously by setting imagePath; save is pressed only
        // after that happens or at the deadline.
        while (screen.imagePath == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
        }
        screen.findViewById(R.id.btn_save).performClick();
        JsonObject reply = new JsonObject();
        // Polls the server's auto-reply record until it carries replyType, idling in between so
        // the save request can run.
        while (!reply.has("replyType") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            StandIns.idle();
            reply = this.standIns.call("GET", "user/auto-reply", UserInfo.INSTANCE.getSession(), null);
        }
        assertEquals(reply.toString(), 1, reply.get("replyType").getAsInt());
        JsonObject image = reply.getAsJsonObject("privateImage");
        assertEquals("Away right now, back soon", image.get("text").getAsString());
        // the uploaded picture's place in the S3 stand-in (bucket/key), no longer the device's file
        String stored = image.get("img_url").getAsString();
        assertTrue(stored, stored.startsWith("uploads.example/" + UserInfo.INSTANCE.getUid() + "/") && stored.endsWith(".png"));
    }

    @Test
    public void aHostIsOfferedTheAutoReplyOnceOnTheMessagesTab() {
        // Gender 2 and a cleared offer flag are the conditions this test sets up for the offer to
        // appear.
        UserInfo.INSTANCE.setGender(2);
        UserInfo.INSTANCE.setShowAutoRelayDialog(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainActivity.TAB_MESSAGES);
        StandIns.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer != null && offer.isShowing());
        // btn_go both starts AutoReplyActivity and dismisses the offer.
        offer.findViewById(R.id.btn_go).performClick();
        StandIns.idle();
        assertEquals(AutoReplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(offer.isShowing());

        // reset clears the latest dialog, so a null below proves the new Main showed none; the
        // record of the first offer therefore outlives that activity.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.selectTab(MainActivity.TAB_MESSAGES);
        StandIns.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
