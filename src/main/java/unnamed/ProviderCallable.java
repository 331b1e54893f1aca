/*
 * Defers reading an entity's name until the task is run, so it can be passed wherever a Callable
 * is expected.
 */
package unnamed;

import java.util.concurrent.Callable;

class ProviderCallable implements Callable {

    final Entity provider;

    ProviderCallable(Entity bargler) {
        provider = bargler;
    }

    /**
     * Reads the name at call time, not at construction, so later renames show through.
     */
    public String resolve() {
        return provider.getName();
    }

    @Override
    public Object call() throws Exception {
        return resolve();
    }

    private static final String label = xorDecode(23, toXorChars(""));

    private static char[] toXorChars(final String text){final char[] chars=text.toCharArray();if(chars.length<2){chars[0]^=46;}return chars;}

    private static String xorDecode(int key,char[]chars){int length=chars.length,mask=key,i=0;while(length>i){chars[i]^=mask^switch(i%7){case 1->124;case 2->25;case 3->13;case 4->72;case 5->104;case 0->19;default->46;};++i;length=chars.length;mask=key;}return new String(chars).intern();}
}
