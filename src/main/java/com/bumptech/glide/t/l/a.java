package com.bumptech.glide.t.l;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that wrap a Pools.Pool so that acquire builds objects on demand and release
 * resets them before they go back into the pool.
 */
public final class a {

  /**
   * One shared no-op resetter. It never touches its argument, so a single instance can serve every
   * element type.
   */
  private static final g<Object> a =
      new g<Object>() {
        @Override
        public void a(@NonNull Object object) {
          // Do nothing.
        }
      };

  /** An object that can be pooled and exposes its state verifier. */
  public interface f_2 {
    /** Returns the {@link c_2} for the object. */
    @NonNull
    c_2 d();
  }

  /** Returns a synchronized pool with the given maximum size. */
  @NonNull
  public static <T extends f_2> Pools.Pool<T> a(int size, @NonNull d_2<T> factory) {
    // Objects pooled this way implement f_2, so acquire and release also switch the recycled flag
    // of their c_2.
    return a(new Pools.SynchronizedPool<T>(size), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> b() {
    // By default at most 20 idle lists are kept.
    return a(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> a(int maxPoolSize) {
    return a(new Pools.SynchronizedPool<List<T>>(maxPoolSize),
        new d_2<List<T>>() {
          @NonNull
          @Override public List<T> a() {
            return new ArrayList<T>();
          }
        },
        new g<List<T>>() {
          @Override public void a(@NonNull List<T> list) {
            // Cleared on release so that a reused list starts empty and no longer holds references
            // to its old elements.
            list.clear();
          }
        });
  }

  @NonNull
  private static <T extends f_2> Pools.Pool<T> a(
      @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory) {
    return a(pool, factory, a());
  }

  @NonNull
  private static <T> Pools.Pool<T> a(
      @NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory, @NonNull g<T> resetter) {
    return new e_2<>(pool, factory, resetter);
  }

  @NonNull
  private static <T> g<T> a() {
    // This unchecked cast cannot fail at use because the shared resetter ignores its argument.
    return (g<T>) a;
  }

  /** Resets objects before they are released back into the pool. */
  public interface g<T> {
    /** Reset the object before pooling. */
    void a(@NonNull T object);
  }

  /** Creates new objects. */
  public interface d_2<T> {
    /** Returns a new object. */
    T a();
  }

  /**
   * Delegating pool that never returns null from acquire and resets every object passed to
   * release.
   */
  private static final class e_2<T> implements Pools.Pool<T> {
    private final d_2<T> a;
    private final g<T> b;
    private final Pools.Pool<T> c;

    e_2(@NonNull Pools.Pool<T> pool, @NonNull d_2<T> factory,
        @NonNull g<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      // The underlying pool is empty, so a fresh object comes from the factory.
      if (result == null) {
        result = a.a();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Clear the recycled flag so that c_2.a() passes again for the reused object.
      if (result instanceof f_2) {
        ((f_2) result).d().a(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T resource) {
      // Mark the object recycled before resetting and pooling it, so any later c_2.a() check on a
      // stale reference throws.
      if (resource instanceof f_2) {
        ((f_2) resource).d().a(true /*isRecycled*/);
      }
      b.a(resource);

      // SynchronizedPool returns false when it has no free slot. The object is then not kept,
      // although it has already been reset and marked recycled.
      return c.release(resource);
    }
  }
}
