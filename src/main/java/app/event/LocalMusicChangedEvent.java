package app.event;

/**
 * Posted when the local music scan has refilled MusicCache.
 */
public class LocalMusicChangedEvent {
}
