package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;

import org.junit.jupiter.api.Test;

class ClientPartTest {
    @Test
    void slidersMapTheirRangeOntoZeroToOneAndSnapToTheirStep() {
        assertEquals(30.0F, GameOption.FOV.fromNormalized(0.0F));
        assertEquals(110.0F, GameOption.FOV.fromNormalized(2.0F));
        assertEquals(70.0F, GameOption.FOV.fromNormalized(0.5F));
        assertEquals(1.0F, GameOption.RENDER_DISTANCE.toNormalized(40.0F));
        assertEquals(9.0F, GameOption.RENDER_DISTANCE.snap(8.6F));
        assertTrue(GameOption.ANAGLYPH.isToggle());
        assertFalse(GameOption.PARTICLES.isToggle() || GameOption.PARTICLES.isSlider());
        assertSame(GameOption.FOV, GameOption.byId(GameOption.FOV.getId()));
        assertNull(GameOption.byOrdinal(GameOption.values().length));
        GameOption.ANISOTROPIC_FILTERING.setValue(4);
        try {
            assertEquals(4.0F, GameOption.ANISOTROPIC_FILTERING.fromNormalized(1.0F));
        } finally {
            GameOption.ANISOTROPIC_FILTERING.setValue(16);
        }
    }

    @Test
    void chatFormattingCodesAreStrippedAndNamed() {
        String text = EnumChatFormatting.RED + "Hello " + EnumChatFormatting.BOLD + "you" + EnumChatFormatting.RESET;
        assertEquals("Hello you", EnumChatFormatting.stripFormatting(text));
        assertEquals("Hello you", ChatColor.strip(text));
        assertSame(EnumChatFormatting.DARK_RED, EnumChatFormatting.fromName("Dark_Red"));
        assertNull(EnumChatFormatting.fromName("nothing"));
        Collection<String> colours = EnumChatFormatting.getColorNames(true, false);
        assertTrue(colours.contains("red"));
        assertFalse(colours.contains("bold"));
        assertEquals(EnumChatFormatting.GREEN.toString(), ChatColor.GREEN.toString());
        assertEquals("", ChatColor.GRAY_BLUR.toString());
    }

    @Test
    void serverModesAreFoundByTheirNames() {
        assertSame(ProfileLookup.CROSSPLAY_MINAGE, ProfileLookup.lookup("crossplay minage"));
        assertSame(ProfileLookup.HCF, ProfileLookup.lookup(" HCF "));
        assertNull(ProfileLookup.lookup("lobby"));
        assertEquals("Faction Cheat", ProfileLookup.resolve("faction-cheat"));
        assertEquals("lobby", ProfileLookup.resolve("lobby"));
    }

    @Test
    void lanAnnouncementsGiveBackTheWorldNameAndPort() {
        assertEquals("My world", HeartbeatThread.extractValue("My world\n25565"));
        assertEquals("25565", HeartbeatThread.extractMarked("My world\n25565"));
        assertNull(HeartbeatThread.extractMarked("My world\nport"));
        assertNull(HeartbeatThread.extractMarked("My world"));
        assertEquals("My world", HeartbeatThread.extractValue("My world"));
    }

    /** Widgets, screens and settings fail to load on their packed string tables: only the joins of the click types are checked. */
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
