/*
 * Carries the id of the song concerned and whether it is playing; both fields are public and
 * mutable.
 */
package app.event;

/**
 * Posted by PlayerService when the current song or its play state changes.
 */
public class MusicUpdateEvent {
    public String musicId;
    public boolean playing;

    public MusicUpdateEvent(String musicId, boolean playing) {
        this.musicId = musicId;
        this.playing = playing;
    }
}
