/*
 * Tests ApiRepository's calls against a local backend server that the whole class shares. Before
 * each test the app gets a device id, synchronous Rx schedulers and the server's base URL, and the
 * test registers on EventBus to record LogoutEvents. login() stores the returned uid and session
 * in UserInfo, and later calls depend on those values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.LoginInfo;
import com.vallavan.hktk.videochat.model.LoginResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;
import com.zenbetec.environmentswitcher.bean.EnvironmentBean;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BackendServer;

/** The REST layer as the app joins it: ApiRepository over ApiService2, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ApiRepositoryTest {

    /**
     * Started once for the class on a port the server picks, and stopped after all tests have run.
     */
    private static BackendServer server;

    /**
     * This is an instance field, and JUnit creates a fresh instance for each test, so the list
     * always starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // A device has an ANDROID_ID; Robolectric's host starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        EnvironmentSwitcher.setAppEnvironment(RuntimeEnvironment.getApplication(),
                new EnvironmentBean("test", server.baseUrl(), "test", EnvironmentSwitcher.MODULE_APP));
        // Registered here and unregistered in reset, so events from one test never reach another
        // test's list.
        EventBus.getDefault().register(this);
    }

    @After
    public void reset() {
        EventBus.getDefault().unregister(this);
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Subscribe
    public void onEvent(LogoutEvent event) {
        this.events.add(event);
    }

    private LoginResponse login(String device) {
        LoginInfo info = new LoginInfo();
        info.type = 1;
        info.upi = device;
        info.name = "Tester";
        // blockingFirst returns directly because the trampoline schedulers run the request on this
        // thread.
        LoginResponse response = ApiRepository.INSTANCE.login(info).blockingFirst();
        UserInfo.INSTANCE.setUid(response.uid);
        UserInfo.INSTANCE.setSession(response.session);
        return response;
    }

    @Test
    public void loginThenDiscoverListComesFromTheServer() {
        LoginResponse response = login("device-discover");
        assertNotNull(response.uid);
        assertTrue(response.session.length() >= 16);

        ListResponse<UserListResponse.SingleChatBean> page = ApiRepository.INSTANCE.getChatUsers(0, 1).blockingFirst();
        assertFalse(page.getList().isEmpty());
        List<String> names = new ArrayList<>();
        for (UserListResponse.SingleChatBean bean : page.getList()) {
            names.add(bean.name);
        }
        assertTrue(names.toString(), names.contains("Asha"));
    }

    @Test
    public void wrongSessionIsTheSessionErrorThatLogsOut() {
        login("device-session");
        // A well-formed 32-hex-digit session that the server never issued.
        UserInfo.INSTANCE.setSession("0123456789abcdef0123456789abcdef");
        MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> data = new MutableLiveData<>();

        // Errors go to ErrorConsumer, which records them in data.
        ApiRepository.INSTANCE.getChatUsers(0, 1).subscribe(page -> { }, new ErrorConsumer<>(data));

        // Runs the work posted to the main looper so that the LiveData value and the logout event
        // are in place before the checks.
        ShadowLooper.idleMainLooper();
        // Expects exactly one LogoutEvent, and the resource must carry code 1004 for the rejected
        // session.
        assertEquals(1, this.events.size());
        assertEquals(1004, data.getValue().getCode());
    }
}
