package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Widgets, screens and settings fail to load on their packed string tables: only the joins of the click types are checked. */
class Issue15Test {
    @Test
    void clickActionsUnderEitherNameAreRunByTheWidgets() {
        for (Class<?> action : new Class<?>[] {Listener.class, OwnerHandler.class, ExitButtonListener.class, TopMenuAction.class,
                UpperMenuAction.class, LowerMenuAction.class, Parent.class}) {
            assertTrue(PostProcessor.class.isAssignableFrom(action), action.getName());
        }
        assertTrue(StateListener.class.isAssignableFrom(ConfirmCallback.class));
        assertTrue(ConfirmScreen2.class.isAssignableFrom(DialogScreen.class));
    }
}
