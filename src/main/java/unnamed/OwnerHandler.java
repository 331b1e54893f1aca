/*
 * A listener that answers every event by calling login() on its owning login screen.
 */
package unnamed;

class OwnerHandler implements Listener
{

    OwnerHandler(LoginScreen loginscreen)
    {
        owner = loginscreen;
    }

    @Override
    public void handle(Stateful events)
    {
        owner.login();
    }

    final LoginScreen owner;
}
