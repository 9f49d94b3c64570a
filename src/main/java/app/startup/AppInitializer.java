/*
 * Runs startup components listed in manifest metadata: discoverAndInitialize collects the
 * Initializer classes whose metadata value matches a string resource, then initializeComponent
 * builds each one after its dependencies, depth first. Results are cached per class in
 * initialized, so a component shared by several others is created once, and a set of classes under
 * construction detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;
import androidx.startup.Initializer;

import com.dravera.sudoku.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.tracing.TraceCompat;

public final class AppInitializer {

    public static final Object LOCK = new Object();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance, and
     * LOCK ensures only one is created.
     */
    public static volatile AppInitializer instance;

    public final HashSet discovered;

    public final HashMap initialized;

    public final Context appContext;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverAndInitialize(Bundle metadata) {
        String providerClassName = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One in-progress set is shared by all the top-level calls below, and it empties
                // again as each component finishes.
                HashSet set = new HashSet();
                for (String str : metadata.keySet()) {
                    // Keys are class names and count only when their value equals the resource
                    // string; classes that do not implement Initializer are skipped.
                    if (providerClassName.equals(metadata.getString(str, null))) {
                        Class<?> clazz = Class.forName(str);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discovered.add(clazz);
                        }
                    }
                }

                for (Iterator iterator = this.discovered.iterator(); iterator.hasNext(); ) {
                    initializeComponent((Class) iterator.next(), set);
                }
            } catch (ClassNotFoundException e) {
                // A listed class that cannot be loaded aborts the whole startup.
                throw new StartupException(11, e);
            }
        }
    }

    public final Object initializeComponent(
            Class<?> component,
            HashSet<Class<?>> inProgress
    ) {
        HashMap<Class<?>, Object> initialized = this.initialized;
        boolean tracing = TraceCompat.isEnabled();
        try {
            if (tracing) {
                TraceCompat.beginSection(component.getSimpleName());
            }
            // The cycle check comes before the cache lookup: if A depends on B and B on A,
            // initializing A adds A, recurses into B, and B throws when it finds A still in
            // progress.
            if (inProgress.contains(component)) {
                String cyclePath = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(cyclePath);
            }

            if (initialized.containsKey(component)) {
                return initialized.get(component);
            }

            inProgress.add(component);

            try {
                Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
                List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                if (!dependencies.isEmpty()) {
                    for (Class<? extends Initializer<?>> dependency : dependencies) {
                        if (!initialized.containsKey(dependency)) {
                            initializeComponent(dependency, inProgress);
                        }
                    }
                }
                Object instance = initializer.create(this.appContext);

                // The class moves from in-progress to the cache only after create succeeds.
                inProgress.remove(component);
                initialized.put(component, instance);
                return instance;
            } catch (Throwable th) {
                // Any failure, including a cycle thrown from a nested dependency call, is wrapped
                // in StartupException by the caller's catch.
                throw new StartupException(11, th);
            }
        } finally {
            Trace.endSection();
        }
    }
}
