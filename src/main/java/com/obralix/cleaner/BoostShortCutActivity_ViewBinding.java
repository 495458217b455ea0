/*
 * Extends the base binding: super binds the shared fields and click handlers, then this class
 * fills the two fields declared on BoostShortCutActivity.
 */
package com.obralix.cleaner;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;

public class BoostShortCutActivity_ViewBinding extends BaseShortcutActivity_ViewBinding {
  private BoostShortCutActivity target;

  public BoostShortCutActivity_ViewBinding(BoostShortCutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvProcessCleanedSuffix = Utils.findRequiredViewAsType(source, R.id.tv_process_cleaned_suffix, "field 'tvProcessCleanedSuffix'", TextView.class);
    // Binds the subclass's own animationView, which hides the base field of the same name that the
    // base binding has already set.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    BoostShortCutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProcessCleanedSuffix = null;
    target.animationView = null;

    // The subclass fields are cleared first, then the base unbind clears the shared fields and
    // listeners. The base keeps its own target reference, so its check against a second unbind
    // still works.
    super.unbind();
  }
}
