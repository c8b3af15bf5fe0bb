/*
 * Defines three notifications for a skin change (start, completion and error) and supplies a
 * shared instance whose methods do nothing, for callers that need no notification.
 */
package com.wellebex.winner.skin_module.callback;

public interface ISkinChangingCallback {
    /**
     * Interface fields are implicitly public, static and final, so every user of the default
     * shares this one instance.
     */
    public static NoOpSkinChangingCallback DEFAULT_SKIN_CHANGING_CALLBACK = new NoOpSkinChangingCallback();

    void onComplete();

    void onError(Exception e);

    void onStart();

    final class NoOpSkinChangingCallback implements ISkinChangingCallback {
        @Override
        public final void onComplete() {
        }

        @Override
        public final void onError(Exception e) {
        }

        @Override
        public final void onStart() {
        }
    }
}
