/*
 * Gives Java activities a common setup: the saved language is applied in onCreate, and the
 * activity is on the default EventBus from onCreate until onDestroy. While registered, a
 * LogoutEvent or SessionErrorEvent closes it on the main thread.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the Java screens: applies the chosen language, and receives EventBus events from
 * onCreate to onDestroy. Like every screen but the root ones, it closes when the session ends.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.applyLanguage(this);
        AppLogger.d("Lifecycle", this.getClass().getSimpleName() + " onCreate");
        // EventBus throws when a class without @Subscribe methods registers; the two handlers
        // below mean every subclass can register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.d("Lifecycle", this.getClass().getSimpleName() + " onDestroy");
        // Unregistering here stops events from reaching an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // Both handlers run on the main thread, as finish() requires; an activity that must stay
        // open has to override them.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionErrorEvent event) {
        finish();
    }
}
