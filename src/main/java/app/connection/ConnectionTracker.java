/*
 * Keeps a process-wide registry of service bindings and routes every bind and unbind through it.
 * bind refuses targets whose package is flagged as stopped. Otherwise it records a connection that
 * is not a DelegatingServiceConnection in the map before binding, and drops the record if binding
 * fails or throws. unbind unbinds the recorded value and always removes the entry, ignoring the
 * exceptions unbindService may raise. On API 29 and later with a non-null executor, binding goes
 * through BindServiceCompat; otherwise it uses Context.bindService.
 */
package app.connection;

import compat.BindServiceCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import binding.DelegatingServiceConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import wrappers.PackageInfoProvider;

import app.di.DateUtils;

public final class ConnectionTracker {
    /**
     * Monitor used only by getInstance to serialise the first creation of the singleton.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile so that the double-checked read in getInstance never sees a partly built tracker
     * from another thread.
     */
    public static volatile ConnectionTracker instance;
    /**
     * Key and value are the same object in bind (putIfAbsent(connection, connection)), so unbind
     * passes exactly the object that was given to bindService.
     */
    public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public static ConnectionTracker getInstance() {
        // Double-checked locking: the unlocked test skips the monitor once the instance exists,
        // and the second test inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ConnectionTracker();
                }
            }
        }
        ConnectionTracker tracker = instance;
        DateUtils.checkNotNull(tracker);
        return tracker;
    }

    public final void unbind(Context context, ServiceConnection connection) {
        // Delegating connections, and connections never recorded, skip the map and fall through to
        // a plain unbind below.
        if (!(connection instanceof DelegatingServiceConnection) && connections.containsKey(connection)) {
            try {
                ServiceConnection actual = connections.get(connection);
                try {
                    context.unbindService(actual);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                }
            } finally {
                connections.remove(connection);
            }
            return;
        }
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e2) {
        }
    }

    /**
     * Returns false without binding when the target package is stopped or bindService reports
     * failure. A NameNotFoundException leaves isStopped false, so binding still proceeds for a
     * package the package manager cannot find.
     */
    public final boolean bind(Context context, String caller, Intent intent, ServiceConnection connection, int flags, Executor executor) {
        boolean usingExecutor;
        boolean bound;
        ComponentName component = intent.getComponent();
        boolean isStopped = false;
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // 0x200000: the target package is in the stopped state
                if ((PackageInfoProvider.forContext(context).getApplicationInfo(0, packageName).flags & 2097152) != 0) {
                    isStopped = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (isStopped) {
                Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                return false;
            }
        }
        if (!(connection instanceof DelegatingServiceConnection)) {
            // Binding the very same object twice raises no warning, because existing is then that
            // object. The warning fires only when a distinct object that is equal by equals()
            // already holds the key.
            ServiceConnection existing = connections.putIfAbsent(connection, connection);
            if (!(existing == null || connection == existing)) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, caller, intent.getAction()));
            }
            try {
                // Executor-based binding is only chosen from API 29; below that the executor
                // argument is ignored.
                if (Build.VERSION.SDK_INT >= 29) {
                    usingExecutor = true;
                } else {
                    usingExecutor = false;
                }
                if (usingExecutor && executor != null) {
                    bound = BindServiceCompat.bindService(flags, context, intent, connection, executor);
                } else {
                    bound = context.bindService(intent, connection, flags);
                }
            } catch (Throwable th) {
                // Undoes the record made by putIfAbsent so a bind that throws leaves no entry,
                // then rethrows the original throwable.
                connections.remove(connection, connection);
                throw th;
            }
            // bindService returning false means no binding exists, so the record is removed and
            // unbind will not later try to release it.
            if (!bound) {
                connections.remove(connection, connection);
                return false;
            }
        } else {
            // Same binding choice as above, but delegating connections are never put in the map.
            if (Build.VERSION.SDK_INT >= 29) {
                usingExecutor = true;
            } else {
                usingExecutor = false;
            }
            if (usingExecutor && executor != null) {
                bound = BindServiceCompat.bindService(flags, context, intent, connection, executor);
            } else {
                bound = context.bindService(intent, connection, flags);
            }
        }
        return bound;
    }
}
