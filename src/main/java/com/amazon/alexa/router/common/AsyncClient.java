package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.amazon.alexa.router.common.utils.LogTag;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <p>AsyncClient is responsible for maintaining a connection with the given service asynchronously. Binding and
 * unbinding run on a background executor. Calls on the proxy returned by {@link #getService()} are stored until
 * the service is connected, then the pending calls are flushed.<p/>
 * <p>
 * This would allow callers to execute methods on the service interface in the following example without blocking for bindService:
 * <p/>
 * <p/>
 * {@code
 * AsyncClient<ITestService> client = ....;
 * ITestService iTestService = client.getService(); // Will not block
 * iTestService.service(param1, param2); // will not block; the invocation is queued
 * // until the service is connected.
 * }
 * <p/>
 * <p>Important note : This class cannot be used to retrieve return values from the underlying service while it is
 * not connected. Calling a method which returns a value on the proxy at that time throws
 * {@link ReturnValueMethodInvocationException}.<p/>
 */
public class AsyncClient<T extends IInterface> extends BaseClient<T> {
    private static final String TAG = LogTag.forClass(AsyncClient.class);
    /**
     * Shared by every client built with the public constructor, so bind and unbind work for all of
     * them runs one at a time, in submission order, on this single thread.
     */
    private static final Executor DEFAULT_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "AsyncClient-BindServiceThread");
        }
    });

    private final Executor executor;
    private final ProxyInvocationHandler invocationHandler;
    private final T proxy;

    private class AsyncServiceConnection extends BaseClientServiceConnection {
        private AsyncServiceConnection() {
            super();
        }

        @Override
        public synchronized void onServiceConnected(ComponentName className,
                IBinder serviceBinder) {
            super.onServiceConnected(className, serviceBinder);

            // Runs right after the base class has stored the converted service, so the queued
            // calls find a non-null service. They are replayed in the order they were queued.
            invocationHandler.invokePending();
        }
    }

    private class ProxyInvocationHandler implements InvocationHandler {
        private final ArrayList<PendingInvocation> pendingInvocations =
                new ArrayList<PendingInvocation>();

        private Object invokeOnService(Object service, Method method, Object[] args)
                throws RemoteException {
            try {
                // For a method without parameters the proxy passes null args, which Method.invoke
                // accepts.
                return method.invoke(service, args);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Failed to proxy pending invocation " + method, e);
            } catch (InvocationTargetException e) {
                // A RemoteException thrown by the service is passed on to the caller unchanged

                Throwable cause = e.getTargetException();
                // Only a RemoteException leaves unwrapped. Any other exception thrown by the
                // service is wrapped in a RuntimeException below.
                if (cause instanceof RemoteException) {
                    throw ((RemoteException) cause);
                }

                throw new RuntimeException("Failed to proxy pending invocation " + method, e);
            }
        }

        @Override
        public synchronized Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            // Checked first because getRealService would throw a different exception once torn
            // down.
            if (isTornDown()) {
                throw new IllegalStateException("Cannot invoke on a torn down client");
            }

            // While the service is not connected, only methods returning void can be queued;
            // any other method throws a ReturnValueMethodInvocationException
            T service = getRealService();
            if (service == null) {

                // toString, hashCode and equals on the proxy also reach this handler. While
                // disconnected they return values, so they throw here too.
                Class<?> returnType = method.getReturnType();
                boolean overrideThrow = void.class.equals(returnType) | void.class.equals(returnType);
                if (!(overrideThrow)) {
                    throw new ReturnValueMethodInvocationException();
                }
                // Arguments are kept as passed. Objects they reference are not copied, so later
                // changes by the caller show up when the call is replayed.
                pendingInvocations.add(new PendingInvocation(method, args));
                return null;
            }

            return invokeOnService(service, method, args);
        }

        public synchronized void invokePending() {
            // Service won't be null since this is invoked after it is bound, so no null check
            T service = getRealService();
            for (PendingInvocation pending : pendingInvocations) {
                try {
                    invokeOnService(service, pending.mMethod, pending.mArgs);
                } catch (RemoteException e) {
                    // A failed pending call is dropped
                }
            }

            // Cleared only after every queued call was tried, so a call dropped for a
            // RemoteException is not retried on the next connect.
            pendingInvocations.clear();
        }
    }

    /**
     * Notice: all methods of a given AIDL interface for the service needs to not have a return value, and,
     * should throw {@link RemoteException} as a checked exception.
     *
     * @param serviceClass            type of service the client will use (note : all methods must not return a value!)
     * @param context                 Context to bind/unbind the service, and to receive callbacks from the service
     * @param bindIntent              raw intent to be used to bind the service.
     * @param bindPermission          the permission an intent sender needs to hold (if not null)
     * @param permissionHeldByService the permission the service needs to hold (optional)
     */
    public AsyncClient(Class<T> serviceClass,
            Context context,
            Intent bindIntent,
            String bindPermission,
            String permissionHeldByService,
            BinderConverter<T> binderConverter) {
        this(serviceClass, context, bindIntent, bindPermission, permissionHeldByService, binderConverter,
                DEFAULT_EXECUTOR);
    }

    @Override
    protected void bindService() {
        // Returns at once. The real bind happens later on the executor thread, so the service is
        // not yet connected when this returns.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AsyncClient.super.bindService();
            }
        });
    }

    @Override
    protected ServiceConnection createServiceConnection() {
        // Called from the BaseClient constructor, before executor, invocationHandler and proxy are
        // assigned, so the connection may use them only inside its callbacks.
        return new AsyncServiceConnection();
    }

    @Override
    public T getService() {
        if (isTornDown()) {
            throw new IllegalStateException(
                    "This client has already been torn down, can not return service connection.");
        }
        // Always the same proxy instance, whether or not the service is connected.
        return proxy;
    }

    /**
     * Determine whether the client is actually connected to the service.
     * *NOTE* : getService() will always return a proxy. This method checks for binding state.
     */
    public synchronized boolean isRealServiceConnected() {
        // The torn-down check comes first since getRealService would throw instead of returning
        // false.
        if (isTornDown()) {
            return false;
        } else {
            return getRealService() != null;
        }
    }

    @Override
    protected synchronized void unbindService() {
        // Posted to the same executor as binds, so the unbind and then bind issued by a rebind run
        // in that order when the executor is single-threaded.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AsyncClient.super.unbindService();
            }
        });
    }

    // Allow for injecting the Executor on construction
    AsyncClient(Class<T> serviceClass, Context context, Intent bindIntent,
            String bindPermission,
            String permissionHeldByService,
            BinderConverter<T> binderConverter,
            Executor executor) {
        // The application context is used so the binding does not hold on to a shorter-lived
        // context such as an Activity.
        super(context.getApplicationContext(), bindIntent, bindPermission, permissionHeldByService,
                binderConverter);
        this.executor = executor;
        this.invocationHandler = new ProxyInvocationHandler();
        this.proxy = (T) Proxy.newProxyInstance(
                getClass().getClassLoader(),
                new Class[]{serviceClass},
                invocationHandler);
    }

    public static class ReturnValueMethodInvocationException extends RuntimeException {
        public ReturnValueMethodInvocationException() {
            super("Method which returns a value called on the proxy service!");
        }
    }

    private static class PendingInvocation {
        public final Method mMethod;
        public final Object[] mArgs;

        public PendingInvocation(Method method, Object[] args) {
            mMethod = method;
            mArgs = args;
        }
    }
}
