package com.ixvora.ixvora.manager.jsonPost;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reports a member. report_type is the text of the reason chosen; additional_info is free text.
 * Either may be null.
 */
public class RequestReportMember extends PostAccessToken {
    private @Expose
    @SerializedName("member_id")
    Integer memberId;
    private @Expose
    @SerializedName("report_type")
    String reportType;
    private @Expose
    @SerializedName("additional_info")
    String additionalInfo;

    public RequestReportMember(int memberId, String reportType, String additionalInfo) {
        this.memberId = memberId;
        this.reportType = reportType;
        this.additionalInfo = additionalInfo;
    }
}
