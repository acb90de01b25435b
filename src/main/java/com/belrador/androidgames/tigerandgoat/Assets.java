/*
 * Global holders for the goat and tiger images, each with a clicked variant.
 */
package com.belrador.androidgames.tigerandgoat;

import com.belrador.androidgames.framework.Pixmap;

public class Assets {
    public static Pixmap goat;
    public static Pixmap goat_clicked;
    public static Pixmap tiger;
    public static Pixmap tiger_clicked;
}
