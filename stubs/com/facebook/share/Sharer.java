// Stand-in for the Facebook SDK's Sharer: holds Sharer.Result, what a completed share gives (its post id).
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
