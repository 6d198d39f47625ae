package unnamed;

public interface FlowProvider {
    kotlin.Function getFlow();
}
