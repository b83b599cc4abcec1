// Stand-in for Play In-App Review's ReviewManagerFactory (com.google.android.play.core.review): the flow shows nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    /** Every task it hands out has already succeeded; each listener is posted to the main looper. */
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Unlike the Play library, where the review request can fail, this request always
                // succeeds and its ReviewInfo holds no data.
                return new DoneTask<>(new ReviewInfo() {
                });
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new DoneTask<>(null);
            }
        };
    }

    private static final class DoneTask<ResultT> extends Task<ResultT> {
        private final ResultT result;

        DoneTask(ResultT result) {
            this.result = result;
        }

        @Override
        public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public ResultT getResult() {
            return result;
        }
    }
}
