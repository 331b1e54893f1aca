package unnamed;

import java.util.Properties;

import org.lwjgl.opengl.GL11;

public class SkyBodyConfig
{
    public String texturePath = null;
    public int fadeInStart = -1; // time of day in ticks, -1 if unset
    public int fullStart = -1; // time of day in ticks, -1 if unset
    public int fullEnd = -1; // time of day in ticks, -1 if unset
    public int fadeOutStart = -1; // time of day in ticks, -1 if unset
    public int blendMode = 1;
    public boolean rotates = false;
    public float rotationSpeed = 1.0F;
    public float[] rotationAxis = SkyBodyConfig.defaultAxis;
    public int textureId = -1;

    public static final float[] defaultAxis;
    private static final String[] strings;

    // builds the string table, then the default axis
    static
    {
        String[] decoded = new String[23];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = 'C';
        int offset = -1;
        outer:
        while (true)
        {
            int key = 55;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = decode(key, prepare(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            break;
                        }

                        strings = decoded;
                        defaultAxis = new float[] {1.0F, 0.0F, 0.0F};
                        break outer;

                    default:
                        decoded[count++] = value;

                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u000e';
                        offset = -1;
                        break;
                }

                key = 82;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public SkyBodyConfig(Properties props, String propertyName)
    {
        this.texturePath = props.getProperty(strings[2], propertyName);
        this.fadeInStart = parseTime(props.getProperty(strings[19]));
        this.fullStart = parseTime(props.getProperty(strings[3]));
        this.fullEnd = parseTime(props.getProperty(strings[18]));
        this.fadeOutStart = parseTime(props.getProperty(strings[10]));
        this.blendMode = BlendState2.parseMode(props.getProperty(strings[9]));
        this.rotates = this.parseBoolean(props.getProperty(strings[20]), true);
        this.rotationSpeed = this.parseFloat(props.getProperty(strings[15]), 1f);
        this.rotationAxis = this.parseAxis(props.getProperty(strings[12]), defaultAxis);
    }

    public int parseTime(String value)
    {
        if (value == null)
        {
            return -1;
        }
        else
        {
            String[] astring = ArrayUtils2.split(value, "");

            if (astring.length != 2)
            {
                ArrayUtils2.warn(strings[7] + value);
                return -1;
            }
            else
            {
                String s = astring[0];
                String s1 = astring[1];
                int i = ArrayUtils2.parseInt(s, -1);
                int j = ArrayUtils2.parseInt(s1, -1);

                if (i >= 0 && i <= 23 && j >= 0 && j <= 59)
                {
                    i = i - 6;

                    if (i < 0)
                    {
                        i += 24;
                    }

                    int k = i * 1000 + (int)((double)j / 60.0D * 1000.0D);
                    return k;
                }
                else
                {
                    ArrayUtils2.warn(strings[13] + value);
                    return -1;
                }
            }
        }
    }

    public boolean parseBoolean(String value, boolean defaultValue)
    {
        if (value == null)
        {
            return defaultValue;
        }
        else if (value.toLowerCase().equals(strings[17]))
        {
            return true;
        }
        else if (value.toLowerCase().equals(strings[14]))
        {
            return false;
        }
        else
        {
            ArrayUtils2.warn(strings[8] + value);
            return defaultValue;
        }
    }

    public float parseFloat(String value, float defaultValue)
    {
        if (value == null)
        {
            return defaultValue;
        }
        else
        {
            float f = ArrayUtils2.parseFloat(value, Float.MIN_VALUE);

            if (f == Float.MIN_VALUE)
            {
                ArrayUtils2.warn(strings[1] + value);
                return defaultValue;
            }
            else
            {
                return f;
            }
        }
    }

    public float[] parseAxis(String value, float[] defaultValue)
    {
        if (value == null)
        {
            return defaultValue;
        }
        else
        {
            String[] astring = ArrayUtils2.split(value, " ");

            if (astring.length != 3)
            {
                ArrayUtils2.warn(strings[22] + value);
                return defaultValue;
            }
            else
            {
                float[] afloat = new float[3];

                for (int i = 0; i < astring.length; ++i)
                {
                    afloat[i] = ArrayUtils2.parseFloat(astring[i], Float.MIN_VALUE);

                    if (afloat[i] == Float.MIN_VALUE)
                    {
                        ArrayUtils2.warn(strings[21] + value);
                        return defaultValue;
                    }

                    if (afloat[i] < -1.0F || afloat[i] > 1.0F)
                    {
                        ArrayUtils2.warn(strings[6] + value);
                        return defaultValue;
                    }
                }

                float f2 = afloat[0];
                float f3 = afloat[1];
                float f1 = afloat[2];

                float f4 = f2 * f2 + f3 * f3 + f1 * f1;

                if (f4 < 1.0E-5F)
                {
                    ArrayUtils2.warn(strings[5] + value);
                    return defaultValue;
                }
                else
                {
                    afloat = new float[] {f1, f3, -f2};
                    return afloat;
                }
            }
        }
    }

    public boolean validate(String path)
    {
        if (this.texturePath == null)
        {
            ArrayUtils2.warn(strings[16] + path);
            return false;
        }
        else
        {
            this.texturePath = Bootstrap2.resolvePath(this.texturePath, Bootstrap2.parentPath(path));

            if (this.fadeInStart >= 0 && this.fullStart >= 0 && this.fadeOutStart >= 0)
            {
                int i = this.wrapTime(this.fullStart - this.fadeInStart);

                if (this.fullEnd < 0)
                {
                    this.fullEnd = this.wrapTime(this.fadeOutStart - i);

                    if (this.inRange(this.fullEnd, this.fadeInStart, this.fullStart))
                    {
                        this.fullEnd = this.fullStart;
                    }
                }

                int j = this.wrapTime(this.fullEnd - this.fullStart);
                int k = this.wrapTime(this.fadeOutStart - this.fullEnd);
                int l = this.wrapTime(this.fadeInStart - this.fadeOutStart);
                int i1 = i + j + k + l;

                if (i1 != 24000)
                {
                    ArrayUtils2.warn(strings[4] + i1);
                    return false;
                }
                else if (this.rotationSpeed < 0.0F)
                {
                    ArrayUtils2.warn(strings[11] + this.rotationSpeed);
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                ArrayUtils2.warn(strings[0]);
                return false;
            }
        }
    }

    public int wrapTime(int time)
    {
        while (time >= 24000)
        {
            time -= 24000;
        }

        while (time < 0)
        {
            time += 24000;
        }

        return time;
    }

    public void render(int time, float angle, float brightness)
    {
        float f = this.computeAlpha(time);
        float f1 = ArrayUtils2.clamp(brightness * f, 0.0F, 1.0F);

        if (f1 >= 1.0E-4F)
        {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
            BlendState2.applyBlend(this.blendMode, f1);
            GL11.glPushMatrix();

            if (this.rotates)
            {
                GL11.glRotatef(angle * 360.0F * this.rotationSpeed, this.rotationAxis[0], this.rotationAxis[1], this.rotationAxis[2]);
            }

            VertexBatch vertexbatch = VertexBatch.instance;
            GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(-90.0F, 0.0F, 0.0F, 1.0F);
            this.drawFace(vertexbatch, 4);
            GL11.glPushMatrix();
            GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
            this.drawFace(vertexbatch, 1);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
            this.drawFace(vertexbatch, 0);
            GL11.glPopMatrix();
            GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
            this.drawFace(vertexbatch, 5);
            GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
            this.drawFace(vertexbatch, 2);
            GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
            this.drawFace(vertexbatch, 3);
            GL11.glPopMatrix();
        }
    }

    public float computeAlpha(int time)
    {
        if (this.inRange(time, this.fadeInStart, this.fullStart))
        {
            int i = this.wrapTime(this.fullStart - this.fadeInStart);
            int j = this.wrapTime(time - this.fadeInStart);
            return (float)j / (float)i;
        }
        else if (this.inRange(time, this.fullStart, this.fullEnd))
        {
            return 1.0F;
        }
        else if (this.inRange(time, this.fullEnd, this.fadeOutStart))
        {
            int k = this.wrapTime(this.fadeOutStart - this.fullEnd);
            int l = this.wrapTime(time - this.fullEnd);
            return 1.0F - (float)l / (float)k;
        }
        else
        {
            return 0.0F;
        }
    }

    // draws one face of the sky cube; the face index picks a cell of a 3x2 texture grid
    public void drawFace(VertexBatch batch, int face)
    {
        int i = face % 3;
        int j = face / 3;
        double d0 = (double)i / 3.0D;
        double d1 = (double)j / 2.0D;
        double d2 = d0 + 0.33333333333333331D;
        double d3 = d1 + 0.5D;
        double d4 = -100.0D;
        double d5 = 100.0D;
        batch.beginQuads();
        batch.addVertexUV(d4, d4, d4, d0, d1);
        batch.addVertexUV(d4, d4, d5, d0, d3);
        batch.addVertexUV(d5, d4, d5, d2, d3);
        batch.addVertexUV(d5, d4, d4, d2, d1);
        batch.flush();
    }

    public boolean isNight(int time)
    {
        return !this.inRange(time, this.fadeOutStart, this.fadeInStart);
    }

    public boolean inRange(int value, int start, int end)
    {
        return start <= end ? value >= start && value <= end : value >= start || value <= end;
    }

    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x51;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 5;
                    break;
                case 3:
                    mask = 39;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 122;
                    break;
                default:
                    mask = 81;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
