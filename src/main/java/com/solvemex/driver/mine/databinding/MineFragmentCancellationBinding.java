/*
 * Binds the thirteen required child views of the mine_fragment_cancellation layout. They are three
 * checkboxes with their rows, a remark container with its input and count text, an image grid, an
 * image count text, a top bar and a next text. inflate builds the tree and passes its root to
 * bind, which resolves each child by id in field order and constructs the binding only once all
 * are found. The first id that is not found stops the lookups and becomes the message of a
 * NullPointerException.
 */
package com.solvemex.driver.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvemex.driver.mine.R;
import com.solvemex.driver_common.views.widget.TopBar;
import com.quaroren.broker.app.widget.widget.RecyclerGridImageView;

public final class MineFragmentCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checked1 to checked3 correspond by number to llChecked1 to llChecked3, but the binding itself
   * does not connect a row to its checkbox.
   */
  @NonNull
  public final CheckBox checked1;

  @NonNull
  public final CheckBox checked2;

  @NonNull
  public final CheckBox checked3;

  @NonNull
  public final ConstraintLayout containerCancellationRemark;

  @NonNull
  public final EditText etCancellationRemark;

  @NonNull
  public final LinearLayout llChecked1;

  @NonNull
  public final LinearLayout llChecked2;

  @NonNull
  public final LinearLayout llChecked3;

  @NonNull
  public final RecyclerGridImageView recyclerView;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final TextView tvCancellationRemarkCount;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvNext;

  /**
   * Parameters arrive in the order bind resolves them. Swapping two arguments of the same type,
   * such as the three CheckBox ones, would still compile but bind the wrong views.
   */
  private MineFragmentCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checked1, @NonNull CheckBox checked2, @NonNull CheckBox checked3,
      @NonNull ConstraintLayout containerCancellationRemark,
      @NonNull EditText etCancellationRemark, @NonNull LinearLayout llChecked1,
      @NonNull LinearLayout llChecked2, @NonNull LinearLayout llChecked3,
      @NonNull RecyclerGridImageView recyclerView, @NonNull TopBar topBar,
      @NonNull TextView tvCancellationRemarkCount, @NonNull TextView tvImageCount,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.checked1 = checked1;
    this.checked2 = checked2;
    this.checked3 = checked3;
    this.containerCancellationRemark = containerCancellationRemark;
    this.etCancellationRemark = etCancellationRemark;
    this.llChecked1 = llChecked1;
    this.llChecked2 = llChecked2;
    this.llChecked3 = llChecked3;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvCancellationRemarkCount = tvCancellationRemarkCount;
    this.tvImageCount = tvImageCount;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters, while inflating with attach set to false
    // keeps the inflated root as the view that bind receives.
    View root = inflater.inflate(R.layout.mine_fragment_cancellation, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentCancellationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was null. For
    // example, with all three checkboxes present but containerCancellationRemark absent, the chain
    // stops at the fourth lookup and reports that id.
    missingId: {
      id = R.id.checked1;
      CheckBox checked1 = rootView.findViewById(id);
      if (checked1 == null) {
        break missingId;
      }

      id = R.id.checked2;
      CheckBox checked2 = rootView.findViewById(id);
      if (checked2 == null) {
        break missingId;
      }

      id = R.id.checked3;
      CheckBox checked3 = rootView.findViewById(id);
      if (checked3 == null) {
        break missingId;
      }

      id = R.id.containerCancellationRemark;
      ConstraintLayout containerCancellationRemark = rootView.findViewById(id);
      if (containerCancellationRemark == null) {
        break missingId;
      }

      id = R.id.etCancellationRemark;
      EditText etCancellationRemark = rootView.findViewById(id);
      if (etCancellationRemark == null) {
        break missingId;
      }

      id = R.id.llChecked1;
      LinearLayout llChecked1 = rootView.findViewById(id);
      if (llChecked1 == null) {
        break missingId;
      }

      id = R.id.llChecked2;
      LinearLayout llChecked2 = rootView.findViewById(id);
      if (llChecked2 == null) {
        break missingId;
      }

      id = R.id.llChecked3;
      LinearLayout llChecked3 = rootView.findViewById(id);
      if (llChecked3 == null) {
        break missingId;
      }

      // The field is typed RecyclerGridImageView, so a view of another class with this id fails
      // the cast on assignment with ClassCastException rather than yielding null.
      id = R.id.recyclerView;
      RecyclerGridImageView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCancellationRemarkCount;
      TextView tvCancellationRemarkCount = rootView.findViewById(id);
      if (tvCancellationRemarkCount == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      TextView tvImageCount = rootView.findViewById(id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a LinearLayout.
      return new MineFragmentCancellationBinding((LinearLayout) rootView, checked1, checked2,
          checked3, containerCancellationRemark, etCancellationRemark, llChecked1, llChecked2,
          llChecked3, recyclerView, topBar, tvCancellationRemarkCount, tvImageCount, tvNext);
    }
    // This line is reached only after a break, with id left at the value of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
