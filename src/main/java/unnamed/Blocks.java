package unnamed;

public class Blocks {
    public static final Block block165;
    public static final Block block129;
    public static final GrassBlock block30;
    public static final Block block178;
    public static final Block block69;
    public static final Block block104;
    public static final Block block148;
    public static final Block block134;
    public static final PowerWireBlock block209;
    public static final Block block113;
    public static final PowerWireBlock block38;
    public static final Block block112;
    public static final DualIconBlock block68;
    public static final Block block219;
    public static final Block block63;
    public static final Block block54;
    public static final Block block107;
    public static final Block block13;
    public static final Block block36;
    public static final BlockLeavesBase block8;
    public static final BlockLeavesBase block4;
    public static final Block block130;
    public static final Block block73;
    public static final Block block190;
    public static final Block block158;
    public static final Block block97;
    public static final Block block70;
    public static final Block block10;
    public static final Block block89;
    public static final Block block135;
    public static final Block block75;
    public static final BlockPiston block57;
    public static final Block block197;
    public static final BlockBushFlower block48;
    public static final BlockDeadBush block123;
    public static final BlockPiston block151;
    public static final DirectionalPanelBlock block83;
    public static final Block block203;
    public static final MovingPistonBlock block144;
    public static final SlotGroup block114;
    public static final SlotGroup block204;
    public static final SupportedPlant block85;
    public static final SupportedPlant block105;
    public static final Block block172;
    public static final Block block59;
    public static final BlockHalfSlab block174;
    public static final BlockHalfSlab block163;
    public static final Block block142;
    public static final Block block18;
    public static final Block block32;
    public static final Block block92;
    public static final Block block7;
    public static final Block block183;
    public static final ChestBlock block137;
    public static final Block block225;
    public static final Block block162;
    public static final RedstoneWireBlock3 block55;
    public static final RedstoneWire4 block65;
    public static final Block block122;
    public static final Block block58;
    public static final Block block5;
    public static final Block block189;
    public static final Block block128;
    public static final Block block22;
    public static final Block block90;
    public static final Block block140;
    public static final Block block3;
    public static final Block block214;
    public static final Block block28;
    public static final Block block188;
    public static final Block block39;
    public static final Block block196;
    public static final Block block131;
    public static final Block block44;
    public static final Block block136;
    public static final Block block159;
    public static final Block block175;
    public static final Block block95;
    public static final Block block154;
    public static final Block block74;
    public static final Block block37;
    public static final Block block6;
    public static final Block block156;
    public static final Block block200;
    public static final Block block155;
    public static final Block block41;
    public static final Block block176;
    public static final Block block195;
    public static final Block block194;
    public static final Block block212;
    public static final Block block150;
    public static final Block block121;
    public static final FireBlock block213;
    public static final Block block1;
    public static final Block block119;
    public static final FurnaceBlock block173;
    public static final FurnaceBlock block11;
    public static final Block block24;
    public static final Block block210;
    public static final Block block171;
    public static final Block block146;
    public static final Block block81;
    public static final Block block152;
    public static final Block block76;
    public static final Block block40;
    public static final Block block160;
    public static final Block block23;
    public static final Block block29;
    public static final Block block0;
    public static final Block block66;
    public static final Block block51;
    public static final TripwireBlock block98;
    public static final Block block120;
    public static final Block block110;
    public static final Block block124;
    public static final Block block19;
    public static final Block block102;
    public static final Block block88;
    public static final Block block147;
    public static final BeaconBlock block169;
    public static final Block block84;
    public static final Block block93;
    public static final Block block167;
    public static final Block block179;
    public static final Block block168;
    public static final Block block26;
    public static final BlockHalfSlab block21;
    public static final BlockHalfSlab block127;
    public static final Block block42;
    public static final Block block186;
    public static final Block block60;
    public static final Block block99;
    public static final HopperBlock block117;
    public static final Block block125;
    public static final Block block138;
    public static final Block block72;
    public static final Block block223;
    public static final Block block177;
    public static final Block block139;
    public static final BlockCactus block111;
    public static final Block block187;
    public static final Block block185;
    public static final Block block108;
    public static final Block block170;
    public static final Block block87;
    public static final Block block45;
    public static final Block block20;
    public static final Block block149;
    public static final Block block215;
    public static final Block block12;
    public static final RepeaterBlock block77;
    public static final RepeaterBlock block61;
    public static final ReedBlock block2;
    public static final Block block192;
    public static final Block block216;
    public static final PortalBlock block109;
    public static final Block block115;
    public static final Block block205;
    public static final Block block16;
    public static final Block block106;
    public static final Block block145;
    public static final Block block221;
    public static final Block block180;
    public static final Block block184;
    public static final Block block206;
    public static final Block block67;
    public static final Block block34;
    public static final Block block126;
    public static final StemBlock block27;
    public static final DoublePlantBlock block182;
    public static final BlockSkull block198;
    public static final Block block166;
    public static final Block block35;
    public static final Block block94;
    public static final Block block207;
    public static final Block block143;
    public static final Block block82;
    public static final Block block218;
    public static final Block block9;
    public static final Block block199;
    public static final Block block50;
    public static final Block block33;
    public static final Block block100;
    public static final Block block224;
    public static final Block block141;
    public static final Block block64;
    public static final Block block202;
    public static final Block block17;
    public static final Block block103;
    public static final Block block78;
    public static final Block block191;
    public static final Block block157;
    public static final Block block56;
    public static final Block block164;
    public static final Block block118;
    public static final Block block96;
    public static final Block block46;
    public static final Block block47;
    public static final Block block53;
    public static final Block block116;
    public static final Block block217;
    public static final Block block153;
    public static final Block block133;
    public static final Block block15;
    public static final Block block220;
    public static final Block block14;
    public static final Block block208;
    public static final Block block52;
    public static final Block block101;
    public static final Block block222;
    public static final Block block161;
    public static final Block block79;
    public static final Block block62;
    public static final Block block201;
    public static final Block block31;
    public static final Block block132;
    public static final Block block211;
    public static final Block block80;
    public static final Block block181;
    public static final Block block49;
    public static final Block block43;
    public static final Block block86;
    public static final BlockLeavesBase block91;
    public static final Block block193;
    public static final Block block25;
    private static final String key;
    private static boolean ready;

    static {
        String[] strings = new String[226];
        int index = 0;
        String encoded;
        int encodedLength;
        char chunkSize;
        int offset;

        setReady(false);

        encoded = "";
        encodedLength = ""
                .length();
        chunkSize = '\n';
        offset = -1;

        outer:
        while (true) {
            int startIndex;
            int state;
            String decoded;

            startIndex = 54;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkSize);

            state = -1;
            while (true) {
                int previousState = state;

                decoded = decryptString(startIndex, toXorChars(chunk));

                switch (state) {
                    case 0:
                        strings[index++] = decoded;

                        if ((offset += chunkSize) < encodedLength) {
                            chunkSize = encoded.charAt(offset);
                            break;
                        }

                        String[] table = strings;

                        key = table[165];
                        {// init fields of Blocks from String array
                            block165 = (Block) Block.REGISTRY.get(table[71]);
                            block129 = (Block) Block.REGISTRY.get(table[129]);
                            block30 = (GrassBlock) Block.REGISTRY.get(table[30]);
                            block178 = (Block) Block.REGISTRY.get(table[178]);
                            block69 = (Block) Block.REGISTRY.get(table[69]);
                            block104 = (Block) Block.REGISTRY.get(table[104]);
                            block148 = (Block) Block.REGISTRY.get(table[148]);
                            block134 = (Block) Block.REGISTRY.get(table[134]);
                            block209 = (PowerWireBlock) Block.REGISTRY.get(table[209]);
                            block113 = (Block) Block.REGISTRY.get(table[113]);
                            block38 = (PowerWireBlock) Block.REGISTRY.get(table[38]);
                            block112 = (Block) Block.REGISTRY.get(table[112]);
                            block68 = (DualIconBlock) Block.REGISTRY.get(table[68]);
                            block219 = (Block) Block.REGISTRY.get(table[219]);
                            block63 = (Block) Block.REGISTRY.get(table[63]);
                            block54 = (Block) Block.REGISTRY.get(table[54]);
                            block107 = (Block) Block.REGISTRY.get(table[107]);
                            block13 = (Block) Block.REGISTRY.get(table[13]);
                            block36 = (Block) Block.REGISTRY.get(table[36]);
                            block8 = (BlockLeavesBase) Block.REGISTRY.get(table[8]);
                            block4 = (BlockLeavesBase) Block.REGISTRY.get(table[4]);
                            block130 = (Block) Block.REGISTRY.get(table[130]);
                            block73 = (Block) Block.REGISTRY.get(table[73]);
                            block190 = (Block) Block.REGISTRY.get(table[190]);
                            block158 = (Block) Block.REGISTRY.get(table[158]);
                            block97 = (Block) Block.REGISTRY.get(table[97]);
                            block70 = (Block) Block.REGISTRY.get(table[70]);
                            block10 = (Block) Block.REGISTRY.get(table[10]);
                            block89 = (Block) Block.REGISTRY.get(table[89]);
                            block135 = (Block) Block.REGISTRY.get(table[135]);
                            block75 = (Block) Block.REGISTRY.get(table[75]);
                            block57 = (BlockPiston) Block.REGISTRY.get(table[57]);
                            block197 = (Block) Block.REGISTRY.get(table[197]);
                            block48 = (BlockBushFlower) Block.REGISTRY.get(table[48]);
                            block123 = (BlockDeadBush) Block.REGISTRY.get(table[123]);
                            block151 = (BlockPiston) Block.REGISTRY.get(table[151]);
                            block83 = (DirectionalPanelBlock) Block.REGISTRY.get(table[83]);
                            block203 = (Block) Block.REGISTRY.get(table[203]);
                            block144 = (MovingPistonBlock) Block.REGISTRY.get(table[144]);
                            block114 = (SlotGroup) Block.REGISTRY.get(table[114]);
                            block204 = (SlotGroup) Block.REGISTRY.get(table[204]);
                            block85 = (SupportedPlant) Block.REGISTRY.get(table[85]);
                            block105 = (SupportedPlant) Block.REGISTRY.get(table[105]);
                            block172 = (Block) Block.REGISTRY.get(table[172]);
                            block59 = (Block) Block.REGISTRY.get(table[59]);
                            block174 = (BlockHalfSlab) Block.REGISTRY.get(table[174]);
                            block163 = (BlockHalfSlab) Block.REGISTRY.get(table[163]);
                            block142 = (Block) Block.REGISTRY.get(table[142]);
                            block18 = (Block) Block.REGISTRY.get(table[18]);
                            block32 = (Block) Block.REGISTRY.get(table[32]);
                            block92 = (Block) Block.REGISTRY.get(table[92]);
                            block7 = (Block) Block.REGISTRY.get(table[7]);
                            block183 = (Block) Block.REGISTRY.get(table[183]);
                            block137 = (ChestBlock) Block.REGISTRY.get(table[137]);
                            block225 = (Block) Block.REGISTRY.get(table[225]);
                            block162 = (Block) Block.REGISTRY.get(table[162]);
                            block55 = (RedstoneWireBlock3) Block.REGISTRY.get(table[55]);
                            block65 = (RedstoneWire4) Block.REGISTRY.get(table[65]);
                            block122 = (Block) Block.REGISTRY.get(table[122]);
                            block58 = (Block) Block.REGISTRY.get(table[58]);
                            block5 = (Block) Block.REGISTRY.get(table[5]);
                            block189 = (Block) Block.REGISTRY.get(table[189]);
                            block128 = (Block) Block.REGISTRY.get(table[128]);
                            block22 = (Block) Block.REGISTRY.get(table[22]);
                            block90 = (Block) Block.REGISTRY.get(table[90]);
                            block140 = (Block) Block.REGISTRY.get(table[140]);
                            block3 = (Block) Block.REGISTRY.get(table[3]);
                            block214 = (Block) Block.REGISTRY.get(table[214]);
                            block28 = (Block) Block.REGISTRY.get(table[28]);
                            block188 = (Block) Block.REGISTRY.get(table[188]);
                            block39 = (Block) Block.REGISTRY.get(table[39]);
                            block196 = (Block) Block.REGISTRY.get(table[196]);
                            block131 = (Block) Block.REGISTRY.get(table[131]);
                            block44 = (Block) Block.REGISTRY.get(table[44]);
                            block136 = (Block) Block.REGISTRY.get(table[136]);
                            block159 = (Block) Block.REGISTRY.get(table[159]);
                            block175 = (Block) Block.REGISTRY.get(table[175]);
                            block95 = (Block) Block.REGISTRY.get(table[95]);
                            block154 = (Block) Block.REGISTRY.get(table[154]);
                            block74 = (Block) Block.REGISTRY.get(table[74]);
                            block37 = (Block) Block.REGISTRY.get(table[37]);
                            block6 = (Block) Block.REGISTRY.get(table[6]);
                            block156 = (Block) Block.REGISTRY.get(table[156]);
                            block200 = (Block) Block.REGISTRY.get(table[200]);
                            block155 = (Block) Block.REGISTRY.get(table[155]);
                            block41 = (Block) Block.REGISTRY.get(table[41]);
                            block176 = (Block) Block.REGISTRY.get(table[176]);
                            block195 = (Block) Block.REGISTRY.get(table[195]);
                            block194 = (Block) Block.REGISTRY.get(table[194]);
                            block212 = (Block) Block.REGISTRY.get(table[212]);
                            block150 = (Block) Block.REGISTRY.get(table[150]);
                            block121 = (Block) Block.REGISTRY.get(table[121]);
                            block213 = (FireBlock) Block.REGISTRY.get(table[213]);
                            block1 = (Block) Block.REGISTRY.get(table[1]);
                            block119 = (Block) Block.REGISTRY.get(table[119]);
                            block173 = (FurnaceBlock) Block.REGISTRY.get(table[173]);
                            block11 = (FurnaceBlock) Block.REGISTRY.get(table[11]);
                            block24 = (Block) Block.REGISTRY.get(table[24]);
                            block210 = (Block) Block.REGISTRY.get(table[210]);
                            block171 = (Block) Block.REGISTRY.get(table[171]);
                            block146 = (Block) Block.REGISTRY.get(table[146]);
                            block81 = (Block) Block.REGISTRY.get(table[81]);
                            block152 = (Block) Block.REGISTRY.get(table[152]);
                            block76 = (Block) Block.REGISTRY.get(table[76]);
                            block40 = (Block) Block.REGISTRY.get(table[40]);
                            block160 = (Block) Block.REGISTRY.get(table[160]);
                            block23 = (Block) Block.REGISTRY.get(table[23]);
                            block29 = (Block) Block.REGISTRY.get(table[29]);
                            block0 = (Block) Block.REGISTRY.get(table[0]);
                            block66 = (Block) Block.REGISTRY.get(table[66]);
                            block51 = (Block) Block.REGISTRY.get(table[51]);
                            block98 = (TripwireBlock) Block.REGISTRY.get(table[98]);
                            block120 = (Block) Block.REGISTRY.get(table[120]);
                            block110 = (Block) Block.REGISTRY.get(table[110]);
                            block124 = (Block) Block.REGISTRY.get(table[124]);
                            block19 = (Block) Block.REGISTRY.get(table[19]);
                            block102 = (Block) Block.REGISTRY.get(table[102]);
                            block88 = (Block) Block.REGISTRY.get(table[88]);
                            block147 = (Block) Block.REGISTRY.get(table[147]);
                            block169 = (BeaconBlock) Block.REGISTRY.get(table[169]);
                            block84 = (Block) Block.REGISTRY.get(table[84]);
                            block93 = (Block) Block.REGISTRY.get(table[93]);
                            block167 = (Block) Block.REGISTRY.get(table[167]);
                            block179 = (Block) Block.REGISTRY.get(table[179]);
                            block168 = (Block) Block.REGISTRY.get(table[168]);
                            block26 = (Block) Block.REGISTRY.get(table[26]);
                            block21 = (BlockHalfSlab) Block.REGISTRY.get(table[21]);
                            block127 = (BlockHalfSlab) Block.REGISTRY.get(table[127]);
                            block42 = (Block) Block.REGISTRY.get(table[42]);
                            block186 = (Block) Block.REGISTRY.get(table[186]);
                            block60 = (Block) Block.REGISTRY.get(table[60]);
                            block99 = (Block) Block.REGISTRY.get(table[99]);
                            block117 = (HopperBlock) Block.REGISTRY.get(table[117]);
                            block125 = (Block) Block.REGISTRY.get(table[125]);
                            block138 = (Block) Block.REGISTRY.get(table[138]);
                            block72 = (Block) Block.REGISTRY.get(table[72]);
                            block223 = (Block) Block.REGISTRY.get(table[223]);
                            block177 = (Block) Block.REGISTRY.get(table[177]);
                            block139 = (Block) Block.REGISTRY.get(table[139]);
                            block111 = (BlockCactus) Block.REGISTRY.get(table[111]);
                            block187 = (Block) Block.REGISTRY.get(table[187]);
                            block185 = (Block) Block.REGISTRY.get(table[185]);
                            block108 = (Block) Block.REGISTRY.get(table[108]);
                            block170 = (Block) Block.REGISTRY.get(table[170]);
                            block87 = (Block) Block.REGISTRY.get(table[87]);
                            block45 = (Block) Block.REGISTRY.get(table[45]);
                            block20 = (Block) Block.REGISTRY.get(table[20]);
                            block149 = (Block) Block.REGISTRY.get(table[149]);
                            block215 = (Block) Block.REGISTRY.get(table[215]);
                            block12 = (Block) Block.REGISTRY.get(table[12]);
                            block77 = (RepeaterBlock) Block.REGISTRY.get(table[77]);
                            block61 = (RepeaterBlock) Block.REGISTRY.get(table[61]);
                            block2 = (ReedBlock) Block.REGISTRY.get(table[2]);
                            block192 = (Block) Block.REGISTRY.get(table[192]);
                            block216 = (Block) Block.REGISTRY.get(table[216]);
                            block109 = (PortalBlock) Block.REGISTRY.get(table[109]);
                            block115 = (Block) Block.REGISTRY.get(table[115]);
                            block205 = (Block) Block.REGISTRY.get(table[205]);
                            block16 = (Block) Block.REGISTRY.get(table[16]);
                            block106 = (Block) Block.REGISTRY.get(table[106]);
                            block145 = (Block) Block.REGISTRY.get(table[145]);
                            block221 = (Block) Block.REGISTRY.get(table[221]);
                            block180 = (Block) Block.REGISTRY.get(table[180]);
                            block184 = (Block) Block.REGISTRY.get(table[184]);
                            block206 = (Block) Block.REGISTRY.get(table[206]);
                            block67 = (Block) Block.REGISTRY.get(table[67]);
                            block34 = (Block) Block.REGISTRY.get(table[34]);
                            block126 = (Block) Block.REGISTRY.get(table[126]);
                            block27 = (StemBlock) Block.REGISTRY.get(table[27]);
                            block182 = (DoublePlantBlock) Block.REGISTRY.get(table[182]);
                            block198 = (BlockSkull) Block.REGISTRY.get(table[198]);
                            block166 = (Block) Block.REGISTRY.get(table[166]);
                            block35 = (Block) Block.REGISTRY.get(table[35]);
                            block94 = (Block) Block.REGISTRY.get(table[94]);
                            block207 = (Block) Block.REGISTRY.get(table[207]);
                            block143 = (Block) Block.REGISTRY.get(table[143]);
                            block82 = (Block) Block.REGISTRY.get(table[82]);
                            block218 = (Block) Block.REGISTRY.get(table[218]);
                            block9 = (Block) Block.REGISTRY.get(table[9]);
                            block199 = (Block) Block.REGISTRY.get(table[199]);
                            block50 = (Block) Block.REGISTRY.get(table[50]);
                            block33 = (Block) Block.REGISTRY.get(table[33]);
                            block100 = (Block) Block.REGISTRY.get(table[100]);
                            block224 = (Block) Block.REGISTRY.get(table[224]);
                            block141 = (Block) Block.REGISTRY.get(table[141]);
                            block64 = (Block) Block.REGISTRY.get(table[64]);
                            block202 = (Block) Block.REGISTRY.get(table[202]);
                            block17 = (Block) Block.REGISTRY.get(table[17]);
                            block103 = (Block) Block.REGISTRY.get(table[103]);
                            block78 = (Block) Block.REGISTRY.get(table[78]);
                            block191 = (Block) Block.REGISTRY.get(table[191]);
                            block157 = (Block) Block.REGISTRY.get(table[157]);
                            block56 = (Block) Block.REGISTRY.get(table[56]);
                            block164 = (Block) Block.REGISTRY.get(table[164]);
                            block118 = (Block) Block.REGISTRY.get(table[118]);
                            block96 = (Block) Block.REGISTRY.get(table[96]);
                            block46 = (Block) Block.REGISTRY.get(table[46]);
                            block47 = (Block) Block.REGISTRY.get(table[47]);
                            block53 = (Block) Block.REGISTRY.get(table[53]);
                            block116 = (Block) Block.REGISTRY.get(table[116]);
                            block217 = (Block) Block.REGISTRY.get(table[217]);
                            block153 = (Block) Block.REGISTRY.get(table[153]);
                            block133 = (Block) Block.REGISTRY.get(table[133]);
                            block15 = (Block) Block.REGISTRY.get(table[15]);
                            block220 = (Block) Block.REGISTRY.get(table[220]);
                            block14 = (Block) Block.REGISTRY.get(table[14]);
                            block208 = (Block) Block.REGISTRY.get(table[208]);
                            block52 = (Block) Block.REGISTRY.get(table[52]);
                            block101 = (Block) Block.REGISTRY.get(table[101]);
                            block222 = (Block) Block.REGISTRY.get(table[222]);
                            block161 = (Block) Block.REGISTRY.get(table[161]);
                            block79 = (Block) Block.REGISTRY.get(table[79]);
                            block62 = (Block) Block.REGISTRY.get(table[62]);
                            block201 = (Block) Block.REGISTRY.get(table[201]);
                            block31 = (Block) Block.REGISTRY.get(table[31]);
                            block132 = (Block) Block.REGISTRY.get(table[132]);
                            block211 = (Block) Block.REGISTRY.get(table[211]);
                            block80 = (Block) Block.REGISTRY.get(table[80]);
                            block181 = (Block) Block.REGISTRY.get(table[181]);
                            block49 = (Block) Block.REGISTRY.get(table[49]);
                            block43 = (Block) Block.REGISTRY.get(table[43]);
                            block86 = (Block) Block.REGISTRY.get(table[86]);
                            block91 = (BlockLeavesBase) Block.REGISTRY.get(table[91]);
                            block193 = (Block) Block.REGISTRY.get(table[193]);
                            block25 = (Block) Block.REGISTRY.get(table[25]);
                        }
                        break outer;
                    default:

                        strings[index++] = decoded;

                        if ((offset += chunkSize) < encodedLength) {
                            chunkSize = encoded.charAt(offset);
                            continue outer;
                        }

                        encoded = "";
                        encodedLength = ""
                                .length();
                        chunkSize = 14;
                        offset = -1;

                        break;
                }
                startIndex = 125;

                offset++;
                chunk = encoded.substring(offset, offset + chunkSize);

                state = 0;
            }
        }
    }

    public static void setReady(boolean v) {
        Blocks.ready = v;
    }

    public static boolean getReady() {
        return ready;
    }

    public static boolean isPending() {
        if (!getReady()) {
            return true;
        }
        return false;
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4E;
        }
        return chars;
    }

    private static String decryptString(int seed, char[] chars) {
        int i;
        int k;

        for (k = seed, i = 0; i < chars.length; i++) {
            int mask;

            {
                switch (i % 7) {
                    case 0:
                        mask = 0x1D;
                        break;

                    case 1:
                        mask = 0x1F;
                        break;

                    case 2:
                        mask = 3;
                        break;

                    case 3:
                        mask = 0x11;
                        break;

                    case 4:
                        mask = 0x3B;
                        break;

                    case 5:
                        mask = 0x12;
                        break;

                    default:
                        mask = 0x4E;
                        break;
                }
            }

            char[] buffer = chars;
            int position = i;
            char value = chars[i];
            int xorChar = k ^ mask;
            int charCode = value ^ xorChar;
            buffer[position] = (char) charCode;
        }

        return new String(chars).intern();
    }
}
