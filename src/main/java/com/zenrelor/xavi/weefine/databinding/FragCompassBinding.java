/*
 * Exposes the frag_compass views as typed fields and holds the CompassViewModel that the layout
 * reads. inflate and bind go through DataBindingUtil, which returns the concrete binding for the
 * layout. That subclass implements setModel: it stores the model in mModel and schedules a rebind
 * that pushes azimuth values to the compass and the status texts. getModel returns whatever was
 * last set, which may be null.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.view.compass.CompassView;
import com.zenrelor.xavi.weefine.view.compass.CompassViewModel;

/**
 * Data binding for R.layout.frag_compass. Its one variable, model, supplies the azimuth LiveData
 * that turns the compass and fills the status texts; the dive texts are written by the fragment.
 */
public abstract class FragCompassBinding extends ViewDataBinding {
  @NonNull
  public final CompassView compass;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final TextView statusCardinalDirectionText;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusDegreesText;

  @NonNull
  public final TextView tvDiveTime;

  @NonNull
  public final TextView tvWaterDepth;

  @NonNull
  public final TextView tvWaterTemperature;

  @Bindable
  protected CompassViewModel mModel;

  /**
   * Views arrive in alphabetical order of their field names, and the subclass must follow that
   * order when it casts its bindings array.
   */
  protected FragCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompassView compass, LinearLayout linBack, TextView statusCardinalDirectionText,
      LinearLayout statusContainer, TextView statusDegreesText, TextView tvDiveTime,
      TextView tvWaterDepth, TextView tvWaterTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compass = compass;
    this.linBack = linBack;
    this.statusCardinalDirectionText = statusCardinalDirectionText;
    this.statusContainer = statusContainer;
    this.statusDegreesText = statusDegreesText;
    this.tvDiveTime = tvDiveTime;
    this.tvWaterDepth = tvWaterDepth;
    this.tvWaterTemperature = tvWaterTemperature;
  }

  /**
   * Its LiveData is only observed once a lifecycle owner is set.
   */
  public abstract void setModel(@Nullable CompassViewModel model);

  @Nullable
  public CompassViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root means the view gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false is used only to supply layout params.
    return DataBindingUtil.inflate(inflater, R.layout.frag_compass, root, attachToRoot);
  }

  /**
   * Throws if the view's tag is not "layout/frag_compass_0".
   */
  @Nullable
  public static FragCompassBinding bind(@NonNull View view) {
    // If the view already carries a binding, that binding is returned instead of a new one.
    return DataBindingUtil.bind(view);
  }
}
