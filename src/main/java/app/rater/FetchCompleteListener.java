/*
 * Fetch-completion callback that activates the fetched values on the owner's remoteConfig only
 * when the fetch succeeded; a failure leaves the earlier values active.
 */
package app.rater;

class FetchCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {

    final RemoteConfigManager owner;

    FetchCompleteListener(RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            owner.remoteConfig.activateFetched();
        }
    }
}
