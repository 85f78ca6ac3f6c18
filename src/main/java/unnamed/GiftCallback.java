package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.model.GiftSystemBean;

/**
 * Implementers receive selection, send, cancel and dismiss events for gift items.
 */
public interface GiftCallback {
    default void onDismiss() {
    }
    default void onCancel() {
    }
    default void onGiftSend(GiftSystemBean itemBean, int number, String combo_id, int isTabGift, FragmentActivity mActivity) {
        sendGift(itemBean, number, combo_id, isTabGift, mActivity);
    }
    default void onGiftSelected(GiftSystemBean itemBean) {
        downloadGift(itemBean);
    }

    /** Loads the gift list into the view. */
    void fetchGiftList();

    /** Fetches the gift's animation for the view. */
    void downloadGift(GiftSystemBean bean);

    /** Sends number of the gift; userNote is whom it goes to. */
    void sendGift(GiftSystemBean bean, int number, String userNote, int giftNum, FragmentActivity activity);
}
