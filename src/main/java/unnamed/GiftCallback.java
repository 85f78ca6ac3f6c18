package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.model.GiftSystemBean;

/**
 * Implementers receive selection, send, cancel and dismiss events for gift items.
 */
public interface GiftCallback {
    void onDismiss();
    void onCancel();
    void onGiftSend(GiftSystemBean itemBean, int number, String combo_id, int isTabGift, FragmentActivity mActivity);
    void onGiftSelected(GiftSystemBean itemBean);
}
