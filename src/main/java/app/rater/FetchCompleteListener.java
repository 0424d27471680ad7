package app.rater;

/**
 * Called when the remote config fetch finishes. It acts on the owner's config only when the task
 * check passes.
 */
class FetchCompleteListener implements com.google.android.gms.tasks.c_2<Void> {

    final RemoteConfigManager owner;

    FetchCompleteListener(RemoteConfigManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.google.android.gms.tasks.f<Void> task) {
        if (task.e()) {
            owner.remoteConfig.a();
        }
    }
}
