/*
 * Start piece of the structure, holding the candidate piece pools. The generating constructor
 * copies the registry's start pieces into primaryPieces and its other pieces into secondaryPieces,
 * zeroing each one's count. extraPieces starts empty in both constructors, and the tag hooks only
 * delegate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StartPiece extends TowerPiece {

    public WeightedPiece rootPiece;
    public List primaryPieces;
    public List secondaryPieces;
    public ArrayList extraPieces;
    private static final String tagName = decodeString12(85, decodeChars(""));

    public StartPiece() {
        // Only extraPieces is created here; primaryPieces and secondaryPieces stay null.
        extraPieces = new ArrayList();
    }

    public StartPiece(Random random, int i, int j) {
        super(random, i, j);
        extraPieces = new ArrayList();
        StructurePiece.getStrings();
        primaryPieces = new ArrayList();
        WeightedPiece aweightedpiece[] = StructureRegistry.getStartPieces();
        for (WeightedPiece weightedpiece1 : aweightedpiece) {
            // Counts are reset before each entry enters the pool, so tallies start at zero for
            // this start piece.
            weightedpiece1.count = 0;
            primaryPieces.add(weightedpiece1);
        }
        secondaryPieces = new ArrayList();
        WeightedPiece[] weightedpiece = StructureRegistry.getOtherPieces();
        for (WeightedPiece weightedpiece2 : weightedpiece) {
            weightedpiece2.count = 0;
            secondaryPieces.add(weightedpiece2);
        }
    }

    @Override
    protected void readAdditional(NBTTagCompound nbttagcompound) {
        super.readAdditional(nbttagcompound);
    }

    @Override
    protected void writeAdditional(NBTTagCompound nbttagcompound) {
        super.writeAdditional(nbttagcompound);
    }

    private static char[] decodeChars(String in) {
        char[] charsal = in.toCharArray();
        if (charsal.length < 2) {
            char print = charsal[0];
            char newChar = (char) (print ^ 0x53);
            charsal[0] = newChar;
        }
        return charsal;
    }

    /**
     * XORs each char with key i and a seven-value cycle chosen by position mod 7, returning the
     * interned string.
     */
    private static String decodeString12(int i, char[] charsal) {
        int length = charsal.length;
        for (int i2 = 0; length > i2; i2++)
            charsal[i2] = (char) (charsal[i2] ^ i ^ switch (i2 % 7) {
                case 0 -> 123;
                case 1 -> 99;
                case 2 -> 97;
                case 3 -> 116;
                case 4 -> 1;
                case 5 -> 65;
                default -> 83;
            });
        return new String(charsal).intern();
    }
}
