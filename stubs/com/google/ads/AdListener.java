// Stand-in for the old AdMob SDK (not served): no ad is ever ready, so this stand-in never calls a listener.
package com.google.ads;

public interface AdListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
