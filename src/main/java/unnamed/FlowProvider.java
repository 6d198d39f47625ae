package unnamed;

public interface FlowProvider {
    BaseCallback getFlow();
}
