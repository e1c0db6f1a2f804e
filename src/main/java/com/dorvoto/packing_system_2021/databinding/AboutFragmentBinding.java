/*
 * Abstract binding type that callers use for about_fragment. It exposes the four views and the
 * view-model variable. Its static inflate and bind methods return the concrete binding through
 * DataBindingUtil's mapper. Its one abstract setter is where the concrete class marks the view
 * model as changed and asks for a rebind.
 */
package com.dorvoto.packing_system_2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoto.packing_system_2021.R;
import com.dorvoto.packing_system_2021.ui.about.AboutViewModel;

/**
 * Base binding for about_fragment: the toolbar and the two version texts AboutViewModel gives.
 */
public abstract class AboutFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView tvAboutNewVersion;

  @NonNull
  public final TextView tvAboutToolbarTitle;

  @NonNull
  public final TextView tvAboutVersion;

  /**
   * The concrete setViewModel stores the model here, and getViewModel reads it back.
   */
  @Bindable
  protected AboutViewModel mViewModel;

  protected AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar aboutToolbar, TextView tvAboutNewVersion, TextView tvAboutToolbarTitle,
      TextView tvAboutVersion) {
    // _localFieldCount is the number of observed slots; the concrete class passes 1, for
    // newVersion.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutToolbar = aboutToolbar;
    this.tvAboutNewVersion = tvAboutNewVersion;
    this.tvAboutToolbarTitle = tvAboutToolbarTitle;
    this.tvAboutVersion = tvAboutVersion;
  }

  public abstract void setViewModel(@Nullable AboutViewModel viewModel);

  @Nullable
  public AboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds at the time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.about_fragment and returns the binding the mapper picks for that layout.
    return ViewDataBinding.<AboutFragmentBinding>inflateInternal(inflater, R.layout.about_fragment, root, attachToRoot, component);
  }

  public static AboutFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated about_fragment layout for this cast to hold.
    return (AboutFragmentBinding)bind(component, view, R.layout.about_fragment);
  }
}
