package app.event;

/**
 * Posted when a download has finished and been saved.
 */
public class PlayerRefreshEvent {
}
