package com.amazon.alexa.router.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.amazon.alexa.router.common.utils.LogTag;

/**
 * Implements connection maintenance , lifecycle, and bind/unbind semantics for services hosting a
 * remote AIDL interface. Extending classes implements getService to do whatever they want,
 * setup caching service connections etc.
 */
public abstract class BaseClient<T extends IInterface> {
    private static final String TAG = LogTag.forClass(BaseClient.class);
    protected class BaseClientServiceConnection implements ServiceConnection {

        @Override
        public synchronized void onServiceConnected(ComponentName className,
                IBinder serviceBinder) {
            String.format(
                    "onServiceConnected for API with intent action %s",
                    bindIntent.getAction());
            synchronized (BaseClient.this) {
                service = binderConverter.convertBinderToService(serviceBinder);
            }
        }

        @Override
        public synchronized void onServiceDisconnected(ComponentName className) {
            String.format("onServiceDisconnected for API with intent action %s",
                    bindIntent.getAction());
            // Unbinding first clears bound and service. A bind is issued again only if the client
            // was bound before.
            rebind();
        }

        @Override
        public synchronized void onBindingDied(ComponentName name) {
            String.format("onBindingDied for API with intent action %s",
                    bindIntent.getAction());
            rebind();
        }

        @Override
        public synchronized void onNullBinding(ComponentName name) {
            String.format(
                    "onNullBinding for API with intent action %s",
                    bindIntent.getAction());
            // Only the service is cleared. bound keeps the result of bindService, so isBound still
            // reports true and a later unbindService still unbinds.
            synchronized (BaseClient.this) {
                service = null;
            }
        }

        private synchronized void rebind() {
            // Rebind if its currently bound
            boolean rebind = isBound();
            unbindService();

            if (rebind) {
                bindService();
            }
        }
    }

    private final Context context;
    private final String bindPermission;
    private final BinderConverter<T> binderConverter;
    private final String permissionHeldByService;

    private T service;
    private boolean bound = false;
    private volatile ServiceConnection serviceConnection;

    private final Intent bindIntent;

    /**
     * @param context                 Context to bind/unbind the service, and to receive callbacks from the service
     * @param intent                  raw intent to be used to bind the service.
     * @param bindPermission          the permission an intent sender needs to hold (if not null)
     * @param permissionHeldByService the permission the service needs to hold (optional)
     */
    public BaseClient(Context context, Intent intent, String bindPermission,
            String permissionHeldByService, BinderConverter<T> binderConverter) {
        this.context = context;
        this.bindIntent = intent;
        this.bindPermission = bindPermission;
        this.permissionHeldByService = permissionHeldByService;
        this.binderConverter = binderConverter;

        // Called before a subclass's own fields are initialized, so implementations must not
        // depend on them here. A null result is rejected below.
        this.serviceConnection =  createServiceConnection();

        // binderConverter, bindPermission and permissionHeldByService are not checked here.
        if (context == null || serviceConnection == null || bindIntent == null) {
            throw new IllegalArgumentException(
                    String.format("Null input. Context = %s, serviceConnection = %s, bindIntent = %s",
                            context,
                            serviceConnection,
                            bindIntent));
        }
    }

    /**
     * Check whether a service exists on the device to satisfy the given bind intent and permissions
     * @param context the current context, used to resolve the intent
     * @param bindIntent the intent, used internally to resolve the service
     * @param bindPermission the permission an intent sender needs to hold (if not null)
     * @param permissionHeldByService the permission the service needs to hold (optional)
     * @return true if service found, otherwise false
     */
    public static boolean serviceExists(Context context, Intent bindIntent, String bindPermission,
            String permissionHeldByService) {
        ResolveInfo serviceInfo = ServiceResolver.resolveBindIntent(context, bindIntent,
                bindPermission,
                permissionHeldByService);
        return (serviceInfo != null);
    }

    protected synchronized void bindService() {
        if (isTornDown()) {
            return;
        }

        // Copied so that setting the component below leaves the caller's intent unchanged and each
        // bind resolves again.
        Intent intent = new Intent(bindIntent);

        // An intent without a component is resolved to one explicit service, since Android
        // requires explicit intents for bindService.
        if (intent.getComponent() == null) {
            ResolveInfo resolved = ServiceResolver.resolveBindIntent(context, intent, bindPermission,
                    permissionHeldByService);
            // With no matching service this returns without binding, and bound keeps its previous
            // value.
            if (resolved == null) {
                return;
            }
            ComponentName component = new ComponentName(resolved.serviceInfo.packageName,
                    resolved.serviceInfo.name);
            intent.setComponent(component);
        }

        try {
            // False when the system cannot bind. Any exception clears bound.
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            // Binding failures are logged and leave the client unbound
            bound = false;
            Log.e(TAG, "Failed to bind service for intent " + intent, t);
        }
    }

    protected abstract ServiceConnection createServiceConnection();

    /**
     * Return the actual service
     */
    protected synchronized T getRealService() {
        if (isTornDown()) {
            throw new IllegalStateException(
                    "This client has already been torn down, can not return service connection.");
        }
        return service;
    }

    /**
     * To be overridden by extending implemntations to get the actual service - could be a sync or
     * an async implementation.
     */
    public abstract T getService();

    /**
     * To be called post create of the class to bind service
     */
    public void init() {
        bindService();
    }

    protected synchronized boolean isBound() {
        // True once a bind request succeeded, even before onServiceConnected, or while a service
        // is held.
        return this.bound || this.service != null;
    }

    protected boolean isTornDown() {
        // A null connection is the only torn-down marker. It is set in teardown and never
        // restored.
        return this.serviceConnection == null;
    }

    /**
     * Call this to teardown the client. Once torn down, this client cannot be used again and will throw an exception
     * if used subsequently.
     */
    public synchronized void teardown() {
        if (isTornDown()) {
            return;
        }

        // Must run before the connection is cleared, because unbindService returns early once torn
        // down and needs the connection to unbind.
        unbindService();
        serviceConnection = null;
    }

    protected synchronized void unbindService() {
        if (isTornDown()) {
            return;
        }

        try {
            // context.unbindService is called only for a live binding. bound and service are reset
            // either way unless that call throws.
            if (this.isBound()) {
                context.unbindService(this.serviceConnection);
            }

            this.bound = false;
            this.service = null;
        } catch (Throwable t) {
        }
    }

}
