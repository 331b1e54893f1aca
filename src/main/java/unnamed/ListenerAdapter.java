/*
 * Forwards every handle callback to the stored battle screen as startPlay(3) and ignores the
 * state.
 */
package unnamed;

class ListenerAdapter implements PostProcessor {
final BattleScreen target;

@Override // unnamed.PostProcessor
public void handle(Stateful state) {
	this.target.startPlay(3);
}

ListenerAdapter(BattleScreen battleScreen) {
	this.target = battleScreen;
}
}
