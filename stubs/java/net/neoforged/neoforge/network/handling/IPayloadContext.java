// Stand-in for NeoForge's IPayloadContext: runs work on the receiving side's main thread.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

public interface IPayloadContext {

    /** In the stand-in game the client's main thread is the caller's: the task runs at once. */
    default CompletableFuture<Void> enqueueWork(Runnable task) {
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}
