/*
 * Visitor2 whose visit points its one ToggleDelegate at the visited ChunkListener and hands it to
 * the owner's suspend.
 */
package unnamed;

public class WrappedListener implements Visitor2 {

    public ToggleDelegate handler;
    final ChunkBuilderThread owner;

    public WrappedListener(ChunkBuilderThread owner) {

        this.owner = owner;
        this.handler = new ToggleDelegate(owner, (Marker)null);
    }

    @Override
    public void visit(ChunkListener wrapped) {

        // The same delegate is reused, so each visit replaces the previous target.
        this.handler.setDelegate(wrapped);
        this.owner.suspend(this.handler);
    }

    public WrappedListener(ChunkBuilderThread owner, Marker marker) {
        this(owner);
    }

}
