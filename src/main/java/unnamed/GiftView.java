/*
 * Callback surface for the gift presenter, which hands itself over through setPresenter. The
 * presenter then calls the loading, list, download-state and send methods as each of its requests
 * resolves.
 */
package unnamed;

import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;

/**
 * A gift panel that GiftPresenter drives: the list, its downloads, sending and the gifts sent.
 */
public interface GiftView {
    void setPresenter(GiftCallback presenter);

    void showLoading();

    void hideLoading();

    void showGifts(GiftSystemResponse response);

    void showFetchError(String message);

    /** A gift's animation finished (downloaded) or failed to download. */
    void updateGiftDownloadState(boolean finished, int rid, int position);

    void showSendLoading();

    void showSendGiftError(String message);

    /** A gift was sent (or came in). */
    void addReceivedGift(ReceiveGiftPushModel gift);

    void refreshGifts();
}
