/*
 * Joins the Viewable and Updatable contracts and adds an isActive query.
 */
package unnamed;

public interface Activatable extends Viewable, Updatable
{
    boolean isActive();
}
