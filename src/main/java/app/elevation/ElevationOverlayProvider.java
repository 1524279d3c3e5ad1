/*
 * Tints a surface color to show elevation, using overlay settings read once from the context's
 * theme. The constructor caches the enable flag, the overlay, accent and surface colors, and the
 * display density. a(float, int) reads only those cached fields, so a provider keeps the theme and
 * density of the context it was built with. Colors other than the theme surface pass through
 * unchanged.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import colors.ThemeColors;
import graphics.ColorMath;
import res.AttrIds;
import app.di.AppUtils;

public final class ElevationOverlayProvider {
    // Alpha of the accent color laid over an elevated surface.
    public static final int f = (int) Math.round(5.1000000000000005);
    // Overlay accent color.
    public final int c;
    // Overlay color.
    public final int b;
    // Theme surface color.
    public final int d;
    // Display density.
    public final float e;
    // Whether the elevation overlay is enabled in the theme.
    public final boolean a;

    public ElevationOverlayProvider(Context context) {
        this.a = AppUtils.resolveBoolean(context, AttrIds.elevationOverlayEnabled, false);
        this.b = ThemeColors.resolveColor(context, AttrIds.elevationOverlayColor, 0);
        this.c = ThemeColors.resolveColor(context, AttrIds.elevationOverlayAccentColor, 0);
        this.d = ThemeColors.resolveColor(context, AttrIds.colorSurface, 0);
        this.e = context.getResources().getDisplayMetrics().density;
    }

    public final int a(float elevation, int color) {
        float overlayAlpha;
        // Only the theme surface color is tinted. The input is compared with its alpha forced to
        // 255, so a translucent surface color still matches. Any other color, or any color when
        // the overlay is disabled, comes back as given.
        if (!this.a || ColorMath.withAlpha(color, 255) != this.d) {
            return color;
        }
        float density = this.e;
        if (density <= 0.0f || elevation <= 0.0f) {
            overlayAlpha = 0.0f;
        } else {
            // Elevation is divided by density, mapped logarithmically to a percentage and capped
            // at 1. For example, elevation 8 at density 2 gives log1p(4) ≈ 1.609; times 4.5 plus 2
            // is ≈ 9.24, so the alpha is ≈ 0.0924.
            overlayAlpha = Math.min(((((float) Math.log1p(elevation / density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        // The caller's alpha is saved here and restored on the last line, so blending works on the
        // opaque color and the result keeps the input's transparency.
        int alpha = Color.alpha(color);
        int opaqueOverlayColor = ColorMath.withAlpha(color, 255);
        int blendOverlay = ThemeColors.blendOverlay(opaqueOverlayColor, overlayAlpha, this.b);
        // The accent layer at alpha f is added only when some overlay applies and an accent color
        // is set, so at zero elevation the accent is skipped.
        if (overlayAlpha > 0.0f && this.c != 0) {
            blendOverlay = ColorMath.compositeColors(ColorMath.withAlpha(this.c, ElevationOverlayProvider.f), blendOverlay);
        }
        return ColorMath.withAlpha(blendOverlay, alpha);
    }
}
