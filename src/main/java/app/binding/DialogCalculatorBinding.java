/*
 * Binds the dialog_calculator layout: a ConstraintLayout root holding an apply button, a close
 * button, ten digit buttons, eight operator and control buttons, an EditText for the result, a
 * vertical guideline and two separator views. inflate loads the layout and delegates to bind. bind
 * resolves the children by id in a fixed order. The root itself is taken as the container field
 * rather than looked up, so the same ConstraintLayout object is reachable both as container and
 * through getRoot. The binding only exposes the views; all calculator behaviour has to be wired up
 * by the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.norvelio.silver_and_gold_price_calc.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCalculatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApplyResult;

  @NonNull
  public final AppCompatImageButton btnCloseDialog;

  /**
   * The ten digit buttons are separate fields, one per id from button0 to button9. Nothing here
   * groups them, so any iteration over them has to list them explicitly.
   */
  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button button9;

  /**
   * This field maps to the id R.id.button_del, spelled with an underscore, while the other buttons
   * use camel-case ids such as R.id.buttonDivide.
   */
  @NonNull
  public final Button buttonDel;

  @NonNull
  public final Button buttonDivide;

  @NonNull
  public final Button buttonEqual;

  @NonNull
  public final Button buttonMinus;

  @NonNull
  public final Button buttonMultiply;

  @NonNull
  public final Button buttonPlus;

  @NonNull
  public final Button buttonPoint;

  @NonNull
  public final Button buttonReset;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, not by searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etResult;

  /**
   * A Guideline only positions other views inside the ConstraintLayout. It is exposed so callers
   * can move the split point at run time.
   */
  @NonNull
  public final Guideline guidelineVerticalSplit;

  /**
   * Both separators are typed as plain View, so any view class in the layout satisfies their
   * lookups.
   */
  @NonNull
  public final View separatorLeft;

  @NonNull
  public final View separatorRight;

  /**
   * Takes twenty-six arguments, and container repeats rootView. Argument order must match the call
   * in bind exactly, because most of the parameters share the Button type and a swap would still
   * compile.
   */
  private DialogCalculatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnApplyResult, @NonNull AppCompatImageButton btnCloseDialog,
      @NonNull Button button0, @NonNull Button button1, @NonNull Button button2,
      @NonNull Button button3, @NonNull Button button4, @NonNull Button button5,
      @NonNull Button button6, @NonNull Button button7, @NonNull Button button8,
      @NonNull Button button9, @NonNull Button buttonDel, @NonNull Button buttonDivide,
      @NonNull Button buttonEqual, @NonNull Button buttonMinus, @NonNull Button buttonMultiply,
      @NonNull Button buttonPlus, @NonNull Button buttonPoint, @NonNull Button buttonReset,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText etResult,
      @NonNull Guideline guidelineVerticalSplit, @NonNull View separatorLeft,
      @NonNull View separatorRight) {
    this.rootView = rootView;
    this.btnApplyResult = btnApplyResult;
    this.btnCloseDialog = btnCloseDialog;
    this.button0 = button0;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.buttonDel = buttonDel;
    this.buttonDivide = buttonDivide;
    this.buttonEqual = buttonEqual;
    this.buttonMinus = buttonMinus;
    this.buttonMultiply = buttonMultiply;
    this.buttonPlus = buttonPlus;
    this.buttonPoint = buttonPoint;
    this.buttonReset = buttonReset;
    this.container = container;
    this.etResult = etResult;
    this.guidelineVerticalSplit = guidelineVerticalSplit;
    this.separatorLeft = separatorLeft;
    this.separatorRight = separatorRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root without attaching it. The attachToParent
    // branch attaches once, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorBinding bind(@NonNull View rootView) {
    // Each missing required child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnApplyResult;
      MaterialButton btnApplyResult = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyResult == null) {
        break missingId;
      }

      id = R.id.btnCloseDialog;
      AppCompatImageButton btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
        break missingId;
      }

      // The lookup order follows the ids from buttonDel to buttonReset and then etResult onward.
      // If several views are absent, only the first one in this order is reported.
      id = R.id.button_del;
      Button buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.buttonDivide;
      Button buttonDivide = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivide == null) {
        break missingId;
      }

      id = R.id.buttonEqual;
      Button buttonEqual = ViewBindings.findChildViewById(rootView, id);
      if (buttonEqual == null) {
        break missingId;
      }

      id = R.id.buttonMinus;
      Button buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.buttonMultiply;
      Button buttonMultiply = ViewBindings.findChildViewById(rootView, id);
      if (buttonMultiply == null) {
        break missingId;
      }

      id = R.id.buttonPlus;
      Button buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.buttonPoint;
      Button buttonPoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPoint == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      // The root carries the container role itself, so no child lookup is made for it. The cast
      // runs here, mid-sequence: a root that is not a ConstraintLayout throws a ClassCastException
      // before etResult, the guideline or the separators are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is reassigned only for the lookups below. The cast above cannot leave a missing id
      // behind.
      id = R.id.etResult;
      AppCompatEditText etResult = ViewBindings.findChildViewById(rootView, id);
      if (etResult == null) {
        break missingId;
      }

      // Uses the underscore id guideline_vertical_split; separator_left and separator_right below
      // follow the same spelling.
      id = R.id.guideline_vertical_split;
      Guideline guidelineVerticalSplit = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalSplit == null) {
        break missingId;
      }

      id = R.id.separator_left;
      View separatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (separatorLeft == null) {
        break missingId;
      }

      id = R.id.separator_right;
      View separatorRight = ViewBindings.findChildViewById(rootView, id);
      if (separatorRight == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object as container, so
      // both parameters receive one view.
      return new DialogCalculatorBinding((ConstraintLayout) rootView, btnApplyResult, btnCloseDialog,
          button0, button1, button2, button3, button4, button5, button6, button7, button8, button9,
          buttonDel, buttonDivide, buttonEqual, buttonMinus, buttonMultiply, buttonPlus, buttonPoint,
          buttonReset, container, etResult, guidelineVerticalSplit, separatorLeft, separatorRight);
    }
    // Example: if separator_right is absent, every earlier lookup succeeded, id holds
    // R.id.separator_right, and the message ends with a name like package:id/separator_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
