/*
 * Holds one bundle of providers and builds a new ComponentService on each create call from a
 * context, a string, a ComponentDependency and two executors.
 */
package app.util3;

import android.content.Context;

import inject.DependencyProvider;
import app.view.MultiAdapter;

import com.google.android.gms.internal.firebase_auth_api.k3_2;

import java.util.concurrent.Executor;

public final class ComponentFactory {
  public final k3_2 components;
  
  public ComponentFactory(k3_2 components) {
    this.components = components;
  }
  
  public final ComponentService create() {
    // The b and c slots are fetched through get on every call, while a, d and e use values their
    // adapters already hold.
    return new ComponentService((Context)((MultiAdapter)this.components.a).target, (String)((MultiAdapter)this.components.b).get(), (ComponentDependency)((DependencyProvider)this.components.c).get(), (Executor)((MultiAdapter)this.components.d).target, (Executor)((MultiAdapter)this.components.e).target);
  }
}
