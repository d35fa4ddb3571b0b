/*
 * Mutable holder for one chat row; the public fields are set by the constructor and are not final.
 */
package app.model;

/**
 * One chat message: its text, whether it was sent (true) or received (false), and its HH:mm stamp.
 */
public final class Message {

    public String text;

    public boolean isSend;

    public String time;

    public Message(String text, boolean isSend, String time) {
        this.text = text;
        this.isSend = isSend;
        this.time = time;
    }
}
