/*
 * Ignores the event's content and calls startPlay(2) on the battle screen given at construction.
 */
package unnamed;

class ScreenChangeListener implements PostProcessor {

    ScreenChangeListener(BattleScreen screen) {
        super();
        this.target = screen;
    }

    @Override
    public void handle(Stateful event) {
    	target.startPlay(2);
     }

	final BattleScreen target;
	
}
