package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class RenderPartTest {

    @Test
    void mipLevelsAverageEachChannelOfFourTexels() {
        int opaqueWhite = 0xFFFFFFFF;
        int clearBlack = 0x00000000;
        assertEquals(0x7F7F7F7F, ColorMath.blend(opaqueWhite, clearBlack, opaqueWhite, clearBlack));
        assertEquals(0xFF204060, ColorMath.blend(0xFF204060, 0xFF204060, 0xFF204060, 0xFF204060));
    }

    @Test
    void spriteOfAnotherSizeIsScaledToTheAtlasWidthKeepingItsFrames() {
        BufferedImage strip = new BufferedImage(32, 64, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                strip.setRGB(i, j, 0xFFFF0000);
                strip.setRGB(30 + i, 62 + j, 0xFF00FF00);
            }
        }
        BufferedImage resized = ImageHelper.resizeImage(strip, 16);
        assertEquals(16, resized.getWidth());
        assertEquals(32, resized.getHeight());
        assertEquals(0xFFFF0000, resized.getRGB(0, 0));
        assertEquals(0xFF00FF00, resized.getRGB(15, 31));
    }

    @Test
    void shaderErrorNamesTheFileItCameFrom() {
        LayoutException error = new LayoutException("Couldn't compile fragment program");
        error.addKey("program");
        error.setPath("shaders/program/blur.fsh");
        assertEquals("Invalid shaders/program/blur.fsh (program): Couldn't compile fragment program", error.getMessage());
    }

    @Test
    void frustumClipMatrixAppliesModelViewBeforeProjection() {
        float[] translate = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 5, 0, 0, 1};
        float[] scale = {2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 2, 0, 0, 0, 0, 1};
        float[] clip = new float[16];
        MatrixMath.multiplyMatrices(clip, translate, scale);
        assertEquals(10.0F, clip[12]);
        assertEquals(2.0F, clip[0]);
        MatrixMath.multiplyMatrices(clip, scale, translate);
        assertEquals(5.0F, clip[12]);
    }

    @Test
    void blockItemsDrawAsBoxesExceptCrossedPlants() {
        assertTrue(BlockRendererDispatcher.renderItemIn3d(0));
        assertTrue(BlockRendererDispatcher.renderItemIn3d(35));
        assertFalse(BlockRendererDispatcher.renderItemIn3d(1));
        assertFalse(BlockRendererDispatcher.renderItemIn3d(-1));
    }

    @Test
    void soundEntriesTakeAFileOrAnotherEventsSoundsInACategoryTheOptionsKnow() {
        // the sound handler's switch: 1 reads a sound file, 2 picks among another event's sounds
        assertEquals(1, ResourceTypeOrdinalMap.resourceTypeOrdinals[Condition.parse("file").ordinal()]);
        assertEquals(2, ResourceTypeOrdinalMap.resourceTypeOrdinals[Condition.parse("EVENT").ordinal()]);
        assertNull(Condition.parse("stream"));
        assertEquals(OptionCategory.MOBS, OptionCategory.parse("hostile"));
        assertNull(OptionCategory.parse("loud"));
    }

    @Test
    void colourBlendStartsAtTheFirstColourWhenItsChannelsAreLarger() {
        assertEquals(0x00000080, RenderUtil.a(0x00000080, 0x00000040, 0.0F));
        assertEquals(0x00000070, RenderUtil.a(0x00000080, 0x00000040, 0.25F));
        assertEquals(0x00000040, RenderUtil.a(0x00000080, 0x00000040, 1.0F));
    }
}
