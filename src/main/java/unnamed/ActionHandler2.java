/*
 * Closes the game's current screen and then sends the owner's input-field text as a chat message,
 * with a fixed prefix in front. It runs as a PostProcessor callback bound to one MoveAction.
 */
package unnamed;

class ActionHandler2 implements PostProcessor
{
    final MoveAction owner;
    private static final String message = decodeString(66, stringToChars(""));

    ActionHandler2(MoveAction screen)
    {
        this.owner = screen;
    }

    @Override
    public void handle(Stateful state)
    {
        MoveAction.getGame(owner).closeScreen();
        MoveAction.getGame(owner).player.sendChatMessage(message + MoveAction.getInputField(owner).getTextField().getText());
    }
    private static String decodeString(int A, char[] B){int[] K={124,54,12,1,92,94,107};for(int C=B.length,D=0;C>D;++D){B[D]^=(A^K[D%7]);}return(new String(B)).intern();}
    private static char[] stringToChars(String A){char[]B=A.toCharArray();if(B.length<2){B[0]^=107;}return B;}
}
