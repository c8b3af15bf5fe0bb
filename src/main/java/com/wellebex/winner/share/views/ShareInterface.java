package com.wellebex.winner.share.views;

/**
 * Told which entry of the share dialog was chosen.
 */
public interface ShareInterface {
    void shareWechat();

    void shareFriends();

    void collection();

    void cancelShare();
}
