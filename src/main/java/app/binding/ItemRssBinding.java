/*
 * Binds an item layout with a ConstraintLayout root to three texts for a news date, title and
 * website. inflate builds the view under an optional parent and passes it to bind. bind finds the
 * three ids in order and either returns a complete binding or throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvelio.silver_and_gold_price_calc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class ItemRssBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNewsDate;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvNewsWebsite;

  /**
   * Takes the three texts in the order bind found them. All share the TextView type, so only
   * argument position keeps date, title and website apart.
   */
  private ItemRssBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNewsDate,
      @NonNull TextView tvNewsTitle, @NonNull TextView tvNewsWebsite) {
    this.rootView = rootView;
    this.tvNewsDate = tvNewsDate;
    this.tvNewsTitle = tvNewsTitle;
    this.tvNewsWebsite = tvNewsWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false, so root is the item's own view,
    // never parent.
    View root = inflater.inflate(R.layout.item_rss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRssBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvNewsDate is absent, id still equals R.id.tvNewsDate at the break, and the title and
      // website lookups are skipped.
      id = R.id.tvNewsDate;
      TextView tvNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDate == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tvNewsWebsite;
      TextView tvNewsWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsWebsite == null) {
        break missingId;
      }

      return new ItemRssBinding((ConstraintLayout) rootView, tvNewsDate, tvNewsTitle,
          tvNewsWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
