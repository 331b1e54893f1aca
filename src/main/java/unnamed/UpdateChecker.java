package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker extends Thread
{
    public UpdateChecker()
    {

    }

    @Override
    public void run()
    {
        try
        {
            ArrayUtils2.log(UpdateChecker.strings[13]);

            final HttpURLConnection urlCon = (HttpURLConnection) new URL(UpdateChecker.strings[2]).openConnection();

            try
            {
                if (ArrayUtils2.getSettings().statsEnabled)
                {
                    urlCon.setRequestProperty(UpdateChecker.strings[14], UpdateChecker.strings[0]);
                    urlCon.setRequestProperty(UpdateChecker.strings[3], "" + Environment.getName());
                    urlCon.setRequestProperty(UpdateChecker.strings[7], UpdateChecker.strings[4]);
                    urlCon.setRequestProperty(UpdateChecker.strings[8], UpdateChecker.strings[11]);
                    urlCon.setRequestProperty(UpdateChecker.strings[9], "" + System.getProperty(UpdateChecker.strings[17]));
                    urlCon.setRequestProperty(UpdateChecker.strings[5], "" + ArrayUtils2.getSystemInfo());
                    urlCon.setRequestProperty(UpdateChecker.strings[10], "" + ArrayUtils2.versionInfo);
                    urlCon.setRequestProperty(UpdateChecker.strings[6], "" + ArrayUtils2.vendorInfo);
                }
            }
            catch (Exception ex)
            {
                throw ex;
            }

            urlCon.setDoInput(true);
            urlCon.setDoOutput(false);
            urlCon.connect();

            try
            {
                final InputStream in = urlCon.getInputStream();
                final String newVersion = ArrayUtils2.readStream(in);
                in.close();
                final String[] versionInfo = ArrayUtils2.split(newVersion, UpdateChecker.strings[15]);

                if (versionInfo.length < 1)
                {
                    return;
                }

                final String nv = versionInfo[0].trim();
                ArrayUtils2.log(UpdateChecker.strings[12] + nv);

                if (ArrayUtils2.compareVersions(nv, UpdateChecker.strings[1]) > 0)
                {
                    ArrayUtils2.setNewVersion(nv);
                }
            }
            finally
            {
                try
                {
                    if (urlCon != null)
                    {
                        urlCon.disconnect();
                    }
                }
                catch (Exception ex)
                {
                    throw ex;
                }
            }
        }
        catch (Exception ex)
        {
            ArrayUtils2.log(ex.getClass().getName() + UpdateChecker.strings[16] + ex.getMessage());
        }
    }
    private static final String[] strings;

    // Decodes the packed string table in two passes
    static
    {
        final String[] array = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\u0006';
        int index = -1;

        outer:
        while (true)
        {
            int xorKey = 125;
            index++;
            String part = packed.substring(index, index + partLength);
            int stage = -1;

            while (true)
            {
                final String d = decodeText(xorKey, toXorChars(part));

                switch (stage)
                {
                    case 0:
                    {
                        array[count++] = d;

                        if ((index += partLength) < packedLength)
                        {
                            partLength = packed.charAt(index);
                            break;
                        }

                        strings = array;
                        break outer;
                    }
                    default:
                    {
                        array[count++] = d;

                        if ((index += partLength) < packedLength)
                        {
                            partLength = packed.charAt(index);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        partLength = '\u0002';
                        index = -1;
                        break;
                    }
                }

                xorKey = 40;
                index++;
                part = packed.substring(index, index + partLength);
                stage = 0;
            }
        }
    }

    private static char[] toXorChars(String targetText)
    {
        final char[] targetChars = targetText.toCharArray();

        if (targetChars.length < 2)
        {
            targetChars[0] ^= 0x63;
        }

        return targetChars;
    }

    private static String decodeText(int xorKey, char[] xorChars)
    {
        final int length = xorChars.length;
        final char[] array = xorChars;
        int n = xorKey;
        int i = 0;

        while (length > i)
        {
            final char[] array2 = array;
            final int n2 = n;
            final int n3 = i;
            final char c = array2[n3];

            int xorKey2;

            switch (i % 7)
            {
                case 0:
                {
                    xorKey2 = 9;
                    break;
                }
                case 1:
                {
                    xorKey2 = 7;
                    break;
                }
                case 2:
                {
                    xorKey2 = 102;
                    break;
                }
                case 3:
                {
                    xorKey2 = 102;
                    break;
                }
                case 4:
                {
                    xorKey2 = 68;
                    break;
                }
                case 5:
                {
                    xorKey2 = 86;
                    break;
                }
                default:
                {
                    xorKey2 = 99;
                    break;
                }
            }

            array2[n3] = (char) (c ^ (n2 ^ xorKey2));
            i++;
        }

        return new String(array).intern();
    }
}
