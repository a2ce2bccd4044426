/*
 * One-method contract that receives an Android PointerIcon to apply.
 */
package ui.pointer;

import android.view.PointerIcon;

public interface PointerIconSetter {

    public abstract void setPointerIcon(PointerIcon pointerIcon);
}
