package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Spends coins on coin type coin_type_id. is_video_reward 1 means a rewarded video paid instead.
 * member_id is the member unlocked by types 11 and 36; target_id is the long target of types 21,
 * 53 and 54 (a room id for 53 and 54). Both are null for the other types.
 */
public class PostUseCoin extends PostAccessToken {
    private @Expose
    @SerializedName("coin_type_id")
    Integer coinTypeId;
    private @Expose
    @SerializedName("is_video_reward")
    Integer isVideoReward;
    private @Expose
    @SerializedName("member_id")
    Integer memberId;
    private @Expose
    @SerializedName("target_id")
    Long targetId;

    public PostUseCoin(Integer coinTypeId, Integer isVideoReward, Integer memberId, Long targetId) {
        this.coinTypeId = coinTypeId;
        this.isVideoReward = isVideoReward;
        this.memberId = memberId;
        this.targetId = targetId;
    }
}
