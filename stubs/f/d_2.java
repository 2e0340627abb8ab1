package f;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;

import org.reactivestreams.Subscriber;

/**
 * Stand-in for a reactive stream type under a name that no served package has: a thin Flowable of
 * RxJava 2 (served), subscribed to as any Flowable.
 */
public final class d_2<T> extends Flowable<T> {
    private final Flowable<T> source;

    private d_2(Flowable<T> source) {
        this.source = source;
    }

    public static <T> d_2<T> a(FlowableOnSubscribe<T> source, c_2.a mode) {
        return new d_2<>(Flowable.create(source, BackpressureStrategy.valueOf(mode.name())));
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }
}
