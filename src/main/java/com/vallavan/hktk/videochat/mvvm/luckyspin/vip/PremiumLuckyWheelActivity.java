/*
 * Switches LuckyWheelActivity to the premium prize set, title and analytics event by overriding
 * only isPremiumWheel; everything else is inherited.
 */
package com.vallavan.hktk.videochat.mvvm.luckyspin.vip;

import com.vallavan.hktk.videochat.mvvm.luckyspin.LuckyWheelActivity;

/**
 * The premium members' lucky wheel: the same wheel with the premium prize set.
 */
public final class PremiumLuckyWheelActivity extends LuckyWheelActivity {
    @Override
    public boolean isPremiumWheel() {
        return true;
    }
}
