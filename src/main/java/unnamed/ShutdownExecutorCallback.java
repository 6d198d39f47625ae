/*
 * Wraps an EmojiCompat metadata loader callback so that its executor is shut down once loading
 * ends. Both outcomes are forwarded to the delegate first. The finally blocks make the shutdown
 * run even when the delegate throws.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownExecutorCallback extends EmojiCompat.MetadataRepoLoaderCallback {
	public final EmojiCompat.MetadataRepoLoaderCallback delegate;
	public final ThreadPoolExecutor executor;

	public ShutdownExecutorCallback(EmojiCompat.MetadataRepoLoaderCallback delegate, ThreadPoolExecutor executor) {
		this.delegate = delegate;
		this.executor = executor;
	}

	@Override // androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
	public final void onFailed(Throwable th) {
		try {
			this.delegate.onFailed(th);
		} finally {
			// shutdown lets tasks already submitted finish but accepts no new ones.
			this.executor.shutdown();
		}
	}

	@Override // androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
	public final void onLoaded(MetadataRepo result) {
		try {
			this.delegate.onLoaded(result);
		} finally {
			this.executor.shutdown();
		}
	}
}
