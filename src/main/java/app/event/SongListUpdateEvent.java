package app.event;

/**
 * Posted when a play was added to a recent-plays list.
 */
public class SongListUpdateEvent {
}
