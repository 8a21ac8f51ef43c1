/*
 * Receives chat messages, either as a batch or one at a time.
 */
package unnamed;

import java.util.List;

public interface MessageListener {
    void onMessages(List<ChatMessage> messages);

    void onMessage(ChatMessage message);
}
