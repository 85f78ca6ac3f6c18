/*
 * Drives resending of one unacknowledged message. A repeating timer task fires at the client's
 * resend interval, resends the message through the client, and after too many attempts removes the
 * message from the timeout manager and asks the client to reset the connection. Removal through
 * the manager calls cancel, which stops both the task and this timer's thread.
 */
package com.vallavan.hktk.videochat.imlib.msg;

import android.util.Log;

import com.vallavan.hktk.videochat.imlib.base.IMSClientInterface;
import com.vallavan.hktk.videochat.imlib.msg.base.Message;

import java.util.Timer;
import java.util.TimerTask;

public class MsgTimeoutTimer extends Timer {
    private Message msg;
    private MsgTimeoutTask task;
    private IMSClientInterface imsClient;

    private int currentResendCount;
    private long lastSendTime;

    public MsgTimeoutTimer(IMSClientInterface imsClient, Message message) {
        super();
        this.imsClient = imsClient;
        this.msg = message;
        task = new MsgTimeoutTask();
        // The first run comes one resend interval after construction, then repeats at that
        // interval; for example 5000 ms gives runs at 5 s, 10 s and 15 s.
        schedule(task, imsClient.getResendInterval(),
                imsClient.getResendInterval());
    }

    /**
     * 结束计时器
     */
    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }

    public class MsgTimeoutTask extends TimerTask {
        private MsgTimeoutTask() {
        }

        @Override
        public void run() {
            // Once the client is closed, dropping the entry through the manager cancels this
            // timer, so no further runs happen.
            if (imsClient.isClosed()) {
                if (imsClient.getMsgTimeoutTimerManager() != null)
                    imsClient.getMsgTimeoutTimerManager().removeById(msg.getHeader().getMsgId());
                return;
            }
            long curTime = System.currentTimeMillis();
            // Throttles resends to at most one per second even if the interval is shorter.
            if (curTime - lastSendTime < 1000) {
                // 1s内只重发一次消息
                return;
            }
            lastSendTime = curTime;

            currentResendCount++;
            // With a resend count of 3, runs one to three resend the message, and the fourth
            // removes it and resets the connection.
            if (currentResendCount > imsClient.getResendCount()) {
                imsClient.getMsgTimeoutTimerManager().removeById(msg.getHeader().getMsgId());
                // 重发次数过多，断开重连
                Log.d("IM", "消息发送失败，重连");
                imsClient.resetConnect();
                currentResendCount = 0;
            } else {
                // 重发
                sendMsg();
            }
        }
    }

    public void sendMsg() {
        Log.i("IM", "正在重发消息，message=" + msg.getHeader().getMsgId());
        imsClient.sendMsg(msg, false);
    }

    public Message getMsg() {
        return msg;
    }
}
