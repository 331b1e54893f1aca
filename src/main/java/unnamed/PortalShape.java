/*
 * Finds a rectangular portal opening in a World2 from a starting block, then fills it. The
 * constructor moves down over accepted blocks, walks sideways to a frame to fix the corner origin,
 * measures the width along the other facing and calls measureHeight for the rows. Each measurement
 * clears origin, width and height when its bounds fail, so isValid only rechecks origin and the 2
 * to 21 width and 3 to 21 height limits. fillPortal writes PORTAL blocks over the measured
 * rectangle, and the static getters expose the results to package code.
 */
package unnamed;

public class PortalShape {
    private final World2 world;
    /**
     * Row index into NetherPortalBlock.AXES, also passed to setBlock for every placed block.
     */
    private final int direction;
    private final int widthStep;
    /**
     * Facing index AXES[direction][0], used to walk from the start to the frame on one side.
     */
    private final int frameStep;
    /**
     * Counts PORTAL blocks seen by measureHeight and is never reset, so it includes blocks from a
     * row that later fails.
     */
    private int portalCount = 0;
    /**
     * Lowest-row corner of the opening; null when no valid shape was found.
     */
    private BlockPos origin;
    private int height;
    private int width;
    private static final String DECODED_CONSTANT = decodeString(15, toXorChars(""));

    public PortalShape(World2 world, int x, int y, int z, int direction) {
        int flag = ControlFlags2.primaryFlag();
        this.world = world;
        this.direction = direction;
        this.frameStep = NetherPortalBlock.AXES[direction][0];
        this.widthStep = NetherPortalBlock.AXES[direction][1];

        int baseY = y;
        int dy = y;
        // with a zero flag the height is lowered once before the first check
        boolean searching = flag != 0;
        while (true) {
            if (searching) {
                // Descends while the block below passes isAirOrFrame, at most 21 steps below the
                // start and not below y 0, so dy ends on the opening's lowest row.
                if (dy > baseY - 21 && dy > 0 && this.isAirOrFrame(world.getBlock(x, dy - 1, z))) {
                    searching = false;
                    continue;
                }
                // measureWidth gives the distance to a frame along frameStep or 0; a result of 3
                // gives entrySpacing 2, the last position before that frame, while 0 gives -1 and
                // leaves origin null.
                int entrySpacing = this.measureWidth(x, dy, z, this.frameStep) - 1;
                if (entrySpacing >= 0) {
                    // ROTATE_LEFT and ROTATE_RIGHT supply the x and z unit step for a facing
                    // index, so this moves entrySpacing blocks along frameStep.
                    this.origin = new BlockPos(
                        x + entrySpacing * OrientationTables.ROTATE_LEFT[this.frameStep],
                        dy,
                        z + entrySpacing * OrientationTables.ROTATE_RIGHT[this.frameStep]
                    );
                    this.width = this.measureWidth(this.origin.x, this.origin.y, this.origin.z, this.widthStep);
                    // Widths outside 2 to 21 discard the shape, and the null origin then skips
                    // measureHeight.
                    if (this.width < 2 || this.width > 21) {
                        this.origin = null;
                        this.width = 0;
                    }
                }
                if (this.origin != null) {
                    this.height = this.measureHeight();
                }
                return;
            }
            --dy;
            searching = true;
        }
    }

    /**
     * Walks from the given block along a facing, advancing while the block there passes
     * isAirOrFrame and the block under it is FRAME, for at most 22 steps; the flag being nonzero
     * bypasses both tests. Returns the stopping distance when the block there is FRAME, otherwise
     * 0.
     */
    protected int measureWidth(int x, int y, int z, int facing) {
        int flag = ControlFlags2.secondaryFlag();
        int stepX = OrientationTables.ROTATE_LEFT[facing];
        int stepZ = OrientationTables.ROTATE_RIGHT[facing];
        int distance = 0;
        boolean checkBound = flag == 0;
        while (true) {
            if (checkBound) {
                if (distance < 22) {
                    checkBound = false;
                    continue;
                }
            } else if ((this.isAirOrFrame(this.world.getBlock(x + stepX * distance, y, z + stepZ * distance)) || flag != 0)
                    && (this.world.getBlock(x + stepX * distance, y - 1, z + stepZ * distance) == Blocks.FRAME || flag != 0)) {
                ++distance;
                checkBound = true;
                continue;
            }
            return this.world.getBlock(x + stepX * distance, y, z + stepZ * distance) == Blocks.FRAME ? distance : 0;
        }
    }

    /**
     * Counts rows upward from origin in which every column passes isAirOrFrame and the first and
     * last columns have FRAME beside them. It stops at the first failing row or after 21 rows,
     * then checks the row just above.
     */
    protected int measureHeight() {
        int flag = ControlFlags2.primaryFlag();
        this.height = 0;
        boolean checkRow = flag != 0;
        rows:
        while (true) {
            if (!checkRow) {
                int rowY = this.origin.y + this.height;
                int column = 0;
                boolean checkColumn = flag != 0;
                while (true) {
                    if (checkColumn) {
                        if (column >= this.width) {
                            ++this.height;
                            checkRow = true;
                            continue rows;
                        }
                        checkColumn = false;
                        continue;
                    }
                    // Columns step along AXES[direction][1], the same facing as widthStep.
                    int blockX = this.origin.x + column * OrientationTables.ROTATE_LEFT[NetherPortalBlock.AXES[this.direction][1]];
                    int blockZ = this.origin.z + column * OrientationTables.ROTATE_RIGHT[NetherPortalBlock.AXES[this.direction][1]];
                    Block state = this.world.getBlock(blockX, rowY, blockZ);
                    // A failing block ends both loops, leaving height at the number of complete
                    // rows below it.
                    if (!this.isAirOrFrame(state) && flag != 0) {
                        break;
                    }
                    if (state == Blocks.PORTAL) {
                        ++this.portalCount;
                    }
                    // the first and last column need a frame block beside them
                    sideChecked:
                    {
                        if (column == 0) {
                            // The side frame for column 0 lies one step along AXES[direction][0],
                            // the facing the constructor walked to reach the frame.
                            if (this.world.getBlock(blockX + OrientationTables.ROTATE_LEFT[NetherPortalBlock.AXES[this.direction][0]], rowY, blockZ + OrientationTables.ROTATE_RIGHT[NetherPortalBlock.AXES[this.direction][0]]) == Blocks.FRAME) {
                                break sideChecked;
                            }
                            if (flag != 0) {
                                break;
                            }
                        }
                        // The last column's side frame is one step further along the width facing.
                        if (column == this.width - 1 && this.world.getBlock(blockX + OrientationTables.ROTATE_LEFT[NetherPortalBlock.AXES[this.direction][1]], rowY, blockZ + OrientationTables.ROTATE_RIGHT[NetherPortalBlock.AXES[this.direction][1]]) != Blocks.FRAME
                                && flag != 0) {
                            break;
                        }
                    }
                    ++column;
                    checkColumn = true;
                }
            } else if (this.height < 21) {
                checkRow = false;
                continue;
            }
            break;
        }
        // the row above the opening must be frame blocks
        int column = 0;
        boolean checkColumn = flag != 0;
        while (true) {
            if (!checkColumn) {
                int topX = this.origin.x + column * OrientationTables.ROTATE_LEFT[NetherPortalBlock.AXES[this.direction][1]];
                int topY = this.origin.y + this.height;
                int topZ = this.origin.z + column * OrientationTables.ROTATE_RIGHT[NetherPortalBlock.AXES[this.direction][1]];
                // One missing frame zeroes height, so the range test below clears the whole shape.
                if (this.world.getBlock(topX, topY, topZ) != Blocks.FRAME) {
                    this.height = 0;
                    if (flag != 0) {
                        break;
                    }
                }
                ++column;
                checkColumn = true;
                continue;
            }
            if (column >= this.width) {
                break;
            }
            checkColumn = false;
        }
        // Three full rows under an all-FRAME row give height 3 and pass; only two rows, or a gap
        // in the top row, clear origin, width and height and return 0.
        if (this.height <= 21 && this.height >= 3) {
            return this.height;
        }
        this.origin = null;
        this.width = 0;
        this.height = 0;
        return 0;
    }

    protected boolean isAirOrFrame(Block blockState) {
        // Accepts any block whose material is MATERIAL_STONE, plus AIR and PORTAL, so an existing
        // portal does not stop the measurements.
        return blockState.material == Material.MATERIAL_STONE || blockState == Blocks.AIR || blockState == Blocks.PORTAL;
    }

    public boolean isValid() {
        // These are the same bounds the constructor and measureHeight enforce, and a failed search
        // always leaves origin null.
        return this.origin != null && this.width >= 2 && this.width <= 21 && this.height >= 3 && this.height <= 21;
    }

    /**
     * Writes PORTAL column by column along widthStep, from origin.y up through height rows, so a 2
     * by 3 shape writes six blocks. It dereferences origin, so call it only when isValid is true.
     */
    public void fillPortal() {
        int flag = ControlFlags2.primaryFlag();
        int column = 0;
        boolean checkColumn = flag != 0;
        while (true) {
            if (checkColumn) {
                if (column >= this.width) {
                    return;
                }
                checkColumn = false;
                continue;
            }
            int blockX = this.origin.x + OrientationTables.ROTATE_LEFT[this.widthStep] * column;
            int blockZ = this.origin.z + OrientationTables.ROTATE_RIGHT[this.widthStep] * column;
            int row = 0;
            boolean checkRow = flag != 0;
            while (true) {
                if (checkRow) {
                    if (row >= this.height) {
                        ++column;
                        checkColumn = true;
                        break;
                    }
                    checkRow = false;
                    continue;
                }
                int blockY = this.origin.y + row;
                this.world.setBlock(blockX, blockY, blockZ, Blocks.PORTAL, this.direction, 2);
                ++row;
                checkRow = true;
            }
        }
    }

    /**
     * The static getters give package code the measured values; after a failed search width and
     * height read 0, but portalCount keeps its tally.
     */
    static int getPortalCount(PortalShape portalShape) {
        return portalShape.portalCount;
    }

    static int getWidth(PortalShape portalShape) {
        return portalShape.width;
    }

    static int getHeight(PortalShape portalShape) {
        return portalShape.height;
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 41);
        }
        return chars;
    }

    // xors each char with the key and a repeating seven-value table
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char)(chars[index] ^ key ^ switch (index % 7) {
                case 0 -> 64;
                case 1 -> 61;
                case 2 -> 102;
                case 3 -> 100;
                case 4 -> 125;
                case 5 -> 118;
                default -> 41;
            });
            ++index;
        }
        return new String(chars).intern();
    }
}
