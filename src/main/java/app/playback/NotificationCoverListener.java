/*
 * Bridges cover events to the notification: each time PlayerEvents fires, it asks the holder's
 * service to rebuild the notification, without reading the event object.
 */
package app.playback;

import app.player.PlayerEvents;

public final class NotificationCoverListener implements PlayerEvents.Listener {
    public NotificationCoverListener(NotificationCoverTarget notificationCoverTarget) {
        this.holder = notificationCoverTarget;
    }

    /**
     * Every player event, whatever its type, refreshes the notification through the holder's
     * service.
     */
    @Override
    public final void onEvent(PlayerEvents playerEvents) {
        holder.service.updateNotification();
    }

    public final NotificationCoverTarget holder;
}
