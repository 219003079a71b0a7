/*
 * Bean recording whether the follow query and the collect query succeeded, and whether any follows
 * or collects exist. MyCollectHeaderView hands it to its layout binding through setConnectState.
 */
package com.wellatra.itgirlhoc.ui.my.model;

public class MyConnectStateModel {

    private boolean queryFollowSuccess;
    private boolean queryCollectSuccess;
    private boolean hasFollow;
    private boolean hasCollect;

    /**
     * Only the two success flags are set here. hasFollow and hasCollect stay false until their
     * setters run, so reading them earlier returns false.
     */
    public MyConnectStateModel(boolean queryFollowSuccess, boolean queryCollectSuccess) {
        this.queryFollowSuccess = queryFollowSuccess;
        this.queryCollectSuccess = queryCollectSuccess;
    }

    public boolean isQueryFollowSuccess() {
        return queryFollowSuccess;
    }

    public void setQueryFollowSuccess(boolean queryFollowSuccess) {
        this.queryFollowSuccess = queryFollowSuccess;
    }

    public boolean isQueryCollectSuccess() {
        return queryCollectSuccess;
    }

    public void setQueryCollectSuccess(boolean queryCollectSuccess) {
        this.queryCollectSuccess = queryCollectSuccess;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }
}
