/*
 * Checks that the Discover tab's ranking strip and the ranking screen it opens show the seed users
 * ordered by today's gift value. It then checks that the say-hi button on one user's row sends the
 * app's greeting string as a chat message. That message is confirmed by reading the session's
 * conversation list from the server.
 */
package com.vallavan.hktk.videochat.mvvm.rank;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.SignedIn;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Discover's ranking strip and the boards it opens: the seed users ranked by the gifts they received today
 * (Meera 4 hearts = 200, Priya 8 roses = 80; Meera's crown of yesterday is not today's).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private SignedIn session;

    @Before
    public void signIn() throws Exception {
        this.session = new SignedIn("rank-device", null);
    }

    @After
    public void stop() {
        this.session.stop();
    }

    @Test
    public void theStripAndTheBoardsListTheSeedUsersWithTheirFigures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView strip = main.findViewById(R.id.discover_rank_strip);
        // The strip fills asynchronously after Main is set up, so it is polled until a name
        // appears.
        SignedIn.settle(() -> strip.getText().toString().contains("Meera"), 5000);
        // endsWith checks the ranked part, with the higher figure first, and leaves any text
        // before it unchecked.
        assertTrue(strip.getText().toString(), strip.getText().toString().endsWith("1. Meera 200   2. Priya 80"));

        strip.performClick();
        RankingActivity ranking = SignedIn.follow(main, RankingActivity.class);
        SignedIn.settle(() -> SignedIn.texts(ranking).contains("|Meera|"), 5000);
        String texts = SignedIn.texts(ranking);
        assertTrue(texts, texts.contains("|Meera|200|") && texts.contains("|Priya|") && texts.contains("|80|"));

        // say-hi on Priya's row sends her the greeting as a text message
        sayHiButton(ranking.getWindow().getDecorView(), "Priya").performClick();
        // Polls the server until a conversation with that user exists, and only then checks its
        // message body.
        SignedIn.settle(() -> conversations().contains("\"name\":\"Priya\""), 5000);
        assertTrue(conversations(), conversations().contains("\"msg_body\":\"" + ranking.getString(R.string.hi) + "\""));
    }

    /** The say-hi button of the row that shows the name. */
    private static View sayHiButton(View view, String name) {
        // Searches depth-first. At each group it takes the first say-hi button beneath it, and
        // accepts that button only if it is a direct child and a sibling TextView shows exactly
        // the name; that pairing identifies a single row. Otherwise it descends into each child in
        // turn, returning the first match, or null when no row shows the name.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View button = group.findViewById(R.id.btn_say_hi);
            for (int i = 0; button != null && button.getParent() == group && i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                    return button;
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = sayHiButton(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the checked exception so that this call can be used inside a lambda, such as the
     * settle condition above.
     */
    private String conversations() {
        try {
            return this.session.call("GET", "msg/conversations", null).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
