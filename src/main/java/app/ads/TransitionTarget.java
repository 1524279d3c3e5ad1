package app.ads;

/**
 * What a Filter is applied to, together with the loaded result. The filters here read nothing from
 * it (NoOpFilter ignores it).
 */
public interface TransitionTarget {
}
