// Stand-in for Play Core's OnCompleteListener: told when a Play Core Task completes.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
