/*
 * Exposes typed references to the views of one form layout: a button, two edit fields, four
 * images, twenty-one text views and three untyped views. inflate creates the layout from its
 * resource and hands it to bind, which looks up each child by id in a fixed sequence. bind builds
 * the binding only when all thirty-one lookups succeed. A missing child stops the sequence and
 * raises an exception naming that child's resource, so no partly bound instance is ever returned.
 * getRoot returns the ConstraintLayout that bind received.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormBinding4 implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, and unlike the public fields it
     * is not looked up by id.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and non-null once construction succeeds, because bind
     * reaches the constructor only after every lookup has returned a view.
     */
    public final Button button;
    public final EditText firstInput;
    public final EditText secondInput;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    /**
     * label1 through label21 are numbered in the order bind looks them up, which is also ascending
     * id order.
     */
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final TextView label13;
    public final TextView label14;
    public final TextView label15;
    public final TextView label16;
    public final TextView label17;
    public final TextView label18;
    public final TextView label19;
    public final TextView label20;
    public final TextView label21;

    /**
     * The parameter order puts divider between thirdImage and fourthImage and the two separators
     * last, matching the lookup order in bind. Most parameters share the TextView type, so two
     * swapped arguments at the call site still compile but bind the wrong views. Any change to
     * this list has to be mirrored in the constructor call inside bind.
     */
    private FormBinding4(ConstraintLayout rootView, Button button, EditText firstInput,
      EditText secondInput, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      View divider, ImageView fourthImage, TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5, TextView label6, TextView label7, TextView label8,
      TextView label9, TextView label10, TextView label11, TextView label12, TextView label13,
      TextView label14, TextView label15, TextView label16, TextView label17, TextView label18,
      TextView label19, TextView label20, TextView label21, View separator1, View separator2) {
        this.rootView = rootView;
        this.button = button;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.divider = divider;
        this.fourthImage = fourthImage;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.label20 = label20;
        this.label21 = label21;
        this.separator1 = separator1;
        this.separator2 = separator2;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * divider is declared as a plain View, so its lookup accepts any widget class. The same holds
     * for separator1 and separator2, and no cast can fail for these three.
     */
    public final View divider;

    public final View separator1;

    public final View separator2;

    /**
     * Inflates the layout resource and binds it in one call. Passing false to inflate lets parent
     * supply layout parameters without attaching the view. addView then attaches it only when
     * requested, so the binding's root is the inflated view either way. With attachToParent true,
     * a null parent makes addView throw NullPointerException.
     */
    public static FormBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558549, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when it throws, the inflated view is already attached to
        // parent if attachToParent was true.
        return bind(root);
    }

    /**
     * Checks the thirty-one children in a fixed order and stops at the first one that is absent.
     * For instance, if button and both inputs are found but firstImage is not, id is still
     * 2131362482 when control leaves the labeled block, and the exception names that resource. A
     * view found under the expected id but of another class throws ClassCastException at its cast
     * instead.
     */
    public static FormBinding4 bind(View rootView) {
            int id;
            missingId:
            {
                // findChildViewById returns null instead of throwing when nothing matches the id.
                // A null result here skips every nested block below.
                id = 2131362037;
                Button button = (Button) ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = 2131362276;
                    EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (firstInput != null) {
                        id = 2131362279;
                        EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (secondInput != null) {
                            id = 2131362482;
                            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (firstImage != null) {
                                id = 2131362501;
                                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (secondImage != null) {
                                    id = 2131362520;
                                    ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (thirdImage != null) {
                                        id = 2131362525;
                                        // divider is not cast, so whatever View carries this id is
                                        // accepted.
                                        View divider = ViewBindings.findChildViewById(rootView, id);
                                        if (divider != null) {
                                            id = 2131362609;
                                            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (fourthImage != null) {
                                                // The label lookups each must succeed before the
                                                // next is tried. Once the earlier views are found,
                                                // the exception names the lowest-numbered absent
                                                // label.
                                                id = 2131363321;
                                                TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label1 != null) {
                                                    id = 2131363326;
                                                    TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (label2 != null) {
                                                        id = 2131363329;
                                                        TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (label3 != null) {
                                                            id = 2131363334;
                                                            TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (label4 != null) {
                                                                id = 2131363368;
                                                                TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (label5 != null) {
                                                                    id = 2131363372;
                                                                    TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (label6 != null) {
                                                                        id = 2131363374;
                                                                        TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (label7 != null) {
                                                                            id = 2131363389;
                                                                            TextView label8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (label8 != null) {
                                                                                id = 2131363390;
                                                                                TextView label9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (label9 != null) {
                                                                                    id = 2131363391;
                                                                                    TextView label10 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (label10 != null) {
                                                                                        id = 2131363392;
                                                                                        TextView label11 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (label11 != null) {
                                                                                            id = 2131363393;
                                                                                            TextView label12 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (label12 != null) {
                                                                                                id = 2131363394;
                                                                                                TextView label13 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (label13 != null) {
                                                                                                    id = 2131363395;
                                                                                                    TextView label14 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (label14 != null) {
                                                                                                        id = 2131363396;
                                                                                                        TextView label15 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (label15 != null) {
                                                                                                            id = 2131363397;
                                                                                                            TextView label16 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (label16 != null) {
                                                                                                                id = 2131363398;
                                                                                                                TextView label17 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (label17 != null) {
                                                                                                                    id = 2131363446;
                                                                                                                    TextView label18 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (label18 != null) {
                                                                                                                        id = 2131363475;
                                                                                                                        TextView label19 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (label19 != null) {
                                                                                                                            id = 2131363513;
                                                                                                                            TextView label20 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (label20 != null) {
                                                                                                                                // This id value is also looked up as a text view in
                                                                                                                                // ProgressPanelBinding and ToolbarLoadingBinding.
                                                                                                                                // Each lookup searches only under its own rootView,
                                                                                                                                // so the shared value does not make the bindings
                                                                                                                                // collide.
                                                                                                                                id = 2131363516;
                                                                                                                                TextView label21 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (label21 != null) {
                                                                                                                                    id = 2131363605;
                                                                                                                                    // Like divider, separator1 and separator2 are
                                                                                                                                    // untyped, so only their absence, not their class,
                                                                                                                                    // can fail here.
                                                                                                                                    View separator1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (separator1 != null) {
                                                                                                                                        id = 2131363610;
                                                                                                                                        View separator2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (separator2 != null) {
                                                                                                                                            // Reached only when all thirty-one lookups
                                                                                                                                            // succeeded. The root is cast to ConstraintLayout
                                                                                                                                            // here, last. A root of another type is therefore
                                                                                                                                            // detected only after every child was found, and it
                                                                                                                                            // raises ClassCastException instead of the
                                                                                                                                            // missing-view exception.
                                                                                                                                            return new FormBinding4((ConstraintLayout) rootView, button, firstInput, secondInput, firstImage, secondImage, thirdImage, divider, fourthImage, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, label13, label14, label15, label16, label17, label18, label19, label20, label21, separator1, separator2);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null, since the success path returns from
                // inside the nest. Control jumps past the end of the block with id still set to
                // the failing lookup's value.
                break missingId;
            }
            // getResourceName turns the numeric id into its package:type/name form for the
            // message. It throws Resources.NotFoundException if rootView's resources do not know
            // the id. The local String reuses the label's name, which Java allows because labels
            // and variables live in separate namespaces.
            String missingId = rootView.getResources().getResourceName(id);
            // A missing view surfaces as NullPointerException whose message is the fixed prefix
            // followed by that resource name, so callers that catch only other exception types
            // will not intercept it.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
