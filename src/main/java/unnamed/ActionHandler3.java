package unnamed;

public interface ActionHandler3
{
    void handle(ActionEvent event);
}
