/*
 * Same bridge as the notification listener, but keyed to a PlayerCoverTarget; the event contents
 * are never consulted, and each call triggers updateNotification on the holder's service.
 */
package app.playback;

import app.player.PlayerEvents;

public final class PlayerCoverListener implements PlayerEvents.Listener {
    public PlayerCoverListener(PlayerCoverTarget playerCoverTarget) {
        this.holder = playerCoverTarget;
    }

    /**
     * Any event refreshes the notification, here reached through a PlayerCoverTarget holder.
     */
    @Override
    public final void onEvent(PlayerEvents playerEvents) {
        holder.service.updateNotification();
    }

    public final PlayerCoverTarget holder;
}
