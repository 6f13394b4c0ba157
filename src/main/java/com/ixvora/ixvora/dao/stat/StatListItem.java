package com.ixvora.ixvora.dao.stat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixvora.ixvora.dao.GetData;

import java.util.List;

/**
 * A member's statistics: the envelope with one entry per statistic under "data".
 */
public class StatListItem extends GetData {
    private @Expose
    @SerializedName("data")
    List<Stat> data;

    public List<Stat> getData() {
        return data;
    }

    /**
     * One statistic: type names which one it is, title and description are its text.
     */
    public static class Stat {
        private @Expose
        @SerializedName("type")
        String type;
        private @Expose
        @SerializedName("title")
        String title;
        private @Expose
        @SerializedName("description")
        String description;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
