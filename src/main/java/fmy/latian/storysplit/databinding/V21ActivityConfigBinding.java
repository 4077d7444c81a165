/*
 * Holds typed references to every view of the config screen layout, the binding for the bottom
 * sheet it includes, and the current ConfigViewModel. Callers get an instance from the static
 * inflate or bind methods, which pass the layout id v21_activity_config to ViewDataBinding and use
 * the default binding component when none is given. The view fields are final and set once in the
 * constructor. The view model is stored through the abstract setViewModel and read back with
 * getViewModel.
 */
package fmy.latian.storysplit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.v21.libs.FmySquareRelativeLayout;
import fmy.latian.storysplit.v21.ui.config.ConfigViewModel;
import fmy.latian.storysplit.v21.util.VidstaFamePlayer;

public abstract class V21ActivityConfigBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ImageViewThumb;

  @NonNull
  public final TextView LabelDuration;

  @NonNull
  public final TextView LabelDurationDescr;

  @NonNull
  public final TextView LabelFileLocation;

  @NonNull
  public final TextView LabelFilename;

  @NonNull
  public final TextView LabelMethod;

  @NonNull
  public final TextView LabelMethodDescr;

  @NonNull
  public final TextView LabelNumber;

  @NonNull
  public final TextView LabelNumberDescr;

  @NonNull
  public final TextView TvEditDuration;

  @NonNull
  public final TextView TvEditNumber;

  /**
   * Binding of the included duration bottom sheet, not a plain view; the constructor registers it
   * as contained so it is rebound together with this binding.
   */
  @NonNull
  public final V21BottomsheetDurationBinding bottomsheetDuration;

  @NonNull
  public final Button btnProcessVideo;

  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llPartition;

  @NonNull
  public final LinearLayout llWrapperAds;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final SwitchCompat swMethod;

  /**
   * The preview is backed by two players that take the same video path: this PlayerView and the
   * VidstaFamePlayer below.
   */
  @NonNull
  public final PlayerView vvExoPreview;

  @NonNull
  public final VidstaFamePlayer vvPreview;

  @NonNull
  public final FmySquareRelativeLayout wrapperOutter;

  @NonNull
  public final RelativeLayout wrapperVVPreview;

  @Bindable
  protected ConfigViewModel mViewModel;

  /**
   * _localFieldCount is how many observable sources the base class tracks for this binding. Every
   * view argument must be the one matching its field, because each is stored as given.
   */
  protected V21ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ImageViewThumb, TextView LabelDuration, TextView LabelDurationDescr,
      TextView LabelFileLocation, TextView LabelFilename, TextView LabelMethod,
      TextView LabelMethodDescr, TextView LabelNumber, TextView LabelNumberDescr,
      TextView TvEditDuration, TextView TvEditNumber, V21BottomsheetDurationBinding bottomsheetDuration,
      Button btnProcessVideo, LinearLayout llDuration, LinearLayout llPartition,
      LinearLayout llWrapperAds, RelativeLayout rlBack, SwitchCompat swMethod,
      PlayerView vvExoPreview, VidstaFamePlayer vvPreview, FmySquareRelativeLayout wrapperOutter,
      RelativeLayout wrapperVVPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ImageViewThumb = ImageViewThumb;
    this.LabelDuration = LabelDuration;
    this.LabelDurationDescr = LabelDurationDescr;
    this.LabelFileLocation = LabelFileLocation;
    this.LabelFilename = LabelFilename;
    this.LabelMethod = LabelMethod;
    this.LabelMethodDescr = LabelMethodDescr;
    this.LabelNumber = LabelNumber;
    this.LabelNumberDescr = LabelNumberDescr;
    this.TvEditDuration = TvEditDuration;
    this.TvEditNumber = TvEditNumber;
    this.bottomsheetDuration = bottomsheetDuration;
    // Registering the nested binding as contained must follow the field assignment, since it is
    // passed the field just set.
    setContainedBinding(this.bottomsheetDuration);
    this.btnProcessVideo = btnProcessVideo;
    this.llDuration = llDuration;
    this.llPartition = llPartition;
    this.llWrapperAds = llWrapperAds;
    this.rlBack = rlBack;
    this.swMethod = swMethod;
    this.vvExoPreview = vvExoPreview;
    this.vvPreview = vvPreview;
    this.wrapperOutter = wrapperOutter;
    this.wrapperVVPreview = wrapperVVPreview;
  }

  /**
   * Implementations store the model and schedule a rebind so the views pick up its data.
   */
  public abstract void setViewModel(@Nullable ConfigViewModel viewModel);

  @Nullable
  public ConfigViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three convenience factories only add DataBindingUtil's default component and delegate to
   * the deprecated overloads below.
   */
  @NonNull
  public static V21ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static V21ActivityConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V21ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The layout id fixes which XML is inflated, and root and
    // attachToRoot follow LayoutInflater's usual meaning.
    return ViewDataBinding.<V21ActivityConfigBinding>inflateInternal(inflater, R.layout.v21_activity_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static V21ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<V21ActivityConfigBinding>inflateInternal(inflater, R.layout.v21_activity_config, null, false, component);
  }

  @Deprecated
  public static V21ActivityConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a v21_activity_config layout. The base bind returns a general
    // binding, which is cast to this type.
    return (V21ActivityConfigBinding)bind(component, view, R.layout.v21_activity_config);
  }
}
