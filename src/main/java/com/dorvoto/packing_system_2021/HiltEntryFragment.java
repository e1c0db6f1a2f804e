/*
 * Base for Hilt-injected fragments. On attach it wraps the host context in a component-aware
 * wrapper and then injects the fragment once, through the subclass's injectInto. getContext and
 * onGetLayoutInflater both hand out wrappers, so lookups and inflated views can reach the fragment
 * component. The component manager is created on first use, under a lock, and the same one serves
 * injection and generatedComponent. Injected fields can only be read after onAttach.
 */
package com.dorvoto.packing_system_2021;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * What Hilt's generated base of each @AndroidEntryPoint fragment does, shared by the five
 * Hilt_ fragment bases: the fragment component, the context wrapper, injection on attach and the
 * Hilt view-model factory. Each Hilt_ base only says how its fragment is injected.
 */
public abstract class HiltEntryFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Made once from the first attached context and kept afterwards; the check in onAttach(Activity)
   * relies on it to spot a different host.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, together with the wrapper; when true, getContext keeps returning the wrapper even
   * after the fragment detaches.
   */
  private boolean disableGetContextFix;

  /**
   * volatile, so the double-checked creation in componentManager() gives other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes sure injection happens once, even though both onAttach overloads run for a single
   * attach.
   */
  private boolean injected = false;

  protected HiltEntryFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // When the host is an activity, super.onAttach(context) calls the Activity overload below, so
    // the wrapping and injection usually happen there and the next two calls find the work already
    // done.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to a different activity throws here, because the kept wrapper still refers
    // to the first activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext(): calling this.getContext() would come back into this method and
      // recurse without end.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host and the fix enabled, this returns null like a plain fragment would; with the
    // fix disabled, the old wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater too, so views inflated by this fragment see its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock matters because another thread may have built the
        // manager while this one waited.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  private void inject() {
    // The flag is set before injecting, so a call that comes back in during injection does not
    // inject a second time.
    if (!injected) {
      injected = true;
      injectInto(generatedComponent());
    }
  }

  /**
   * Hands this fragment to its own injector, which the fragment component implements.
   */
  protected abstract void injectInto(Object component);

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so Hilt view models get their dependencies and all other view
    // models still go to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
