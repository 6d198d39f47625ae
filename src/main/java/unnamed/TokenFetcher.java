/*
 * Fetches tokens and flushes pending work as FetcherTask jobs on the given executor, skipping both
 * while BaseEntity.isUnlocked reports the context as locked. getTokenAsync builds its task with 0
 * and flushPending builds its task with 1. storage wraps, in a SynchronizedLazy, a StorageFactory
 * built from the context and the cache directory name.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;

public final class TokenFetcher implements TokenProvider, Lifecycled {
    public final Set providers;
    public final Executor executor;
    public final Config config;
    public final Context context;
    public final SynchronizedLazy storage;

    public TokenFetcher(Context context, String cacheDirName, Set providers, Config config, Executor executor) {
        this.providers = providers;
        this.executor = executor;
        this.config = config;
        this.context = context;
        this.storage = new SynchronizedLazy(new StorageFactory(context, 1, cacheDirName));
    }

    public final Task4 getTokenAsync() {
        // A locked context yields an already-completed task holding an empty string rather than a
        // failed task.
        if (!BaseEntity.isUnlocked(this.context)) {
            // return immediately empty string task
            return RetryStrategy.forResult("");
        }
        // launch background task
        FetcherTask interceptorTokenProvider = new FetcherTask(this, 0);
        return RetryStrategy.call(this.executor, interceptorTokenProvider);
    }

    public final void flushPending() {
        // An empty provider set or a locked context means nothing is scheduled on the executor.
        if (this.providers.size() <= 0) {
            RetryStrategy.forResult(null);
            return;
        }
        if (!BaseEntity.isUnlocked(this.context)) {
            RetryStrategy.forResult(null);
            return;
        }

        FetcherTask tokenFetcherAdapter = new FetcherTask(this, 1);
        // launch background flush
        RetryStrategy.call(this.executor, tokenFetcherAdapter);
    }
}
