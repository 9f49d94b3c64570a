/*
 * Supplies one of three objects, chosen by kind, and builds a new one on every get call. Kind 0
 * takes a FirebaseApp and a Context and yields a DataCollectionFlag from stored preferences or
 * manifest metadata. Kind 1 takes a ComponentScope and a ComponentSpec, sorts the spec's
 * dependencies into a ScopedContainer, and passes it to the spec's factory. Any other kind makes
 * an AppStorage from a Context and a String. What first and second hold therefore depends on kind,
 * and get casts them unchecked.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.components.ComponentScope;
import app.components.ComponentSpec;
import app.components.Dependency;
import app.components.InstanceFactory;
import app.components.QualifiedType;
import app.config.DataCollectionFlag;
import app.events.EventPublisher;
import app.inject.ValueProvider;
import app.scope.ScopedContainer;
import app.state.AppStorage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.google.firebase.FirebaseApp;

public final class ProviderFactory implements ValueProvider {

    /**
     * first and second must hold the types that kind's branch casts to, or get throws
     * ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ProviderFactory(int kind, Object a, Object b) {
        this.kind = kind;
        this.first = a;
        this.second = b;
    }

    /**
     * Uses kind 2, which reaches the default branch. appId goes into first and context into
     * second, the order in which that branch reads them.
     */
    public ProviderFactory(Context context, String appId) {
        this.kind = 2;
        this.second = context;
        this.first = appId;
    }

    @Override
    public final Object get() {

        switch (this.kind) {

            case 0: {

                FirebaseApp app = (FirebaseApp) this.first;
                Context baseContext = (Context) this.second;

                String persistenceKey = app.getPersistenceKey();

                EventPublisher publisher =
                        (EventPublisher) app.components.get(EventPublisher.class);

                DataCollectionFlag flag =
                        new DataCollectionFlag();

                // Preferences come from device-protected storage, so they can be read before the
                // user unlocks the device.
                Context ctx =
                        baseContext.createDeviceProtectedStorageContext();

                boolean dcEnabled = true;

                SharedPreferences prefs = ctx.getSharedPreferences(
                        "com.google.firebase.common.prefs:".concat(persistenceKey),
                        0
                );

                // A stored preference overrides manifest metadata. With neither, or when the
                // package is not found, the flag stays true.
                if (prefs.contains("firebase_data_collection_default_enabled")) {
                    dcEnabled =
                            prefs.getBoolean("firebase_data_collection_default_enabled", true);
                } else {

                    try {

                        PackageManager pm =
                                ctx.getPackageManager();

                        if (pm != null) {

                            ApplicationInfo ai =
                                    pm.getApplicationInfo(
                                            ctx.getPackageName(),
                                            PackageManager.GET_META_DATA
                                    );

                            if (ai != null) {

                                BaseBundle meta =
                                        ai.metaData;

                                if (meta != null && meta.containsKey(
                                        "firebase_data_collection_default_enabled"
                                )) {

                                    // Bundle.getBoolean returns false when the metadata value is
                                    // not a boolean.
                                    dcEnabled =
                                            ai.metaData.getBoolean(
                                                    "firebase_data_collection_default_enabled"
                                            );
                                }
                            }
                        }

                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }

                flag.enabled = dcEnabled;

                return flag;
            }

            case 1: {

                ComponentScope componentContainer =
                        (ComponentScope) this.first;

                ComponentSpec component =
                        (ComponentSpec) this.second;

                InstanceFactory componentFactory =
                        component.factory;

                ScopedContainer scope = new ScopedContainer();

                Set<QualifiedType> directDeps = new HashSet<>();
                Set<QualifiedType> lazyDeps = new HashSet<>();
                Set<QualifiedType> setQueries = new HashSet<>();
                Set<QualifiedType> directSetDeps = new HashSet<>();
                Set<QualifiedType> lazySetDeps = new HashSet<>();

                Set<Dependency> deps = component.dependencies;
                Set<Class<?>> libs = component.events;

                // injection 0 means direct, 2 means a set query whatever dep.kind is, and any
                // other value means lazy. Within direct and lazy, kind 2 picks the set variant, so
                // injection 1 with kind 2 lands in lazySetDeps.
                for (Dependency dep : deps) {

                    boolean isDirect =
                            dep.injection == 0;

                    boolean isSet =
                            dep.kind == 2;

                    QualifiedType ifClass = dep.target;

                    if (isDirect) {

                        if (isSet) {
                            directSetDeps.add(ifClass);
                        } else {
                            directDeps.add(ifClass);
                        }

                    } else {

                        if (dep.injection == 2) {
                            setQueries.add(ifClass);

                        } else if (isSet) {
                            lazySetDeps.add(ifClass);

                        } else {
                            lazyDeps.add(ifClass);
                        }
                    }
                }

                // A component that declares events gets EventPublisher as an extra direct
                // dependency.
                if (!libs.isEmpty()) {
                    directDeps.add(QualifiedType.of(EventPublisher.class));
                }

                // The sets are wrapped unmodifiable, so the factory cannot change the declared
                // dependency types.
                scope.directTypes =
                        Collections.unmodifiableSet(directDeps);

                scope.lazyTypes =
                        Collections.unmodifiableSet(lazyDeps);

                scope.queryTypes =
                        Collections.unmodifiableSet(setQueries);

                scope.directSetTypes =
                        Collections.unmodifiableSet(directSetDeps);

                scope.lazySetTypes =
                        Collections.unmodifiableSet(lazySetDeps);

                scope.container =
                        componentContainer;

                return componentFactory.create(scope);
            }

            // Reached by kind 2 from the two-argument constructor and by any other unmatched kind.
            default:
                return new AppStorage(
                        (Context) this.second,
                        (String) this.first
                );
        }
    }
}
