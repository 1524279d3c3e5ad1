/*
 * Choices of bitmap pixel format for decoding: always ARGB_8888, or prefer ARGB_8888 or RGB_565.
 */
package app.transform;

public enum DecodeFormat {
    ALWAYS_ARGB_8888,
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    private DecodeFormat() {
    }
}
