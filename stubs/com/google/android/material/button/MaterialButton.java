/* Stand-in for Material Components' MaterialButton (its AAR needs an AppCompat theme and aapt2-era resources): a plain Button. */
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
