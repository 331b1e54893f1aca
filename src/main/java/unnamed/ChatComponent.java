package unnamed;

public class ChatComponent {
}
