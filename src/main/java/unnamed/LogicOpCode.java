package unnamed;

public enum LogicOpCode {
    CLEAR(5376),
    AND(5377),
    AND_REVERSE(5378),
    COPY(5379),
    AND_INVERTED(5380),
    NOOP(5381),
    XOR(5382),
    OR(5383),
    NOR(5384),
    EQUIV(5385),
    INVERT(5386),
    OR_REVERSE(5387),
    COPY_INVERTED(5388),
    OR_INVERTED(5389),
    NAND(5390),
    SET(5391);

    public final int opcode;

    LogicOpCode(int opcode) {
        this.opcode = opcode;
    }
}
