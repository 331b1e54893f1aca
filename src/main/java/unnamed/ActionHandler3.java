/*
 * Single-method callback that receives a JsonStore event to handle.
 */
package unnamed;

public interface ActionHandler3
{
    void handle(JsonStore event);
}
