package unnamed;

import java.util.List;

public interface MessageListener {
    void onMessages(List<Schedule> messages);

    void onMessage(Schedule message);
}
