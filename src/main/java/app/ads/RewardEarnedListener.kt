/*
 * Logs the amount of an earned reward through AdManager.log, then calls the reward function from
 * the showRewardedAd caller with true.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Hands the earned reward to the caller of showRewardedAd.
 */
class RewardEarnedListener(
    private val adManager: AdManager,
    private val activity: Activity,
    private val reward: (Boolean) -> Unit
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(item: RewardItem) {
        AdManager.log("User earned the reward: " + item.amount)
        // This listener only ever passes true, and only from this callback.
        reward(true)
    }
}
