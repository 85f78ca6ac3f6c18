/*
 * Drives the app inside Robolectric: start brings up the local backend and IM servers, signs in
 * the peer phones, then walks a chain of at most ten screens. For each screen it builds the
 * activity, lets the main looper run in real time through settle, prints the visible texts and
 * writes a PNG, then looks for the next screen in turn through the started intent, the named
 * clicks, a peer's call or match on the main screen, and the first list item. printWindows reports
 * the latest dialog when it belongs to the screen, and every overlay window.
 */
package com.vallavan.hktk.videochat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import com.vallavan.hktk.videochat.core.UserInfo;

import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;

import stubserver.BackendServer;
import stubserver.ImServer;

/**
 * The start: does the host's part, as {@code am start} does on a phone. Runs the REST and IM stand-ins,
 * launches the activity that the manifest marks as the launcher, or the one named by
 * {@code -Dlaunch.activity=} with the string extras of {@code -Dlaunch.extras=key=value,key=value}, lets the
 * main looper run for {@code -Dlaunch.seconds=} seconds, prints what the screen shows and writes
 * target/screens/NAME.png; then follows each screen that it starts, clicking the first of the views named
 * by {@code -Dlaunch.clicks=} (a view id, or else a text the view shows, such as a tab's title; default
 * btn_login_quick, the quick login) where a screen waits for the user,
 * or else the first item of its list (the language that a new account chooses), until the screen named by
 * {@code -Dlaunch.until=} (default the main screen) shows. Clicks reach the views of a dialog the screen
 * shows too. The seed accounts named by {@code -Dlaunch.peers=} (login tokens, e.g. seed-asha) run as other
 * phones that answer calls (CallPeer); the one named by {@code -Dlaunch.call=} calls the user once the
 * main screen shows, and the incoming call's screen is followed; the one named by {@code -Dlaunch.match=}
 * starts matching then (after the clicks there), and the match's screens are followed. The screen named by launch.until runs for
 * {@code -Dlaunch.until.seconds=} (default launch.seconds); windows over the app (the floating call)
 * are printed and drawn as well, and at the end the gold the backend holds for the user.
 * Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Default for launch.until, and the only screen where the launch.call and launch.match peers
     * act.
     */
    private static final String MAIN = "com.vallavan.hktk.videochat.mvvm.main.MainActivity";
    private BackendServer backend;
    private ImServer im;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            name = launcherActivity();
        }
        // Null only when the manifest query finds nothing; the servers have not been started yet,
        // so nothing needs stopping.
        if (name == null) {
            System.out.println("launcher: the manifest marks no launcher activity; name one with -Dlaunch.activity=");
            return;
        }
        // The servers start before the peers, whose signIn needs both the REST and the IM server.
        startServers();
        List<CallPeer> peers = new ArrayList<>();
        for (String token : System.getProperty("launch.peers", "").split(",")) {
            // Splitting an empty property gives one empty string, which this check skips.
            if (!token.isEmpty()) {
                peers.add(CallPeer.signIn(backend, im, token));
                System.out.println("launcher: " + token + " runs as another phone that answers calls");
            }
        }
        String caller = System.getProperty("launch.call", "");
        String matcher = System.getProperty("launch.match", "");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // Only the first '=' splits: "a=b=c" gives key a with value b=c, while "=x" or a pair
            // with no '=' is skipped.
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        // A mutable copy because a clicked name is removed, so each name is clicked at most once
        // across all screens.
        List<String> clicks = new ArrayList<>(Arrays.asList(System.getProperty("launch.clicks", "btn_login_quick").split(",")));
        // Each screen runs for launch.seconds; a screen that starts another hands on to it, as the phone would.
        for (int hop = 0; hop < 10 && intent != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume before the clock is
            // advanced.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            boolean last = type.getName().equals(System.getProperty("launch.until", MAIN));
            // The last screen runs for launch.until.seconds, falling back to launch.seconds and
            // then to 3.
            settle(last ? Integer.getInteger("launch.until.seconds", Integer.getInteger("launch.seconds", 3)) : Integer.getInteger("launch.seconds", 3));
            System.out.println("launcher: started " + type.getName());
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("launcher: screen of " + type.getName() + " shows:" + texts);
            writePng(root, new File("target/screens", type.getSimpleName() + ".png"));
            printWindows(activity);
            // getNextStartedActivity hands out each started intent once; null means the screen
            // stayed, and the clicks below get their turn.
            intent = shadowOf(activity).getNextStartedActivity();
            // The target screen ends the walk before any of its views is clicked.
            if (last) {
                break;
            }
            for (int i = 0; intent == null && i < clicks.size(); i++) {
                // getIdentifier gives 0 when no id has that name; the name is then looked up as a
                // shown text, in the activity's views only.
                int id = activity.getResources().getIdentifier(clicks.get(i), "id", activity.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // An id is taken from the showing dialog when it holds that id, else from the
                // activity.
                View button = id == 0 ? withText(root, clicks.get(i))
                        : dialog != null && dialog.isShowing() && dialog.findViewById(id) != null
                        ? dialog.findViewById(id) : activity.findViewById(id);
                if (button != null) {
                    // remove(i--) keeps the index right: with clicks a, b, c and b found at i 1, b
                    // goes, i drops to 0, and the loop's i++ lands on c.
                    System.out.println("launcher: clicks " + clicks.remove(i--));
                    button.performClick();
                    settle();
                    // The loop stops at the first click that starts a screen; later names wait for
                    // later screens.
                    intent = shadowOf(activity).getNextStartedActivity();
                    printWindows(activity);
                }
            }
            // Runs once: caller is emptied so a later return to the main screen places no second
            // call.
            if (intent == null && !caller.isEmpty() && type.getName().equals(MAIN)) {
                System.out.println("launcher: " + caller + " calls the user");
                CallPeer.signIn(this.backend, this.im, caller).call(UserInfo.INSTANCE.getUid());
                caller = "";
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            if (intent == null && !matcher.isEmpty() && type.getName().equals(MAIN)) {
                System.out.println("launcher: " + matcher + " starts matching");
                CallPeer.signIn(this.backend, this.im, matcher).startMatching();
                matcher = "";
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // Only tried when no click or peer started a screen.
            View item = intent == null ? firstListItem(root) : null;
            if (item != null) {
                // A screen that waits for a choice from a list (the language of a new account) gets its first item.
                System.out.println("launcher: clicks the first item of its list");
                item.performClick();
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // An intent with no component names no class to load next, so the walk ends.
            if (intent != null && intent.getComponent() == null) {
                intent = null;
            }
        }
        // The gold is only asked for when the app holds a non-empty session, that is when someone
        // signed in.
        if (UserInfo.INSTANCE.getSession() != null && !UserInfo.INSTANCE.getSession().isEmpty()) {
            System.out.println("launcher: the backend holds " + CallPeer.rest(backend, "GET", "user/me/info",
                    UserInfo.INSTANCE.getSession(), null).get("gold") + " gold for the user");
        }
    }

    /** Prints the screen's dialog that shows, and prints and draws the windows over the app (the floating call). */
    private static void printWindows(Activity activity) throws Exception {
        // The latest dialog may belong to an earlier screen; its context is unwrapped through
        // ContextWrapper layers to the Activity that owns it and compared with this one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (dialog != null && dialog.isShowing() && owner == activity) {
            StringBuilder texts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("launcher: a dialog shows:" + texts);
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        int n = 0;
        // Every root view the process holds is checked, and only those of type
        // TYPE_APPLICATION_OVERLAY, the type ZoomAnimator uses from API 26, are printed.
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name);
            if (view == null || !(view.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || ((WindowManager.LayoutParams) view.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                continue;
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(view, texts);
            System.out.println("launcher: a window over the app (" + view.getWidth() + "x" + view.getHeight() + ") shows:" + texts);
            // n counts from 1 on each call, so each call rewrites Window1.png and onward.
            writePng(view, new File("target/screens", "Window" + (++n) + ".png"));
        }
    }

    /**
     * Runs the REST and IM stand-ins on free ports of 127.0.0.1 and points the app at them through the
     * environment switcher; gives the host the device id and the call permissions that a phone has.
     */
    private void startServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID gives the app the same device id on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // frames come as the clock moves (settle), not all at once
        ShadowChoreographer.setPaused(true);
        // Port 0 lets each server take a free port; the ports actually taken are read back through
        // baseUrl and port.
        this.backend = BackendServer.start(0);
        // The IM server asks the backend to check each session it is handed.
        this.im = ImServer.start(0, backend::checkSession);
        backend.link(im);
        System.setProperty("videochat.im.port", String.valueOf(im.port()));
        // The environment switcher points the app's REST base URL at the local backend.
        EnvironmentSwitcher.setAppEnvironment(app,
                new EnvironmentBean("test", backend.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        System.out.println("launcher: backend stand-in at " + backend.baseUrl() + ", IM stand-in at 127.0.0.1:" + im.port());
    }

    private static void settle() throws InterruptedException {
        settle(Integer.getInteger("launch.seconds", 3));
    }

    private static void settle(int seconds) throws InterruptedException {
        // Every 50 ms step idles the main looper for 50 ms of its clock and also sleeps 50 ms, so
        // network threads and the screen advance together; 3 seconds gives about 60 steps.
        long end = System.currentTimeMillis() + 1000L * seconds;
        while (System.currentTimeMillis() < end) {
            // the clock runs as the phone's does, so a screen's countdown takes its time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static String launcherActivity() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first activity that resolves is taken when several are marked as launchers.
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    private static View firstListItem(View view) {
        // Depth first: the first RecyclerView with a child found in child order wins, and its
        // first child is returned.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return ((RecyclerView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstListItem(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable view that shows this text (a tab's title) or holds the view that does. */
    private static View withText(View view, String text) {
        // Invisible or gone views and all they hold are skipped, so a text in an unseen tab never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            // Walks up to the nearest clickable ancestor, since the TextView itself may not take
            // clicks; with none clickable, the TextView is returned.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Pre-order over visible views only: each non-empty text goes on its own indented line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A view not yet laid out has size 0, so it is drawn on a 480 x 800 bitmap instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("launcher: wrote " + file);
    }
}
