/*
 * Fills an Ad_Image.Holder's layout, circular image and checkbox fields from an item view, and
 * sets them to null again on unbind. The constructor does each required lookup by ID with a cast
 * to the field's type and fails if a view is missing. unbind works once, because the cleared
 * target makes a second call throw.
 */
package com.lanmefen.musiic07.videomakerr.AdapterFol;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanmefen.musiic07.videomakerr.CircularImageView;
import com.lanmefen.musiic07.videomakerr.R;

public class Ad_Image$Holder$$ViewBinder<T extends Ad_Image.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Ad_Image.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.laymain = finder.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", LinearLayout.class);
      // The cast means the view with ID setImage must be a CircularImageView.
      target.setImage = finder.findRequiredViewAsType(source, R.id.setImage, "field 'setImage'", CircularImageView.class);
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.laymain = null;
      target.setImage = null;
      target.checkbox = null;

      this.target = null;
    }
  }
}
