/*
 * Visitor that passes each visited ResourceSource straight to Bootstrap2.reloadResources.
 */
package unnamed;

class ForwardingHandler implements Visitor {
	@Override
	public void visit(final ResourceSource enumSkyBlock) {
		Bootstrap2.reloadResources(enumSkyBlock);
	}
}
