package app.event;

/**
 * Posted when song lists or their songs change in the database.
 */
public class MusicRefreshEvent {
}
