/*
 * Receives a message's text and whether it is sent (true) or received (false).
 */
package app.touch;

public interface MessageSender {

    void deliver(String text, boolean send);
}
