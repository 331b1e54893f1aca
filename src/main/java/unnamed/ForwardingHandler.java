package unnamed;

class ForwardingHandler implements Visitor {
	@Override
	public void visit(final ResourceSource enumSkyBlock) {
		PlatformUtils.reloadResources(enumSkyBlock);
	}
}
