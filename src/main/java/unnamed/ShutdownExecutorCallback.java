package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownExecutorCallback extends n43 {
	public final n43 delegate;
	public final ThreadPoolExecutor executor;

	public ShutdownExecutorCallback(n43 delegate, ThreadPoolExecutor executor) {
		this.delegate = delegate;
		this.executor = executor;
	}

	@Override // unnamed.n43
	public final void y(Throwable th) {
		try {
			this.delegate.y(th);
		} finally {
			this.executor.shutdown();
		}
	}

	@Override // unnamed.n43
	public final void z(wj result) {
		try {
			this.delegate.z(result);
		} finally {
			this.executor.shutdown();
		}
	}
}
