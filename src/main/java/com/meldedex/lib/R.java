package com.meldedex.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int accuracy = 2130968576;
        public static final int alphaColor = 2130968626;
        public static final int autoPlayAfterResume = 2130968644;
        public static final int loopEndMs = 2130969297;
        public static final int loopSeekingMethod = 2130969298;
        public static final int loopStartMs = 2130969299;
        public static final int packed = 2130969389;
        public static final int shader = 2130969501;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886278;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] MeldeDexView = {2130968576, 2130968626, 2130968644, 2130969297, 2130969298, 2130969299, 2130969389, 2130969501};
        public static final int MeldeDexView_accuracy = 0;
        public static final int MeldeDexView_alphaColor = 1;
        public static final int MeldeDexView_autoPlayAfterResume = 2;
        public static final int MeldeDexView_loopEndMs = 3;
        public static final int MeldeDexView_loopSeekingMethod = 4;
        public static final int MeldeDexView_loopStartMs = 5;
        public static final int MeldeDexView_packed = 6;
        public static final int MeldeDexView_shader = 7;

        private styleable() {
        }
    }
}
