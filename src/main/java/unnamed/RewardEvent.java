/*
 * Carries the reward table as the list response gave it; the field is public and not final.
 */
package unnamed;

import com.vallavan.hktk.videochat.model.response.RankResponse;

/**
 * EventBus event: the daily ranking list came with its reward table.
 */
public final class RewardEvent {
    public RankResponse.Reward reward;

    public RewardEvent(RankResponse.Reward reward) {
        this.reward = reward;
    }
}
