package unnamed;

class StatValueSource implements WeightedEntry {
    final ModelLoader owner;
    private final ResourceLocation location;

    StatValueSource(ModelLoader owner, String namespace, DisplayConfig entry) {
        this.owner = owner;
        this.location = new ResourceLocation(namespace, entry.getName());
    }

    @Override
    public int getWeight() {
        WeightedPool pool = this.owner.get(this.location);
        return pool == null ? 0 : pool.getWeight();
    }

    @Override
    public Object getItem() {
        WeightedPool pool = this.owner.get(this.location);
        return pool == null ? null : pool.getItem();
    }
}
