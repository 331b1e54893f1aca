package unnamed;

/** One row of the server-sent ranking panel: a label and its value. */
class ListEntry {
    final ItemListPanel2 panel;
    private final String label;
    private final double value;

    ListEntry(ItemListPanel2 panel, String label, double value) {
        this.panel = panel;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return this.label;
    }

    public double getValue() {
        return this.value;
    }
}
