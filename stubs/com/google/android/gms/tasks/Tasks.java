// Stand-in for Play services' com.google.android.gms.tasks.Tasks (not served): an already finished task.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(final TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
                // Called inline here; Play services schedules it on the main thread.
                listener.onComplete(this);
                return this;
            }
        };
    }
}
