/*
 * Holds one interstitial ad and one rewarded-video ad for the whole process, each built lazily on
 * first access, and passes their close events to every registered listener. A failed load lowers a
 * per-ad counter and logs a message chosen by error code; closing that ad resets its counter to 1.
 * For rewarded video, onRewarded stores the granted amount, and the close handler uses it to pick
 * which listener method to call and then clears it. The reward must therefore arrive before the
 * close for listeners to see it.
 */
package com.github.kr328.clash.utils

import android.util.Log
import androidx.appcompat.app.ResourcesFlusher
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR
import com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST
import com.google.android.gms.ads.AdRequest.ERROR_CODE_NETWORK_ERROR
import com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener

object GoogleAdUtils {

    /**
     * Listeners are called in insertion order on each close of either ad; callers add and remove
     * entries themselves.
     */
    val listeners = ArrayList<OnAdLookedLisenter>()

    /**
     * Starts at 1 and drops by one per failed interstitial load, and only a close resets it, so
     * two failures without a close leave it at -1.
     */
    var interstitialLoadErrorNum = 1
    /**
     * Lazy, so ResourcesFlusher.getApp() is only called when the interstitial is first used, not
     * when the object initialises.
     */
    private val mPublisherInterstitialAd by lazy {
        InterstitialAd(ResourcesFlusher.getApp()).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"

            adListener = object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    interstitialLoadErrorNum--
                    val msg: String = when (errorCode) {
                        ERROR_CODE_INTERNAL_ERROR -> "内部出现问题；例如，收到广告服务器的无效响应"
                        ERROR_CODE_INVALID_REQUEST -> "广告请求无效；例如，广告单元 ID 不正确"
                        ERROR_CODE_NETWORK_ERROR -> "由于网络连接问题，广告请求失败"
                        ERROR_CODE_NO_FILL -> "广告请求成功，但由于缺少广告资源，未返回广告"
                        else -> "Unknown error"
                    }
                    Log.d("AdUtils", "Interstitial onAdFailedToLoad: reason: $msg")
                }

                override fun onAdLoaded() {
                    Log.d("AdUtils", "Interstitial onAdLoaded")
                }

                override fun onAdClosed() {
                    Log.d("AdUtils", "Interstitial onAdClosed")
                    interstitialLoadErrorNum = 1
                    for (lisenter in listeners) {
                        lisenter.onInterstitialAdLooked()
                    }
                }

            }
        }
    }


    /**
     * Same counting rule as interstitialLoadErrorNum, applied to rewarded-video load failures.
     */
    var rewardLoadErrorNum = 1
    /**
     * Amount from the latest onRewarded; it stays 0 when the video closes without a reward.
     */
    var rewardNum = 0
    private val mRewardedVideoAd by lazy {
        MobileAds.getRewardedVideoAdInstance(ResourcesFlusher.getApp()).apply {
            rewardedVideoAdListener =object:RewardedVideoAdListener{
                override fun onRewardedVideoAdClosed() {
                    rewardLoadErrorNum = 1
                    // Example: a reward of 10 followed by a close calls onRewardedVideoAdLooked,
                    // and a close with no reward calls onRewardedVideoAdLook.
                    if (rewardNum > 0) {
                        for (lisenter in listeners) {
                            lisenter.onRewardedVideoAdLooked()
                        }
                    } else {
                        for (lisenter in listeners) {
                            lisenter.onRewardedVideoAdLook()
                        }
                    }
                    // Cleared after notifying so the next showing starts without a reward.
                    rewardNum = 0
                }

                override fun onRewardedVideoAdLeftApplication() {}

                override fun onRewardedVideoAdLoaded() {
                    Log.d("AdUtils", "onRewardedVideoAdLoaded")
                }

                override fun onRewardedVideoAdOpened() {}

                override fun onRewardedVideoStarted() {}

                override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                    rewardLoadErrorNum--
                    val msg: String = when (errorCode) {
                        ERROR_CODE_INTERNAL_ERROR -> "内部出现问题；例如，收到广告服务器的无效响应"
                        ERROR_CODE_INVALID_REQUEST -> "广告请求无效；例如，广告单元 ID 不正确"
                        ERROR_CODE_NETWORK_ERROR -> "由于网络连接问题，广告请求失败"
                        ERROR_CODE_NO_FILL -> "广告请求成功，但由于缺少广告资源，未返回广告"
                        else -> "Unknown error"
                    }
                    Log.d("AdUtils", "onRewardedVideoAdFailedToLoad. reason: $msg")
                }

                override fun onRewarded(item: RewardItem) {
                    // Overwritten rather than summed, so only the latest reward's amount counts.
                    rewardNum = item.amount
                }

                override fun onRewardedVideoCompleted() {
                    Log.d("AdUtils", "onRewardedVideoCompleted")
                }
            }
        }
    }

    /**
     * onInterstitialAdLooked follows any interstitial close, onRewardedVideoAdLooked follows a
     * rewarded close with a positive amount, and onRewardedVideoAdLook follows one without.
     */
    interface OnAdLookedLisenter {
        fun onInterstitialAdLooked()
        fun onRewardedVideoAdLook()
        fun onRewardedVideoAdLooked()
    }
}
