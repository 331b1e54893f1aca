package unnamed;

public interface PacketHandler2 extends PacketHandler3 {
	public void onPrepare(PingPacket packet);

	public void onApply(StatusRequest request);
}
