package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class WorldgenPartTest {

    private static GenLayer layer(long baseSeed) {
        return new GenLayer(baseSeed) {
            @Override
            public int[] generate(int x, int z, int width, int depth) {
                return new int[width * depth];
            }
        };
    }

    private static int[] draws(GenLayer layer, long x, long z) {
        layer.initChunkSeed(x, z);
        int[] values = new int[16];
        for (int i = 0; i < values.length; ++i) {
            values[i] = layer.nextInt(1000);
        }
        return values;
    }

    @Test
    void layerChoicesFollowTheWorldSeedAndTheCellAndReachTheParentLayers() {
        GenLayer parent = layer(7L);
        GenLayer child = layer(3L);
        child.parent = parent;
        child.setSeed(12345L);
        GenLayer sameParent = layer(7L);
        sameParent.setSeed(12345L);
        assertArrayEquals(draws(sameParent, 4, -9), draws(parent, 4, -9));
        assertArrayEquals(draws(child, 4, -9), draws(child, 4, -9));
        assertFalse(Arrays.equals(draws(child, 4, -9), draws(child, 5, -9)));

        GenLayer otherWorld = layer(3L);
        otherWorld.setSeed(54321L);
        assertFalse(Arrays.equals(draws(child, 4, -9), draws(otherWorld, 4, -9)));
        for (int value : draws(child, -100, 100)) {
            assertTrue(value >= 0 && value < 1000);
        }
    }

    @Test
    void zoomCornerTakesTheValueMostCornersShare() {
        GenLayer layer = layer(1L);
        layer.setSeed(99L);
        layer.initChunkSeed(0, 0);
        assertEquals(7, layer.chooseCorner(7, 7, 7, 2));
        assertEquals(5, layer.chooseCorner(1, 5, 5, 5));
        assertEquals(2, layer.chooseCorner(1, 2, 2, 3));
        int any = layer.chooseCorner(1, 2, 3, 4);
        assertTrue(any >= 1 && any <= 4);
    }

    @Test
    void piecePoolStopsOfferingALimitedPieceOnceItsLimitIsReachedButNeverAnUnlimitedOne() {
        WeightedPiece limited = new WeightedPiece(Object.class, 10, 2);
        WeightedPiece unlimited = new WeightedPiece(Object.class, 30, 0, true);
        for (int placed = 0; placed < 5; ++placed) {
            assertTrue(unlimited.hasRoom(placed) && unlimited.canAddMore());
            ++unlimited.count;
        }

        assertTrue(limited.hasRoom(0) && limited.canAddMore());
        limited.count = 2;
        assertFalse(limited.hasRoom(3));
        assertFalse(limited.canAddMore());
    }

    @Test
    void aLoadedChunkHasTheGeneratorPopulateEachSquareItClosesOnceAndNotAChunkRestoredPopulated() {
        Map<String, Chunk> loaded = new HashMap<>();
        List<String> populated = new ArrayList<>();
        WorldAccess2 provider = (WorldAccess2) Proxy.newProxyInstance(WorldAccess2.class.getClassLoader(),
                new Class[] {WorldAccess2.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "isLoaded" -> loaded.containsKey(args[0] + "," + args[1]);
                    case "getChunk" -> loaded.get(args[0] + "," + args[1]);
                    case "addNeighbor" -> {
                        loaded.get(args[1] + "," + args[2]).populate();
                        populated.add(args[1] + "," + args[2]);
                        yield null;
                    }
                    default -> null;
                });
        for (int x = 0; x < 3; ++x) {
            for (int z = 0; z < 3; ++z) {
                Chunk chunk = new Chunk(null, x, z);
                chunk.terrainPopulated = x == 0 && z == 0;
                loaded.put(x + "," + z, chunk);
                chunk.load(provider, provider, x, z);
            }
        }
        assertEquals(List.of("0,1", "1,0", "1,1"), populated);
    }
}
