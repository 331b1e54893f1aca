package unnamed;

public interface PackMetadata {}
