package unnamed;

import com.google.common.base.Function;

/** Maps each resource pack of a reloaded list to its name, for the resource manager's log line. */
class NameFunction implements Function {
    NameFunction(MultiResourceManager owner) {
    }

    public String nameOf(ResourceProvider provider) {
        return provider.getName3();
    }

    @Override
    public Object apply(Object input) {
        return this.nameOf((ResourceProvider) input);
    }
}
