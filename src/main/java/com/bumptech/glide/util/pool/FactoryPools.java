package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that wrap a Pools.Pool so that acquire builds objects on demand and release
 * resets them before they go back into the pool.
 */
public final class FactoryPools {

  /**
   * One shared no-op resetter. It never touches its argument, so a single instance can serve every
   * element type.
   */
  private static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  /** An object that can be pooled and exposes its state verifier. */
  public interface Poolable {
    /** Returns the {@link StateVerifier} for the object. */
    @NonNull
    StateVerifier getVerifier();
  }

  /** Returns a synchronized pool with the given maximum size. */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafe(
      int size, @NonNull Factory<T> factory) {
    // Objects pooled this way implement Poolable, so acquire and release also switch the recycled
    // flag of their StateVerifier.
    return build(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    // By default at most 20 idle lists are kept.
    return threadSafeList(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList(int maxPoolSize) {
    return build(new Pools.SynchronizedPool<List<T>>(maxPoolSize),
        new Factory<List<T>>() {
          @NonNull
          @Override public List<T> create() {
            return new ArrayList<T>();
          }
        },
        new Resetter<List<T>>() {
          @Override public void reset(@NonNull List<T> list) {
            // Cleared on release so that a reused list starts empty and no longer holds references
            // to its old elements.
            list.clear();
          }
        });
  }

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return build(pool, factory, emptyResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  private static <T> Resetter<T> emptyResetter() {
    // This unchecked cast cannot fail at use because the shared resetter ignores its argument.
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /** Resets objects before they are released back into the pool. */
  public interface Resetter<T> {
    /** Reset the object before pooling. */
    void reset(@NonNull T object);
  }

  /** Creates new objects. */
  public interface Factory<T> {
    /** Returns a new object. */
    T create();
  }

  /**
   * Delegating pool that never returns null from acquire and resets every object passed to
   * release.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();
      // The underlying pool is empty, so a fresh object comes from the factory.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Clear the recycled flag so that throwIfRecycled() passes again for the reused object.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T resource) {
      // Mark the object recycled before resetting and pooling it, so any later throwIfRecycled()
      // check on a stale reference throws.
      if (resource instanceof Poolable) {
        ((Poolable) resource).getVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(resource);

      // SynchronizedPool returns false when it has no free slot. The object is then not kept,
      // although it has already been reset and marked recycled.
      return pool.release(resource);
    }
  }
}
