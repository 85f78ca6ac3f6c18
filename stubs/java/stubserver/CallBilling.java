// Stand-in for the app's REST backend: per-minute billing of the calls that /chat/request set up, driven by what the IM stand-in hears.
package stubserver;

import com.vallavan.hktk.videochat.imlib.protobuf.MessageProtobuf;

import java.util.HashMap;
import java.util.Map;

/**
 * A call counts from the first "call started" command (1) of either side: it is then answered.
 * Its payer is the caller, or the callee when a host called (from_type 2). The payer's call
 * screen sends a heartbeat with the call's cid every 10 seconds of call time; each sixth one ends a
 * minute, which is charged at the call's price (the peer earns it, a host at its share), and the
 * gold change reaches the payer as 1026 with reason 1. When what is left cannot pay another
 * minute the payer gets command 6 (gold not enough); when a minute cannot be paid in full the call
 * is ended for both with command 2, reason 5. A hang-up (2) ends the count; a refused call (reason
 * 2) that never started is marked refused.
 */
final class CallBilling implements ImServer.Listener {
    /** Call-screen heartbeats in a minute of call time. */
    static final int BEATS_PER_MINUTE = 6;
    /** Call statuses of /chat/history: 0 not answered, 1 refused, 2 answered. */
    static final int REFUSED = 1, ANSWERED = 2;
    /** The IM reason of a call's charge, which the call screen takes (booked like a gift sent). */
    static final int PAID = Store.GIFT_SENT, EARNED = Store.GIFT_RECEIVED;

    private final Store st;
    /** The running calls: cid to the payer's heartbeats since the call started. */
    private final Map<String, Integer> beats = new HashMap<>();

    CallBilling(Store st) {
        this.st = st;
    }

    @Override
    public void onCommand(String uid, MessageProtobuf.ChatCommand command) {
        synchronized (this.st) {
            Store.CallRec c = call(command.getCid(), uid);
            if (c == null) {
                return;
            }
            if (command.getAction() == 1 && c.status != ANSWERED) {
                c.status = ANSWERED;
                this.beats.put(c.cid, 0);
            } else if (command.getAction() == 2) {
                this.beats.remove(c.cid);
                if (c.status == 0 && command.getReason() == 2) {
                    c.status = REFUSED;
                }
            }
        }
    }

    @Override
    public void onHeartbeat(String uid, MessageProtobuf.HeartBeat heartBeat) {
        synchronized (this.st) {
            Store.CallRec c = call(heartBeat.getCid(), uid);
            if (c == null || !this.beats.containsKey(c.cid) || !payer(c).equals(uid)) {
                return;
            }
            if (this.beats.merge(c.cid, 1, Integer::sum) % BEATS_PER_MINUTE == 0) {
                charge(c);
            }
        }
    }

    /** Charges one minute of c. */
    private void charge(Store.CallRec c) {
        Store.User payer = this.st.user(payer(c));
        Store.User peer = this.st.user(payer.uid.equals(c.from) ? c.to : c.from);
        int paid = Math.min(c.price, payer.gold);
        String title = c.callType == 0 ? "Video call" : "Voice call";
        if (paid > 0) {
            this.st.book(payer, "gold", PAID, -paid, peer.uid, title, 0, 0);
            this.st.credit(peer, EARNED, paid, payer.uid, title, 0, 0);
        }
        if (paid < c.price) {
            this.beats.remove(c.cid);
            command(payer.uid, peer.uid, c.cid, 2, 5);
            command(peer.uid, payer.uid, c.cid, 2, 5);
        } else if (payer.gold < c.price) {
            command(payer.uid, peer.uid, c.cid, 6, 0);
        }
    }

    /** Pushes command action (with reason) about call cid to uid, as coming from aid. */
    private void command(String uid, String aid, String cid, int action, int reason) {
        this.st.push.accept(uid, MessageProtobuf.ChatCommand.newBuilder().setAction(action).setCid(cid).setAid(aid)
                .setReason(reason).setTimestamp(System.currentTimeMillis()).build());
    }

    private static String payer(Store.CallRec c) {
        return c.fromType == 2 ? c.to : c.from;
    }

    /** The call cid if uid is one of its two sides. */
    private Store.CallRec call(String cid, String uid) {
        for (Store.CallRec c : this.st.calls) {
            if (c.cid.equals(cid)) {
                return c.from.equals(uid) || c.to.equals(uid) ? c : null;
            }
        }
        return null;
    }
}
