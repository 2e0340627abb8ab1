package com.novoda.merlin;

import android.content.Context;

import rx.Emitter;
import rx.Observable;

/**
 * Static factories that expose a Merlin's connectivity changes as an Observable of NetworkStatus.
 */
public class MerlinObservable {

  /**
   * Each call wraps the Merlin in a new MerlinAction.
   */
  private static Observable<NetworkStatus> createObservable(Merlin merlin) {
    return Observable.create(new MerlinAction(merlin), Emitter.BackpressureMode.LATEST);
  }

  /**
   * Creates an observable using a {@link Merlin} built with a default {@link Merlin.Builder}
   * which tracks all connectivity changes.
   * @param context Android {@link Context}
   * @see #from(Context, MerlinBuilder)
   * @return The observable that emits {@link NetworkStatus}
   */
  public static Observable<NetworkStatus> from(Context context) {
    return from(context, new Merlin.Builder());
  }

  /**
   * Creates an observable from a custom {@link Merlin.Builder}
   * @param context Android {@link Context}
   * @param builder MerlinBuilder {@link Merlin.Builder}
   * @return The observable that emits {@link NetworkStatus}
   */
  public static Observable<NetworkStatus> from(Context context, MerlinBuilder builder) {
    // withAllCallbacks is applied even to a caller's custom builder, so every observable built
    // here receives all callbacks.
    Merlin merlin = builder.withAllCallbacks().build(context);
    return from(merlin);
  }


  /**
   * Creates an observable using a pre-built {@link Merlin}
   * @param merlin Instance of your Merlin
   * @return The observable that emits {@link NetworkStatus}
   */
  public static Observable<NetworkStatus> from(Merlin merlin) {
    return createObservable(merlin);
  }
}
