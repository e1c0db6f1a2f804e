/*
 * Abstract binding for auth_fragment that exposes no views and no variables. It exists for its
 * static inflate and bind methods. These return the concrete binding through DataBindingUtil's
 * mapper, which keeps auth_fragment usable like any other data-bound layout.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.R;

/**
 * Base binding for auth_fragment, which has no views of its own and no variables.
 */
public abstract class AuthFragmentBinding extends ViewDataBinding {
  /**
   * Passes the observed-slot count through; the concrete class passes 0 because it observes
   * nothing.
   */
  protected AuthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at the time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; if false, root only supplies
    // the layout parameters.
    return ViewDataBinding.<AuthFragmentBinding>inflateInternal(inflater, R.layout.auth_fragment, root, attachToRoot, component);
  }

  public static AuthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated auth_fragment layout for this cast to hold.
    return (AuthFragmentBinding)bind(component, view, R.layout.auth_fragment);
  }
}
