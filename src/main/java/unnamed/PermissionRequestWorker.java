/*
 * Runs permission requests one at a time on its own thread. run takes a request from the queue,
 * starts a PermissionTask with this worker as its callback, starts the matching bridge call and
 * then waits on this object's monitor. When the task calls onFinish, the task is stopped, the
 * request's own callback is told, and notify wakes run so it takes the next request. Both methods
 * share mCurrentTask and mCurrentRequest under that same lock.
 */
package unnamed;

import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.util.concurrent.BlockingQueue;

public final class PermissionRequestWorker extends Thread implements PermissionTask.Callback {

    public PermissionTask mCurrentTask;

    public PermissionRequest mCurrentRequest;

    public final BlockingQueue<PermissionRequest> mRequestQueue;

    public PermissionRequestWorker(BlockingQueue<PermissionRequest> requestQueue) {
        this.mRequestQueue = requestQueue;
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                try {
                    // take blocks until a request arrives, and the lock is held while it waits; an
                    // interrupt here just retries the take.
                    mCurrentRequest = mRequestQueue.take();
                } catch (InterruptedException ignored) {
                    continue;
                }
                mCurrentTask = new PermissionTask(mCurrentRequest.getSource().getContext(), this);
                mCurrentTask.start();
                dispatchRequest();
                try {
                    // wait releases the lock, which lets onFinish enter and call notify. An
                    // interrupt here is printed, and the loop goes on to the next request.
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the bridge request that matches the current request's type.
     */
    public final void dispatchRequest() {
        // Types 1 to 8 each call one BridgeActivity method, and only type 2 also passes the
        // request code; any other type starts no bridge call.
        switch (mCurrentRequest.getType()) {
            case 1: {
                BridgeActivity.lllllIllIIIIIll(mCurrentRequest.getSource());
                break;
            }
            case 2: {
                BridgeActivity.IllIlIIlIIll(mCurrentRequest.getSource(), mCurrentRequest.getRequestCode());
                break;
            }
            case 3: {
                BridgeActivity.IlIlllIIIlI(mCurrentRequest.getSource());
                break;
            }
            case 4: {
                BridgeActivity.lIIIllIIIlIlIl(mCurrentRequest.getSource());
                break;
            }
            case 5: {
                BridgeActivity.lllIlllIIIIlllI(mCurrentRequest.getSource());
                break;
            }
            case 6: {
                BridgeActivity.IlIIIIIIIIIIIlI(mCurrentRequest.getSource());
                break;
            }
            case 7: {
                BridgeActivity.IlIIlIlIllIlI(mCurrentRequest.getSource());
                break;
            }
            case 8: {
                BridgeActivity.IlIIIIllllIlIll(mCurrentRequest.getSource());
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        synchronized (this) {
            mCurrentTask.stop();
            mCurrentRequest.getCallback().onFinish();
            notify();
        }
    }

}
