package unnamed;

public interface ControllerContract<Q, R> extends ControllerApi<Q, R> {
}
