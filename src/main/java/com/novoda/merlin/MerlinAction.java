package com.novoda.merlin;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Emits a NetworkStatus for each connect and disconnect of its Merlin while subscribed. The Merlin
 * is bound on subscription and unbound when the subscriber cancels.
 */
class MerlinAction implements FlowableOnSubscribe<NetworkStatus> {

  private final Merlin merlin;

  MerlinAction(Merlin merlin) {
    this.merlin = merlin;
  }

  @Override
  public void subscribe(FlowableEmitter<NetworkStatus> emitter) {
    merlin.registerConnectable(() -> emitter.onNext(NetworkStatus.newAvailableInstance()));
    merlin.registerDisconnectable(() -> emitter.onNext(NetworkStatus.newUnavailableInstance()));
    emitter.setCancellable(merlin::unbind);
    merlin.bind();
  }
}
