/*
 * Blends two ARGB colors by converting each color channel from gamma 2.2 to linear light,
 * interpolating there and converting back; alpha is interpolated directly.
 */
package motion;

import android.animation.TypeEvaluator;

/**
 * Interpolates ARGB colors by going to linear space and back.
 */
public abstract class ColorEvaluator implements TypeEvaluator {
  public static Integer blendArgb(float fraction, Integer color, Integer color2) {
    float alpha = ((color >> 24) & 0xff) / 255f;
    float red = (float) Math.pow(((color >> 16) & 0xff) / 255f, 2.2d);
    float green = (float) Math.pow(((color >> 8) & 0xff) / 255f, 2.2d);
    float blue = (float) Math.pow((color & 0xff) / 255f, 2.2d);

    float alpha2 = ((color2 >> 24) & 0xff) / 255f;
    float red2 = (float) Math.pow(((color2 >> 16) & 0xff) / 255f, 2.2d);
    float green2 = (float) Math.pow(((color2 >> 8) & 0xff) / 255f, 2.2d);
    float blue2 = (float) Math.pow((color2 & 0xff) / 255f, 2.2d);

    float alpha3 = (alpha2 - alpha) * fraction + alpha;
    float red3 = (red2 - red) * fraction + red;
    float green3 = (green2 - green) * fraction + green;
    float blue3 = (blue2 - blue) * fraction + blue;

    int a = Math.round(alpha3 * 255f);
    // Example: halfway from black to white, red goes from 0 and 1 to 0.5 in linear light. Then
    // 0.5^(1/2.2) ≈ 0.7297, and times 255 this rounds to 186, lighter than the 128 a plain blend
    // gives.
    int r = Math.round((float) Math.pow(red3, 1d / 2.2d) * 255f);
    int g = Math.round((float) Math.pow(green3, 1d / 2.2d) * 255f);
    int b = Math.round((float) Math.pow(blue3, 1d / 2.2d) * 255f);

    return a << 24 | r << 16 | g << 8 | b;
  }
}
