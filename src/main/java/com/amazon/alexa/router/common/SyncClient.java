package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.amazon.alexa.router.common.utils.LogTag;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <p>SyncClient is responsible for maintaining a connection with the given service
 * synchronously. bindService() is called on {@link SyncClient#init()}, and
 * {@link SyncClient#getService()} blocks until a connection is received
 */
public class SyncClient<T extends IInterface> extends BaseClient<T> {
    private static final String TAG = LogTag.forClass(SyncClient.class);

    /**
     * @param context           Context to bind/unbind the service, and to receive callbacks from the service
     * @param bindIntent        raw intent to be used to bind the service.
     * @param bindPermission    the permission an intent sender needs to hold (if not null)
     * @param permissionHeldByService the permission the service needs to hold (optional)
     */
    public SyncClient(Context context,
            Intent bindIntent,
            String bindPermission,
            String permissionHeldByService,
            BinderConverter<T> binderConverter) {
        super(context, bindIntent, bindPermission, permissionHeldByService, binderConverter);
    }

    @Override
    protected ServiceConnection createServiceConnection() {
        return new SynchronousServiceConnection();
    }

    /**
     * A bind that did not start (no matching service, a refused bind, or a torn-down client) will
     * bring no connection, so waiters are released.
     */
    @Override
    protected synchronized void bindService() {
        super.bindService();
        if (!isBound()) {
            latch.countDown();
        }
    }

    /**
     * Waiters are released too; getService then throws IllegalStateException.
     */
    @Override
    public synchronized void teardown() {
        super.teardown();
        latch.countDown();
    }

    /**
     * Returns the service in a blocking fashion: waits until the service is connected, the
     * binding returned null or no bind started (null then), or the client is torn down. Returns
     * null if interrupted while waiting.
     */
    @Override
    public T getService() {
        try {
            // Waits with no limit, until a connection, a null binding, a bind that did not start or
            // teardown.
            latch.await();
            // The latch opens only once, so after a later disconnect this returns null at once.
            // After teardown it throws IllegalStateException.
            return getRealService();
        } catch (InterruptedException e) { // interrupted while waiting
            return null;
        }
    }

    public T getService(long time, TimeUnit timeUnit) {
        try {
            // A timeout is not reported separately; the current service, possibly null, is
            // returned.
            latch.await(time, timeUnit);
            return getRealService();
        } catch (InterruptedException e) { // interrupted while waiting
            return null;
        }
    }

    private class SynchronousServiceConnection extends BaseClientServiceConnection {
        private SynchronousServiceConnection() {
            super();
        }

        @Override
        public void onServiceConnected(ComponentName className,
                IBinder serviceBinder) {
            super.onServiceConnected(className, serviceBinder);
            latch.countDown();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            // A null binding releases waiters with no service, so getService returns null.
            unbindService();
            latch.countDown();
        }

        @Override
        public synchronized void onBindingDied(ComponentName name) {
            // These callbacks defer to the base connection so the client keeps its connection.
            super.onBindingDied(name);
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName className) {
            super.onServiceDisconnected(className);
        }
    }

    /**
     * A count of one: released by the first connect, null binding, failed bind or teardown, and
     * never reset.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

}
