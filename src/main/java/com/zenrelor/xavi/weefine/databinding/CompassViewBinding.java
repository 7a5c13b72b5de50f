/*
 * Holds typed references to the eighteen compass views so callers can reach them without lookups.
 * The static inflate hands R.layout.compass_view to DataBindingUtil, which picks the concrete
 * binding for that layout and passes the root views in. The protected constructor then stores each
 * view in its final field. Because the layout is a merge, there is no single root view and no
 * bind(View) entry point here; the parent given to inflate is where the views land.
 */
package com.zenrelor.xavi.weefine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrelor.xavi.weefine.R;

/**
 * Data binding for R.layout.compass_view, a merge layout: the rose, its cardinal and degree labels
 * and the heading indicator are all roots, added straight to the parent they are inflated into. The
 * layout declares no variables; the instance is a CompassViewBindingImpl built from those roots.
 */
public abstract class CompassViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardinalDirectionEastText;

  @NonNull
  public final TextView cardinalDirectionNorthText;

  @NonNull
  public final TextView cardinalDirectionSouthText;

  @NonNull
  public final TextView cardinalDirectionWestText;

  @NonNull
  public final ImageView compassRoseImage;

  /**
   * Twelve degree labels follow, named for multiples of 30 from 0 to 330.
   */
  @NonNull
  public final TextView degree0Text;

  @NonNull
  public final TextView degree120Text;

  @NonNull
  public final TextView degree150Text;

  @NonNull
  public final TextView degree180Text;

  @NonNull
  public final TextView degree210Text;

  @NonNull
  public final TextView degree240Text;

  @NonNull
  public final TextView degree270Text;

  @NonNull
  public final TextView degree300Text;

  @NonNull
  public final TextView degree30Text;

  @NonNull
  public final TextView degree330Text;

  @NonNull
  public final TextView degree60Text;

  @NonNull
  public final TextView degree90Text;

  @NonNull
  public final ImageView deviceHeadingIndicator;

  /**
   * The view arguments come in alphabetical order of their field names, not in layout order, so
   * the subclass must pass them in exactly that order; degree30Text comes after degree300Text
   * because the order is by string, not by number.
   */
  protected CompassViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardinalDirectionEastText, TextView cardinalDirectionNorthText,
      TextView cardinalDirectionSouthText, TextView cardinalDirectionWestText,
      ImageView compassRoseImage, TextView degree0Text, TextView degree120Text,
      TextView degree150Text, TextView degree180Text, TextView degree210Text,
      TextView degree240Text, TextView degree270Text, TextView degree300Text, TextView degree30Text,
      TextView degree330Text, TextView degree60Text, TextView degree90Text,
      ImageView deviceHeadingIndicator) {
    // The superclass keeps the root and binding component; the fields are assigned afterwards, so
    // they are still null while the super constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardinalDirectionEastText = cardinalDirectionEastText;
    this.cardinalDirectionNorthText = cardinalDirectionNorthText;
    this.cardinalDirectionSouthText = cardinalDirectionSouthText;
    this.cardinalDirectionWestText = cardinalDirectionWestText;
    this.compassRoseImage = compassRoseImage;
    this.degree0Text = degree0Text;
    this.degree120Text = degree120Text;
    this.degree150Text = degree150Text;
    this.degree180Text = degree180Text;
    this.degree210Text = degree210Text;
    this.degree240Text = degree240Text;
    this.degree270Text = degree270Text;
    this.degree300Text = degree300Text;
    this.degree30Text = degree30Text;
    this.degree330Text = degree330Text;
    this.degree60Text = degree60Text;
    this.degree90Text = degree90Text;
    this.deviceHeadingIndicator = deviceHeadingIndicator;
  }

  /**
   * A merge layout needs a parent: every root is added to it, so attachToParent must be true.
   */
  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With a null parent a merge layout cannot be inflated, and the inflater throws instead of
    // returning a binding.
    return DataBindingUtil.inflate(inflater, R.layout.compass_view, parent, attachToParent);
  }
}
