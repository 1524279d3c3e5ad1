/*
 * Concrete text balloon config that keeps every default from TextConfig and BalloonConfig.
 */
package app.balloon;

public final class DefaultBalloonConfig extends TextConfig {
}
