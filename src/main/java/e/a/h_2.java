package e.a;

@SuppressWarnings("unchecked")
public abstract class h_2<T> implements j_2<T> {
    @Override
    public final void b(i_2<? super T> observer) {
        e.a.c0.b.b_2.e(observer, "observer is null");

        // The observer is replaced by what e.a.f0.a.w returns and is checked again, because a null
        // there would only fail later inside d.
        observer = e.a.f0.a.w(this, observer);

        e.a.c0.b.b_2.e(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. Please " +
                        "check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid " +
                        "null returns. " +
                        "Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");
        // A NullPointerException from d is rethrown as is. Any other Throwable goes to
        // io.reactivex.exceptions.a.b first and, if that returns, becomes the cause of a new
        // NullPointerException.
        try {
            d(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            io.reactivex.exceptions.a.b(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * Implement this method in subclasses to handle the incoming {@link i_2}s.
     * <p>The plugin hooks are already applied by {@link #b(i_2)}.
     * @param observer the incoming observer, never null
     */
    protected abstract void d(i_2<? super T> observer);

    /**
     * Subscribes with a blocking observer and waits for its result.
     *
     * @return the value received by the blocking observer
     */
    public final T blockingGet() {
        e.a.c0.d.g_2<T> observer = new e.a.c0.d.g_2<>();
        b(observer);
        T v = (T) observer.a();
        return v;
    }

}
