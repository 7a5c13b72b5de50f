/*
 * Connects a CompassViewModel's azimuth LiveData to the compass widget and two status texts.
 * setModel stores the model and sets dirty bit 0x2, a new LiveData value sets bit 0x1 through
 * onFieldChange, and invalidateAll sets bit 0x4. When the rebind runs, executeBindings takes and
 * clears all bits under the lock, registers the current LiveData and recomputes every bound value
 * from the latest Azimuth. Any dirty bit therefore rebuilds all three views. When the model, its
 * LiveData or its value is null, the compass gets null, the cardinal text is cleared and the
 * degrees text shows 0.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zenrelor.xavi.weefine.BR;
import com.zenrelor.xavi.weefine.R;
import com.zenrelor.xavi.weefine.view.compass.Azimuth;
import com.zenrelor.xavi.weefine.view.compass.CompassView;
import com.zenrelor.xavi.weefine.view.compass.CompassViewModel;

/**
 * Built by DataBinderMapperImpl for frag_compass. The layout binds status_degrees_text to
 * @{@string/degrees(model.azimuth.roundedDegrees)}, status_cardinal_direction_text to
 * @{model.azimuth == null ? null : context.getString(model.azimuth.cardinalDirection)} and
 * compass to app:azimuth="@{model.azimuth}".
 */
@SuppressWarnings("unchecked")
public class FragCompassBindingImpl extends FragCompassBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id rather than by tag, with their index in the bindings array.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indexes 4 to 8 follow the tagged views 0 to 3; these five views are fetched by id and carry
    // no binding expressions.
    sViewsWithIds.put(R.id.lin_back, 4);
    sViewsWithIds.put(R.id.status_container, 5);
    sViewsWithIds.put(R.id.tv_dive_time, 6);
    sViewsWithIds.put(R.id.tv_water_depth, 7);
    sViewsWithIds.put(R.id.tv_water_temperature, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * flag 0 (0x1L): model.azimuth
   * flag 1 (0x2L): model
   * flag 2 (0x4L): null, set by invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragCompassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root, the degrees text, the cardinal text and the compass by tag, then the five
    // views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragCompassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: the model.azimuth LiveData, observed as field 0.
    super(bindingComponent, root, 1, (CompassView) bindings[3], (LinearLayout) bindings[4],
        (TextView) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[1],
        (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
    // The binding tags are cleared once used, which leaves the views' tags free.
    this.compass.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.statusCardinalDirectionText.setTag(null);
    this.statusDegreesText.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which reads mModel even if setModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 covers the invalidate case, and the 0x7 mask in executeBindings includes it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.model is recognised; any other id returns false and leaves the binding untouched.
    if (BR.model == variableId) {
      setModel((CompassViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable CompassViewModel model) {
    // Written before the dirty bit is set, so the next executeBindings reads the new model.
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Runs before the rebind request, so property listeners see the new model at once.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the azimuth LiveData registered in executeBindings; every other id is
    // ignored.
    switch (localFieldId) {
      case 0:
        return onChangeModelAzimuth((LiveData<Azimuth>) object, fieldId);
    }
    return false;
  }

  /**
   * A new azimuth value arrives as BR._all and marks model.azimuth dirty.
   */
  private boolean onChangeModelAzimuth(LiveData<Azimuth> modelAzimuth, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true makes the base class schedule a rebind.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means changes that arrive during this pass set fresh
      // bits and lead to another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so the whole pass uses one model even if setModel runs meanwhile.
    CompassViewModel model = mModel;
    LiveData<Azimuth> modelAzimuth = null;
    Azimuth modelAzimuthGetValue = null;
    int modelAzimuthRoundedDegrees = 0;
    int modelAzimuthCardinalDirection = 0;
    String statusDegreesTextAndroidStringDegreesModelAzimuthRoundedDegrees = null;
    String contextGetStringModelAzimuthCardinalDirection = null;

    // 0x7 covers all three flags, so every cause of a rebind recomputes every value.
    if ((dirtyFlags & 0x7L) != 0) {
      if (model != null) {
        // read model.azimuth
        modelAzimuth = model.getAzimuth();
      }
      // Observes the LiveData as field 0, dropping the one observed before.
      updateLiveDataRegistration(0, modelAzimuth);

      // getValue may still be null before the LiveData has received its first value.
      if (modelAzimuth != null) {
        // read model.azimuth.getValue()
        modelAzimuthGetValue = modelAzimuth.getValue();
      }

      if (modelAzimuthGetValue != null) {
        // read model.azimuth.getValue().roundedDegrees
        modelAzimuthRoundedDegrees = modelAzimuthGetValue.getRoundedDegrees();
        // read model.azimuth.getValue().cardinalDirection
        modelAzimuthCardinalDirection = modelAzimuthGetValue.getCardinalDirection();
        // Runs only when a value exists, so a null azimuth leaves the cardinal text null instead
        // of resolving resource id 0.
        contextGetStringModelAzimuthCardinalDirection =
            getRoot().getContext().getString(modelAzimuthCardinalDirection);
      }

      // read @string/degrees
      statusDegreesTextAndroidStringDegreesModelAzimuthRoundedDegrees =
          statusDegreesText.getResources().getString(R.string.degrees, modelAzimuthRoundedDegrees);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // Receives null whenever no azimuth value is available.
      this.compass.setAzimuth(modelAzimuthGetValue);
      // TextViewBindingAdapter.setText skips the write when the text is unchanged.
      TextViewBindingAdapter.setText(this.statusCardinalDirectionText,
          contextGetStringModelAzimuthCardinalDirection);
      TextViewBindingAdapter.setText(this.statusDegreesText,
          statusDegreesTextAndroidStringDegreesModelAzimuthRoundedDegrees);
    }
  }
}
