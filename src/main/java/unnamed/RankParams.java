/*
 * A value object with two public int fields and no checks; any limits on their ranges are left to
 * the receiver.
 */
package unnamed;

/**
 * EventBus event: the ranking screen asks the fragment of ranking rankPos to show page index.
 */
public final class RankParams {
    public int rankPos;
    public int index;

    public RankParams(int rankPos, int index) {
        this.rankPos = rankPos;
        this.index = index;
    }
}
