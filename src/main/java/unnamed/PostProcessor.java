package unnamed;

public interface PostProcessor extends UpdateListener {
    @Override
    void onUpdate(UpdateEvent event);
}
