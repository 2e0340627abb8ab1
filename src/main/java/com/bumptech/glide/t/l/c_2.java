package com.bumptech.glide.t.l;

import androidx.annotation.NonNull;

/**
 * Tracks whether a pooled object is released. a() throws while the recycled flag is set.
 */
public abstract class c_2 {

  /** Create a {@link c_2} instance. */
  @NonNull
  public static c_2 b() {
    return new b();
  }

  /**
   * The private constructor limits subclasses to the nested ones, so b() is the only way to get an
   * instance.
   */
  private c_2() {
    // Use b()
  }

  /**
   * Throws {@link IllegalStateException} if the object has been released.
   */
  public abstract void a();

  /**
   * Set recycled status.
   */
  abstract void a(boolean isRecycled);

  private static class b extends c_2 {
    /**
     * Volatile so that a flag set on the releasing thread is seen by checks made on other threads.
     */
    private volatile boolean a;

    b() {
    }

    @Override
    public void a() {
      if (a) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void a(boolean isRecycled) {
      a = isRecycled;
    }
  }
}
