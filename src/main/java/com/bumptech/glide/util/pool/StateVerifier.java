package com.bumptech.glide.util.pool;

import androidx.annotation.NonNull;

/**
 * Tracks whether a pooled object is released. throwIfRecycled() throws while the recycled flag is
 * set.
 */
public abstract class StateVerifier {

  /** Create a {@link StateVerifier} instance. */
  @NonNull
  public static StateVerifier newInstance() {
    return new DefaultStateVerifier();
  }

  /**
   * The private constructor limits subclasses to the nested ones, so newInstance() is the only way
   * to get an instance.
   */
  private StateVerifier() {
    // Use newInstance()
  }

  /**
   * Throws {@link IllegalStateException} if the object has been released.
   */
  public abstract void throwIfRecycled();

  /**
   * Set recycled status.
   */
  abstract void setRecycled(boolean isRecycled);

  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile so that a flag set on the releasing thread is seen by checks made on other threads.
     */
    private volatile boolean isReleased;

    DefaultStateVerifier() {
    }

    @Override
    public void throwIfRecycled() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setRecycled(boolean isRecycled) {
      isReleased = isRecycled;
    }
  }
}
