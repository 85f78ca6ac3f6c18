/*
 * Handler bound to the main looper, so its messages and runnables run on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 处理异步主线程消息
 */
public class MainHandler extends Handler {
    public volatile static MainHandler  instance;

    public MainHandler(){
        super(Looper.getMainLooper());
    }

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field lets
     * other threads see it fully constructed.
     */
    public static MainHandler getInstance() {
        if (instance==null) {
            synchronized (MainHandler.class) {
                if (instance==null) {
                    instance = new MainHandler();
                }
            }
        }

        return instance;
    }

}
