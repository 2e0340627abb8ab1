package com.novoda.merlin;

import rx.Emitter;
import rx.functions.Action1;

/**
 * Emits a NetworkStatus for each connect and disconnect of its Merlin while subscribed. The Merlin
 * is bound on subscription and unbound when the subscriber unsubscribes.
 */
class MerlinAction implements Action1<Emitter<NetworkStatus>> {

  private final Merlin merlin;

  MerlinAction(Merlin merlin) {
    this.merlin = merlin;
  }

  @Override
  public void call(Emitter<NetworkStatus> emitter) {
    merlin.registerConnectable(() -> emitter.onNext(NetworkStatus.newAvailableInstance()));
    merlin.registerDisconnectable(() -> emitter.onNext(NetworkStatus.newUnavailableInstance()));
    emitter.setCancellation(merlin::unbind);
    merlin.bind();
  }
}
